/*
 * Receives the manage-list bean from SharesApi.loadManageList, or null after a failure.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalSharesManageBean;

public interface SharesManageListener {

    void onManageLoaded(PersonalSharesManageBean bean);
}
