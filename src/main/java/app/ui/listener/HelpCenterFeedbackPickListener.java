/*
 * Answers the feedback screen's picture source dialog by starting a TakePhoto crop flow that
 * writes into the activity's photoUri, using the crop options given at construction.
 */
package app.ui.listener;

import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.new_activity.HelpCenterFeedbackActivity;

import org.devio.takephoto.model.CropOptions;

public class HelpCenterFeedbackPickListener implements SelectPictureDialog.OnPictureSourceListener {
    public final HelpCenterFeedbackActivity activity;
    public final CropOptions options;

    public HelpCenterFeedbackPickListener(HelpCenterFeedbackActivity helpCenterFeedbackActivity, CropOptions options) {
        this.activity = helpCenterFeedbackActivity;
        this.options = options;
    }

    @Override
    public void onTakePhoto() {
        // This callback starts the gallery pick with crop.
        this.activity.getTakePhoto().onPickFromGalleryWithCrop(this.activity.photoUri, this.options);
    }

    @Override
    public void onPickFromAlbum() {
        // This callback starts the camera capture with crop.
        this.activity.getTakePhoto().onPickFromCaptureWithCrop(this.activity.photoUri, this.options);
    }
}
