/*
 * Starts a follow request from a staff row's follow button. The adapter's host is cast to
 * CompanyStaffsDialog, whose helper sends the player id. A StaffFollowCallback carrying the
 * dialog, row position and staff handles the result.
 */
package app.ui.adapter;

import android.view.View;

import com.pelvavik.baogu.component.CompanyStaffsDialog;
import com.pelvavik.baogu.entity.Staff;

import app.ui.event.StaffFollowCallback;

public class StaffFollowClickListener implements View.OnClickListener {

    public final StaffDialogAdapter host;
    public final int position;
    public final Staff staff;

    public StaffFollowClickListener(StaffDialogAdapter host, int position, Staff staff) {
        this.host = host;
        this.position = position;
        this.staff = staff;
    }

    @Override
    public void onClick(View v) {
        CompanyStaffsDialog dialog = (CompanyStaffsDialog) host.host;
        dialog.helper.followPlayer(staff.getPlayerId(), new StaffFollowCallback(dialog, position, staff));
    }
}
