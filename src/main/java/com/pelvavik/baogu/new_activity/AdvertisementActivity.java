/*
 * Shows a full-screen advertisement with a countdown skip button, then leaves for a follow-up
 * screen. onCreate reads the banner and launch type from the intent, loads the banner image and
 * starts countdownRunnable, which reposts itself once a second until it calls openNextScreen.
 * Tapping the skip button cancels the countdown and goes to the launch-type screen at once.
 * Tapping the image also cancels it, but opens the banner's own target instead. All three paths
 * end in finishAffinity.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.entity.BannerListInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.common.ImageUtils;
import app.ui.listeners.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * 广告
 */
public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "info" extra and may be null; the image load and the banner tap both check for
     * that.
     */
    public BannerListInfo bannerInfo;
    public int launchType; // 跳转类型。0：登录、1：分享介绍、2：首页、3：引导页
    public TextView skipButton;
    public Handler handler;
    public int countdown = 3;

    /**
     * The first run comes 500 ms after onCreate and shows 3. Each run then shows the value,
     * decrements it and reposts after 1000 ms: 3, 2, 1, 0, then -1 triggers openNextScreen, about
     * 4.5 s after launch.
     */
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown < 0) {
                openNextScreen();
            } else {
                skipButton.setText(String.format(Locale.getDefault(), "跳过 %d", countdown));

                countdown--;

                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        // A missing "type" extra defaults to 0, the first case in openNextScreen.
        bannerInfo = (BannerListInfo) getIntent().getSerializableExtra("info");
        launchType = getIntent().getIntExtra("type", 0);

        ImageView bgImageView = (ImageView) findViewById(R.id.iv_bg);
        bgImageView.setOnClickListener(this);

        if (bannerInfo != null) {
            // The image is kept out of Glide's memory cache; a null banner leaves the view without
            // an image.
            Glide.with(this).load(ImageUtils.toCdnUrl(bannerInfo.getBannerImg()))
                    .skipMemoryCache(true).into(bgImageView);
        }

        skipButton = (TextView) findViewById(R.id.btn_skip);
        // Sets the label before the first delayed run so the button never appears blank.
        skipButton.setText(String.format(Locale.getDefault(), "跳过 %d", countdown));
        skipButton.setOnClickListener(this);

        handler = new Handler();
        handler.postDelayed(countdownRunnable, 500);
    }

    @Override
    public void onDestroy() {
        // Removes pending posts so the countdown cannot start another screen after this one is
        // gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    /**
     * Chooses the target from launchType. Any value other than 0 to 3 leaves intent null, so
     * nothing starts, yet finishAffinity still closes this activity and the ones below it in the
     * task.
     */
    public final void openNextScreen() {
        Intent intent = null;

        switch (launchType) {
            case 0:
                intent = new Intent(getApplicationContext(), LoginActivity.class);
                break;

            case 1:
                intent = new Intent(getApplicationContext(), NoviceGuidanceForShareActivity.class);
                break;

            case 2:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                break;

            case 3:
                intent = new Intent(getApplicationContext(), GuidePageActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent, null);
        }

        finishAffinity();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                handler.removeCallbacks(countdownRunnable);
                openNextScreen();
                break;

            case R.id.iv_bg:
                // Stops the countdown so it cannot open the launch-type screen as well.
                handler.removeCallbacks(countdownRunnable);

                Intent intent = null;

                // With no banner or an advertType other than 1 to 3, no screen starts and the
                // activity simply finishes, skipping the launch-type screen.
                if (bannerInfo != null) {
                    switch (bannerInfo.getAdvertType()) {
                        case 1://1产品id 产品 选择直达对应的产品详情
                            intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                            intent.putExtra("productId", bannerInfo.getContentValue());
                            break;

                        case 2://2股权 进入股权首页
                            intent = new Intent(getApplicationContext(), SharesMainActivity.class);
                            intent.putExtra("companyId", bannerInfo.getContentValue());
                            break;

                        case 3://3已经拼接好的链接 把对应的链接直接传到H5
                            intent = new Intent(getApplicationContext(), StaticWebActivity.class);
                            intent.putExtra("jumpAddress", bannerInfo.getContentValue());
                            intent.putExtra("type", 0);
                            break;
                    }
                }

                if (intent != null) {
                    // Added to whichever banner target was chosen.
                    intent.putExtra("from", 1);
                    startActivity(intent, null);
                }

                finishAffinity();
                break;
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

}
