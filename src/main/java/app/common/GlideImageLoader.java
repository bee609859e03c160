/*
 * Fulfils the picker library's ImageEngine by building one Glide request per call. Each method
 * center-crops the image, overrides the decoded size and loads the Uri into the ImageView. The
 * methods differ only in decode type, placeholder and priority. Glide.with(context) ties each
 * request to that context's lifecycle.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide-based ImageEngine implementation.
 */
public class GlideImageLoader implements ImageEngine {
    @Override
    public void loadGifImage(Context context, int resize, int maxSize, ImageView imageView, Uri uri) {
        // override takes width then height, so the width here is resize and the height is maxSize;
        // asGif keeps the animation.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resize, maxSize);
        Glide.with(context).asGif().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resize, int presize, ImageView imageView, Uri uri) {
        // Decodes as a Drawable at high priority, so this request is ordered ahead of
        // normal-priority pending loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(resize, presize)
                .priority(Priority.HIGH);
        Glide.with(context).asDrawable().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Thumbnails are square, resize pixels on each side, and show the placeholder until the
        // bitmap arrives.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        Glide.with(context).asBitmap().load(uri).apply(options).into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .override(resize, resize);
        Glide.with(context).asGif().load(uri).apply(options).into(imageView);
    }
}
