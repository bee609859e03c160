/*
 * Click handler that shares through the owning ShareWithPictureDialog by passing the share_weibo
 * id to the static shareToPlatform, which selects the target from that id.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.ShareWithPictureDialog;

public class ShareWeiboClickListener implements View.OnClickListener {

    public final ShareWithPictureDialog dialog;

    public ShareWeiboClickListener(ShareWithPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareWithPictureDialog.shareToPlatform(dialog, R.id.share_weibo);
    }

}
