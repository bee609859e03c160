/*
 * Shows a three-page image guide and, on either button, leaves for the next screen. onCreate first
 * stores a boolean under the key "1.3.0" in FirstTimePrefs, then binds the buttons and attaches an
 * image adapter and a page-change listener to a ViewPager2. The listener holds this activity and
 * can reach the radio group and button fields. Either button opens NoviceGuidanceForShareActivity
 * when MyApplication.logLevel is 1, and MainActivity otherwise, then finishes the guide.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.utils.MyApplication;

import app.common.FirstTimePrefs;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listener.GuideImageAdapter;
import app.ui.listener.GuidePageChangeListener;
import app.ui.listeners.BaseActivity;

import java.util.Arrays;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 底部单选组件
     */
    public FlowRadioGroup radioGroup;
    /**
     * 完成按钮
     */
    public TextView finishButton;
    /**
     * 前往按钮
     */
    public TextView goButton;
    /**
     * 引导页图片资源
     */
    public int[] guidePageImages = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};
    /**
     * 底部单选组件id集合
     */
    public int[] radioButtonIds = {R.id.rb_1, R.id.rb_2, R.id.rb_3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        FirstTimePrefs.init(getApplicationContext());
        // FirstTimePrefs.init must run first so that preferences is ready to be used here.
        SharedPreferences.Editor editor = FirstTimePrefs.preferences.edit();
        // true is written on every creation, before the user has gone past any page.
        editor.putBoolean("1.3.0", true);
        editor.apply();
        radioGroup = findViewById(R.id.rg);
        finishButton = findViewById(R.id.btn_finish);
        goButton = findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        ViewPager2 viewPager = findViewById(R.id.vp);
        // The adapter gets the three image ids in array order, so the page order matches
        // guidePageImages.
        GuideImageAdapter adapter = new GuideImageAdapter(this, R.layout.item_guide_page_view, Arrays.asList(guidePageImages[0], guidePageImages[1], guidePageImages[2]));
        viewPager.setAdapter(adapter);
        // The page-change listener is handed this activity.
        viewPager.registerOnPageChangeCallback(new GuidePageChangeListener(this));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one branch and lead to the same place.
        switch (v.getId()) {
            case R.id.btn_finish:
            case R.id.btn_go:
                Intent intent;
                // A logLevel of 1 routes to novice guidance; any other value goes to the main
                // screen.
                if (MyApplication.logLevel == 1) {
                    intent = new Intent(getApplicationContext(), NoviceGuidanceForShareActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                }
                startActivity(intent);
                // finish removes the guide, so pressing back on the next screen does not return to
                // it.
                finish();
                break;
        }
    }
}
