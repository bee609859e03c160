/*
 * Connects the picture-source dialog to CreateCompanyActivity's TakePhoto helper, writing the
 * cropped image to the activity's backgroundUri. onTakePhoto starts a cropped gallery pick and
 * onPickFromAlbum a cropped camera capture, both using the crop settings given at construction.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.CreateCompanyActivity;
import com.pelvavik.baogu.component.SelectPictureDialog;

import org.devio.takephoto.model.CropOptions;

public class CompanyPhotoPickListener implements SelectPictureDialog.OnPictureSourceListener {

  public final CreateCompanyActivity activity;
  public final CropOptions cropOptions;

  public CompanyPhotoPickListener(
    CreateCompanyActivity activity,
    CropOptions cropOptions
  ) {
    this.activity = activity;
    this.cropOptions = cropOptions;
  }

  @Override
  public void onTakePhoto() {

    this.activity.getTakePhoto()
                 .onPickFromGalleryWithCrop(this.activity.backgroundUri, cropOptions);
  }

  @Override
  public void onPickFromAlbum() {

    this.activity.getTakePhoto()
                 .onPickFromCaptureWithCrop(this.activity.backgroundUri, cropOptions);
  }
}
