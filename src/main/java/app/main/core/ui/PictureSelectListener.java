/*
 * Passes the uri and crop options fixed at construction to the activity's TakePhoto. The same two
 * values are used whichever source the dialog reports.
 */
package app.main.core.ui;

import android.net.Uri;

import com.pelvavik.baogu.activity.EditUserInfoActivity;
import com.pelvavik.baogu.component.SelectPictureDialog;

import org.devio.takephoto.model.CropOptions;

/**
 * Starts a cropped pick of the new head image; both sources write to the same uri.
 */
public class PictureSelectListener implements SelectPictureDialog.OnPictureSourceListener {
    public final EditUserInfoActivity activity;
    /**
     * Shared by both sources, so a later pick writes to the same target as an earlier one.
     */
    public final Uri uri;
    public final CropOptions cropOptions;

    public PictureSelectListener(EditUserInfoActivity activity, Uri uri, CropOptions cropOptions) {
        this.activity = activity;
        this.uri = uri;
        this.cropOptions = cropOptions;
    }

    @Override
    public void onTakePhoto() {
        // Starts a gallery pick with crop.
        activity.getTakePhoto().onPickFromGalleryWithCrop(uri, cropOptions);
    }

    @Override
    public void onPickFromAlbum() {
        // Starts a camera capture with crop.
        activity.getTakePhoto().onPickFromCaptureWithCrop(uri, cropOptions);
    }
}
