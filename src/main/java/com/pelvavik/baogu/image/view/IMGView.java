/*
 * Shows one picture scaled to fit and centred in the view, and records edits made on it.
 * setImagePath decodes the file, and onSizeChanged maps the picture into the view once. After
 * that, touches either drag out a crop frame in view coordinates or add a stroke in picture
 * coordinates, and drawContent replays the picture, strokes and stickers through
 * config.imageMatrix. Strokes and stickers live in picture pixels while the crop lives in view
 * pixels, so every conversion goes through that matrix or its inverse.
 */
package com.pelvavik.baogu.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.main.core.picker.model.EditMode;

/**
 * 图片编辑视图：图片按比例居中显示；裁剪（CLIP 自由、CLIP_1 正方形）时拖出新的裁剪框，applyCrop 生效；
 * MOSAIC、DOODLE 时手指涂抹马赛克或画笔；还可贴图。笔画和贴图记在图片坐标里，config 记显示比例和裁剪框。
 */
public class IMGView extends View {
    /**
     * Shared display state: the picture-to-view matrix and the crop rectangles that drawing, touch
     * handling and stickers all read.
     */
    public final EditConfig config = new EditConfig();
    public Bitmap bitmap;
    public Bitmap mosaicBitmap;
    public EditMode mode = EditMode.NONE;
    public BitmapShader penShader;
    /**
     * paths and pathPaints are index-aligned, because path i is drawn with paint i; both must be
     * added to and cleared together, and paths hold picture coordinates.
     */
    public final List<Path> paths = new ArrayList<>();
    public final List<Paint> pathPaints = new ArrayList<>();
    /**
     * stickers and stickerRects are index-aligned the same way, and the rectangles are in picture
     * coordinates.
     */
    public final List<Bitmap> stickers = new ArrayList<>();
    public final List<RectF> stickerRects = new ArrayList<>();
    /**
     * The picture's bounds in view coordinates, set at layout; crop frames are cut to it.
     */
    public final RectF imageRect = new RectF();
    /**
     * The frame being dragged in a crop mode, in view coordinates; it becomes the crop only
     * through applyCrop.
     */
    public RectF pendingCrop;
    public float startX, startY;
    /**
     * Once set, later size changes keep the current fit; setImagePath clears it.
     */
    public boolean laidOut;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();

    public IMGView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the picture size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits in 2048 pixels; for example,
        // 5000×3000 goes 1→2→4 and decodes at 1250×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        // The mosaic copy was made from the previous picture, so it is dropped and rebuilt on
        // demand.
        mosaicBitmap = null;
        laidOut = false;
        // Called directly because the view size may stay the same, and the framework would then
        // not refit the new picture.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || w == 0 || h == 0 || laidOut) {
            return;
        }
        // CENTER scales uniformly so the whole picture fits, then centres it; for example,
        // 1000×500 in a 500×800 view scales by 0.5 and lands at (0, 275, 500, 525).
        config.imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        config.imageMatrix.mapRect(imageRect, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        // The crop starts as the whole picture, and initialRect keeps that for reset.
        config.initialRect.set(imageRect);
        config.cropRect.set(imageRect);
        laidOut = true;
    }

    public EditMode getMode() {
        return mode;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
        // A half-dragged frame is dropped so that it does not carry into another mode.
        pendingCrop = null;
        invalidate();
    }

    public void setPenBitmapShader(BitmapShader shader) {
        penShader = shader;
    }

    /** The frame dragged out in a crop mode becomes the crop. */
    public void applyCrop() {
        // A missing or empty frame, such as one dragged wholly off the picture, leaves the
        // previous crop in place.
        if (pendingCrop != null && !pendingCrop.isEmpty()) {
            config.cropRect.set(pendingCrop);
        }
        pendingCrop = null;
        invalidate();
    }

    public void addSticker(Bitmap sticker) {
        if (sticker == null) {
            return;
        }
        RectF crop = toImage(config.cropRect);
        // The sticker is no wider than its own pixels or a third of the crop, and it keeps its
        // aspect ratio; for example, a 400×200 sticker in a crop 900 picture pixels wide becomes
        // 300×150, centred in the crop.
        float width = Math.min(sticker.getWidth(), crop.width() / 3);
        float height = width * sticker.getHeight() / sticker.getWidth();
        stickers.add(sticker);
        stickerRects.add(new RectF(crop.centerX() - width / 2, crop.centerY() - height / 2,
                crop.centerX() + width / 2, crop.centerY() + height / 2));
        invalidate();
    }

    public void reset() {
        paths.clear();
        pathPaints.clear();
        stickers.clear();
        stickerRects.clear();
        // Only the crop returns to the fitted whole picture; imageMatrix and the picture are left
        // as they are.
        config.cropRect.set(config.initialRect);
        config.rotation = 0;
        config.normalizedRotation = 0;
        mode = EditMode.NONE;
        pendingCrop = null;
        invalidate();
    }

    public void invalidateView() {
        invalidate();
    }

    private RectF toImage(RectF viewRect) {
        Matrix inverse = new Matrix();
        config.imageMatrix.invert(inverse);
        RectF rect = new RectF();
        inverse.mapRect(rect, viewRect);
        return rect;
    }

    private float[] toImage(float x, float y) {
        Matrix inverse = new Matrix();
        config.imageMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    private Paint strokePaint(Shader shader) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 24 dp divided by the view scale, since drawContent scales the canvas by
        // imageMatrix; for example, density 2 and scale 0.5 give 96 picture pixels, which show as
        // 48 view pixels.
        paint.setStrokeWidth(24 * getResources().getDisplayMetrics().density / config.getScale());
        paint.setShader(shader);
        return paint;
    }

    private Shader mosaicShader() {
        if (mosaicBitmap == null) {
            // Shrinking by 24 and scaling back up without filtering makes blocks of about 24
            // picture pixels; max(1, …) keeps pictures under 24 pixels from producing a zero-size
            // copy.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 24),
                    Math.max(1, bitmap.getHeight() / 24), false);
            mosaicBitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        }
        // The copy has the picture's size and strokes are in picture pixels, so the shader lines
        // up with the picture beneath it.
        return new BitmapShader(mosaicBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false passes touches on when there is no picture or no mode is set.
        if (bitmap == null || mode == EditMode.NONE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (mode == EditMode.CLIP || mode == EditMode.CLIP_1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = x;
                startY = y;
            }
            // min/max order the corners, so dragging in any direction gives a valid rectangle.
            RectF frame = new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
            // The frame is cut to the picture; with no overlap it is emptied so that applyCrop
            // ignores it.
            if (!frame.intersect(imageRect)) {
                frame.setEmpty();
            }
            if (mode == EditMode.CLIP_1) {
                // Square mode keeps the shorter side from the top-left corner; for example, a
                // 300×200 frame becomes 200×200, still inside the picture.
                float side = Math.min(frame.width(), frame.height());
                frame.set(frame.left, frame.top, frame.left + side, frame.top + side);
            }
            pendingCrop = frame;
        } else {
            float[] point = toImage(x, y);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Path path = new Path();
                path.moveTo(point[0], point[1]);
                paths.add(path);
                // A null pen shader is stored as it is, and drawContent then skips that path.
                pathPaints.add(strokePaint(mode == EditMode.MOSAIC ? mosaicShader() : penShader));
            } else if (!paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(point[0], point[1]);
            }
        }
        invalidate();
        return true;
    }

    /**
     * Draws the image with its strokes and stickers in view coordinates (the caller clips or
     * crops).
     */
    public void drawContent(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(config.imageMatrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (int i = 0; i < paths.size(); i++) {
            // Paths whose paint has no shader, such as a pen stroke made before
            // setPenBitmapShader, are not drawn.
            if (pathPaints.get(i).getShader() != null) {
                canvas.drawPath(paths.get(i), pathPaints.get(i));
            }
        }
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), null, stickerRects.get(i), null);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean clipping = mode == EditMode.CLIP || mode == EditMode.CLIP_1;
        canvas.save();
        // Outside the crop modes only the applied crop shows; in them the whole picture shows so
        // that a new frame can be dragged anywhere on it.
        if (!clipping) {
            canvas.clipRect(config.cropRect);
        }
        drawContent(canvas);
        canvas.restore();
        if (clipping) {
            RectF frame = pendingCrop != null && !pendingCrop.isEmpty() ? pendingCrop : config.cropRect;
            // Full-width strips above and below, plus side pieces between them, cover the area
            // outside the frame without overlapping, so no part is darkened twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    /**
     * Display state: imageMatrix maps the picture to the view, cropRect is the crop in view
     * coordinates; renderMatrix holds a move of the view not yet applied to them.
     */
    public static class EditConfig {
        public final Matrix renderMatrix = new Matrix();
        public final Matrix imageMatrix = new Matrix();
        public final RectF cropRect = new RectF();
        public final RectF initialRect = new RectF();
        public float rotation;
        public float normalizedRotation;
        public final Rotator rotator = new Rotator();

        /** View pixels per picture pixel. */
        public float getScale() {
            float[] values = new float[9];
            imageMatrix.getValues(values);
            // This is the length of the mapped x unit vector, so rotation leaves it unchanged; for
            // example, scale 0.5 turned 90 degrees gives MSCALE_X 0 and MSKEW_Y 0.5, which is
            // still 0.5.
            return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        }

        public void applyMatrix(Matrix matrix) {
            // postConcat applies the move after the current mapping, and the crop rectangles get
            // the same move so they stay over the same part of the picture.
            imageMatrix.postConcat(matrix);
            matrix.mapRect(cropRect);
            matrix.mapRect(initialRect);
            // The caller's matrix is reset to identity, so it is consumed by this call.
            matrix.reset();
        }
    }

    public static class Rotator {
        /** Turns the rect about its centre by degrees, keeping its axis-aligned bounds. */
        public void rotate(RectF rect, float degrees) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees, rect.centerX(), rect.centerY());
            matrix.mapRect(rect);
        }
    }
}
