package app.main.core.image.listener;

import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvavik.baogu.image.activity.ImageDisplayActivity;

import java.io.File;

import app.common.ImageUtils;
import app.util.CommonUtils;

/**
 * Saves the shown image to the gallery: it is fetched (or taken from the cache) off the UI thread,
 * and a copy goes to the gallery, because saving deletes the file it is given.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final ImageDisplayActivity activity;

    public DownloadClickListener(ImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File source = Glide.with(activity).downloadOnly().load(activity.imagePath).submit().get();
                    final File copy = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
                    ImageUtils.copyFile(source, copy);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.saveImageToGallery(activity, copy);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
