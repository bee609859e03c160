package app.api;

import com.pelvavik.baogu.entity.SharesProductForTextBean;

/**
 * Receives a page of the company's text products from SharesProductTextCallback; null after a failure.
 */
public interface SharesProductTextListener {
    void onProductText(SharesProductForTextBean productForTextBean);
}
