/*
 * Collects a help-center feedback form, checks it, and posts it as JSON. It also lets the user
 * pick and square-crop an optional picture, which uploads in the background. Tapping the action
 * bar's finish text runs the checks in a fixed order and stops at the first failure with a toast.
 * When every check passes, it builds a FeedbackInfo and posts it, and the presenter reports the
 * outcome through toggleLoading. Picking a picture ends in takeSuccess, which starts the upload.
 * UploadProgressListener and ProgressRunnable then update headReady and the head view's tag, and
 * submit reads both.
 */
package com.pelvavik.baogu.new_activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.component.UploadDraweeView;
import com.pelvavik.baogu.entity.FeedbackInfo;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.TakePhotoBaseActivity;
import app.ui.listener.HelpCenterFeedbackTextWatcher;
import app.ui.listener.HelpCenterFeedbackPickListener;
import app.presenter.FeedbackSubmitCallback;
import app.presenter.HelpCenterFeedbackPresenter;
import app.common.ImageUtils;
import app.view.callback.LoadingView;
import app.oss.OssUploader;
import app.network.ResponseHandler;
import app.util.CommonUtils;
import app.json.JsonUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public class HelpCenterFeedbackActivity extends TakePhotoBaseActivity implements LoadingView, View.OnClickListener {
    public UploadDraweeView headView;
    public EditText contentEdit, qqEdit, phoneEdit;
    public TextView countLimitView;
    public FlowRadioGroup typeGroup, classifyGroup;
    public Uri photoUri;
    /**
     * Starts true so a form without a picture can be submitted. ProgressRunnable sets it false
     * while an upload reports 0–99 and true again at 100.
     */
    public boolean headReady = true;
    /**
     * Built on the first picture click and reused after that; onDestroy dismisses it.
     */
    public SelectPictureDialog pictureDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_feedback);
        MyActionBar actionBar = findViewById(R.id.actionBar);
        actionBar.setFinishText(getResources().getString(R.string.common_submit));
        actionBar.setFinishTextColor(getApplicationContext().getColor(R.color.colorFDC10A));
        actionBar.setOnFinishClickListener(this);
        typeGroup = findViewById(R.id.rg_type);
        classifyGroup = findViewById(R.id.rg_classify);
        contentEdit = findViewById(R.id.et_content);
        countLimitView = findViewById(R.id.tv_count_limit);
        contentEdit.addTextChangedListener(new HelpCenterFeedbackTextWatcher(this));
        qqEdit = findViewById(R.id.et_qq);
        phoneEdit = findViewById(R.id.et_phone);
        headView = findViewById(R.id.udv_head);
        headView.setOnClickListener(this);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new HelpCenterFeedbackPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                // An id of -1 means no radio button is checked in the group, so the form must have
                // a type and then a classification.
                boolean isReady = typeGroup.getCheckedRadioButtonId() != -1;
                if (!isReady) {
                    ToastUtils.show(R.string.help_center_feedback_upload_error_tips_1);
                } else {
                    isReady = classifyGroup.getCheckedRadioButtonId() != -1;
                    if (!isReady) {
                        ToastUtils.show(R.string.help_center_feedback_upload_error_tips_2);
                    } else {
                        // The content is trimmed only for this check, so whitespace-only text
                        // fails, but the untrimmed text is what gets sent.
                        isReady = !TextUtils.isEmpty(contentEdit.getText().toString().trim());
                        if (!isReady) {
                            ToastUtils.show(R.string.help_center_feedback_upload_error_tips_3);
                        } else {
                            // At least one contact is required: QQ or phone. A filled phone is
                            // also format-checked below, while QQ is not.
                            isReady = !TextUtils.isEmpty(qqEdit.getText().toString().trim()) || !TextUtils.isEmpty(phoneEdit.getText().toString().trim());
                            if (!isReady) {
                                ToastUtils.show(R.string.help_center_feedback_upload_error_tips_4);
                            } else {
                                if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                                    String phone = phoneEdit.getText().toString().trim();
                                    // Requires one of the listed leading digit groups followed by
                                    // exactly eight more digits, with nothing before or after.
                                    String RULE_PHONE = "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(14[57])|(19[89])|(166))\\d{8}$";
                                    boolean phoneFormat = !TextUtils.isEmpty(phone) && phone.matches(RULE_PHONE);
                                    if (!phoneFormat) {
                                        ToastUtils.show(R.string.help_center_feedback_upload_error_tips_6);
                                        isReady = false;
                                    }
                                }
                                if (isReady) {
                                    // the picture is still being uploaded
                                    if (!headReady) {
                                        ToastUtils.show(R.string.help_center_feedback_upload_error_tips_5);
                                        isReady = false;
                                    }
                                }
                            }
                        }
                    }
                }
                if (isReady) {
                    FeedbackInfo feedbackInfo = new FeedbackInfo();
                    // Each radio button's tag must hold a numeric string; for example, a tag of
                    // "3" sends classify 3. A non-numeric tag would make parseInt throw.
                    feedbackInfo.setClassify(Integer.parseInt(((RadioButton) classifyGroup.findViewById(classifyGroup.getCheckedRadioButtonId())).getTag().toString()));
                    feedbackInfo.setFeedbackType(Integer.parseInt(((RadioButton) typeGroup.findViewById(typeGroup.getCheckedRadioButtonId())).getTag().toString()));
                    feedbackInfo.setFeedbackContent(contentEdit.getText().toString());
                    feedbackInfo.setPhone(phoneEdit.getText().toString());
                    feedbackInfo.setQq(qqEdit.getText().toString());
                    // The tag is set only when an upload reaches 100 percent, so a picture that
                    // failed or never finished is left out.
                    if (headView.getTag() != null) {
                        feedbackInfo.setPicture(headView.getTag().toString());
                    }
                    HelpCenterFeedbackPresenter presenter = (HelpCenterFeedbackPresenter) this.presenter;
                    // The response is routed through the presenter, which ends in toggleLoading on
                    // this activity.
                    FeedbackSubmitCallback callback = new FeedbackSubmitCallback(presenter);
                    String json = JsonUtils.getInstance().toJson(feedbackInfo);
                    CommonUtils.postRequest("https://rest.backend.example/api/member/rest/biz/getFeedback",
                            RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")),
                            new ResponseHandler(presenter, callback));
                }
                break;
            case R.id.udv_head:
                // Each click generates a new file name under the external cache directory, so
                // every pick gets its own target file.
                File file = new File(getExternalCacheDir(), new StringBuilder("android/feedback/").append(CommonUtils.generateJpgName()).toString());
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Refreshed on every click, before the dialog is shown, so it always points at the
                // newest target file.
                photoUri = Uri.fromFile(file);
                if (pictureDialog == null) {
                    pictureDialog = new SelectPictureDialog(this);
                    // Sets a 1:1 aspect ratio, so chosen pictures are cropped square.
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
                    pictureDialog.listener = new HelpCenterFeedbackPickListener(this, cropOptions);
                }
                pictureDialog.show();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        String originalPath = result.getImage().getOriginalPath();
        // A rejected image is deleted at once, and no upload starts for it.
        boolean acceptable = ImageUtils.isImageAcceptable(getApplicationContext(), originalPath);
        if (acceptable) {
            // The cache-relative path is used as the upload name. Once the upload completes, it
            // becomes the head view's tag and the submitted picture value.
            String relativePath = CommonUtils.removeCachePathPrefix(getApplicationContext(), originalPath);
            CommonUtils.loadLocalImage(originalPath, headView.draweeView);
            OssUploader ossUploader = new OssUploader(getApplicationContext());
            ossUploader.upload(relativePath, originalPath);
            // Progress reports go to a listener that carries both paths, so the local file can be
            // deleted and the tag set when the upload ends.
            ossUploader.progressListener = new UploadProgressListener(this, originalPath, relativePath);
        } else {
            ImageUtils.deleteFile(originalPath);
        }
    }

    @Override
    public void toggleLoading(boolean isSuccessful, String message, String... params) {
        if (isSuccessful) {
            ToastUtils.show(R.string.common_upload_successful);
            finish();
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pictureDialog != null) {
            pictureDialog.dismiss();
        }
    }
}
