package app.api;

import com.pelvavik.baogu.entity.WalletBean;

/**
 * Declares a one-method listener that receives a parsed WalletBean.
 */
public interface WalletCallback {
    void onResult(WalletBean info);
}
