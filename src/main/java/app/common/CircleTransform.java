/*
 * Crops a bitmap to a centered square, paints it as an anti-aliased circle through a clamped
 * shader, and strokes an optional ring on top. The ring uses a paint the constructor prepares from
 * a dp width and a color. The output side length comes from the source's shorter edge, not from
 * the requested width and height.
 */
package app.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide BitmapTransformation that crops an image into a circle with a colored border.
 */
public class CircleTransform extends BitmapTransformation {

    public Paint borderPaint;
    public float borderWidth;

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }

        // Shrinks the shorter edge by half the border width and centers the crop. For example, a
        // 200x300 source with a 4 px border gives side 198 at offset (1, 51).
        int actualSize = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - actualSize) / 2, (source.getHeight() - actualSize) / 2,
                actualSize, actualSize);
        Bitmap result = pool.get(actualSize, actualSize, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(actualSize, actualSize, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float centerX = actualSize / 2f;
        float centerY = actualSize / 2f;
        float radius = actualSize / 2f;
        canvas.drawCircle(centerX, centerY, radius, paint);

        if (borderPaint != null) {
            // A stroke is centered on its path, so pulling the radius in by half the width keeps
            // the ring's outer edge on the bitmap's edge.
            float borderRadius = radius - borderWidth / 2;
            canvas.drawCircle(centerX, centerY, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public CircleTransform(int borderWidthDp, int borderColor) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp to pixels with the system display density, so 2 dp at density 3 gives 6 px.
        borderWidth = borderWidthDp * density;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }
}
