package app.api;

import com.pelvavik.baogu.entity.ProductDetailInfo;

/**
 * Receives a product's details, or null when the request failed.
 */
public interface ProductDetailInfoListener {
    void onProductDetail(ProductDetailInfo info);
}
