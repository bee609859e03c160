/*
 * Receives a loaded SharesHolderBean through its one callback method.
 */
package app.api;

import com.pelvavik.baogu.entity.SharesHolderBean;

public interface SharesHolderListener {
    void onSharesHolderLoaded(SharesHolderBean sharesHolderBean);
}
