/*
 * Connects the homepage's picture-source dialog to the activity's TakePhoto helper, writing the
 * cropped image to the Uri given at construction. onTakePhoto starts a cropped gallery pick;
 * onPickFromAlbum starts a cropped camera capture, but only when the camera permission is already
 * held.
 */
package app.ui.listeners;

import android.Manifest;
import android.net.Uri;

import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.component.SelectPictureDialog;

import pub.devrel.easypermissions.EasyPermissions;

import org.devio.takephoto.model.CropOptions;

public class HomepagePhotoPickListener implements SelectPictureDialog.OnPictureSourceListener {

  public final HomepageActivity activity;
  public final CropOptions cropOptions;
  public final Uri uri;

  public HomepagePhotoPickListener(
    HomepageActivity activity,
    Uri uri,
    CropOptions cropOptions
  ) {
    this.activity = activity;
    this.uri = uri;
    this.cropOptions = cropOptions;
  }

  @Override
  public void onTakePhoto() {

    this.activity.getTakePhoto().onPickFromGalleryWithCrop(uri, cropOptions);
  }

  @Override
  public void onPickFromAlbum() {

    // Without the camera permission, only the request with code 1012 is made, and no capture
    // starts in this call.
    if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {

      this.activity.getTakePhoto().onPickFromCaptureWithCrop(uri, cropOptions);
    } else {

      EasyPermissions.requestPermissions(activity, "“爆谷”需要使用摄像头权限才能正常使用，您是否同意？", 1012, Manifest.permission.CAMERA);
    }
  }
}
