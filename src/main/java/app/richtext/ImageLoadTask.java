/*
 * Starts the Glide request for one image once its type is known. The request is made only while
 * the activity is neither finishing nor destroyed. A type of "gif" loads with asGif into a
 * GifTarget, and any other type loads with asDrawable into a BitmapTarget. Both skip the memory
 * cache, and the target is recorded in the getter's pendingTargets before into() runs.
 */
package app.richtext;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageLoadTask implements Runnable {
    public final Activity activity;
    public final HtmlImageGetter.ImageRequestHolder owner;
    public final String imageType;

    public ImageLoadTask(HtmlImageGetter.ImageRequestHolder owner, Activity activity, String imageType) {
        this.owner = owner;
        this.activity = activity;
        this.imageType = imageType;
    }

    @Override
    public void run() {
        // Glide.with throws IllegalArgumentException for a destroyed activity, so the request is
        // skipped in that state.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            SimpleTarget target;
            RequestBuilder requestBuilder;
            // The match is exact and case-sensitive, so any other string takes the drawable path;
            // a null imageType would throw NullPointerException here.
            if (imageType.equals("gif")) {
                requestBuilder = Glide.with(activity).asGif().skipMemoryCache(true);
                requestBuilder.load(owner.url);
                target = owner.getter.new GifTarget(owner.placeholder, null);
            } else {
                requestBuilder = Glide.with(activity).asDrawable().skipMemoryCache(true);
                requestBuilder.load(owner.url);
                target = owner.getter.new BitmapTarget(owner.placeholder);
            }

            owner.getter.pendingTargets.add(target);
            requestBuilder.into(target);
        }
    }
}
