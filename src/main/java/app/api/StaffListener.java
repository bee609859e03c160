/*
 * Receives the staff bean from SharesApi.loadStaffList, or null after a failure.
 */
package app.api;

import com.pelvavik.baogu.entity.PersonalSharesStaffBean;

public interface StaffListener {

    void onStaffLoaded(PersonalSharesStaffBean bean);
}
