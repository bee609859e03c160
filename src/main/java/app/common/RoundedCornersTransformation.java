/*
 * Glide transformation that center-crops the source bitmap to the aspect ratio of the requested
 * size, keeping the source's resolution, and paints the crop with rounded corners. The radius is
 * given in target pixels and is scaled to crop pixels. Each corner flag defaults to false, and a
 * corner whose flag is false is painted square.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public float radius;
    public boolean roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(Context context, com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {

        // 最终裁剪的目标宽度和高度
        int croppingWidth, croppingHeight;

        Bitmap source = resource.get();

        // Wide target: use the full source width and the matching height, or the full height if
        // that is taller than the source. Example: a 400x300 target on a 1000x1000 source gives
        // 1000x750; on a 1000x500 source, 750 exceeds 500, so the crop becomes 666x500.
        if (outWidth > outHeight) {
            // 宽>高时
            // 同比确定链接图片应该裁剪的宽高，3（裁剪高度）：4（裁剪宽度）＝ 100（View高度）：133（ViewWidth）

            croppingHeight = (int) ((float)outHeight / (float) outWidth * source.getWidth());
            croppingWidth = source.getWidth();

            if (croppingHeight > source.getHeight()) {
                croppingWidth = (int)((float) outWidth / (float) outHeight * source.getHeight());
                croppingHeight = source.getHeight();
            }
        }
        else if (outWidth < outHeight) {

            // The tall case mirrors the wide one, starting from the full source height.
            croppingWidth = (int) ((float) outWidth / (float) outHeight * source.getHeight());
            croppingHeight = source.getHeight();

            if (croppingWidth > source.getWidth()) {
                croppingWidth = source.getWidth();
                croppingHeight = (int) ((float) outHeight / (float) outWidth * source.getWidth());
            }
        }
        else { // 宽＝高
            croppingHeight = Math.min(source.getHeight(), source.getWidth());
            croppingWidth = croppingHeight;
        }

        // Example: radius 10 with a target height of 300 and a crop height of 750 becomes 25, so
        // the corners look the same once the crop is shown at 300.
        float radius = (float) croppingHeight / (float) outHeight * this.radius;

        // 得到可以用于复用解码输入位图的位图。需要注意的是，返回的位图要在使用后被提供给【putBitmap】
        Bitmap result = bitmapPool.get(croppingWidth, croppingHeight, Bitmap.Config.ARGB_8888);

        if (result == null)
            result = Bitmap.createBitmap(croppingWidth, croppingHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int circumAdjustLeft, circumAdjustTop;
        // These are half the unused width and height; shifting the shader by them centers the
        // crop. Example: 1000 wide with a 666 crop gives 167.
        circumAdjustLeft = (source.getWidth() - croppingWidth) / 2;
        circumAdjustTop = (source.getHeight()- croppingHeight) / 2;

        if (circumAdjustLeft != 0 || circumAdjustTop != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-circumAdjustLeft, -circumAdjustTop);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rounded rectangle is drawn first; the square patches below reuse the same shader
        // paint, so they fill the cut corners with image pixels.
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 不需要圆角的角用直角覆盖
        if (!roundTopLeft) canvas.drawRect(0, 0, radius, radius, paint);
        if (!roundTopRight)
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (!roundBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (!roundBottomRight)
            canvas.drawRect(
                    canvas.getWidth() - radius, canvas.getHeight() - radius,
                    canvas.getWidth(), canvas.getHeight(), paint);

        // 转换后的结果
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
    }
}
