/*
 * Runs the company-creation form: four text fields, a nationality spinner, a cropped head image
 * and a cropped background image, and a market label, all gathered into one
 * CreateCompanyRespondBean. Text watchers, upload progress callbacks, the spinner listener and the
 * label result each write into that bean as the user works. isCompanyInfoValid gates both buttons:
 * the first opens label selection, and after a label comes back the second shows a ticket dialog
 * that sends the bean to AreaPresenter.areaCreate. On start the screen queries the available count
 * and the area list, and the presenter reports back through the showArea* methods, which post
 * their UI work to the main thread.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CreateByStockCreateTicketDialog;
import com.pelvavik.baogu.component.CreateByStockNoCreateTicketDialog;
import com.pelvavik.baogu.component.CreateCompanySuccessDialog;
import com.pelvavik.baogu.component.MySpinnerTextView;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.component.UploadDraweeView;
import com.pelvavik.baogu.entity.AreaBean;
import com.pelvavik.baogu.entity.CreateCompanyRespondBean;
import com.pelvavik.baogu.entity.SelectMarketBean;
import com.pelvavik.baogu.entity.SpinnerData;

import app.common.ImageUtils;
import app.common.LocalDataStore;
import app.mvp.presenter.AbstractMvpPresenter;
import app.oss.OssUploader;
import app.presenter.AreaCallback;
import app.presenter.AreaPresenter;
import app.presenter.CountResponseCallback;
import app.ui.event.CreateCompanySuccessRunnable;
import app.ui.event.IosThemeTipsDialog;
import app.ui.event.NoviceGuidanceDialog;
import app.ui.listener.CreateCompanyNationalitySelectListener;
import app.ui.listener.CreateCompanyPictureDialogListener;
import app.ui.listener.CreateCompanyTouchFocusListener;
import app.ui.listener.CropPictureSourceListener;
import app.ui.listeners.TakePhotoBaseActivity;
import app.util.CommonUtils;
import app.view.callback.AreaListView;

import java.io.File;
import java.util.ArrayList;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

/**
 * Acts as the AreaListView for its AreaPresenter, so the presenter's results land in the showArea*
 * methods, and as the listener for the success dialog.
 */
public class CreateCompanyActivity extends TakePhotoBaseActivity implements View.OnClickListener, AreaListView, CreateCompanySuccessDialog.CreateCompanyListener {
    public Context context;
    public EditText nameEditText, roleProvenanceEditText, roleNationalityEditText, descriptionEditText;
    public TextView nameCountText, roleProvenanceCountText, roleNationalityCountText, descriptionCountText, labelText;
    public UploadDraweeView headImageView;
    public UploadDraweeView bgImageView;
    public ImageView submitNextButton, submitButton;
    public RelativeLayout labelLayout;
    public MySpinnerTextView provenanceSpinner;
    /**
     * The single form model. Watchers, the spinner listener, upload callbacks and onActivityResult
     * fill it in, isCompanyInfoValid checks it, and areaCreate receives it.
     */
    public CreateCompanyRespondBean companyBean;
    public CreateByStockCreateTicketDialog createTicketDialog;
    public CreateCompanySuccessDialog successDialog;
    public CreateByStockNoCreateTicketDialog noCreateTicketDialog;
    public LocalDataStore cacheDbHelper;
    // 1 头像 2 背景图
    public int picType;

    /**
     * File URIs rebuilt on every tap of an image view, each pointing at a fresh cache file whose
     * parent directory is created first.
     */
    public Uri headImageUri;
    public Uri bgImageUri;
    /**
     * Image paths with the cache prefix removed. Each one is the upload key and, once its upload
     * reports 100, the value stored in the bean.
     */
    public String headImagePath;
    public String bgImagePath;
    /**
     * Each picture dialog is created on first use and kept, so its crop options and listener are
     * fixed from then on.
     */
    public SelectPictureDialog headPictureDialog, bgPictureDialog;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The other methods cast presenter to AreaPresenter, so this must keep returning that
        // type.
        return new AreaPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation; cancel is an empty handler, so the dialog closes and the
        // form stays as it was.
        IosThemeTipsDialog dialog = IosThemeTipsDialog.newInstance("是否退出创建");
        dialog.callback = new IosThemeTipsDialog.TipsCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        };
        dialog.show(getSupportFragmentManager(), IosThemeTipsDialog.class.getSimpleName());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close://关闭按钮
                onBackPressed();
                break;
            case R.id.iv_submit_next: //填写完整后进入选择标签页
                // Request code 550 is the one onActivityResult checks before it reads the chosen
                // label.
                if (isCompanyInfoValid(companyBean)) {
                    startActivityForResult(new Intent(this, SelectMarketActivity.class), 550);
                    return;
                }
                // 判断是否填写完整
                if (TextUtils.isEmpty(companyBean.getHeadImg())) {
                    Toast.makeText(context, "公司不能没有logo啊，快快补全角色头像吧", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(companyBean.getDescription()) || companyBean.getDescription().length() < 15) {
                    Toast.makeText(context, "不能偷懒，简介最少15个字", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(companyBean.getName()) ||
                        TextUtils.isEmpty(companyBean.getRoleProvenance()) ||
                        TextUtils.isEmpty(companyBean.getRoleNationality()) ||
                        TextUtils.isEmpty(companyBean.getDescription()) ||
                        companyBean.getNationality() == 0 || companyBean.getNationality() == -1) {
                    TextUtils.isEmpty(companyBean.getName());
                    TextUtils.isEmpty(companyBean.getRoleProvenance());
                    TextUtils.isEmpty(companyBean.getRoleNationality());
                    TextUtils.isEmpty(companyBean.getDescription());
                    Toast.makeText(context, "创建材料不全可不行哦，都不能为空的说", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.isBlank(companyBean.getName()) ||
                        CommonUtils.isBlank(companyBean.getRoleProvenance()) ||
                        CommonUtils.isBlank(companyBean.getRoleNationality()) ||
                        CommonUtils.isBlank(companyBean.getDescription())) {
                    Toast.makeText(context, "不能只填空格啊，摔(╯' - ')╯︵ ┻━┻", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(companyBean.getBackgroundImg())) {
                    Toast.makeText(context, "达咩... 用来装修公司的背景图也不能少", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.containsInvalidXmlChar(companyBean.getName()) ||
                        CommonUtils.containsInvalidXmlChar(companyBean.getRoleProvenance()) ||
                        CommonUtils.containsInvalidXmlChar(companyBean.getRoleNationality()) ||
                        CommonUtils.containsInvalidXmlChar(companyBean.getDescription())) {
                    Toast.makeText(context, "打灭 打灭 产品经理说不可以输入emoji", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.countLines(companyBean.getName()) == 0 ||
                        CommonUtils.countLines(companyBean.getRoleProvenance()) == 0 ||
                        CommonUtils.countLines(companyBean.getRoleNationality()) == 0 ||
                        CommonUtils.countLines(companyBean.getDescription()) == 0) {
                    Toast.makeText(context, "不能只换行啊，摔(╯' - ')╯︵ ┻━┻", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "还有其他问题呢，再检查看看吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_submit: //判断是否填写完整
                // The submit button only becomes visible after a label is returned, but it runs
                // the full validation again before any request.
                if (isCompanyInfoValid(companyBean)) {
                    //显示确认创建弹窗
                    createTicketDialog = new CreateByStockCreateTicketDialog(this);
                    createTicketDialog.callback = new CreateCompanyCallback() {
                        @Override
                        public void onConfirm() {
                            // 确认后 请求创建公司 的接口
                            if (successDialog == null) {
                                successDialog = new CreateCompanySuccessDialog(CreateCompanyActivity.this);
                                successDialog.listener = CreateCompanyActivity.this;
                            }
                            successDialog.show();
                            // Before the create request, the chosen label id is moved into accompanyLabelId
                            // and labelId is cleared. A custom label, which has an empty id, keeps
                            // only labelName, as set in onActivityResult.
                            if (!TextUtils.isEmpty(companyBean.getLabelId())) {
                                companyBean.setAccompanyLabelId(companyBean.getLabelId());
                                companyBean.setLabelId(null);
                            }
                            ((AreaPresenter) presenter).areaCreate(companyBean);
                        }
                    };
                    createTicketDialog.show();
                    return;
                }

                // The same first-failure-wins message chain as the next button, so the two must
                // change together.
                if (TextUtils.isEmpty(companyBean.getHeadImg())) {
                    Toast.makeText(context, "公司不能没有logo啊，快快补全角色头像吧", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(companyBean.getDescription()) || companyBean.getDescription().length() < 15) {
                    Toast.makeText(context, "不能偷懒，简介最少15个字", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(companyBean.getName()) ||
                        TextUtils.isEmpty(companyBean.getRoleProvenance()) ||
                        TextUtils.isEmpty(companyBean.getRoleNationality()) ||
                        TextUtils.isEmpty(companyBean.getDescription()) ||
                        companyBean.getNationality() == 0 || companyBean.getNationality() == -1) {
                    TextUtils.isEmpty(companyBean.getName());
                    TextUtils.isEmpty(companyBean.getRoleProvenance());
                    TextUtils.isEmpty(companyBean.getRoleNationality());
                    TextUtils.isEmpty(companyBean.getDescription());
                    Toast.makeText(context, "创建材料不全可不行哦，都不能为空的说", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.isBlank(companyBean.getName()) ||
                        CommonUtils.isBlank(companyBean.getRoleProvenance()) ||
                        CommonUtils.isBlank(companyBean.getRoleNationality()) ||
                        CommonUtils.isBlank(companyBean.getDescription())) {
                    Toast.makeText(context, "不能只填空格啊，摔(╯' - ')╯︵ ┻━┻", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(companyBean.getBackgroundImg())) {
                    Toast.makeText(context, "达咩... 用来装修公司的背景图也不能少", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.containsInvalidXmlChar(companyBean.getName()) ||
                        CommonUtils.containsInvalidXmlChar(companyBean.getRoleProvenance()) ||
                        CommonUtils.containsInvalidXmlChar(companyBean.getRoleNationality()) ||
                        CommonUtils.containsInvalidXmlChar(companyBean.getDescription())) {
                    Toast.makeText(context, "打灭 打灭 产品经理说不可以输入emoji", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.countLines(companyBean.getName()) == 0 ||
                        CommonUtils.countLines(companyBean.getRoleProvenance()) == 0 ||
                        CommonUtils.countLines(companyBean.getRoleNationality()) == 0 ||
                        CommonUtils.countLines(companyBean.getDescription()) == 0) {
                    Toast.makeText(context, "不能只换行啊，摔(╯' - ')╯︵ ┻━┻", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "还有其他问题呢，再检查看看吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.udv_head: //选择头像图片  修改图片的裁剪
                // The target file sits under the external cache dir; its parent directories are
                // made so the picked image can be written there.
                File file1 = new File(getExternalCacheDir(), CommonUtils.buildCompanyHeadPath());
                if (!file1.getParentFile().exists()) {
                    file1.getParentFile().mkdirs();
                }
                headImageUri = Uri.fromFile(file1);
                if (headPictureDialog == null) {
                    headPictureDialog = new SelectPictureDialog(this);
                    // The head image is cropped square (5:5).
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(5).setAspectY(5).setWithOwnCrop(false).create();
                    headPictureDialog.listener = new CreateCompanyPictureDialogListener(this, cropOptions);
                }
                headPictureDialog.show();
                // picType is read in takeSuccess to decide which view, upload and bean field the
                // result belongs to.
                picType = 1;
                break;
            case R.id.udv_bg:  //选择 背景图片  修改图片的裁剪
                File file2 = new File(getExternalCacheDir(), CommonUtils.buildCompanyBackgroundPath());
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                bgImageUri = Uri.fromFile(file2);
                if (bgPictureDialog == null) {
                    bgPictureDialog = new SelectPictureDialog(this);
                    // The background image is cropped at 15:8, wider than tall.
                    CropOptions cropOptions = new CropOptions.Builder().setAspectX(15).setAspectY(8).setWithOwnCrop(false).create();
                    bgPictureDialog.listener = new CropPictureSourceListener(this, cropOptions);
                }
                bgPictureDialog.show();
                picType = 2;
                break;
            case R.id.rl_label: // 选择标签  进入选择标签页
                // Tapping the label row opens the same selection page, and a new result overwrites
                // the previous label.
                startActivityForResult(new Intent(this, SelectMarketActivity.class), 550);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        context = this;
        cacheDbHelper = new LocalDataStore(getApplicationContext());
        companyBean = new CreateCompanyRespondBean();
        // -1 marks no nationality chosen, which isCompanyInfoValid rejects until the spinner
        // listener changes it.
        companyBean.setNationality(-1);
        nameEditText = findViewById(R.id.et_name);
        roleProvenanceEditText = findViewById(R.id.et_roleProvenance);
        roleNationalityEditText = findViewById(R.id.et_roleNationality);
        descriptionEditText = findViewById(R.id.et_description);
        nameCountText = findViewById(R.id.tv_count_name);
        roleProvenanceCountText = findViewById(R.id.tv_count_roleProvenance);
        roleNationalityCountText = findViewById(R.id.tv_count_roleNationality);
        descriptionCountText = findViewById(R.id.tv_count_description);
        headImageView = findViewById(R.id.udv_head);
        bgImageView = findViewById(R.id.udv_bg);
        submitNextButton = findViewById(R.id.iv_submit_next);
        submitButton = findViewById(R.id.iv_submit);
        labelLayout = findViewById(R.id.rl_label);
        labelText = findViewById(R.id.tv_label);
        provenanceSpinner = findViewById(R.id.sp_provenance);
        // The spinner's selection handling lives in CreateCompanyNationalitySelectListener, which
        // is given this activity.
        provenanceSpinner.setOnItemSelectedListener(new CreateCompanyNationalitySelectListener(this));

        labelLayout.setOnClickListener(this);
        submitNextButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        bgImageView.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        nameEditText.addTextChangedListener(nameWatcher);
        roleProvenanceEditText.addTextChangedListener(roleProvenanceWatcher);
        roleNationalityEditText.addTextChangedListener(roleNationalityWatcher);
        descriptionEditText.addTextChangedListener(descriptionWatcher);
        NestedScrollView nestedScrollView = findViewById(R.id.nested_scroll_view);
        // These settings let the scroll view take focus itself when touched, so an edit text can
        // lose focus when the user touches outside it; the touch listener also receives this
        // activity.
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        nestedScrollView.setFocusable(true);
        nestedScrollView.setFocusableInTouchMode(true);//触摸时取消焦点
        nestedScrollView.setOnTouchListener(new CreateCompanyTouchFocusListener(this));
        //读cache数据库判断是否首次进入次页面
        if (cacheDbHelper.isGuidanceUnread(CreateCompanyActivity.class.getSimpleName()) == 0) {
            NoviceGuidanceDialog guidanceDialog =
                    NoviceGuidanceDialog.newInstance(CreateCompanyActivity.class.getSimpleName(), 1);
            guidanceDialog.listener = new NoviceGuidanceDialog.GuidanceFinishedListener() {
                @Override
                public void onGuidanceFinished() {
                    // 引导结束，保存记录，更新Unread
                    SpinnerData data = new SpinnerData(String.valueOf(1), CreateCompanyActivity.class.getSimpleName());
                    cacheDbHelper.saveGuidanceRecord(data);
                }
            };
            guidanceDialog.show(getSupportFragmentManager(), NoviceGuidanceDialog.class.getSimpleName());
        }
        // 查询可用数量
        AreaPresenter areaPresenter = (AreaPresenter) presenter;
        ArrayList<String> ids = new ArrayList<>();
        ids.add("ACGN00001");
        // Queries the count for the single id "ACGN00001"; showAreaTotal decides what to do with
        // the count.
        areaPresenter.areaRepo.queryExchangeNumAsync(ids, new CountResponseCallback(areaPresenter));
        // 获取国籍列表
        CommonUtils.requestGet(String.format("http://rest.service.example/api/basics/rest/basicsArea/queryAreaList?id=%s", ""),
                new AreaCallback(areaPresenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database and clears the helper; the null check keeps a second call from
        // touching a closed helper.
        if (cacheDbHelper != null) {
            cacheDbHelper.db.close();
            cacheDbHelper = null;
        }
    }

    /**
     * Each watcher copies the whole current text into the bean on every change and updates its
     * counter. The limit after the slash is only shown, not enforced here.
     */
    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing "abc" shows "3/30" and sets the name to "abc".
            nameCountText.setText(s.length() + "/30");
            companyBean.setName(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher roleProvenanceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The role provenance counter shows a limit of 100, for example "12/100".
            roleProvenanceCountText.setText(s.length() + "/100");
            companyBean.setRoleProvenance(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public TextWatcher roleNationalityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The role nationality counter shows a limit of 30, like the name.
            roleNationalityCountText.setText(s.length() + "/30");
            companyBean.setRoleNationality(s.toString());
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
            // The description counter shows a limit of 200. The 15-character minimum is checked
            // only during validation.
            descriptionCountText.setText(s.length() + "/200");
            companyBean.setDescription(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void takeSuccess(final TResult result) {
        // picType 1 is the head image. Every other value, including the initial 0, goes to the
        // background branch.
        if (picType == 1) {
            String path = result.getImage().getOriginalPath();
            // A rejected image is deleted and nothing is stored, so the head image in the bean
            // keeps its earlier value.
            if (ImageUtils.isImageAcceptable(context, path)) {
                headImagePath = CommonUtils.removeCachePathPrefix(context, path);
                CommonUtils.loadLocalImage(path, headImageView.draweeView);
                OssUploader ossUploader = new OssUploader(context);
                // The upload starts before progressListener is assigned; progress is then pushed
                // to the view on the UI thread.
                ossUploader.upload(headImagePath, path);
                ossUploader.progressListener = new OssUploader.ProgressListener() {
                    @Override
                    public void onProgress(final int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                headImageView.setProgress(progress);
                                // Values from 0 to 99 mean still uploading. Any other value ends
                                // the upload and deletes the local file, but only exactly 100
                                // stores the path, so a negative value leaves the head image unset
                                // and validation fails.
                                if (progress >= 0 && progress < 100) {
                                    // 正在上传
                                } else {
                                    ImageUtils.deleteFile(path);
                                    if (progress == 100) {
                                        companyBean.setHeadImg(headImagePath);
                                    }
                                }

                            }
                        });
                    }
                };
            } else {
                ImageUtils.deleteFile(path);
            }
        } else {
            String path = result.getImage().getOriginalPath();
            // The background branch mirrors the head branch: rejected files are deleted, and only
            // progress 100 sets backgroundImg.
            if (ImageUtils.isImageAcceptable(context, path)) {
                bgImagePath = CommonUtils.removeCachePathPrefix(context, path);
                CommonUtils.loadLocalImage(path, bgImageView.draweeView);
                //上传背景图片 到 oss
                OssUploader ossUploader = new OssUploader(context);
                ossUploader.upload(bgImagePath, path);
                ossUploader.progressListener = new OssUploader.ProgressListener() {
                    @Override
                    public void onProgress(final int progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bgImageView.setProgress(progress);
                                // As with the head image, progress outside 0 to 99 deletes the
                                // local file, and only 100 records bgImagePath in the bean.
                                if (progress >= 0 && progress < 100) {
                                    // 正在上传
                                } else {
                                    ImageUtils.deleteFile(path);
                                    if (progress == 100) {
                                        companyBean.setBackgroundImg(bgImagePath);
                                    }
                                }

                            }
                        });
                    }
                };
            } else {
                ImageUtils.deleteFile(path);
            }
        }
    }

    @Override
    public void showAreaError(String msg) {
        // Presenter callbacks are posted to the UI thread before they touch views or dialogs. This
        // one closes the success dialog shown at submit and then shows the message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void showAreaMessage(String msg) {
        // Shows the message and closes the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ToastUtils.show(msg);
                finish();
            }
        });
    }

    @Override
    public void showAreaList(ArrayList<AreaBean> list) {

        // 装载国籍
        final ArrayList<SpinnerData> spinnerData = new ArrayList<>();
        for (AreaBean bean : list) {
            spinnerData.add(new SpinnerData(bean.getId(), bean.getName()));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                provenanceSpinner.setSpinnerData(spinnerData);
            }
        });
    }

    @Override
    public void showAreaTotal(final int total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A positive count is only logged. Zero or a negative count shows the no-ticket
                // dialog, and both of its buttons finish this screen, confirm after opening the
                // ticket list.
                if (total > 0) {
                    Log.e("num", total + "");
                } else {
                    // 数量为0时弹出无创作门票的弹窗
                    noCreateTicketDialog = new CreateByStockNoCreateTicketDialog(CreateCompanyActivity.this);
                    noCreateTicketDialog.callback = new CreateByStockNoCreateTicketDialog.ActionCallback() {
                        @Override
                        public void onConfirm() {
                            // 跳转到创作门票列表
                            startActivity(new Intent(CreateCompanyActivity.this, StockCreateTicketListActivity.class));
                            finish();
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    };
                    noCreateTicketDialog.show();
                }
            }
        });
    }

    /**
     * Checks the fields in order and returns false at the first failure. Each text field must be
     * non-empty, not blank, count more than zero lines, and have no invalid XML or special
     * characters. Both image paths must be set, which only happens after an upload reaches 100,
     * and the nationality must not be -1 or 0.
     */
    public final boolean isCompanyInfoValid(CreateCompanyRespondBean companyBean) {
        // Check name
        String name = companyBean.getName();
        boolean isNameValid = !TextUtils.isEmpty(name) &&
                !CommonUtils.isBlank(name) &&
                CommonUtils.countLines(name) > 0 &&
                !CommonUtils.containsInvalidXmlChar(name) &&
                !CommonUtils.containsSpecialChar(name);
        if (!isNameValid) {
            return false;
        }

        // Check provenance
        String provenance = companyBean.getRoleProvenance();
        boolean isProvenanceValid = !TextUtils.isEmpty(provenance) &&
                !CommonUtils.isBlank(provenance) &&
                CommonUtils.countLines(provenance) > 0 &&
                !CommonUtils.containsInvalidXmlChar(provenance) &&
                !CommonUtils.containsSpecialChar(provenance);
        if (!isProvenanceValid) {
            return false;
        }

        // Check nationality
        String nationality = companyBean.getRoleNationality();
        boolean isNationalityValid = !TextUtils.isEmpty(nationality) &&
                !CommonUtils.isBlank(nationality) &&
                CommonUtils.countLines(nationality) > 0 &&
                !CommonUtils.containsInvalidXmlChar(nationality) &&
                !CommonUtils.containsSpecialChar(nationality);
        if (!isNationalityValid) {
            return false;
        }

        // Check description
        // Description must be at least 15 characters
        String description = companyBean.getDescription();
        boolean isDescriptionValid = !TextUtils.isEmpty(description) &&
                description.length() >= 15 &&
                CommonUtils.countLines(description) > 0 &&
                !CommonUtils.isBlank(description) &&
                !CommonUtils.containsInvalidXmlChar(description) &&
                !CommonUtils.containsSpecialChar(description);
        if (!isDescriptionValid) {
            return false;
        }

        // Check head image
        if (TextUtils.isEmpty(companyBean.getHeadImg())) {
            return false;
        }

        // Check background image
        if (TextUtils.isEmpty(companyBean.getBackgroundImg())) {
            return false;
        }

        // Check nationality
        return companyBean.getNationality() != -1 &&
                companyBean.getNationality() != 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the label page with request code 550 is handled; the label
        // comes from the "label" entry of the "labelBundle" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 550) {
                SelectMarketBean selectMarketBean = (SelectMarketBean) data.getBundleExtra("labelBundle").getSerializable("label");
                if (selectMarketBean != null) {
                    labelLayout.setVisibility(View.VISIBLE);
                    labelText.setText(selectMarketBean.getName());
                    // A label with an id stores that id and clears the name. A label without an id
                    // stores "" as the id and its name, which the submit callback leaves in place.
                    if (!TextUtils.isEmpty(selectMarketBean.getId())) {
                        companyBean.setLabelId(selectMarketBean.getId());
                        companyBean.setLabelName("");
                    } else {
                        companyBean.setLabelId("");
                        companyBean.setLabelName(selectMarketBean.getName());
                    }
                    // Swaps the next button for the submit button, so creation is only offered
                    // after a label is chosen.
                    submitButton.setVisibility(View.VISIBLE);
                    submitNextButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showAreaTip(String msg) {
        // Handled like showAreaError: the success dialog is dismissed and the message is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void showAreaNotice(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside the UI-thread runnable, so it posts to the main
                // looper. One second later the dialog switches to its success layout with progress
                // 100, and one more second later CreateCompanySuccessRunnable runs on the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        successDialog.creatingLayout.setVisibility(View.GONE);
                        successDialog.successLayout.setVisibility(View.VISIBLE);
                        successDialog.progressBar.setProgress(100);
                        successDialog.progressBar.postDelayed(new CreateCompanySuccessRunnable(successDialog), 1000);
                    }
                }, 1000);
            }

        });
    }

    /**
     * The create-ticket dialog's callback; the dialog's buttons reach this screen through getActivity.
     */
    public abstract class CreateCompanyCallback implements CreateByStockCreateTicketDialog.ConfirmCallback {
        /**
         * Returns the enclosing activity instance that created this callback.
         */
        public CreateCompanyActivity getActivity() {
            return CreateCompanyActivity.this;
        }
    }
}
