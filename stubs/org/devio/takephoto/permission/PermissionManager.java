// Stand-in for the unserved TakePhoto library (org.devio.takephoto): asks for the camera permission a capture needs.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.Method;

public final class PermissionManager {
    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED }

    private static final int REQUEST_CODE = 2000;

    private PermissionManager() {
    }

    /** Capture calls need the camera; gallery picks and crops need nothing. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        // Only capture calls are checked, and only for the camera; TakePhoto also asks for storage
        // permission, for gallery picks too.
        if (!method.getName().contains("Capture")) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.WAIT;
        for (int result : grantResults) {
            // Any refusal counts as the camera's, since the camera is the only permission asked
            // for here.
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.ONLY_CAMERA_DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /** Runs the held-back call once granted, or reports the refusal to the listener. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) return;
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(TResult.of(TImage.of("")), e.toString());
            }
        } else if (type != TPermissionType.WAIT) {
            listener.takeFail(TResult.of(TImage.of("")), "camera permission denied");
        }
    }
}
