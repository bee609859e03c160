/*
 * Shows a swipeable full-screen gallery of remote images, passed in by the launching Intent as
 * parallel arrays of paths, widths and heights, and opens at a given index. onCreate builds one
 * zoomable Fresco view per path, each loading a WebP-converted copy, and hands the list to a
 * ViewPager. currentPosition is the shared state: the page listener updates it, and the title,
 * save and original-image actions read it. The save action passes the current path to a background
 * save task behind a loading dialog. The original-image action reloads the current page without
 * the format conversion.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.MyActionBar;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;

import app.ui.adapter.BrowseImagePagerAdapter;
import app.ui.event.ZoomableImageView;
import app.ui.listeners.TokenInvalidActivity;
import app.common.SaveImageTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片
 */
public class BrowseImageActivity extends TokenInvalidActivity implements View.OnClickListener {
    public Context context;
    public List<ZoomableImageView> imageViews;
    public ViewPager viewPager;
    public LinearLayout originalImageLayout;
    /**
     * Index into picUrls and imageViews of the page on screen, kept in step by pageChangeListener.
     */
    public int currentPosition;
    public String[] picUrls;
    public MyActionBar actionBar;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_browse_image);
        this.context = this;
        this.viewPager = this.findViewById(R.id.vp_image);
        this.actionBar = this.findViewById(R.id.my_actionbar);
        this.originalImageLayout = this.findViewById(R.id.ll_original_image);
        this.findViewById(R.id.ll_save).setOnClickListener(this);
        this.originalImageLayout.setOnClickListener(this);
        Intent intent = this.getIntent();
        this.currentPosition = intent.getIntExtra("position", 0);
        this.picUrls = intent.getStringArrayExtra("picArr");
        String[] widthArr = intent.getStringArrayExtra("widthArr");
        String[] heightArr = intent.getStringArrayExtra("heightArr");
        this.imageViews = new ArrayList<>();

        // widthArr and heightArr are read with the same index as picUrls, so each must be at least
        // as long; Float.valueOf throws NumberFormatException on a non-numeric entry.
        for (int i = 0; i < this.picUrls.length; ++i) {
            float width = Float.valueOf(widthArr[i]);
            float height = Float.valueOf(heightArr[i]);
            ZoomableImageView imageView = new ZoomableImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            // A zero width or height leaves the aspect ratio unset instead of dividing by zero;
            // e.g. 1080 by 720 gives a ratio of 1.5, so the full-width view is two thirds as tall
            // as it is wide.
            if (width != 0.0F && height != 0.0F) {
                imageView.setAspectRatio(width / height);
            }

            String picUrl = this.picUrls[i];

            // The query suffix asks the image host for a WebP conversion of the stored picture;
            // the original-image action later drops it.
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri("http://images.example/" + picUrl + "?x-oss-process=image/format,webp");
            // Animated images start playing as soon as they finish loading.
            controllerBuilder.setAutoPlayAnimations(true);
            imageView.setController(controllerBuilder.build());
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_CENTER;

            hierarchy.setPlaceholderImage(R.mipmap.placeholder_product, scaleType);
            hierarchy.setFailureImage(R.mipmap.load_error, scaleType);
            hierarchy.setActualImageScaleType(scaleType);

            this.imageViews.add(imageView);
        }

        this.viewPager.setAdapter(new BrowseImagePagerAdapter(this.imageViews));
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // setCurrentItem fires onPageSelected only when the index actually changes, so the
        // explicit updateTitle call is what sets the title when the start position is 0.
        this.viewPager.setCurrentItem(this.currentPosition);
        this.updateTitle();
        this.actionBar.setBackImgRes(R.mipmap.arrow_left_white);
        this.actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrowseImageActivity.this.finish();
                // Zero resource ids turn off the exit animation.
                BrowseImageActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.finish();
        this.overridePendingTransition(0, 0);
        super.onBackPressed();
    }

    public final void updateTitle() {
        // Shows a one-based counter; e.g. currentPosition 2 with 5 paths gives "3/5".
        this.actionBar.setTitleText(this.currentPosition + 1 + "/" + this.picUrls.length);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentPosition in step with swipes, so the save and original-image actions
            // act on the visible page.
            BrowseImageActivity.this.currentPosition = position;
            BrowseImageActivity.this.updateTitle();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch(viewId) {
        case R.id.ll_save:
            LoadingDialog loadingDialog = new LoadingDialog(this.context);
            loadingDialog.messageText.setText("正在保存");
            loadingDialog.show();
            (new SaveImageTask(this.context, this.picUrls[this.currentPosition], loadingDialog)).execute(new Void[0]);
            break;
        case R.id.ll_original_image:
            String picUrl = this.picUrls[this.currentPosition];
            SimpleDraweeView imageView = (SimpleDraweeView)this.imageViews.get(this.currentPosition);
            // Same path without the format suffix, so the full original file is fetched into the
            // existing view of the current page.
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri("http://images.example/" + picUrl);
            controllerBuilder.setAutoPlayAnimations(true);
            imageView.setController(controllerBuilder.build());
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_CENTER;
            hierarchy.setPlaceholderImage(R.mipmap.placeholder_product, scaleType);
            hierarchy.setFailureImage(R.mipmap.load_error, scaleType);
            hierarchy.setActualImageScaleType(scaleType);
            // Unlike the first load, this load shows a progress bar while the larger original
            // downloads.
            hierarchy.setProgressBarImage(new ProgressBarDrawable());
            // The button is hidden for the whole activity, not per page, so after one use no other
            // page can ask for its original.
            this.originalImageLayout.setVisibility(View.GONE);
            break;
        default:

        }
    }
}
