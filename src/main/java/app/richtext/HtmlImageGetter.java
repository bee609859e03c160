/*
 * Loads images for HTML shown in a TextView without blocking. getDrawable returns an empty
 * PlaceholderDrawable at once and starts a thread that runs ImageTypeTask, with an
 * ImageRequestHolder as its callback. ImageLoadTask builds a GifTarget or a BitmapTarget from that
 * holder. When Glide delivers the image, the target scales it to the screen width and puts it into
 * the same placeholder. It then re-sets the TextView's text so the view lays out and draws the
 * image. The pendingTargets and gifDrawables sets are shared with those targets and with
 * ImageLoadTask.
 */
package app.richtext;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.ImageTypeCallback;
import app.common.ImageTypeTask;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.Target;

import java.util.HashSet;

public class HtmlImageGetter implements Html.ImageGetter {
    public final TextView textView;
    public final Context context;
    /**
     * ImageLoadTask adds each target here before starting its request.
     */
    public HashSet<Target> pendingTargets;
    /**
     * Each GIF that a GifTarget has started is added here.
     */
    public HashSet<GifDrawable> gifDrawables;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        pendingTargets = new HashSet<>();
        gifDrawables = new HashSet<>();
    }

    @Override
    public Drawable getDrawable(final String source) {
        // Html needs a Drawable synchronously, so the same placeholder object is returned now and
        // filled in later by a target.
        final PlaceholderDrawable placeholder = new PlaceholderDrawable();
        ImageTypeCallback imageTypeCallback = new ImageRequestHolder(source, placeholder);
        final ImageTypeTask imageTypeTask = new ImageTypeTask(source, imageTypeCallback);

        // Each image gets its own thread, so getDrawable returns without waiting on the type
        // lookup.
        new Thread(imageTypeTask).start();

        return placeholder;
    }

    /**
     * Callback for the image type lookup; keeps the source and the placeholder
     * that the loaded image is put into.
     */
    public class ImageRequestHolder implements ImageTypeCallback {
        public final String url;
        public final PlaceholderDrawable placeholder;
        /**
         * Gives ImageLoadTask the outer instance, which it needs to construct the inner target
         * classes with owner.getter.new.
         */
        public final HtmlImageGetter getter = HtmlImageGetter.this;

        public ImageRequestHolder(String url, PlaceholderDrawable placeholder) {
            this.url = url;
            this.placeholder = placeholder;
        }
    }

    public class GifTarget extends SimpleTarget {
        public final PlaceholderDrawable placeholder;

        public GifTarget(PlaceholderDrawable placeholder, ImageRequestHolder owner) {
            this.placeholder = placeholder;
        }

        @Override
        public void onResourceReady(@NonNull Object bitmap23, Transition transition) {
            GifDrawable drawable = (GifDrawable) bitmap23;

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int width = size.x;

            // With a 1080 px screen, scaledWidth is 1080 - 50 = 1030. A 200x100 GIF then gets
            // scaledHeight 100 * 1030 / 200 = 515 and the rect (10, 10, 1070, 515). The intrinsic
            // width must be non-zero, because integer division by zero throws ArithmeticException.
            int scaledWidth = width - 10 * 5;
            int scaledHeight = drawable.getIntrinsicHeight() * scaledWidth / drawable.getIntrinsicWidth();
            Rect rect = new Rect(10, 10, width - 10, scaledHeight);

            drawable.setBounds(rect);
            // The placeholder takes the same bounds, since its bounds are what the TextView
            // measures for the image span.
            placeholder.setBounds(rect);
            placeholder.image = drawable;

            gifDrawables.add(drawable);
            // Registering the TextView as callback lets each GIF frame invalidate it; the drawable
            // is started and then set to loop without end.
            drawable.setCallback(textView);
            drawable.start();
            drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
            // Setting the same text again makes the TextView re-measure its image spans with the
            // new bounds, and invalidate redraws it.
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }

    public class BitmapTarget extends SimpleTarget {
        public final PlaceholderDrawable placeholder;

        public BitmapTarget(PlaceholderDrawable placeholder) {
            this.placeholder = placeholder;
        }

        @Override
        public void onResourceReady(@NonNull Object bitmap2, Transition glideAnimation) {
            BitmapDrawable drawable =
                    (BitmapDrawable) bitmap2;

            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            int width = size.x;

            // Uses a 40 px inset rather than the GIF's 50. On a 1080 px screen, a 300x150 image
            // gets width 1040, height 150 * 1040 / 300 = 520 and the rect (10, 10, 1070, 520).
            int scaledWidth = width - 10 * 4;
            int scaledHeight = drawable.getIntrinsicHeight() * scaledWidth / drawable.getIntrinsicWidth();
            Rect rect = new Rect(10, 10, width - 10, scaledHeight);

            drawable.setBounds(rect);

            placeholder.setBounds(rect);
            placeholder.image = drawable;
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }
}
