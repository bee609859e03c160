/*
 * Lets the user choose a head frame from four fixed codes and return it to the caller. The
 * incoming "code" extra picks the preview image and the radio button that is checked at first.
 * Counts for the four codes are requested from the presenter's model. showSpinnerItems enables the
 * radio button of each code with a positive count, enables submit if any code has one, and makes
 * locked icons clickable. onClick shows a tips dialog for a locked icon, or on submit returns the
 * checked button's tag as "code" with result code 888 and finishes.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.utils.MyApplication;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.HeadFrameSettingPresenter;
import app.presenter.HeadFrameCountCallback;
import app.ui.event.HeadFrameTipsDialog;
import app.ui.listener.HeadFrameCheckedListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.HeadFrameSettingView;

import java.util.ArrayList;
import java.util.List;

public class UserHeadFrameSettingActivity extends BaseActivity implements HeadFrameSettingView, View.OnClickListener {
    public String headFrameCode;
    public FlowRadioGroup radioGroup;
    public TextView submitButton;
    public ImageView headFrameImage;
    public int lastCheckedId = -1;


    @Override
    public AbstractMvpPresenter createPresenter() {
        return new HeadFrameSettingPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_head_frame_setting);
        // This is null or empty when the caller passes no code; both cases fall through to the
        // transparent image below.
        headFrameCode = getIntent().getStringExtra("code");
        radioGroup = findViewById(R.id.rg);
        radioGroup.setOnlyForChange(false);
        radioGroup.setOnCheckedChangeListener(new HeadFrameCheckedListener(this));

        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        SimpleDraweeView head = findViewById(R.id.sdv_head);
        CommonUtils.loadImageWithOptionalPrefix(MyApplication.channelName, head, true);

        headFrameImage = findViewById(R.id.iv_head_frame);
        if (!TextUtils.isEmpty(headFrameCode)) {
            // Each known code has its own frame image. Any other code shows a transparent image,
            // so no frame is drawn.
            switch (headFrameCode) {
                case "ACGN00006":
                    headFrameImage.setImageResource(R.mipmap.bg_head_frame_normal);
                    break;
                case "ACGN00007":
                    headFrameImage.setImageResource(R.mipmap.bg_head_frame_anniversary);
                    break;
                case "ACGN00008":
                    headFrameImage.setImageResource(R.mipmap.bg_head_frame_god_of_stock);
                    break;
                case "ACGN00009":
                    headFrameImage.setImageResource(R.mipmap.bg_head_frame_yinyi);
                    break;
                default:
                    headFrameImage.setImageResource(R.color.transparent);
                    break;
            }
        } else {
            headFrameImage.setImageResource(R.color.transparent);
        }

        // The same four codes recur in showSpinnerItems and onClick, each tied to one icon and
        // radio button index: ACGN00006 to 0, ACGN00007 to 1, ACGN00008 to 2 and ACGN00009 to 3.
        ArrayList<String> codes = new ArrayList<>();
        codes.add("ACGN00006");
        codes.add("ACGN00007");
        codes.add("ACGN00008");
        codes.add("ACGN00009");
        HeadFrameSettingPresenter bindingPresenter = (HeadFrameSettingPresenter) presenter;
        bindingPresenter.companyModel.queryExchangeNum(codes, bindingPresenter, new HeadFrameCountCallback(bindingPresenter));
    }


    /**
     * Each item pairs a code (text) with a count (value) parsed by parseIntSafe; items with empty
     * or unknown text are skipped. A null list changes nothing, so submit keeps the state set in
     * the layout. Example: values 0, 2, 0, 0 for the four codes enable only rb_1 and mark iv_1 as
     * selected, give iv_0, iv_2 and iv_3 this activity as their click listener, and enable submit.
     */
    @Override
    public void showSpinnerItems(List<SpinnerData> list) {
        if (list != null) {
            boolean check = false;
            for (SpinnerData data : list) {
                // Becomes true once any code has a positive count, so submit stays disabled only
                // when none does.
                check = check || (CommonUtils.parseIntSafe(data.getValue()) > 0);
                if (!TextUtils.isEmpty(data.getText())) {
                    switch (data.getText()) {
                        case "ACGN00006":
                            ImageView iv_0 = radioGroup.findViewById(R.id.iv_0);
                            RadioButton rb_0 = radioGroup.findViewById(R.id.rb_0);
                            iv_0.setSelected(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            rb_0.setEnabled(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            if (CommonUtils.parseIntSafe(data.getValue()) <= 0) {
                                iv_0.setOnClickListener(this);
                            }
                            // The frame passed in is checked whatever its count.
                            if (data.getText().equals(headFrameCode)) {
                                radioGroup.check(R.id.rb_0);
                            }
                            break;
                        case "ACGN00007":
                            ImageView iv_1 = radioGroup.findViewById(R.id.iv_1);
                            RadioButton rb_1 = radioGroup.findViewById(R.id.rb_1);
                            iv_1.setSelected(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            rb_1.setEnabled(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            if (CommonUtils.parseIntSafe(data.getValue()) <= 0) {
                                iv_1.setOnClickListener(this);
                            }
                            if (data.getText().equals(headFrameCode)) {
                                radioGroup.check(R.id.rb_1);
                            }
                            break;
                        case "ACGN00008":
                            ImageView iv_2 = radioGroup.findViewById(R.id.iv_2);
                            RadioButton rb_2 = radioGroup.findViewById(R.id.rb_2);
                            if (CommonUtils.parseIntSafe(data.getValue()) <= 0) {
                                iv_2.setOnClickListener(this);
                            }
                            iv_2.setSelected(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            rb_2.setEnabled(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            if (data.getText().equals(headFrameCode)) {
                                radioGroup.check(R.id.rb_2);
                            }
                            break;
                        case "ACGN00009":
                            ImageView iv_3 = radioGroup.findViewById(R.id.iv_3);
                            RadioButton rb_3 = radioGroup.findViewById(R.id.rb_3);
                            if (CommonUtils.parseIntSafe(data.getValue()) <= 0) {
                                iv_3.setOnClickListener(this);
                            }
                            iv_3.setSelected(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            rb_3.setEnabled(CommonUtils.parseIntSafe(data.getValue()) > 0);
                            if (data.getText().equals(headFrameCode)) {
                                radioGroup.check(R.id.rb_3);
                            }
                            break;
                    }
                }
            }
            submitButton.setEnabled(check);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Stays empty for submit and for any other view, so the tips dialog below opens only for
        // the four icons.
        String headFrame = "";
        switch (v.getId()) {
            case R.id.iv_0:
                headFrame = "ACGN00006";
                break;
            case R.id.iv_1:
                headFrame = "ACGN00007";
                break;
            case R.id.iv_2:
                headFrame = "ACGN00008";
                break;
            case R.id.iv_3:
                headFrame = "ACGN00009";
                break;
            case R.id.btn_submit:
                // With nothing checked, -1 comes back and an empty code is returned. Otherwise the
                // checked button's tag is returned, or an empty code when it has no tag. Both
                // paths set result 888 and finish.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                Intent intent = getIntent();
                if (checkedRadioButtonId != -1) {
                    RadioButton radioButton = radioGroup.findViewById(checkedRadioButtonId);
                    String head = (radioButton.getTag() != null) ? radioButton.getTag().toString() : "";
                    intent.putExtra("code", head);
                    setResult(888, intent);
                } else {
                    headFrame = "";
                    intent.putExtra("code", headFrame);
                }
                setResult(888, intent);
                finish();
                break;
        }
        // A locked frame was tapped: explain how to obtain it
        if (!TextUtils.isEmpty(headFrame)){
            // The frame code also serves as the dialog's fragment tag.
            HeadFrameTipsDialog dialog = HeadFrameTipsDialog.newInstance(headFrame);
            dialog.show(getSupportFragmentManager(), headFrame);
        }
    }

}
