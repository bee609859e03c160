/*
 * Receives the staff bean; SharesStaffCallback passes null after a reported message.
 */
package app.api;

import com.pelvavik.baogu.entity.SharesStaffBean;

public interface SharesStaffListener {
    void onSharesStaffLoaded(SharesStaffBean sharesStaffBean);
}
