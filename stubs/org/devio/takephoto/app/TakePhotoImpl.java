// Stand-in for the unserved TakePhoto library (org.devio.takephoto): camera/gallery pick, then a centred crop to the aspect ratio.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK_FROM_GALLERY = 1005, PICK_FROM_CAPTURE = 1006;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "capture_" + System.currentTimeMillis() + ".jpg");
        Uri target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_FROM_GALLERY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable("outPutUri");
        cropOptions = (CropOptions) savedInstanceState.getSerializable("cropOptions");
        String capture = savedInstanceState.getString("captureFile");
        captureFile = capture != null ? new File(capture) : null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
        outState.putSerializable("cropOptions", cropOptions);
        outState.putString("captureFile", captureFile != null ? captureFile.getPath() : null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == PICK_FROM_CAPTURE ? Uri.fromFile(captureFile) : data != null ? data.getData() : null;
        if (source == null) {
            listener.takeFail(TResult.of(TImage.of("")), "no picture returned");
            return;
        }
        try {
            // The crop is made at once, centred, with no crop screen, unlike TakePhoto, which
            // opens its own or another app's crop screen (as withOwnCrop says) and reports only
            // after the user confirms.
            listener.takeSuccess(TResult.of(TImage.of(crop(source))));
        } catch (Exception e) {
            listener.takeFail(TResult.of(TImage.of("")), e.toString());
        }
    }

    /** Cuts the largest centred area of the crop options' aspect ratio out of the picture and saves it as JPEG to outPutUri. */
    private String crop(Uri source) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= 1024) decode.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) throw new IllegalArgumentException("not a picture: " + source);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            float ratio = cropOptions.getAspectX() / (float) cropOptions.getAspectY();
            if (w / (float) h > ratio) w = Math.round(h * ratio); else h = Math.round(w / ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        File out = new File(outPutUri.getPath());
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return out.getPath();
    }
}
