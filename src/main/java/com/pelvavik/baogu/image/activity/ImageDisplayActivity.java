/*
 * Full-screen viewer for one image. The image reference comes from the intent extra
 * extra_result_selection_path, and Glide loads it into a zoomable PhotoView. The close and
 * download buttons get listeners, and each listener is given this activity.
 */
package com.pelvavik.baogu.image.activity;

import android.os.Bundle;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelvavik.baogu.R;

import app.ui.listeners.BaseActivity;
import app.main.core.image.listener.CancelClickListener;
import app.main.core.image.listener.DownloadClickListener;
import app.mvp.presenter.AbstractMvpPresenter;

public class ImageDisplayActivity  extends BaseActivity {
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        // getStringExtra returns null when the extra is absent, so imagePath can be null here.
        imagePath = getIntent().getStringExtra("extra_result_selection_path");

        PhotoView mImage = (PhotoView) findViewById(R.id.iv_photo);
        com.bumptech.glide.Glide.with(this).load( imagePath).into(mImage);

        findViewById(R.id.iv_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.btn_download).setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }
}
