/*
 * Connects the picture-source dialog to CreateCompanyActivity's TakePhoto helper. The cropped
 * image goes to the activity's headUri, using the crop settings given at construction. onTakePhoto
 * starts a cropped gallery pick, and onPickFromAlbum starts a cropped camera capture.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.CreateCompanyActivity;
import com.pelvavik.baogu.component.SelectPictureDialog;

import org.devio.takephoto.model.CropOptions;

/**
 * @ClassName: CompanyGalleryPickListener
 * @description: 公会图片选取事件
 */
public class CompanyGalleryPickListener implements SelectPictureDialog.OnPictureSourceListener {

  public final CreateCompanyActivity activity;
  public final CropOptions cropOptions;

  public CompanyGalleryPickListener(
    CreateCompanyActivity activity,
    CropOptions cropOptions
  ) {
    this.activity = activity;
    this.cropOptions = cropOptions;
  }

  @Override
  public void onTakePhoto() {

    this.activity.getTakePhoto().onPickFromGalleryWithCrop(this.activity.headUri, cropOptions);
  }

  @Override
  public void onPickFromAlbum() {

    this.activity.getTakePhoto().onPickFromCaptureWithCrop(this.activity.headUri, cropOptions);
  }
}
