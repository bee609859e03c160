package app.richtext;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stands in the text for an image still loading; draws image once a target has put it there.
 */
public class PlaceholderDrawable extends Drawable {
    public Drawable image;

    @Override
    public void draw(Canvas canvas) {
        if (image != null) {
            image.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
