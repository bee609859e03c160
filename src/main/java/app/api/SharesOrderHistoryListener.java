/*
 * Receives a loaded SharesOrderHistoryBean through its single callback method.
 */
package app.api;

import com.pelvavik.baogu.entity.SharesOrderHistoryBean;

public interface SharesOrderHistoryListener {
    void onSharesOrderHistoryLoaded(SharesOrderHistoryBean resultbean);
}
