/*
 * Surface view that shows a camera preview and sizes itself to the preview's aspect ratio. When
 * the surface is created, the holder callback opens camera 0, sets flash, focus, formats and sizes
 * on the CameraProxy, and sets the display rotation. surfaceChanged copies the proxy's preview
 * size, swapped when the surface is not wider than tall, then requests layout and starts the
 * preview. surfaceDestroyed releases the camera. Until surfaceChanged runs, onMeasure keeps the
 * full size it was given.
 */
package com.pelvavik.baogu.image.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.picker.hardware.CameraProxy;

import java.util.List;

public class MySurfacePreview extends SurfaceView {

    public CameraProxy cameraProxy;
    /**
     * Zero until surfaceChanged sets them. onMeasure treats zero as "size unknown".
     */
    public int previewWidth = 0;
    public int previewHeight = 0;

    public MySurfacePreview(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        getHolder().addCallback(surfaceCallback);

        // The context must be an Activity, or this cast throws.
        cameraProxy = new CameraProxy((Activity) context);  // 创建代理类
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    // 按预览比例调整测量尺寸
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Fits the preview ratio inside the given space. With 1080x2000 available and a 1080x1920
        // preview, 2000*1080/1920 = 1125 and 1080 < 1125, so the size becomes 1080 by
        // 1920*1080/1080 = 1920.
        if (previewWidth != 0 && previewHeight != 0) {
            if (width < (height * previewWidth / previewHeight)) {
                setMeasuredDimension(width, previewHeight * width / previewWidth);
            } else {
                setMeasuredDimension(previewWidth * height / previewHeight, height);
            }
        } else {
            setMeasuredDimension(width, height);
        }
    }

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            CameraProxy proxy = cameraProxy;
            Log.d("CameraProxy", "openCamera cameraId: 0");
            int degrees = 0;
            proxy.camera = Camera.open(0);
            Camera.getCameraInfo(0, proxy.cameraInfo);
            Log.v("CameraProxy", "initConfig");
            // Settings collect on proxy.parameters and are applied in one setParameters call at
            // the end. Any exception along the way is printed, and the rotation setup below still
            // runs.
            try {
                proxy.parameters = proxy.camera.getParameters();
                List<String> supportedFlashModes = proxy.parameters.getSupportedFlashModes();
                if (supportedFlashModes != null && supportedFlashModes.contains("off")) {
                    proxy.parameters.setFlashMode("off");
                }
                List<String> supportedFocusModes = proxy.parameters.getSupportedFocusModes();
                if (supportedFocusModes != null && supportedFocusModes.contains("auto")) {
                    proxy.parameters.setFocusMode("auto");
                }
                proxy.parameters.setPreviewFormat(17);  // NV21
                proxy.parameters.setPictureFormat(256);  // JPEG
                proxy.parameters.setExposureCompensation(0);
                // chooseSuitableSize picks both the preview and the picture size. The preview size
                // is also stored on the proxy for surfaceChanged to read.
                Camera.Size previewSize = proxy.chooseSuitableSize(proxy.parameters.getSupportedPreviewSizes());
                proxy.previewWidth = previewSize.width;
                proxy.previewHeight = previewSize.height;
                proxy.parameters.setPreviewSize(proxy.previewWidth, proxy.previewHeight);
                Log.d("CameraProxy", "previewWidth: " + proxy.previewWidth + ", previewHeight: " + proxy.previewHeight);
                Camera.Size pictureSize = proxy.chooseSuitableSize(proxy.parameters.getSupportedPictureSizes());
                proxy.parameters.setPictureSize(pictureSize.width, pictureSize.height);
                Log.d("CameraProxy", "pictureWidth: " + pictureSize.width + ", pictureHeight: " + pictureSize.height);
                proxy.camera.setParameters(proxy.parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 根据屏幕旋转角度计算预览方向
            int rotation = proxy.activity.getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    break;
            }
            Camera.CameraInfo info = proxy.cameraInfo;
            int facing = info.facing;
            int orientation = info.orientation;
            // With facing 1, orientation 270 and 90 degrees: (270 + 90) % 360 = 0, then 360 - 0 =
            // 360, and % 360 gives 0. With any other facing, orientation 90 and 0 degrees: (90 - 0
            // + 360) % 360 = 90.
            int displayOrientation = (facing == 1 ? 360 - (orientation + degrees) % 360 : orientation - degrees + 360) % 360;
            proxy.camera.setDisplayOrientation(displayOrientation);
            Log.d("CameraProxy", "openCamera enable mOrientationEventListener");
            // Enabled here and disabled in surfaceDestroyed, so the orientation listener runs only
            // while the surface exists.
            proxy.orientationEventListener.enable();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            int cameraWidth = cameraProxy.previewWidth;
            int cameraHeight = cameraProxy.previewHeight;

            // A surface wider than tall uses the proxy size as it is. Otherwise width and height
            // are swapped, so a 1920x1080 preview on a 1080x2000 surface gives previewWidth 1080
            // and previewHeight 1920.
            if (width > height) {  // 设置预览尺寸大小
                if (cameraWidth < 0 || cameraHeight < 0) {
                    throw new IllegalArgumentException("Size cannot be negative.");
                }
                previewWidth = cameraWidth;
                previewHeight = cameraHeight;
            } else {
                if (cameraHeight < 0 || cameraWidth < 0) {
                    throw new IllegalArgumentException("Size cannot be negative.");
                }
                previewWidth = cameraHeight;
                previewHeight = cameraWidth;
            }
            // Makes onMeasure run again with the new ratio.
            requestLayout();

            // Runs on every size change, after the camera was opened and configured in
            // surfaceCreated.
            cameraProxy.startPreview(holder);  // 开始预览
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            CameraProxy proxy = cameraProxy;
            // The callback is cleared, then the preview stopped, then the camera released. Setting
            // the field to null marks the camera as released for later calls.
            if (proxy.camera != null) {
                Log.v("CameraProxy", "releaseCamera");
                proxy.camera.setPreviewCallback(null);
                proxy.camera.stopPreview();
                proxy.camera.release();
                proxy.camera = null;
            }
            proxy.orientationEventListener.disable();
        }

    };
}
