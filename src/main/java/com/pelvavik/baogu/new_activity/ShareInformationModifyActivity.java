/*
 * Edits an existing company's share profile. onCreate copies the passed company info into a
 * CreateCompanyRespondBean, fills the inputs, and starts queries for a ticket count and the area
 * list. The text watchers, spinner listener and image pickers are handed this activity, and each
 * finished upload stores its object key in the bean and re-runs updateSubmitButton.
 * updateSubmitButton greys the submit button and re-attaches its click listener only when every
 * field passes. On submit, a valid bean opens the confirm dialog, an unchanged one closes the
 * screen, and anything else gets a toast naming the first problem found.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CreateByStockNoCreateTicketDialog;
import com.pelvavik.baogu.component.MySpinnerTextView;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.component.UploadDraweeView;
import com.pelvavik.baogu.entity.AreaBean;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean;
import com.pelvavik.baogu.entity.CreateCompanyRespondBean;
import com.pelvavik.baogu.entity.SpinnerData;

import app.ui.listeners.TakePhotoBaseActivity;
import app.ui.listener.DescriptionTextWatcher;
import app.ui.listener.ShareInfoConfirmListener;
import app.ui.listener.RoleProvenanceTextWatcher;
import app.ui.listener.ShareInfoBackgroundPickListener;
import app.ui.listener.ShareInfoPhotoPickListener;
import app.ui.listener.ShareInfoTextWatcher;
import app.ui.listener.ShareSpinnerSelectionListener;
import app.oss.OssUploader;
import app.presenter.AreaListCallback;
import app.presenter.ShareInformationModifyPresenter;
import app.presenter.ShareInfoTicketCountCallback;
import app.common.ImageUtils;
import app.view.callback.AreaView;
import app.util.CommonUtils;
import app.mvp.presenter.AbstractMvpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

/**
 * 股权信息更改界面
 */
public class ShareInformationModifyActivity extends TakePhotoBaseActivity implements View.OnClickListener, AreaView {
    // 文字限制长度
    public int maxNameLength = 100;
    public int maxRoleLength = 30;
    public int maxDescriptionLength = 200;
    // logo的Uri
    public Uri headImageUri;
    // bg的Uri
    public Uri backgroundImageUri;
    /**
     * Original values from the intent. isNoModified compares the bean against them, and showAreas
     * takes the preselected area from them.
     */
    public BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo companyInfo;
    /**
     * Edited values checked by updateSubmitButton. It stays null unless the intent carried company
     * info, and in that case submit taps are ignored.
     */
    public CreateCompanyRespondBean submitBean;

    public TextView labelText;
    public TextView nameText;
    public EditText roleProvenanceInput;
    public EditText roleNationalityInput;
    public EditText descriptionInput;

    public TextView roleLimitText;
    public TextView nationLimitText;
    public TextView descriptionLimitText;

    public TipsDialog confirmDialog;
    public MySpinnerTextView provenanceSpinner;
    public UploadDraweeView headImageView;
    public SelectPictureDialog headPicker;
    public UploadDraweeView backgroundImageView;
    public SelectPictureDialog backgroundPicker;
    public TextView submitButton;
    /**
     * Records which picker was opened last: 1 for the logo, 2 for the background. takeSuccess
     * treats 1 as the logo and any other value as the background.
     */
    public int uploadTarget;

    public CreateByStockNoCreateTicketDialog createTicketDialog;

    /**
     * onCreate casts presenter to ShareInformationModifyPresenter, so this must keep returning
     * that type.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ShareInformationModifyPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_information_modify);
        confirmDialog = new TipsDialog(this);
        confirmDialog.messageText.setText(getString(R.string.marketing_business_chairman_job_0_information_modify_dialog_confirm));
        confirmDialog.setButton(11222, getString(R.string.common_hold_on_x));
        confirmDialog.setButton(11000, getString(R.string.common_confirm));
        confirmDialog.listener = new ShareInfoConfirmListener(this);

        headImageView = (UploadDraweeView) findViewById(R.id.udv_head);
        backgroundImageView = (UploadDraweeView) findViewById(R.id.udv_bg);
        headImageView.setOnClickListener(this);
        backgroundImageView.setOnClickListener(this);
        labelText = (TextView) findViewById(R.id.tv_label);
        nameText = (TextView) findViewById(R.id.tv_name);
        roleProvenanceInput = (EditText) findViewById(R.id.et_role);
        roleNationalityInput = (EditText) findViewById(R.id.et_nation);
        descriptionInput = (EditText) findViewById(R.id.et_desc);
        roleLimitText = (TextView) findViewById(R.id.tv_role_limited);
        nationLimitText = (TextView) findViewById(R.id.tv_nation_limited);
        descriptionLimitText = (TextView) findViewById(R.id.tv_desc_limited);
        provenanceSpinner = (MySpinnerTextView) findViewById(R.id.sp_provenance);
        provenanceSpinner.setOnItemSelectedListener(new ShareSpinnerSelectionListener(this));
        submitButton = (TextView) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        Intent i = getIntent();
        // A missing extra fails instanceof just as a wrong type does. That leaves submitBean null
        // and the form neither filled nor wired.
        if (i.getSerializableExtra("data") instanceof BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo) {
            companyInfo = (BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo) i.getSerializableExtra("data");
            submitBean = new CreateCompanyRespondBean();
            submitBean.setId(companyInfo.getCompanyId());
            // The nationality is parsed the same way isNoModified parses it, so an empty or
            // non-numeric value does not throw here.
            submitBean.setNationality(CommonUtils.parseIntSafe(companyInfo.getNationality()));
            submitBean.setHeadImg(companyInfo.getLogo());
            submitBean.setBackgroundImg(companyInfo.getBackgroundImg());
            // 查询创建券数量
            ShareInformationModifyPresenter ticketPresenter = (ShareInformationModifyPresenter) presenter;
            ArrayList<String> codes = new ArrayList<>();
            codes.add("ACGN00002");
            ticketPresenter.profileRepository.queryExchangeNum(codes, ticketPresenter, new ShareInfoTicketCountCallback(ticketPresenter));
            if (companyInfo != null) {
                labelText.setText(companyInfo.getLabelName());
                nameText.setText(companyInfo.getSharesName());
                submitBean.setName(companyInfo.getSharesName());
                // 设置监听
                descriptionInput.addTextChangedListener(new DescriptionTextWatcher(this));
                roleProvenanceInput.addTextChangedListener(new RoleProvenanceTextWatcher(this));
                roleNationalityInput.addTextChangedListener(new ShareInfoTextWatcher(this));
                // 设置初始文字
                descriptionInput.setText(companyInfo.getDescription());
                roleProvenanceInput.setText(companyInfo.getRoleProvenance());
                roleNationalityInput.setText(companyInfo.getRoleNationality());
                // 设置初始图片
                CommonUtils.loadProductImage(companyInfo.getBackgroundImg(), backgroundImageView.draweeView);
                CommonUtils.loadProductImage(companyInfo.getLogo(), headImageView.draweeView);
                // 查询地区列表
                ShareInformationModifyPresenter areaPresenter = (ShareInformationModifyPresenter) presenter;
                // The areas are requested with an empty id; showAreas is what turns an area list
                // into spinner entries.
                CommonUtils.httpGet(String.format("http://rest.app.example/api/basics/rest/basicsArea/queryAreaList?id=%s",
                        ""), new AreaListCallback(areaPresenter, areaPresenter));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (createTicketDialog != null && createTicketDialog.isShowing()) {
            createTicketDialog.dismiss();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.udv_head: {
                // Each tap rebuilds the target path under the external cache dir and creates any
                // missing parent folders before the Uri is stored.
                String headPath = CommonUtils.buildCompanyHeadPath();
                File file = new File(getExternalCacheDir(), headPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // file是需要存放头像的地址
                headImageUri = Uri.fromFile(file);
                // The picker is built once and then reused, so its crop options stay as set at
                // creation: 1:1 for the logo.
                if (headPicker == null) {
                    headPicker = new SelectPictureDialog(this);
                    CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
                    headPicker.listener = new ShareInfoPhotoPickListener(this, options);
                }
                headPicker.show();
                // This is what lets takeSuccess send the picked image to the logo view and the
                // logo listener.
                uploadTarget = 1;
            }
            break;
            case R.id.udv_bg: {
                String bgPath = CommonUtils.buildCompanyBackgroundPath();
                File file = new File(getExternalCacheDir(), bgPath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // file是需要存放背景图的地址
                backgroundImageUri = Uri.fromFile(file);
                if (backgroundPicker == null) {
                    backgroundPicker = new SelectPictureDialog(this);
                    // A 15:8 crop for the background, for example 1500 by 800 pixels.
                    CropOptions options = new CropOptions.Builder().setAspectX(15).setAspectY(8).setWithOwnCrop(false).create();
                    backgroundPicker.listener = new ShareInfoBackgroundPickListener(this, options);
                }
                backgroundPicker.show();
                uploadTarget = 2;
            }
            break;
            case R.id.btn_submit: {
                // Without company info there is nothing to validate, so the tap is ignored.
                if (submitBean == null) {
                    break;
                }
                // Besides returning the result, this call restyles the button. On false it also
                // detaches this click listener, so later taps do nothing until some later call
                // returns true.
                if (updateSubmitButton(submitBean)) {
                    confirmDialog.show();
                } else {
                    // 暂无更改，退出界面
                    if (isNoModified()) {
                        finish();
                    } else {
                        // The checks run in a fixed order and only the first failure sets the
                        // toast. A missing logo therefore wins even when the description is also
                        // too short.
                        String tip = "创建材料不全可不行哦，都不能为空的说";
                        if (TextUtils.isEmpty(submitBean.getHeadImg())) {
                            tip = "公司不能没有logo啊，快快补全角色头像吧";
                        } else if (submitBean.getDescription().length() < 15) {
                            tip = "不能偷懒，角色介绍最少15个字";
                        } else if (TextUtils.isEmpty(submitBean.getName())
                                || TextUtils.isEmpty(submitBean.getRoleProvenance())
                                || TextUtils.isEmpty(submitBean.getRoleNationality())
                                || TextUtils.isEmpty(submitBean.getDescription())
                                || submitBean.getNationality() == 0 || submitBean.getNationality() == -1) {
                            tip = "创建材料不全可不行哦，都不能为空的说";
                        } else if (CommonUtils.isBlank(submitBean.getName()) || CommonUtils.isBlank(submitBean.getRoleProvenance())
                                || CommonUtils.isBlank(submitBean.getRoleNationality()) || CommonUtils.isBlank(submitBean.getDescription())) {
                            tip = "不能只填空格啊，摔(╯' - ')╯︵ ┻━┻";
                        } else if (TextUtils.isEmpty(submitBean.getBackgroundImg())) {
                            tip = "达咩... 用来装修公司的背景图也不能少";
                        } else if (CommonUtils.containsInvalidXmlChar(submitBean.getName())
                                || CommonUtils.containsInvalidXmlChar(submitBean.getRoleProvenance())
                                || CommonUtils.containsInvalidXmlChar(submitBean.getRoleNationality())
                                || CommonUtils.containsInvalidXmlChar(submitBean.getDescription())) {
                            tip = "打灭 打灭 产品经理说不可以输入emoji";
                        } else {
                            // Reached when updateSubmitButton failed for a reason not checked
                            // here, such as containsIllegalChar; no toast is shown.
                            return;
                        }
                        Toast.makeText(getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
        }
    }

    /**
     * Returns true when no field differs from companyInfo. A text or image field counts as changed
     * only when it is non-empty and differs from the original. For example, a description edited
     * from "abc" to "" is not a change, but "abcd" is. Nationality is compared directly, after the
     * original is parsed with parseIntSafe as in onCreate.
     */
    private boolean isNoModified() {
        return !(!TextUtils.isEmpty(submitBean.getHeadImg()) && !submitBean.getHeadImg().equals(companyInfo.getLogo())
                || !TextUtils.isEmpty(submitBean.getRoleProvenance()) && !submitBean.getRoleProvenance().equals(companyInfo.getRoleProvenance())
                || !TextUtils.isEmpty(submitBean.getRoleNationality()) && !submitBean.getRoleNationality().equals(companyInfo.getRoleNationality())
                || submitBean.getNationality() != CommonUtils.parseIntSafe(companyInfo.getNationality())
                || !TextUtils.isEmpty(submitBean.getDescription()) && !submitBean.getDescription().equals(companyInfo.getDescription())
                || !TextUtils.isEmpty(submitBean.getBackgroundImg()) && !submitBean.getBackgroundImg().equals(companyInfo.getBackgroundImg()));
    }

    /**
     * A rejected file is deleted and no upload starts. Otherwise the path minus the cache prefix
     * becomes the object key and the preview switches to the local file. The attached listener
     * later stores that key and deletes the file.
     */
    @Override
    public void takeSuccess(TResult result) {
        String imagePath = result.getImage().getOriginalPath();
        OssUploader uploader;
        String prefixRemovedPath;
        // 1 means the logo picker was used; 2 or any other value takes the background branch.
        if (uploadTarget == 1) {
            if (!ImageUtils.isImageAcceptable(getApplicationContext(), imagePath)) {
                ImageUtils.deleteFile(imagePath);
                return;
            }
            prefixRemovedPath = CommonUtils.removeCachePathPrefix(getApplicationContext(), imagePath);
            CommonUtils.loadLocalImage(imagePath, headImageView.draweeView);
            uploader = new OssUploader(getApplicationContext());
            uploader.upload(prefixRemovedPath, imagePath);
            uploader.progressListener = new HeadUploadProgressListener(this, imagePath, prefixRemovedPath);
        } else {
            if (!ImageUtils.isImageAcceptable(getApplicationContext(), imagePath)) {
                ImageUtils.deleteFile(imagePath);
                return;
            }
            prefixRemovedPath = CommonUtils.removeCachePathPrefix(getApplicationContext(), imagePath);
            CommonUtils.loadLocalImage(imagePath, backgroundImageView.draweeView);
            uploader = new OssUploader(getApplicationContext());
            uploader.upload(prefixRemovedPath, imagePath);
            uploader.progressListener = new BackgroundUploadProgressListener(this, imagePath, prefixRemovedPath);
        }
    }

    @Override
    public void showAreas(List<AreaBean> areas) {
        ArrayList<SpinnerData> spinnerData = new ArrayList<>();
        // The nationality is kept as a string id, and the area whose id equals it exactly is
        // marked selected, so "5" matches "5" but not "05". Without company info the empty string
        // is used.
        String id = companyInfo != null ? companyInfo.getNationality() : "";
        for (AreaBean bean : areas) {
            SpinnerData data = new SpinnerData(bean.getId(), bean.getName(), bean.getId().equals(id));
            spinnerData.add(data);
        }
        // runOnUiThread keeps the spinner update on the main thread, whichever thread delivered
        // the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                provenanceSpinner.setSpinnerData(spinnerData);
            }
        });
    }

    /**
     * A count of zero or less opens a dialog for ACGN00002 in which both buttons close this
     * screen; confirm first opens MyExchangeActivity. A positive count changes nothing.
     */
    @Override
    public void showAreaCount(int count) {
        if (count <= 0) {
            createTicketDialog = new CreateByStockNoCreateTicketDialog(this, "ACGN00002");
            createTicketDialog.callback = new CreateByStockNoCreateTicketDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(getApplicationContext(), MyExchangeActivity.class);
                    intent.putExtra("code", "ACGN00002");
                    startActivity(intent);
                    finish();
                }

                @Override
                public void cancel() {
                    finish();
                }
            };
            createTicketDialog.show();
        }
    }

    /**
     * On success a toast is shown and the screen closes. On failure only the message is shown and
     * the form stays open.
     */
    @Override
    public void toggleLoading(boolean success, String message, String... args) {
        if (success) {
            ToastUtils.show(R.string.common_modify_successful);
            finish();
        } else {
            ToastUtils.show(message);
        }
    }

    /**
     * Disables the button first (no listener, grey background) and returns false at the first
     * failed rule, so any failure leaves the button disabled. Each of the four text fields must be
     * non-empty, not blank, and free of invalid XML and illegal characters. The description must
     * also be at least 15 characters, so 14 fails. Both image keys must be set, and the
     * nationality must be neither 0 nor -1. Only when every rule passes does it restore this
     * activity as the listener and set the active background.
     */
    public final boolean updateSubmitButton(CreateCompanyRespondBean bean) {
        submitButton.setOnClickListener(null);
        submitButton.setBackgroundResource(R.drawable.bg_corner17_a5a1a1);
        boolean r;
        r = !TextUtils.isEmpty(bean.getName()) && !CommonUtils.isBlank(bean.getName())
                && !CommonUtils.containsInvalidXmlChar(bean.getName()) && !CommonUtils.containsIllegalChar(bean.getName());
        if (!r) {
            return false;
        }
        r = !TextUtils.isEmpty(bean.getRoleProvenance()) && !CommonUtils.isBlank(bean.getRoleProvenance())
                && !CommonUtils.containsInvalidXmlChar(bean.getRoleProvenance()) && !CommonUtils.containsIllegalChar(bean.getRoleProvenance());
        if (!r) {
            return false;
        }
        r = !TextUtils.isEmpty(bean.getRoleNationality()) && !CommonUtils.isBlank(bean.getRoleNationality())
                && !CommonUtils.containsInvalidXmlChar(bean.getRoleNationality()) && !CommonUtils.containsIllegalChar(bean.getRoleNationality());
        if (!r) {
            return false;
        }
        r = !TextUtils.isEmpty(bean.getDescription()) && bean.getDescription().length() >= 15 && !CommonUtils.isBlank(bean.getDescription())
                && !CommonUtils.containsInvalidXmlChar(bean.getDescription()) && !CommonUtils.containsIllegalChar(bean.getDescription());
        if (!r) {
            return false;
        }
        if (TextUtils.isEmpty(bean.getHeadImg())) {
            return false;
        }
        if (TextUtils.isEmpty(bean.getBackgroundImg())) {
            return false;
        }
        if (bean.getNationality() == -1 || bean.getNationality() == 0) {
            return false;
        }
        submitButton.setOnClickListener(this);
        submitButton.setBackgroundResource(R.drawable.bg_corner17_fffdc10a);
        return true;
    }
}
