package app.api;

import com.pelvavik.baogu.entity.RecommendProductBeanResp;

/**
 * Receives one page of recommended or followed products.
 */
public interface RecommendProductListener {
    void onRecommendProduct(RecommendProductBeanResp result);
}
