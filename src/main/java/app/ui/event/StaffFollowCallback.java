/*
 * Handles the reply to following a staff member shown in the company staff dialog; only a JSON
 * code of 200 changes anything, and then the row at the captured position is marked followed.
 */
package app.ui.event;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.component.CompanyStaffsDialog;
import com.pelvavik.baogu.entity.Staff;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class StaffFollowCallback implements Callback {
    public final CompanyStaffsDialog dialog;
    public final int position;
    public final Staff staff;

    public StaffFollowCallback(CompanyStaffsDialog dialog, int position, Staff staff) {
        this.dialog = dialog;
        this.position = position;
        this.staff = staff;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        // The body is read once into a string; an IOException from the read propagates out of
        // onResponse instead of reaching the JSON catch.
        String cache = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(cache);
            if (jsonObject.getInt("code") == 200) {
                // Posting through closeButton moves the update to the UI thread, where adapter
                // notifications must run.
                dialog.closeButton.post(new Runnable() {
                    @Override
                    public void run() {
                        // The change is mirrored into CompanyActivity's staff list at the same
                        // index by copying the captured staff's isFollow, so dialog.callback must
                        // be that activity.
                        dialog.staffs.get(position).setIsFollow(1);
                        dialog.adapter.notifyItemChanged(position);
                        ((CompanyActivity) dialog.callback).staffs.get(position).setIsFollow(staff.getIsFollow());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
