/*
 * OkHttp callback for a follow request on one shareholder row: a reply whose JSON code is 200
 * marks the row followed and refreshes it, while failures, other codes and malformed JSON leave
 * the lists unchanged.
 */
package app.ui.event;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.component.CompanyShareHoldersDialog;
import com.pelvavik.baogu.entity.Shareholder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShareholderFollowCallback implements Callback {
    public final CompanyShareHoldersDialog dialog;
    public final int position;
    public final Shareholder shareholder;

    public ShareholderFollowCallback(CompanyShareHoldersDialog dialog, int position, Shareholder shareholder) {
        this.dialog = dialog;
        this.position = position;
        this.shareholder = shareholder;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        String cache = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(cache);
            if (jsonObject.getInt("code") == 200) {
                // OkHttp delivers responses off the main thread, so the list and adapter updates
                // are posted to the dialog's close button to run on the UI thread.
                dialog.closeButton.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog's row is set to 1 and redrawn, then the same position in
                        // CompanyActivity's list takes the captured shareholder's isFollow; this
                        // needs dialog.callback to be a CompanyActivity whose list is in the
                        // dialog's order.
                        dialog.holders.get(position).setIsFollow(1);
                        dialog.adapter.notifyItemChanged(position);
                        ((CompanyActivity) dialog.callback).shareholders.get(position).setIsFollow(shareholder.getIsFollow());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
