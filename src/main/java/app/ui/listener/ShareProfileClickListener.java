/*
 * Share button handler for a personal profile. It snapshots the avatar view as JPEG bytes, takes
 * the image URL from the view's tag, builds a title from the nickname and a summary from the
 * signature, and passes them with the member id to MySharesDialog in a Bundle.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelvavik.baogu.component.MySharesDialog;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.utils.MyApplication;

import java.util.Locale;

import app.common.ImageUtils;
import app.util.CommonUtils;

public class ShareProfileClickListener implements View.OnClickListener {
    public final PersonalInformationActivity activity;

    public ShareProfileClickListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the member id is empty, is the current user's own id, or the profile data has not
        // loaded yet, the screen is closed instead of shared.
        if (TextUtils.isEmpty(activity.memberId) || activity.memberId.equals(MyApplication.imageCacheName) || activity.personalInfo == null) {
            activity.finish();
            return;
        }

        // buffer stays null when the view cannot be captured, and the dialog then receives a null
        // thumbData.
        byte[] buffer = null;
        Bitmap bitmap = ImageUtils.captureView(activity.headImage);
        if (bitmap != null) {
            buffer = CommonUtils.bitmapToJpegBytes(bitmap);
        }
        StringBuilder url = new StringBuilder();
        // The tag holds the avatar URL when set; without it the URL is an empty string.
        if (activity.headImage.getTag() != null) {
            url.append(activity.headImage.getTag().toString());
        }
        String title = String.format(Locale.getDefault(), "%s的主页", activity.personalInfo.getNickName());
        // A missing signature becomes an empty summary rather than null.
        String content = TextUtils.isEmpty(activity.personalInfo.getSignature()) ? "" : activity.personalInfo.getSignature();
        MySharesDialog dialog = new MySharesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("memberId", activity.memberId);
        bundle.putByteArray("thumbData", buffer);
        bundle.putString("thumbUrl", url.toString());
        bundle.putString("title", title);
        bundle.putString("summary", content);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), MySharesDialog.class.getSimpleName());
    }
}
