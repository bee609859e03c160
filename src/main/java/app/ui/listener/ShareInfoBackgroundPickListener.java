/*
 * Answers the picture source dialog for the share information background by starting a TakePhoto
 * crop flow that writes into the activity's backgroundImageUri, using the crop options given at
 * construction.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;

import org.devio.takephoto.model.CropOptions;

public class ShareInfoBackgroundPickListener implements SelectPictureDialog.OnPictureSourceListener {

    public final ShareInformationModifyActivity activity;
    public final CropOptions options;

    public ShareInfoBackgroundPickListener(ShareInformationModifyActivity shareInformationModifyActivity, CropOptions options) {
        this.activity = shareInformationModifyActivity;
        this.options = options;
    }

    @Override
    public void onTakePhoto() {
        // This callback starts the gallery pick with crop.
        this.activity.getTakePhoto().onPickFromGalleryWithCrop(this.activity.backgroundImageUri, this.options);
    }

    @Override
    public void onPickFromAlbum() {
        // This callback starts the camera capture with crop.
        this.activity.getTakePhoto().onPickFromCaptureWithCrop(this.activity.backgroundImageUri, this.options);
    }
}
