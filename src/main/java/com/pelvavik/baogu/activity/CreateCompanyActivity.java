/*
 * Runs the screen where a user fills in a new company's name, role provenance, role nationality,
 * description and origin, picks a logo and a background image, and submits them as a form. Every
 * text watcher, the origin radio group and the upload progress callbacks call refreshSubmitState,
 * which recomputes validity and swaps the submit button image. Picking an image goes through
 * onClick, which records pickTarget, and then takeSuccess, which uploads the chosen file and sets
 * the matching uploaded flag when progress reaches 100. A player-assets request sets hasEnoughPe,
 * and messageHandler handles the create reply, showing a countdown dialog that opens
 * CollectActivity on success.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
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

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CreateCompanyDialog;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.component.MutilRadioGroup;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.component.UploadDraweeView;

import app.ui.listeners.CompanyGalleryPickListener;
import app.ui.listeners.CompanyPhotoPickListener;
import app.ui.listeners.FocusOnTouchListener;
import app.ui.listeners.TakePhotoBaseActivity;
import api.player.CompanyApi;
import api.player.CompanyCreateCallback;
import api.player.PlayerRequestHelper;
import app.oss.OssUploader;
import app.common.ImageUtils;
import app.util.CommonUtils;

import okhttp3.FormBody;

import java.io.File;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建公司详情
 */
public class CreateCompanyActivity extends TakePhotoBaseActivity implements View.OnClickListener {

    /**
     * Zero, which is also the value pickTarget has before any picker is opened.
     */
    public static final int UNSET_INDEX = 0;
    /**
     * Minimum balance, compared with >= against the money field of the assets reply: 100 gives
     * hasEnoughPe true and 99.5 gives false.
     */
    private static final double PE_LIMIT = 100;
    //UIhandler
    private static final int PLAYER_ASSETS_SUCCESS = 3001;
    /**
     * What codes dispatched in messageHandler, one for the assets reply and one for the create
     * reply; each message carries the raw JSON reply string in obj.
     */
    private static final int COMPANY_SUCCESS = 8007;
    //图片选择目标
    private static final int PICK_HEAD = 1;
    /**
     * Values for pickTarget; takeSuccess handles PICK_HEAD in its own branch and sends every other
     * value, including PICK_BACKGROUND, to the background branch.
     */
    private static final int PICK_BACKGROUND = 2;


    /**
     * Set to this activity in initComponent and used for toasts, dialogs and uploads, including
     * from the handler and upload callbacks.
     */
    public Context context;
    public EditText nameInput;
    public EditText provenanceInput;
    public EditText nationalityInput;
    public EditText descriptionInput;
    public EditText originInput;
    public TextView nameCounter;
    public TextView provenanceCounter;
    public TextView nationalityCounter;
    public TextView descriptionCounter;
    public TextView peText;
    public UploadDraweeView headUploadView;
    public UploadDraweeView backgroundUploadView;
    public ImageView submitButton;
    public MutilRadioGroup originGroup;
    public SelectPictureDialog backgroundPickDialog;
    public SelectPictureDialog headPickDialog;
    /**
     * Each points to a fresh file under the external cache, assigned every time the matching
     * upload view is tapped and before the picker dialog is shown.
     */
    public Uri headUri;
    public Uri backgroundUri;

    /**
     * Remote object keys, made from the picked local path with the cache prefix removed; they
     * serve both as the upload key and as the head and background form fields on submit.
     */
    public String headUrl;
    public String backgroundUrl;
    /**
     * Set to true only when an upload reports exactly 100, and reset to false whenever an accepted
     * image is picked, so the submit state follows the latest pick.
     */
    public boolean headUploaded;
    public boolean backgroundUploaded;
    /**
     * Stays false until an assets reply with code 200 arrives, so submitting is blocked until
     * then.
     */
    public boolean hasEnoughPe;
    public int pickTarget;

    /**
     * Written by refreshSubmitState from the selected origin: the four preset buttons give a fixed
     * code with inputType 1, and the other button gives the free-text origin with inputType 2.
     * Both values are sent on submit.
     */
    public String originText = "";
    public int inputType;

    /**
     * Created on the main thread during field initialization, so replies posted to it are handled
     * there and may update views directly.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                //获取用户拥有财产
                case PLAYER_ASSETS_SUCCESS:
                    try {
                        // A code other than 200 leaves the balance text and hasEnoughPe unchanged,
                        // and a parse failure is only printed.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            double money = jsonObject.getDouble("money");
                            peText.setText(CommonUtils.formatMoney(money));
                            // The button image is not refreshed here; the new flag takes effect on
                            // the next refreshSubmitState call from an edit, a pick or an upload.
                            hasEnoughPe = money >= PE_LIMIT ? true : false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                //创建公司结果
                case COMPANY_SUCCESS:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // On success a countdown dialog is shown; when it times out,
                            // CollectActivity is opened with defaultIndex 1 and this screen
                            // finishes.
                            final ExaminingDialog dialog = new ExaminingDialog(context);
                            dialog.tipText.setText("后成功自动跳转至新谷募集页");
                            dialog.show();
                            dialog.startCountdown(new ExaminingDialog.TimeoutListener() {
                                @Override
                                public void timeout() {
                                    Intent intent = new Intent(context, CollectActivity.class);
                                    intent.putExtra("defaultIndex", 1);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            // Any other code shows the server's msg text as a toast.
                            String description = jsonObject.getString("msg");
                            Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initComponent looks up views, and initComponent must run
        // before the assets request so that peText and context exist when the reply is handled.
        setContentView(R.layout.activity_create_company);
        initComponent();
        new CreateCompanyDialog(this).show();
        new PlayerRequestHelper().requestPlayerAssets(messageHandler);
    }

    private void initComponent() {
        context = this;
        nameInput = findViewById(R.id.et_name);
        provenanceInput = findViewById(R.id.et_roleProvenance);
        nationalityInput = findViewById(R.id.et_roleNationality);
        descriptionInput = findViewById(R.id.et_description);
        originInput = findViewById(R.id.et_origin);
        nameCounter = findViewById(R.id.tv_count_name);
        provenanceCounter = findViewById(R.id.tv_count_roleProvenance);
        nationalityCounter = findViewById(R.id.tv_count_roleNationality);
        descriptionCounter = findViewById(R.id.tv_count_description);
        peText = findViewById(R.id.tv_pe);
        headUploadView = findViewById(R.id.udv_head);
        backgroundUploadView = findViewById(R.id.udv_bg);
        submitButton = findViewById(R.id.iv_submit);
        originGroup = findViewById(R.id.mrg_origin);

        //监听器
        submitButton.setOnClickListener(this);
        headUploadView.setOnClickListener(this);
        backgroundUploadView.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        nameInput.addTextChangedListener(nameWatcher);
        provenanceInput.addTextChangedListener(provenanceWatcher);
        nationalityInput.addTextChangedListener(nationalityWatcher);
        descriptionInput.addTextChangedListener(descriptionWatcher);
        originInput.addTextChangedListener(originWatcher);
        originGroup.setOnCheckedChangeListener(originCheckListener);

        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);//外层scrollView先于EditText获取焦点
        // Making the scroll view focusable in touch mode lets it hold focus ahead of its EditText
        // children; touches on it go to FocusOnTouchListener.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new FocusOnTouchListener(this));
    }

    /**
     * Re-validates whenever the origin selection changes, since the chosen button decides
     * originText and inputType.
     */
    public MutilRadioGroup.OnCheckedChangeListener originCheckListener = new MutilRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MutilRadioGroup group, int checkedId) {
            refreshSubmitState();
        }
    };

    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over the displayed limit, so 12 characters gives 12/30;
            // refreshSubmitState does not check this limit.
            nameCounter.setText(s.length() + "/30");
            refreshSubmitState();
        }
    };

    public TextWatcher provenanceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            provenanceCounter.setText(s.length() + "/100");
            refreshSubmitState();
        }
    };

    public TextWatcher nationalityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            nationalityCounter.setText(s.length() + "/30");
            refreshSubmitState();
        }
    };

    public TextWatcher descriptionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            descriptionCounter.setText(s.length() + "/200");
            refreshSubmitState();
        }
    };

    public TextWatcher originWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing in the free-text origin box selects the other button, so the typed text
            // becomes the origin that refreshSubmitState validates.
            originGroup.check(R.id.other);
            refreshSubmitState();
        }
    };

    /**
     * Checks every rule the submit needs, sets the button image and returns whether all rules
     * hold. As a side effect it updates originText and inputType, which onClick relies on when
     * building the form.
     */
    public final boolean refreshSubmitState() {
        String name = nameInput.getText().toString();
        // Name, provenance, nationality and the free-text origin share one rule: not empty, not
        // blank, and free of invalid XML characters and special characters as CommonUtils judges
        // them.
        boolean nameValid = !TextUtils.isEmpty(name) && !CommonUtils.isBlank(name) && !CommonUtils.containsInvalidXmlChar(name) && !CommonUtils.containsSpecialChar(name);

        String provenance = provenanceInput.getText().toString();
        boolean provenanceValid = !TextUtils.isEmpty(provenance) && !CommonUtils.isBlank(provenance) && !CommonUtils.containsInvalidXmlChar(provenance) && !CommonUtils.containsSpecialChar(provenance);

        String nationality = nationalityInput.getText().toString();
        boolean nationalityValid = !TextUtils.isEmpty(nationality) && !CommonUtils.isBlank(nationality) && !CommonUtils.containsInvalidXmlChar(nationality) && !CommonUtils.containsSpecialChar(nationality);

        String description = descriptionInput.getText().toString();
        // The description needs at least 15 characters rather than just being non-empty; a
        // 14-character text fails even if it is otherwise valid.
        boolean descriptionValid = description.length() >= 15 && !CommonUtils.isBlank(description) && !CommonUtils.containsInvalidXmlChar(description) && !CommonUtils.containsSpecialChar(description);

        // If no button is checked, no case matches, so originValid stays false and originText and
        // inputType keep their previous values.
        boolean originValid = false;
        switch (originGroup.getCheckedRadioButtonId()) {
            case R.id.china:
                originText = "10";
                inputType = 1;
                originValid = true;
                break;
            case R.id.japan:
                originText = "11";
                inputType = 1;
                originValid = true;
                break;
            case R.id.usa:
                originText = "12";
                inputType = 1;
                originValid = true;
                break;
            case R.id.korea:
                originText = "13";
                inputType = 1;
                originValid = true;
                break;
            case R.id.other:
                originText = originInput.getText().toString();
                inputType = 2;
                originValid = !TextUtils.isEmpty(originText) && !CommonUtils.isBlank(originText) && !CommonUtils.containsInvalidXmlChar(originText) && !CommonUtils.containsSpecialChar(originText);
                break;
        }

        // All eight conditions must hold; for example, a fully filled form whose background upload
        // is still in progress stays disabled.
        if (!nameValid || !provenanceValid || !nationalityValid || !descriptionValid || !originValid
                || !headUploaded || !backgroundUploaded || !hasEnoughPe)
        {
            submitButton.setImageResource(R.mipmap.button_create_company_false);
            return false;
        } else {
            submitButton.setImageResource(R.mipmap.button_create_comppany_true);
            return true;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_submit:
                String name = nameInput.getText().toString();
                String provenance = provenanceInput.getText().toString();
                String nationality = nationalityInput.getText().toString();
                String description = descriptionInput.getText().toString();
                // Calling refreshSubmitState here also refreshes originText and inputType just
                // before they are read below.
                if (!refreshSubmitState()) {
                    //验证合法性
                    Context toastContext = context;
                    // Picks one message by priority: missing logo, short description, empty field,
                    // blank field, missing background, invalid XML character, then low balance.
                    // The first two show their toast and leave at once.
                    String msg = "创建材料不全可不行哦，都不能为空的说";
                    if (headUploaded != true) {
                        msg = "公司不能没有logo啊，快快补全角色头像吧";
                        Toast.makeText(toastContext,msg,Toast.LENGTH_SHORT).show();
                        break;
                    } else if (descriptionInput.getText().length() < 15) {
                        msg = "不能偷懒，角色介绍最少15个字";
                        Toast.makeText(toastContext,msg,Toast.LENGTH_SHORT).show();
                        break;
                    } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(provenance)
                            || TextUtils.isEmpty(nationality) || TextUtils.isEmpty(description) || (inputType == 2 && TextUtils.isEmpty(originText))) {

                        msg = "创建材料不全可不行哦，都不能为空的说";
                    } else if (CommonUtils.isBlank(name) || CommonUtils.isBlank(provenance)
                            || CommonUtils.isBlank(nationality) || CommonUtils.isBlank(description) || (inputType == 2 && CommonUtils.isBlank(originText))) {
                        msg = "不能只填空格啊，摔(╯' - ')╯︵ ┻━┻";
                    } else if (backgroundUploaded != true) {
                        msg = "达咩... 用来装修公司的背景图也不能少";
                    } else if (CommonUtils.containsInvalidXmlChar(name) || CommonUtils.containsInvalidXmlChar(provenance)
                            || CommonUtils.containsInvalidXmlChar(nationality) || CommonUtils.containsInvalidXmlChar(description)
                            || (inputType == 2 && CommonUtils.containsInvalidXmlChar(originText))) {
                        msg = "打灭 打灭 产品经理说不可以输入emoji";
                    } else if (hasEnoughPe != true) {
                        msg = "可用PE币不足...可尝试发布产品小赚一笔再来试试";
                    } else {
                        // When none of the listed cases applies, as with a special-character
                        // problem or no origin chosen while inputType is still 0, no toast is
                        // shown and nothing is sent.
                        break;
                    }
                    Toast.makeText(toastContext,msg,Toast.LENGTH_SHORT).show();
                    break;
                }

                // Builds the create request from the field values and the two upload keys, with
                // founder taken from CompanyApi's userId; the callback is given messageHandler,
                // where COMPANY_SUCCESS replies are handled.
                CompanyApi companyApi = new CompanyApi();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("name", name);
                builder.add("description", description);
                builder.add("inputType", String.valueOf(inputType));
                builder.add("origin", originText);
                builder.add("founder", String.valueOf(companyApi.userId));
                builder.add("background", backgroundUrl);
                builder.add("head", headUrl);
                builder.add("roleProvenance", provenance);
                builder.add("roleNationality", nationality);
                CommonUtils.postForm("http://rest.service.example/service/company/create-company", builder.build(),
                        new CompanyCreateCallback(companyApi, messageHandler));
                break;

            case R.id.udv_head:
                // Prepares a new cache file path for the logo, creating any missing parent
                // directories, and keeps its Uri in headUri.
                File head = new File(getExternalCacheDir(), CommonUtils.buildCompanyHeadPath());
                if (!head.getParentFile().exists()) {
                    head.getParentFile().mkdirs();
                }
                headUri = Uri.fromFile(head);
                // The dialog and its gallery listener are built once and reused on later taps; the
                // crop options ask for a 1:1 aspect.
                if (headPickDialog == null) {
                    headPickDialog = new SelectPictureDialog(this);
                    CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
                    headPickDialog.listener = new CompanyGalleryPickListener(this, options);
                }
                headPickDialog.show();
                // Records which image the next takeSuccess call belongs to.
                pickTarget = PICK_HEAD;
                break;

            case R.id.udv_bg:
                File background = new File(getExternalCacheDir(), CommonUtils.buildCompanyBackgroundPath());
                if (!background.getParentFile().exists()) {
                    background.getParentFile().mkdirs();
                }
                backgroundUri = Uri.fromFile(background);
                if (backgroundPickDialog == null) {
                    backgroundPickDialog = new SelectPictureDialog(this);
                    // Background crops use a 15:8 aspect and a photo listener, unlike the gallery
                    // listener used for the logo.
                    CropOptions options = new CropOptions.Builder().setAspectX(15).setAspectY(8).setWithOwnCrop(false).create();
                    backgroundPickDialog.listener = new CompanyPhotoPickListener(this, options);
                }
                backgroundPickDialog.show();
                pickTarget = PICK_BACKGROUND;
                break;
            case R.id.iv_close:
                finish();
        }
    }

    /**
     * Receives the picked image and rejects it, deleting the file, if ImageUtils does not accept
     * it. Otherwise it shows the image locally and uploads it, tracking progress on the flag that
     * pickTarget selects.
     */
    @Override
    public void takeSuccess(TResult result) {
        switch (pickTarget) {
            case PICK_HEAD:
                final String path = result.getImage().getOriginalPath();
                if (!ImageUtils.isImageAcceptable(context,path)) {
                    ImageUtils.deleteFile(path);
                    return;
                }
                // The key is the cached path minus the cache prefix. The uploaded flag is cleared
                // and the button refreshed before the upload starts, so a new pick disables submit
                // until its upload finishes.
                headUrl = CommonUtils.removeCachePathPrefix(context,path);
                headUploaded = false;
                refreshSubmitState();
                CommonUtils.loadLocalImage(path, headUploadView.draweeView);
                OssUploader headUploader = new OssUploader(context);
                headUploader.upload(headUrl, path);
                // Progress arrives through this listener and is moved to the UI thread because it
                // updates a view and the flags that refreshSubmitState reads.
                headUploader.progressListener = new OssUploader.ProgressListener() {
                    @Override
                    public void onProgress(final int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                headUploadView.setProgress(progress);
                                // A value from 0 to 99 means the upload is still running. Any
                                // other value ends it and deletes the cached file, but only
                                // exactly 100 marks the logo as uploaded, so a negative value
                                // leaves the flag false.
                                if (progress >= 0 && progress < 100) {
                                    headUploaded = false;
                                } else {
                                    ImageUtils.deleteFile(path);//上传结束清理缓存文件
                                    if (progress == 100) {
                                        headUploaded = true;
                                        refreshSubmitState();
                                    }
                                }
                            }
                        });
                    }
                };
                break;
            // Reached for PICK_BACKGROUND and for any other pickTarget value; follows the logo
            // branch step by step but uses the background fields.
            default:
                final String path1 = result.getImage().getOriginalPath();
                if (!ImageUtils.isImageAcceptable(context,path1)) {
                    ImageUtils.deleteFile(path1);
                    return;
                }
                backgroundUrl = CommonUtils.removeCachePathPrefix(context,path1);
                backgroundUploaded = false;
                refreshSubmitState();
                CommonUtils.loadLocalImage(path1, backgroundUploadView.draweeView);
                OssUploader backgroundUploader = new OssUploader(context);
                backgroundUploader.upload(backgroundUrl, path1);
                backgroundUploader.progressListener = new OssUploader.ProgressListener() {
                    @Override
                    public void onProgress(final int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                backgroundUploadView.setProgress(progress);
                                // Uses the same progress rule as the logo: only 100 sets
                                // backgroundUploaded and refreshes the button.
                                if (progress >= 0 && progress < 100) {
                                    backgroundUploaded = false;
                                } else {
                                    ImageUtils.deleteFile(path1);//上传结束清理缓存文件
                                    if (progress == 100) {
                                        backgroundUploaded = true;
                                        refreshSubmitState();
                                    }
                                }
                            }
                        });
                    }
                };
                break;
        }
    }
}
