/*
 * Connects SelectPictureDialog's two source choices to CreateCompanyActivity's TakePhoto helper.
 * Both calls pass the activity's bgImageUri as the target and the cropOptions fixed at
 * construction, so both routes crop with the same settings.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

import org.devio.takephoto.model.CropOptions;

public class CropPictureSourceListener implements SelectPictureDialog.OnPictureSourceListener {

    public final CreateCompanyActivity activity;

    public final CropOptions cropOptions;

    public CropPictureSourceListener(CreateCompanyActivity activity, CropOptions option) {
        this.activity = activity;
        cropOptions = option;
    }

    @Override
    public void onTakePhoto() {
        // onTakePhoto starts the gallery-pick-with-crop flow, and onPickFromAlbum below starts the
        // capture-with-crop flow.
        activity.getTakePhoto().onPickFromGalleryWithCrop(activity.bgImageUri, cropOptions);
    }

    @Override
    public void onPickFromAlbum() {
        activity.getTakePhoto().onPickFromCaptureWithCrop(activity.bgImageUri, cropOptions);
    }
}
