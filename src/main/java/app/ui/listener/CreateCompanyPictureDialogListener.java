/*
 * Passes the picture dialog's two source choices to the activity's TakePhoto instance. Both calls
 * write the cropped image to activity.headImageUri and use the CropOptions given at construction,
 * so the result goes to the same place whichever source is chosen.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;

import org.devio.takephoto.model.CropOptions;

public class CreateCompanyPictureDialogListener implements SelectPictureDialog.OnPictureSourceListener {
    private final CreateCompanyActivity activity;
    private final CropOptions options;

    public CreateCompanyPictureDialogListener(CreateCompanyActivity activity, CropOptions options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onTakePhoto() {
        activity.getTakePhoto().onPickFromGalleryWithCrop(activity.headImageUri, options);
    }

    @Override
    public void onPickFromAlbum() {
        activity.getTakePhoto().onPickFromCaptureWithCrop(activity.headImageUri, options);
    }
}
