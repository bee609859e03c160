/*
 * Picture-source callback for the company editor's head image. Both choices go to the activity's
 * TakePhoto instance with cropping, always writing to activity.headUri and using the CropOptions
 * given at construction.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.EditCompanyActivity;
import com.pelvavik.baogu.component.SelectPictureDialog;

import org.devio.takephoto.model.CropOptions;

public class CompanyPhotoListener implements SelectPictureDialog.OnPictureSourceListener {

    public final EditCompanyActivity activity;

    public final CropOptions options;

    public CompanyPhotoListener(EditCompanyActivity activity, CropOptions options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onTakePhoto() {
        // The crop target here is headUri; CompanyHeadPhotoListener makes the same calls with
        // backgroundUri.
        activity.getTakePhoto().onPickFromGalleryWithCrop(activity.headUri, options);
    }

    @Override
    public void onPickFromAlbum() {
        activity.getTakePhoto().onPickFromCaptureWithCrop(activity.headUri, options);
    }
}
