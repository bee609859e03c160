/*
 * Saves a product image to the device gallery after the user confirms a dialog. On confirm, a
 * background thread downloads the file at filePath and writes it into the product image directory.
 * It then inserts the file into the gallery on the UI thread. The holder supplies the activity
 * used for context, UI-thread posting and toasts. Cancelling does nothing.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

import app.ui.event.IosThemeTipsDialog;
import app.util.CommonUtils;

public class SaveImageConfirmListener implements IosThemeTipsDialog.TipsCallback {
    public final String filePath;
    public final ProductDetailRichTextListener holder;

    public SaveImageConfirmListener(ProductDetailRichTextListener holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }

    @Override
    public void onConfirm() {
        // An empty path skips the save entirely, with no message.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Downloading and writing are blocking work, so they run on a new thread rather than the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = CommonUtils.downloadBytes(filePath);
                    // The name is taken from the last slash onward. Example: ".../img/a.jpg" gives
                    // "/a.jpg", which File resolves inside the product image directory.
                    String path = filePath.substring(filePath.lastIndexOf("/"));
                    File file = new File(CommonUtils.getProductImageDir(holder.activity.getApplicationContext()), path);
                    final File savedFile = CommonUtils.writeBytesToFile(bytes, file.getAbsolutePath());
                    // Gallery insertion is posted back to the UI thread after the file is written.
                    holder.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.saveImageToGallery(holder.activity.getApplicationContext(), savedFile);
                        }
                    });
                } catch (Exception e) {
                    // A failure is printed and the user is told that the save failed.
                    e.printStackTrace();
                    // Toasts must be shown on the UI thread, so the failure message is posted
                    // there too.
                    holder.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(holder.activity, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
