package app.picker.hardware;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Holds the camera a preview view opens (MySurfacePreview), its settings, and the rotation a taken
 * picture needs, which follows the device's orientation while the camera is open.
 */
public class CameraProxy {

    public final Activity activity;
    public Camera camera;
    public final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    public Camera.Parameters parameters;
    public int previewWidth;
    public int previewHeight;
    /** Degrees a taken picture is turned by to stand upright. */
    public int orientation;
    public final OrientationEventListener orientationEventListener;

    public CameraProxy(Activity activity) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rounded = (degrees + 45) / 90 * 90;
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    orientation = (cameraInfo.orientation - rounded + 360) % 360;
                } else {
                    orientation = (cameraInfo.orientation + rounded) % 360;
                }
            }
        };
    }

    public void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e("CameraProxy", "startPreview", e);
        }
    }

    /**
     * The size whose shape is closest to the screen's (long side over short side), the larger one on a tie.
     */
    public Camera.Size chooseSuitableSize(List<Camera.Size> sizes) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float screenRatio = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            float diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
