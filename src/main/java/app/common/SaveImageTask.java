/*
 * Downloads an image with Glide on a background thread and copies it into a BaoGu folder under the
 * public DCIM directory. It then asks the media scanner to index the copy. Back on the UI thread,
 * it dismisses the loading dialog and shows a success or failure toast.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.pelvavik.baogu.component.LoadingDialog;

import java.io.File;

public final class SaveImageTask extends AsyncTask<Void, Integer, File> {
  public final Context context;
  public final String path;
  public final LoadingDialog dialog;

  @Override
  public File doInBackground(Void... voids) {
    File file = null;
    com.bumptech.glide.request.FutureTarget target;
    try {
      target = com.bumptech.glide.Glide.with(context)
          .load("http://cdn.example/" + path).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
      // get() blocks this worker thread until the download finishes. Any failure returns null and
      // skips the copy.
      file = (File) ((com.bumptech.glide.request.RequestFutureTarget) target).get();
    } catch (Exception e) {
      e.printStackTrace();
      return file;
    }
    //保存到相册
    try {
      File picturesPath =
          Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
      File bgPath =
          new File(picturesPath, "BaoGu");
      if (!bgPath.exists()) {
        bgPath.mkdirs();
      }
      // The copy is named by the current time in milliseconds plus the path's extension. A path
      // without '.' makes substring throw, which ends in a null result.
      String ext = path.substring(path.lastIndexOf("."));
      String bgImg = System.currentTimeMillis() + ext;
      File bgImgFile = new File(bgPath, bgImg);
      ImageUtils.copyFile(file, bgImgFile);
      context.sendBroadcast(
          new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile((new File(bgImgFile.getPath())))));
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    // Returns the downloaded cache file, not the copy. onPostExecute only checks whether it is
    // null.
    return file;
  }

  @Override
  public void onPostExecute(File file) {
    dialog.dismiss();
    if (file == null) {
      Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onProgressUpdate(Integer... values) {
    super.onProgressUpdate(values);
  }

  public SaveImageTask(Context context, String path, LoadingDialog dialog) {
    this.context = context;
    this.path = path;
    this.dialog = dialog;
  }
}
