/*
 * Shows a camera preview, takes a photo on tap, saves it as a JPEG and opens the image editor with
 * it. The shutter button calls takePicture on the camera held by cameraProxy, passing
 * pictureCallback. The callback restarts the preview and hands the JPEG bytes to a new
 * SaveImageTask. That task decodes, rotates and mirrors the bitmap off the main thread and writes
 * it under DCIM/Camera. Its onPostExecute then starts MyImageEditActivity with the saved path. The
 * empty string is the failure signal passed between these steps.
 */
package app.picker.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.image.activity.MyImageEditActivity;
import com.pelvavik.baogu.image.view.MySurfacePreview;

import app.common.ImageUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.BasePresenterStub;
import app.picker.hardware.CameraProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 自定义相机
 */

public class CameraFragment extends CancellableFragment {

    public static final String TAG = CameraFragment.class.getSimpleName();

    public MySurfacePreview  preview;
    public CameraProxy       cameraProxy;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new BasePresenterStub(activity);
    }

    @Override
    public void bindViews(View view) {
        preview = view.findViewById(R.id.camera_preview);
        // cameraProxy comes from the preview view, so bindViews must run before any tap reaches
        // the shutter listener below.
        cameraProxy = preview.getCameraProxy();

        view.findViewById(R.id.iv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraProxy.camera.takePicture(null, null, pictureCallback);
            }
        });

        view.findViewById(R.id.iv_camera_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_take_photo, container, false);
    }

    public SaveImageTask saveTask;

    // camera take picture callback
    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] paramArrayOfByte, Camera paramCamera) {

            // The camera stops its preview after takePicture, so restarting it here lets the user
            // frame another shot while the save runs.
            cameraProxy.startPreview(preview.getHolder());// 拍照后继续预览

            if(saveTask!=null) saveTask=null;
            // Replacing the reference does not cancel an earlier task; each shot is saved by its
            // own task.
            saveTask = new SaveImageTask();
            saveTask.execute(paramArrayOfByte);
        }
    };

    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<byte[], Void, String> {

        @Override
        public String doInBackground(byte[]... paramArgs) {
                long startTime = System.currentTimeMillis();
                Bitmap bmp = BitmapFactory.decodeByteArray(paramArgs[0], 0, paramArgs[0].length);
                Log.d(TAG,"BitmapFactory.decodeByteArray time: "+(System.currentTimeMillis()-startTime));

                int orientation  = cameraProxy.orientation;
                long rotateStartTime = System.currentTimeMillis();
                // For a front camera, a horizontal flip is applied after the rotation. For
                // example, orientation 270 on a front camera rotates by 270 and then scales x by
                // -1. A back camera with orientation 0 keeps the decoded bitmap as it is.
                boolean mirror = cameraProxy.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                // 旋转图片，前置摄像头同时做水平镜像
                if (orientation != 0 || mirror) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(orientation);
                    if (mirror) matrix.postScale(-1f, 1f);
                    Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                    // The source bitmap is recycled once the transformed copy exists, which frees
                    // its pixel memory before the save.
                    bmp.recycle();
                    bmp = rotated;
                }
                Log.d(TAG,"rotateBitmap time: "+(System.currentTimeMillis()-rotateStartTime));

                long saveBitmapStartTime = System.currentTimeMillis();
            String path;
            // 保存到 DCIM/Camera，失败时返回空字符串
            synchronized (ImageUtils.class) {
                String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()))
                        + ".jpg";
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        + File.separator + "Camera", imageName);
                // On a clash, name_1.jpg is tried, then name_2.jpg, and so on. Each candidate is
                // built from the original timestamped name until a free file is found.
                for (int i = 1; file.exists(); i++) {
                    file = new File(file.getParentFile(), imageName.replace(".jpg", "_" + i + ".jpg"));
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // A false result from compress also yields the empty path, which onPostExecute
                    // treats as failure.
                    path = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out) ? file.getPath() : "";
                } catch (IOException e) {
                    e.printStackTrace();
                    path = "";
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Log.d(TAG,"saveBitmap time: "+(System.currentTimeMillis()-saveBitmapStartTime));
            return path;
        }

        @Override
        public void onPostExecute(String filePath) {
            if (filePath.isEmpty()) {
                Log.e(TAG, "saving the photo failed");
                ToastUtils.show("保存失败");
                return;
            }
            // Failure is checked before this line, so the toast still shows when the fragment is
            // detached. A detached fragment has no activity, so the saved file is kept but not
            // opened.
            if (getActivity() == null) return;

            ArrayList<Uri> uriList = new ArrayList<>();
            // Uri.parse on a plain file path gives a Uri with no scheme; the path list carries the
            // same file as a filesystem path.
            uriList.add(Uri.parse(filePath));
            ArrayList<String> pathList=new ArrayList<>();
            pathList.add(filePath);

            Intent intent = new Intent();
            intent.setClass(getActivity(), MyImageEditActivity.class);
            intent.putParcelableArrayListExtra("extra_result_selection", uriList);
            intent.putStringArrayListExtra("extra_result_selection_path", pathList);
            // The editor is started from the activity, not from this fragment, so the result for
            // request code 2020 goes to the activity's onActivityResult.
            getActivity().startActivityForResult(intent, 2020);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
