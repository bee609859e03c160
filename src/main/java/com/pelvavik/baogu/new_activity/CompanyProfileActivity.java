/*
 * Shows a read-only company profile built from a CompanyDetailInfo passed in the intent under
 * "info". onCreate binds the views and, when the extra is present, fills them. Image paths are
 * passed to a loader that handles an optional URL prefix. Multi-line text fields pass through a
 * br-to-newline conversion. There is no presenter and no network request.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyDetailInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;

import java.util.Locale;

public class CompanyProfileActivity extends BaseActivity {
    public CompanyDetailInfo companyInfo;
    public SimpleDraweeView headImage;
    public TextView nameText;
    public TextView codeText;
    public TextView labelText;
    public TextView roleProvenanceText;
    public TextView roleNationalityText;
    public TextView originText;
    public TextView descriptionText;
    public SimpleDraweeView backgroundImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_profile);
        // Null when the "info" extra is missing, in which case every view keeps its layout
        // default.
        companyInfo = (CompanyDetailInfo) getIntent().getSerializableExtra("info");
        headImage = findViewById(R.id.sdv_head_img);
        backgroundImage = findViewById(R.id.sdv_bg);
        nameText = findViewById(R.id.tv_name);
        codeText = findViewById(R.id.tv_code);
        labelText = findViewById(R.id.tv_label);
        roleProvenanceText = findViewById(R.id.tv_roleProvenance);
        roleNationalityText = findViewById(R.id.tv_roleNationality);
        originText = findViewById(R.id.tv_origin);
        descriptionText = findViewById(R.id.tv_description);
        if (null != companyInfo) {
            // The third argument is passed as true for both images loaded on this screen.
            CommonUtils.loadImageWithOptionalPrefix(companyInfo.getHeadImg(), headImage, true);
            nameText.setText(companyInfo.getName());
            // The code is shown after a fixed label, formatted with the device's default locale.
            codeText.setText(String.format(Locale.getDefault(), "谷票代码：%s", companyInfo.getCode()));
            labelText.setText(companyInfo.getLabelName());
            // Description, provenance and nationality text pass through brToNewline before
            // display; the name, label and origin are set as received.
            descriptionText.setText(CommonUtils.brToNewline(companyInfo.getDescription()));
            roleProvenanceText.setText(CommonUtils.brToNewline(companyInfo.getRoleProvenance()));
            roleNationalityText.setText(CommonUtils.brToNewline(companyInfo.getRoleNationality()));
            originText.setText(companyInfo.getNationalityName());
            CommonUtils.loadImageWithOptionalPrefix(companyInfo.getBackgroundImg(), backgroundImage, true);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // This screen makes no requests, so it needs no presenter and returns null.
        return null;
    }
}
