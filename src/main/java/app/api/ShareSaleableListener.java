package app.api;

import com.pelvavik.baogu.entity.ShareSaleableQuantityInfo;

/**
 * Receives the saleable share quantity from ShareSaleableQuantityCallback; an empty info after a failure.
 */
public interface ShareSaleableListener {
    void onSaleableQuantity(ShareSaleableQuantityInfo info);
}
