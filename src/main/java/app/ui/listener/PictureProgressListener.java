/*
 * Receives upload progress for one picture in the product editor and, at 100 percent, stores the
 * uploaded image's CDN address in the editor's data. The shared PictureProgress is updated on
 * whatever thread reports progress. UI work is posted to the UI thread. The isHeadFrame flag picks
 * the target: false writes to the adapter item at the fixed position, while true fills the
 * activity's curEditTextImage, including its size and local directory.
 */
package app.ui.listener;

import android.text.TextUtils;

import com.pelvavik.baogu.entity.EditTextImageBean;
import com.pelvavik.baogu.entity.PictureProgress;
import com.pelvavik.baogu.new_activity.CreateProductActivity;

import app.common.ImageUtils;
import app.oss.OssUploader;

public class PictureProgressListener implements OssUploader.ProgressListener {
    public final PictureProgress progress;
    public final boolean isHeadFrame;
    public final int position;
    public final CreateProductActivity activity;

    public PictureProgressListener(CreateProductActivity activity, PictureProgress progress, boolean isHeadFrame, int position) {
        this.activity = activity;
        this.progress = progress;
        this.isHeadFrame = isHeadFrame;
        this.position = position;
    }

    @Override
    public void onProgress(final int value) {
        // The progress object is updated for every value, not only when finished.
        progress.setProgress(value);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a completed upload changes the editor's data; intermediate values just
                // update the progress object.
                if (value == 100) {
                    if (!isHeadFrame) {
                        // Position was fixed when the listener was built, so the item there is
                        // updated even if the list changed meanwhile. No redraw is requested on
                        // this path.
                        EditTextImageBean item = activity.adapter.getItem(position);
                        if (item != null) {
                            item.setImagePath(ImageUtils.toCdnUrl(progress.getPicName()));
                        }
                    } else {
                        // Width and height arrive as strings and are applied only when non-empty.
                        // They are parsed with Integer.parseInt, so they must be plain integers.
                        if (!TextUtils.isEmpty(progress.getHeight())) {
                            activity.curEditTextImage.setHigh(Integer.parseInt(progress.getHeight()));
                        }
                        if (!TextUtils.isEmpty(progress.getWidth())) {
                            activity.curEditTextImage.setWith(Integer.parseInt(progress.getWidth()));
                        }
                        activity.curEditTextImage.setImagePath(ImageUtils.toCdnUrl(progress.getPicName()));
                        activity.curEditTextImage.setImageDir(progress.getPicPath());
                        // A full redraw lets the list show the image for the updated
                        // curEditTextImage.
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
