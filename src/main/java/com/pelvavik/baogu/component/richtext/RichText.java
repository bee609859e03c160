/*
 * A TextView that renders HTML, loading images through HtmlImageGetter and making each image a tap
 * target that asks whether to save that image. setRichText builds a new image getter on every
 * call. That getter tracks pending load targets and GIF drawables, and onViewDetachedFromWindow
 * clears and recycles them. Drawable.Callback lets an animated drawable redraw the view through
 * invalidateDrawable.
 */
package com.pelvavik.baogu.component.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.support.ListUtils;
import app.ui.event.IosThemeTipsDialog;
import app.richtext.HtmlImageGetter;
import app.ui.listener.ProductDetailRichTextListener;
import app.ui.listener.SaveImageConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class RichText extends AppCompatTextView implements Drawable.Callback, View.OnAttachStateChangeListener {

    /**
     * This is replaced on every setRichText call, so the detach cleanup only touches the most
     * recent getter.
     */
    public HtmlImageGetter imageCache;
    /**
     * The click handler reads this when an image is tapped; while it is null, taps do nothing.
     */
    public OnRichTextImageClickListener imageClickListener;

    public interface OnRichTextImageClickListener {

    }

    public RichText(Context context, AttributeSet set) {
        super(context, set, 0);
        // LinkMovementMethod is what routes touches to the ClickableSpans added in setRichText.
        setMovementMethod(LinkMovementMethod.getInstance());
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        HtmlImageGetter imageCache = this.imageCache;
        // The callback is cleared before recycle so a recycled GIF can no longer invalidate this
        // view.
        imageCache.pendingTargets.clear();
        for (GifDrawable drawable : imageCache.gifDrawables) {
            drawable.setCallback(null);
            drawable.recycle();
        }
        imageCache.gifDrawables.clear();
    }

    public void setOnRichTextImageClickListener(OnRichTextImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setRichText(String text) {
        imageCache = new HtmlImageGetter(getContext(), this);
        // Html.fromHtml calls imageCache for each img tag, and each tag becomes an ImageSpan whose
        // source is its src URL.
        Spanned source = Html.fromHtml(text, imageCache, null);
        SpannableStringBuilder ssb;
        // A builder that is already mutable is reused; otherwise the text is copied so spans can
        // be added.
        if (source instanceof SpannableStringBuilder) {
            ssb = (SpannableStringBuilder) source;
        } else {
            ssb = new SpannableStringBuilder(source);
        }
        ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        List<String> urls = new ArrayList<>();
        // urls is filled in span order, so the captured index i maps a tap back to the URL of that
        // image.
        for (int i = 0, l = spans.length; i < l; i++) {
            ImageSpan span = spans[i];
            final String url = span.getSource();
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            urls.add(url);
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    OnRichTextImageClickListener listener = RichText.this.imageClickListener;
                    if (listener != null) {
                        // The cast requires any registered listener to be a
                        // ProductDetailRichTextListener, because its activity hosts the dialog.
                        ProductDetailRichTextListener detailListener = (ProductDetailRichTextListener) listener;
                        String imageUrl = ListUtils.getItem(urls, index);
                        // An image with an empty or null source shows no dialog.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // 询问是否保存点击的图片
                            IosThemeTipsDialog dialog = IosThemeTipsDialog.newInstance("要保存该图片吗？");
                            dialog.callback = new SaveImageConfirmListener(detailListener, imageUrl);
                            dialog.show(detailListener.activity.getSupportFragmentManager(), IosThemeTipsDialog.class.getSimpleName());
                        }
                    }
                }
            };
            // Clickable spans already over the image, such as a link wrapping the img, are removed
            // so the tap reaches only the save prompt.
            ClickableSpan[] spanArray = ssb.getSpans(start, end, ClickableSpan.class);
            if (spanArray != null && spanArray.length != 0) {
                for (ClickableSpan clickableSpan1 : spanArray) {
                    ssb.removeSpan(clickableSpan1);
                }
            }
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(source);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any drawable change, such as a new GIF frame, redraws this whole view.
        invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }
}
