/*
 * Lets the user edit an existing company's provenance, nationality, description, origin, head
 * image and background image, and enables the submit button only for valid, changed data. onCreate
 * wires the views and listeners, then sends two requests whose replies arrive in responseHandler:
 * one fills profile and the fields, the other sets the balance flag peEnough. Text edits, origin
 * changes and finished uploads call updateSubmitState, which also rebuilds origin and originType.
 * Picked images reach takeSuccess, where they are previewed locally and uploaded while
 * headUploadState and backgroundUploadState track progress. Tapping submit either opens a confirm
 * dialog or shows a toast for the first failed check.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MutilRadioGroup;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.component.UploadDraweeView;
import com.pelvavik.baogu.component.YellowStrokeDialog;
import com.pelvavik.baogu.entity.CompanyProfile;

import app.util.CommonUtils;
import api.player.CompanyApi;
import api.player.PlayerRequestHelper;
import app.ui.listeners.TakePhotoBaseActivity;
import app.ui.listeners.CompanySaveDialogListener;
import app.ui.listeners.FocusTouchListener;
import app.ui.listeners.CompanyPhotoListener;
import app.ui.listeners.CompanyHeadPhotoListener;
import app.oss.OssUploader;
import app.common.ImageUtils;

import java.io.File;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑公司角色
 */

public class EditCompanyActivity extends TakePhotoBaseActivity implements View.OnClickListener {
    public Context context;

    public TextView nameText;
    public EditText provenanceEdit, nationalityEdit, descriptionEdit, originEdit;
    public TextView provenanceCountText, nationalityCountText, descriptionCountText, peText;
    public UploadDraweeView headUpload, backgroundUpload;
    public ImageView submitButton;
    public MutilRadioGroup originGroup;

    /**
     * Null until a code-200 reply is parsed; updateSubmitState treats null as not submittable.
     */
    public CompanyProfile profile;
    /**
     * True only when the latest balance reply held a money value of at least 100.
     */
    public boolean peEnough;

    public SelectPictureDialog headPictureDialog;
    public SelectPictureDialog backgroundPictureDialog;
    public YellowStrokeDialog confirmDialog;
    /**
     * File URIs under the external cache dir, rebuilt on each tap of the matching image view.
     */
    public Uri headUri, backgroundUri;
    /**
     * Start as the profile's stored values and are replaced by the cache-relative path of a newly
     * picked image.
     */
    public String headAddress, backgroundPath;

    //头像和背景图的上传状态：0 未选择，1 上传中或未完成，2 已上传
    public int headUploadState = 0;
    public int backgroundUploadState = 0;

    /**
     * Set to 1 for the head image and 2 for the background in onClick; takeSuccess treats any
     * value other than 1 as the background.
     */
    public int uploadTarget;
    /**
     * Rebuilt by every updateSubmitState call: a preset code with originType 1, or the typed text
     * with originType 2; both stay unchanged while no button is checked.
     */
    public String origin = "";
    public int originType;

    public Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // The data field of this reply is parsed as a CompanyProfile; non-200 codes are
                // ignored without a message.
                case 8008: {
                    try {
                        JSONObject response = new JSONObject((String) msg.obj);
                        if (response.getInt("code") == 200) {
                            String data = response.getString("data");
                            profile = new Gson().fromJson(data, CompanyProfile.class);
                            // Gson yields null for a JSON null value; profile then stays null and
                            // the fields stay empty.
                            if (profile == null) {
                                return true;
                            }
                            // Replaced with empty strings so later code reading these fields gets
                            // a string rather than null.
                            if (profile.getRoleProvenance() == null) {
                                profile.setRoleProvenance("");
                            }
                            if (profile.getRoleNationality() == null) {
                                profile.setRoleNationality("");
                            }
                            headAddress = profile.getHeadAddress();
                            backgroundPath = profile.getBackground();
                            // Filling the edits and the radio group fires the watchers, so
                            // updateSubmitState runs with profile already set.
                            populateFields(EditCompanyActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 3001: {
                    try {
                        JSONObject response = new JSONObject((String) msg.obj);
                        if (response.getInt("code") == 200) {
                            // Setting peEnough does not redraw the button; it takes effect on the
                            // next updateSubmitState call. Example: money 99.5 gives false.
                            double pe = response.getDouble("money");
                            peText.setText(CommonUtils.formatMoney(pe));
                            peEnough = pe >= 100;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 6104:
                    try {
                        JSONObject response = new JSONObject((String) msg.obj);
                        // On success, opens CompanyActivity for the same company id and closes
                        // this screen; any other code shows a failure toast.
                        if (response.getInt("code") == 200) {
                            Intent intent = new Intent(context, CompanyActivity.class);
                            intent.putExtra("companyId", profile.getId());
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(context, "修改失败，请稍后再试~", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Any origin radio change re-evaluates the button, which also stores the chosen origin code.
     */
    public MutilRadioGroup.OnCheckedChangeListener originCheckListener = new MutilRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
            updateSubmitState();
        }
    };

    public TextWatcher provenanceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against 100; e.g. 42 characters shows 42/100.
            provenanceCountText.setText(s.length() + "/100");
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher nationalityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against 30.
            nationalityCountText.setText(s.length() + "/30");
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the current length against 200.
            descriptionCountText.setText(s.length() + "/200");
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher originWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing a custom origin selects the other button, so updateSubmitState reads the
            // typed text as the origin.
            originGroup.check(R.id.other);
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company);
        context = this;
        // Falls back to id 1 when the launching intent has no companyId.
        int companyId = getIntent().getIntExtra("companyId", 1);

        nameText = (TextView) findViewById(R.id.tv_name);
        provenanceEdit = (EditText) findViewById(R.id.et_roleProvenance);
        nationalityEdit = (EditText) findViewById(R.id.et_roleNationality);
        descriptionEdit = (EditText) findViewById(R.id.et_description);
        originEdit = (EditText) findViewById(R.id.et_origin);
        provenanceCountText = (TextView) findViewById(R.id.tv_count_roleProvenance);
        nationalityCountText = (TextView) findViewById(R.id.tv_count_roleNationality);
        descriptionCountText = (TextView) findViewById(R.id.tv_count_description);
        peText = (TextView) findViewById(R.id.tv_pe);
        headUpload = (UploadDraweeView) findViewById(R.id.udv_head);
        backgroundUpload = (UploadDraweeView) findViewById(R.id.udv_bg);
        submitButton = (ImageView) findViewById(R.id.iv_submit);
        originGroup = (MutilRadioGroup) findViewById(R.id.mrg_origin);

        submitButton.setOnClickListener(this);
        headUpload.setOnClickListener(this);
        backgroundUpload.setOnClickListener(this);
        provenanceEdit.addTextChangedListener(provenanceWatcher);
        nationalityEdit.addTextChangedListener(nationalityWatcher);
        descriptionEdit.addTextChangedListener(descriptionWatcher);
        originEdit.addTextChangedListener(originWatcher);
        originGroup.setOnCheckedChangeListener(originCheckListener);

        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);
        // Lets the scroll view take focus ahead of its children, in touch mode as well, so focus
        // can rest there instead of on an edit field. Touches go to FocusTouchListener.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new FocusTouchListener(this));

        // Both replies are handled by responseHandler; the button stays disabled until the profile
        // reply sets profile.
        new CompanyApi().loadCompanyDetails(companyId, responseHandler);
        new PlayerRequestHelper().requestPlayerAssets(responseHandler);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.udv_head: {
                // headUri points at this cache file; its parent directory is created first if
                // absent.
                File file = new File(getExternalCacheDir(), CommonUtils.buildCompanyHeadPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                headUri = Uri.fromFile(file);
                if (headPictureDialog == null) {
                    headPictureDialog = new SelectPictureDialog(this);
                    // Square crop for the head image; the dialog and its listener are built on the
                    // first tap and reused.
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
                    headPictureDialog.listener = new CompanyPhotoListener(this, cropOptions);
                }
                headPictureDialog.show();
                // Recorded so takeSuccess knows which image the picked result belongs to.
                uploadTarget = 1;
            }
            break;

            case R.id.udv_bg: {
                File file = new File(getExternalCacheDir(), CommonUtils.buildCompanyBackgroundPath());
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                backgroundUri = Uri.fromFile(file);
                if (backgroundPictureDialog == null) {
                    backgroundPictureDialog = new SelectPictureDialog(this);
                    // The background uses a 15:8 crop; this dialog is also built once and reused.
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(15).setAspectY(8).setWithOwnCrop(false).create();
                    backgroundPictureDialog.listener = new CompanyHeadPhotoListener(this, cropOptions);
                }
                backgroundPictureDialog.show();
                uploadTarget = 2;
            }
            break;

            case R.id.iv_submit:
                // This call also refreshes the button image and the origin fields before the
                // decision.
                boolean submittable = updateSubmitState();
                // A submittable form only opens the confirm dialog, whose confirm listener handles
                // the save. The checks below run only when the form failed, and they tell the user
                // why.
                if (submittable) {
                    if (confirmDialog == null) {
                        confirmDialog = new YellowStrokeDialog(context);
                        confirmDialog.titleText.setText("你确定已经修改好了吗？");
                        confirmDialog.confirmText.setText("确定");
                        confirmDialog.confirmText.setTextColor(Color.parseColor("#FFFDC10A"));
                        confirmDialog.cancelText.setText("桥豆麻袋");
                        confirmDialog.confirmListener = new CompanySaveDialogListener(this);
                    }
                    confirmDialog.show();
                    return;
                }
                String provenanceStr = provenanceEdit.getText().toString();
                String nationalityStr = nationalityEdit.getText().toString();
                String descriptionStr = descriptionEdit.getText().toString();
                // State 1 means the head upload is still running or did not finish.
                if (headUploadState == 1) {
                    Toast.makeText(context, "公司不能没有logo啊，快快补全角色头像吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Counts raw characters, spaces included; e.g. a 14-character description stops
                // here even if every other check passes.
                if (descriptionEdit.getText().length() < 15) {
                    Toast.makeText(context, "不能偷懒，角色介绍最少15个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The origin text counts only when the other button is checked, meaning originType
                // 2.
                if (TextUtils.isEmpty(provenanceStr) || TextUtils.isEmpty(nationalityStr)
                        || TextUtils.isEmpty(descriptionStr) || (originType == 2 && TextUtils.isEmpty(origin))) {
                    Toast.makeText(context, "创建材料不全可不行哦，都不能为空的说", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Catches fields that are non-empty but blank according to CommonUtils.isBlank.
                if (CommonUtils.isBlank(provenanceStr) || CommonUtils.isBlank(nationalityStr)
                        || CommonUtils.isBlank(descriptionStr) || (originType == 2 && CommonUtils.isBlank(origin))) {
                    Toast.makeText(context, "不能只填空格啊，摔(╯' - ')╯︵ ┻━┻", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (backgroundUploadState == 1) {
                    Toast.makeText(context, "达咩... 用来装修公司的背景图也不能少", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (CommonUtils.containsInvalidXmlChar(provenanceStr) || CommonUtils.containsInvalidXmlChar(nationalityStr)
                        || CommonUtils.containsInvalidXmlChar(descriptionStr) || (originType == 2 && CommonUtils.containsInvalidXmlChar(origin))) {
                    Toast.makeText(context, "打灭 打灭 产品经理说不可以输入emoji", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the balance is enough and no check above fails, no toast is shown, e.g.
                // when nothing differs from the stored profile.
                if (peEnough) {
                    //余额足够时无需提示
                } else {
                    Toast.makeText(context, "可用PE币不足...可尝试发布产品小赚一笔再来试试", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static helper that copies profile into the views; activity.profile must already be set.
     */
    public static void populateFields(EditCompanyActivity activity) {
        activity.nameText.setText(activity.profile.getName());
        activity.provenanceEdit.setText(activity.profile.getRoleProvenance());
        activity.nationalityEdit.setText(activity.profile.getRoleNationality());
        activity.descriptionEdit.setText(CommonUtils.brToNewline(activity.profile.getDescription()));
        // Preset origins are stored as codes with input type 1: 10 china, 11 japan, 12 usa, 13
        // korea. Any other input type or code falls back to other.
        int checkId = R.id.other;
        if (activity.profile.getInputType() == 1) {
            switch (activity.profile.getOrigin()) {
                case "10":
                    checkId = R.id.china;
                    break;
                case "11":
                    checkId = R.id.japan;
                    break;
                case "12":
                    checkId = R.id.usa;
                    break;
                case "13":
                    checkId = R.id.korea;
                    break;
            }
        }
        // Checking the group fires originCheckListener, so the button state is recomputed.
        activity.originGroup.check(checkId);
        CommonUtils.loadProductImage(activity.profile.getBackground(), activity.backgroundUpload.draweeView);
        CommonUtils.loadProductImage(activity.profile.getHeadAddress(), activity.headUpload.draweeView);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The original path of the taken image serves as both the preview source and the upload
        // source.
        final String imagePath = result.getImage().getOriginalPath();
        OssUploader uploader;
        if (uploadTarget == 1) {
            // A rejected image is deleted and nothing else changes, so the previous image and
            // state remain.
            if (!ImageUtils.isImageAcceptable(context, imagePath)) {
                ImageUtils.deleteFile(imagePath);
                return;
            }
            // The cache-relative path serves as the upload key and becomes the new headAddress.
            headAddress = CommonUtils.removeCachePathPrefix(context, imagePath);
            CommonUtils.loadLocalImage(imagePath, headUpload.draweeView);
            uploader = new OssUploader(context);
            // Marked in progress before the upload starts, so submit stays blocked until a final
            // progress value arrives.
            headUploadState = 1;
            uploader.upload(headAddress, imagePath);
            uploader.progressListener = new OssUploader.ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    // Progress callbacks are posted to the UI thread because they update views and
                    // the state read by updateSubmitState.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            headUpload.setProgress(progress);
                            //传输中
                            if (progress >= 0 && progress < 100) {
                                headUploadState = 1;
                            } else {
                                //传输完，将图片删除
                                ImageUtils.deleteFile(imagePath);
                                if (progress == 100) {
                                    headUploadState = 2;
                                    updateSubmitState();
                                }
                            }
                        }
                    });
                }
            };
        } else {
            // This branch mirrors the head branch, using backgroundPath and backgroundUploadState.
            if (!ImageUtils.isImageAcceptable(context, imagePath)) {
                ImageUtils.deleteFile(imagePath);
                return;
            }
            backgroundPath = CommonUtils.removeCachePathPrefix(context, imagePath);
            CommonUtils.loadLocalImage(imagePath, backgroundUpload.draweeView);
            uploader = new OssUploader(context);
            backgroundUploadState = 1;
            uploader.upload(backgroundPath, imagePath);
            uploader.progressListener = new OssUploader.ProgressListener() {
                @Override
                public void onProgress(final int progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            backgroundUpload.setProgress(progress);
                            //传输中
                            if (progress >= 0 && progress < 100) {
                                backgroundUploadState = 1;
                            } else {
                                //传输完，将图片删除
                                ImageUtils.deleteFile(imagePath);
                                // A finished background upload counts as a change, which enables
                                // submit if everything else passes.
                                if (progress == 100) {
                                    backgroundUploadState = 2;
                                    updateSubmitState();
                                }
                            }
                        }
                    });
                }
            };
        }
    }

    /**
     * Recomputes whether the form can be submitted, sets the button image to match, and returns
     * the result. It also rebuilds origin and originType. Reads profile, and returns false until
     * the details response has been handled.
     */
    public final boolean updateSubmitState() {
        boolean roleProvenanceOk, roleNationalityOk, descriptionOk, originOk;
        String roleProvenanceStr = provenanceEdit.getText().toString();
        // A text field passes only if it is non-empty, not blank, and free of invalid XML
        // characters and special characters according to CommonUtils.
        roleProvenanceOk = !TextUtils.isEmpty(roleProvenanceStr) && !CommonUtils.isBlank(roleProvenanceStr)
                && !CommonUtils.containsInvalidXmlChar(roleProvenanceStr) && !CommonUtils.containsSpecialChar(roleProvenanceStr);

        String roleNationalityStr = nationalityEdit.getText().toString();
        roleNationalityOk = !TextUtils.isEmpty(roleNationalityStr) && !CommonUtils.isBlank(roleNationalityStr)
                && !CommonUtils.containsInvalidXmlChar(roleNationalityStr) && !CommonUtils.containsSpecialChar(roleNationalityStr);
        String descriptionStr = descriptionEdit.getText().toString();
        // The description needs at least 15 characters; e.g. 15 spaces pass the length check but
        // fail isBlank.
        descriptionOk = descriptionStr.length() >= 15 && !CommonUtils.isBlank(descriptionStr) &&
                !CommonUtils.containsInvalidXmlChar(descriptionStr) && !CommonUtils.containsSpecialChar(descriptionStr);
        // Preset buttons map to origin codes with originType 1; other takes the typed text with
        // originType 2.
        switch (originGroup.getCheckedRadioButtonId()) {
            case R.id.china:
                originOk = true;
                origin = "10";
                originType = 1;
                break;
            case R.id.japan:
                originOk = true;
                origin = "11";
                originType = 1;
                break;
            case R.id.usa:
                originOk = true;
                origin = "12";
                originType = 1;
                break;
            case R.id.korea:
                originOk = true;
                origin = "13";
                originType = 1;
                break;
            case R.id.other:
                origin = originEdit.getText().toString();
                originType = 2;
                originOk = !TextUtils.isEmpty(origin) && !CommonUtils.isBlank(origin) &&
                        !CommonUtils.containsInvalidXmlChar(origin) && !CommonUtils.containsSpecialChar(origin);
                break;
            // With no button checked, origin and originType keep their last values and the form
            // cannot be submitted.
            default:
                originOk = false;
                break;
        }
        // The checks above still ran, so origin and originType are current even before profile
        // arrives.
        if (profile == null) {
            submitButton.setImageResource(R.mipmap.button_edit_company_false);
            return false;
        }
        // The origin counts as changed when the input type differs, or when the types match and
        // the stored code or text differs.
        boolean hasDiff = false;
        if (profile.getInputType() != originType) {
            hasDiff = true;
        } else {
            if (!profile.getOrigin().equals(origin)) {
                hasDiff = true;
            }
        }
        // Stored fields pass through brToNewline so that unedited fields compare equal to the
        // loaded text. A finished upload (state 2) counts as a change by itself.
        hasDiff = !CommonUtils.brToNewline(profile.getRoleProvenance()).equals(roleProvenanceStr)
                || !CommonUtils.brToNewline(profile.getRoleNationality()).equals(roleNationalityStr)
                || !CommonUtils.brToNewline(profile.getDescription()).equals(descriptionStr)
                || hasDiff
                || headUploadState == 2
                || backgroundUploadState == 2;
        // Needs every field valid, enough balance, at least one change, and neither upload in
        // progress; state 0 or 2 is accepted for each image.
        if (roleProvenanceOk && roleNationalityOk && descriptionOk && originOk && peEnough && hasDiff
                && headUploadState != 1 && backgroundUploadState != 1) {
            submitButton.setImageResource(R.mipmap.button_edit_company_true);
            return true;
        } else {
            submitButton.setImageResource(R.mipmap.button_edit_company_false);
            return false;
        }
    }
}
