/*
 * A collapsing header for a company collection page. It crossfades white and black variants of the
 * back and share icons, fades in a card image and the bar background, and can show a support text
 * when fully opaque. `maxOffset` comes from an XML attribute. Child views and one reusable
 * `ShareDialog` are created in `onFinishInflate`. The share icon shows that dialog with the most
 * recently supplied listener. `setActionbarStyle` depends on the `showSupport` flag set
 * beforehand.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvavik.baogu.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.common.ImageUtils;

public class CompanyCollectActionbar extends RelativeLayout{
    public Context context;
    public ImageView backImage;
    public ImageView backBlackImage;
    public ImageView shareImage;
    public ImageView shareBlackImage;
    public ImageView actionImage;
    public CardView cardView;
    public TextView supportText;
    public ShareDialog shareDialog;

    public int maxOffset;
    public boolean showSupport;

    public CompanyCollectActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.actionbar_company_collect, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.companyCollectActionbar);
        // The default of 100 is in pixels, because it is used directly when the attribute is
        // absent.
        maxOffset = typedArray.getDimensionPixelSize(R.styleable.companyCollectActionbar_maxOffset, 100);
        typedArray.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backImage = (ImageView) findViewById(R.id.iv_back);
        backBlackImage = (ImageView) findViewById(R.id.iv_back_black);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        shareBlackImage = (ImageView) findViewById(R.id.iv_share_black);
        actionImage = (ImageView) findViewById(R.id.action_image);
        cardView = (CardView) findViewById(R.id.cardview);
        supportText = (TextView) findViewById(R.id.tv_support);

        //默认点击关闭当前activity
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        // One `ShareDialog` is created per inflation and reused for every share tap.
        shareDialog = new ShareDialog(context,false);
    }

    public void setOnShareClickListener(ShareDialog.ShareActionListener listener){
        // Each call replaces the share click handler. The listener passed in is the one handed to
        // the dialog.
        shareImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is assigned just before `show`, so the dialog uses the one from the
                // latest call to this method.
                shareDialog.shareListener = listener;
                shareDialog.show();
            }
        });
    }

    public void setOnSupportListener(OnClickListener listener){
        supportText.setOnClickListener(listener);
    }

    /**
     * The flag only takes effect on the next `setActionbarStyle` call. It does not change
     * visibility by itself.
     */
    public void setShowSupport(boolean showSupport) {
        this.showSupport = showSupport;
    }

    public void setActionbarStyle(int scrollY){
        float alpha = 1;
        // The alpha is the absolute scroll divided by `maxOffset`, capped at 1. With `maxOffset`
        // 100, a scroll of 40 gives 0.4.
        if(Math.abs(scrollY) <= maxOffset){
            alpha = ((float) Math.abs(scrollY)) / (float) maxOffset;
        }
        // When the flag is false, the support text's visibility is left as it was.
        if(showSupport) {
            // The text is visible only at exactly 1.0. With `maxOffset` 100, a scroll of 99 gives
            // 0.99 and hides it, while 100 or more shows it.
            supportText.setVisibility(alpha == 1.0f ? View.VISIBLE : View.GONE);
        }
        cardView.setAlpha(alpha);
        // The white icons fade out as their black counterparts fade in, keeping contrast against
        // the bar's growing white background.
        backImage.setAlpha(1.0f - alpha);
        backBlackImage.setAlpha(alpha);
        shareImage.setAlpha(1.0f - alpha);
        shareBlackImage.setAlpha(alpha);
        // The bar background becomes opaque white at the same rate. For example, alpha 0.4 gives
        // 102.
        this.setBackgroundColor(Color.argb((int) (alpha * 255), 255,255,255));
    }

    public void setMidImage(String imgUrl) {
        // The corner radius comes from the `dp_8` dimension in pixels.
        int hdImgCorner = getResources().getDimensionPixelSize(R.dimen.dp_8);
        Glide.with(context)
                .load(ImageUtils.toCdnUrl(imgUrl))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(hdImgCorner)))
                .error(R.mipmap.load_error)
                .into(actionImage);
    }

}
