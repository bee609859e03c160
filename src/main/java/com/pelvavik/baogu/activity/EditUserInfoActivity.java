/*
 * Lets the user edit a profile (avatar, avatar frame, nickname, sex, birthday, area, signature)
 * and save it through UserInfoPresenter. onCreate binds the views, starts a background thread that
 * parses a province/city JSON asset into the picker lists and signals loadHandler, then requests
 * the current profile. The loaded profile reaches showUserInfo, which keeps it in the shared
 * userInfo field and fills the views; takeSuccess and onActivityResult later write changes into
 * that same object. The save button in onClick checks each field in a fixed order, copies the
 * values into userInfo and hands it to updateUserInfo only if every check passed. The area picker
 * opens only after loadHandler has set dataLoaded.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.SelectPictureDialog;
import com.pelvavik.baogu.entity.AreaInfo;
import com.pelvavik.baogu.entity.LoginInfo;
import com.pelvavik.baogu.entity.ProvinceInfo;
import com.pelvavik.baogu.entity.UserInfo;
import com.pelvavik.baogu.new_activity.UserHeadFrameSettingActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.oss.OssUploader;
import app.presenter.UserInfoCallback;
import app.presenter.UserInfoPresenter;
import app.main.core.ui.AreaSelectListener;
import app.main.core.ui.BirthdayListener;
import app.main.core.ui.PictureSelectListener;
import app.ui.listeners.TakePhotoBaseActivity;
import app.ui.listeners.UserInfoTextWatcher;
import app.common.DateUtils;
import app.common.ImageUtils;
import app.view.callback.UserInfoView;
import app.mvp.presenter.AbstractMvpPresenter;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.json.JSONArray;

/**
 * Serves as the click listener for the avatar, birthday row, area row, frame button and the action
 * bar's save text, and as the UserInfoView the presenter reports to; takeSuccess is its override
 * for a picked photo.
 */
public class EditUserInfoActivity extends TakePhotoBaseActivity implements View.OnClickListener, UserInfoView {

    public SelectPictureDialog pictureDialog;
    public Context context;

    public SimpleDraweeView headView;
    public ImageView headFrameView;

    /*性别*/
    public RadioGroup sexGroup;
    public RadioButton maleButton, femaleButton, otherButton;

    public TextView idView;
    public EditText nicknameView;

    /*生日*/
    public TextView birthdayView;
    /*地区选择器*/
    public OptionsPickerView areaPicker;
    /*地区显示*/
    public TextView areaView;

    /*个人宣言*/
    public EditText declarationView;
    public TextView declarationLimitView;
    public int maxLength = 200;

    public LoadingDialog loadingDialog;
    /**
     * Null until showUserInfo runs; while it is null, saving quietly does nothing. Save writes the
     * form's values into this same object before sending it, and the upload and activity results
     * update it too.
     */
    public UserInfo userInfo;
    public static final int DEFAULT_INDEX = 0;
    /*地区数据 省市 */
    public List<ProvinceInfo> provinces = new ArrayList<>();
    /**
     * Kept in step with provinces: cities.get(i) is the city list of provinces.get(i), the
     * two-level shape that setPicker takes.
     */
    public ArrayList<ArrayList<AreaInfo>> cities = new ArrayList<>();
    /*地区数据是否已经加载完毕*/
    public boolean dataLoaded = false;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results arrive through
        // showUserInfo, showUserError, showLoginPrompt and showUserMessage.
        return new UserInfoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        context = EditUserInfoActivity.this;
        MyActionBar actionBar = findViewById(R.id.my_actionbar);
        actionBar.setFinishText(getResources().getString(R.string.common_save));
        actionBar.setFinishTextColor(getApplicationContext().getColor(R.color.colorFFBE35));
        actionBar.setOnFinishClickListener(this);

        headView = findViewById(R.id.sdv_head);
        headFrameView = findViewById(R.id.iv_head_frame);

        sexGroup = findViewById(R.id.radioGroup_sex);
        maleButton = findViewById(R.id.rb_male);
        femaleButton = findViewById(R.id.rb_female);
        otherButton = findViewById(R.id.rb_other);

        idView = findViewById(R.id.tv_id);
        nicknameView = findViewById(R.id.tv_nickname);

        birthdayView = findViewById(R.id.tv_birthday);
        areaView = findViewById(R.id.tv_area);

        declarationView = findViewById(R.id.tv_declaration);
        declarationLimitView = findViewById(R.id.tv_declaration_limited);
        declarationView.addTextChangedListener(new UserInfoTextWatcher(EditUserInfoActivity.this));


        headView.setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_area).setOnClickListener(this);
        findViewById(R.id.btn_head_frame).setOnClickListener(this);

        // 加载json地址信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                AssetManager assets = getAssets();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("province_ids.json")))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops the line breaks, so the lines are joined with no
                        // separator, which leaves the JSON unchanged in meaning.
                        builder.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String province = builder.toString();
                List<ProvinceInfo> provinceList = new ArrayList<>();
                try {
                    // The JSONArray only splits the text into elements; each element is turned
                    // back into a string and mapped by Gson into a ProvinceInfo. An element that
                    // is not an object ends the loop through the catch below.
                    JSONArray array = new JSONArray(province);
                    Gson parser = new Gson();
                    for (int i = 0; i < array.length(); i++) {
                        provinceList.add(parser.fromJson(array.optJSONObject(i).toString(), ProvinceInfo.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // provinces is replaced as a whole, while cities is appended to, one city list per
                // parsed province, in the same order.
                provinces = provinceList;
                for (int i = 0; i < provinceList.size(); i++) {
                    cities.add(provinceList.get(i).getCity());
                }
                // Sent even when reading or parsing failed, so the area picker can still open,
                // with whatever lists were built.
                loadHandler.sendEmptyMessage(2);
            }
        }).start();

        // presenter is declared as the abstract type, so it is cast to reach UserInfoPresenter.
        // The GET response goes to a UserInfoCallback built on that presenter, and showUserInfo is
        // the view method that takes the loaded profile.
        UserInfoPresenter userInfoPresenter = (UserInfoPresenter) presenter;
        UserInfoCallback callback = new UserInfoCallback(userInfoPresenter);
        CommonUtils.sendGetRequest("https://rest.member-service.example/api/member/rest/biz/getUserInfo", callback);
    }

    @Override
    public void onClick(View view) {
        // Starts true, and any failed check on save clears it; only the tv_finish case reads it.
        boolean hasEdit = true;
        switch (view.getId()) {
            case R.id.sdv_head:
                pictureDialog = new SelectPictureDialog(this);
                // Forces a square 1:1 crop. The cropped image is written to a file under the
                // external cache dir, so its parent folders are created first.
                CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
                File headFile = new File(getExternalCacheDir(), CommonUtils.buildPlayerHeadPath());
                if (!headFile.getParentFile().exists()) {
                    headFile.getParentFile().mkdirs();
                }
                Uri imageUri = Uri.fromFile(headFile);
                pictureDialog.listener = new PictureSelectListener(this, imageUri, cropOptions);
                pictureDialog.show();
                break;

            case R.id.rl_birthday:
                Calendar startDate = Calendar.getInstance();
                // Calendar months count from 0, so this is 1 Jan 1950. The end date and the date
                // shown first are both the current time, so no future birthday can be chosen.
                startDate.set(1950, 0, 1, 0, 0, 0);
                Calendar endDate = Calendar.getInstance();

                PickerOptions timeOptions = new PickerOptions(2);
                timeOptions.context = this;
                timeOptions.timeSelectListener = new BirthdayListener(this);
                timeOptions.startDate = startDate;
                timeOptions.endDate = endDate;
                timeOptions.date = endDate;
                timeOptions.textSizeTitle = 18;
                timeOptions.textSizeSubmitCancel = 16;
                timeOptions.textContentTitle = "生日";
                timeOptions.textColorTitle = Color.parseColor("#666666");
                timeOptions.bgColorTitle = Color.WHITE;
                timeOptions.textColorConfirm = Color.parseColor("#333333");
                timeOptions.textColorCancel = Color.parseColor("#333333");
                new TimePickerView(timeOptions).show();
                break;

            case R.id.rl_area:
                // The lists are filled by the background thread, so the picker waits until
                // loadHandler has set the flag; until then a toast asks the user to wait.
                if (dataLoaded) {
                    PickerOptions areaOptions = new PickerOptions(1);
                    areaOptions.context = this;
                    areaOptions.optionsSelectListener = new AreaSelectListener(this);
                    areaOptions.textSizeTitle = 18;
                    areaOptions.textSizeSubmitCancel = 16;
                    areaOptions.textContentTitle = "请选择城市";
                    areaOptions.textColorTitle = Color.parseColor("#666666");
                    areaOptions.bgColorTitle = Color.WHITE;
                    areaOptions.textColorConfirm = Color.parseColor("#333333");
                    areaOptions.textColorCancel = Color.parseColor("#333333");
                    areaOptions.optionsSelectChangeListener = pickerConfig;
                    areaPicker = new OptionsPickerView<>(areaOptions);

                    // 设置省市两级数据
                    areaPicker.setPicker(provinces, cities);
                    areaPicker.show();
                } else {
                    Toast.makeText(this, "等待地址数据解析~", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_finish:
                // Nickname rules, checked in order, with the first failure showing its toast: at
                // least 2 and at most 14 chars as counted by String.length, no invalid XML char,
                // and isValidName must pass. For example "a" is too short, and a 15-char name is
                // too long.
                if (TextUtils.isEmpty(nicknameView.getText().toString()) || nicknameView.getText().toString().length() < 2) {
                    Toast.makeText(context, "名字太短啦，再想想吧～", Toast.LENGTH_SHORT).show();
                    hasEdit = false;
                } else if (nicknameView.getText().toString().length() > 14) {
                    Toast.makeText(context, "名字太长啦，简化一下吧～", Toast.LENGTH_SHORT).show();
                    hasEdit = false;
                } else if (CommonUtils.containsInvalidXmlChar(nicknameView.getText().toString())) {
                    Toast.makeText(context, "哭唧唧，现在还不支持输入emoji", Toast.LENGTH_SHORT).show();
                    hasEdit = false;
                } else if (!CommonUtils.isValidName(nicknameView.getText().toString())) {
                    Toast.makeText(context, "哼！除了“_”不可用其他特殊符号啊", Toast.LENGTH_SHORT).show();
                    hasEdit = false;
                } else if (userInfo == null) {
                    hasEdit = false;
                } else {
                    // Values are copied into userInfo one at a time as each check passes, so a
                    // later failure leaves earlier fields changed in memory but not sent.
                    userInfo.setNickName(nicknameView.getText().toString());

                    int checkedId = sexGroup.getCheckedRadioButtonId();
                    // -1 is what RadioGroup returns when no button is checked. The mapping is male
                    // 0, female 1, other 2, the reverse of the one in showUserInfo.
                    if (checkedId == -1) {
                        hasEdit = false;
                        ToastUtils.show("请选择性别");
                    } else {
                        switch (sexGroup.getCheckedRadioButtonId()) {
                            case R.id.rb_male:
                                userInfo.setSex(0);
                                break;

                            case R.id.rb_female:
                                userInfo.setSex(1);
                                break;

                            case R.id.rb_other:
                                userInfo.setSex(2);
                                break;
                        }

                        // 检验生日
                        if (TextUtils.isEmpty(birthdayView.getText().toString()) || birthdayView.getTag() == null) {
                            ToastUtils.show("请填写生日");
                            hasEdit = false;
                        } else {
                            userInfo.setBirthday(birthdayView.getTag().toString());

                            // 检验地区
                            if (TextUtils.isEmpty(areaView.getText().toString())) {
                                ToastUtils.show("请选择地区");
                                hasEdit = false;
                            } else {
                                userInfo.setAddress(areaView.getText().toString());

                                // 检验个人签名
                                if (TextUtils.isEmpty(declarationView.getText().toString())) {
                                    ToastUtils.show("介绍一下自己呗~");
                                    hasEdit = false;
                                } else {
                                    userInfo.setSignature(declarationView.getText().toString());

                                    // headImg is set either by the loaded profile or by a finished
                                    // upload in takeSuccess; without it, save is refused.
                                    if (TextUtils.isEmpty(userInfo.getHeadImg())) {
                                        ToastUtils.show("请上传头像~");
                                        hasEdit = false;
                                    }
                                }
                            }
                        }
                    }
                }

                // Only reached with hasEdit true when every check above passed and userInfo is not
                // null.
                if (hasEdit) {
                    ((UserInfoPresenter)presenter).updateUserInfo(userInfo);
                }
                break;

            case R.id.btn_head_frame:
                Intent frameIntent = new Intent(getApplicationContext(), UserHeadFrameSettingActivity.class);
                // Sends the current frame code, or an empty string before the profile loads.
                // Request code 666 is matched in onActivityResult along with result code 888.
                frameIntent.putExtra("code", (userInfo != null) ? userInfo.getHeadCode() : "");
                startActivityForResult(frameIntent, 666);
                break;

            default:
                break;
        }

    }

    @Override
    public void takeSuccess(final TResult result) {
        // An image that fails isImageAcceptable is deleted and nothing is uploaded.
        final String path = result.getImage().getOriginalPath();
        if (!ImageUtils.isImageAcceptable(this, path)) {
            ImageUtils.deleteFile(path);
            return;
        }
        // The dialog is created once, then reused for later uploads.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.messageText.setText("上传中...");
        }
        loadingDialog.show();
        // The remote key is the local path with its cache-dir prefix removed, and it is the value
        // kept as headImg.
        final String uploadPath = CommonUtils.removeCachePathPrefix(this, path);
        OssUploader ossUploader = new OssUploader(EditUserInfoActivity.this);
        ossUploader.upload(uploadPath, path);
        ossUploader.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(int percent) {
                // At 100 the local file is deleted, headImg is set to the remote key (sent at the
                // next save), and the avatar is reloaded from its CDN URL on the UI thread. A
                // negative percent only closes the dialog and leaves headImg as it was.
                if (percent == 100) {
                    ImageUtils.deleteFile(path);
                    userInfo.setHeadImg(uploadPath);
                    loadingDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.loadImageWithOptionalPrefix(ImageUtils.toCdnUrl(uploadPath), headView, true);
                        }
                    });
                } else if (percent < 0) {
                    loadingDialog.dismiss();
                }
            }
        };
    }

    /**
     * 显示用户信息
     *
     * @param userInfo 用户信息
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The field is set before the UI work is posted, so a save that runs before the runnable
        // already sees the profile.
        this.userInfo = userInfo;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.loadImageWithOptionalPrefix(EditUserInfoActivity.this.userInfo.getHeadImg(), headView, true);
                headFrameView.setImageResource(CommonUtils.getAvatarFrameRes(userInfo.getHeadCode()));
                idView.setText(new StringBuilder("ID:").append(userInfo.getId()).toString());

                nicknameView.setText(userInfo.getNickName());

                // 生日是时间戳，显示前需要格式化
                if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                    // Long.parseLong turns the stored string into a number for formatDay. The raw
                    // string goes into the tag, so an unchanged birthday is saved back exactly as
                    // it came.
                    birthdayView.setText(DateUtils.formatDay(Long.parseLong(userInfo.getBirthday())));
                    birthdayView.setTag(userInfo.getBirthday());
                }

                if (!TextUtils.isEmpty(userInfo.getAddress())) {
                    areaView.setText(userInfo.getAddress());
                }

                // An empty signature shows a prompt as the hint only; save still rejects an empty
                // signature.
                if (TextUtils.isEmpty(userInfo.getSignature())) {
                    declarationView.setHint("介绍一下自己呗~");
                } else {
                    declarationView.setText(userInfo.getSignature());
                }
                // 性别
                RadioButton button = userInfo.getSex() == 0 ? maleButton : (userInfo.getSex() == 1 ? femaleButton : otherButton);
                button.setChecked(true);
            }
        });
    }

    @Override
    public void showUserError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }

    @Override
    public void showLoginPrompt() {
        // Posted to the UI thread. When the dialog's countdown times out, a LoginInfo built from
        // the current userInfo and MyApplication values, with newMemberState 2, is saved, and the
        // activity closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExaminingDialog examiningDialog = new ExaminingDialog(EditUserInfoActivity.this);
                examiningDialog.startCountdown(new ExaminingDialog.TimeoutListener() {
                    @Override
                    public void timeout() {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setNickName(userInfo.getNickName());
                        loginInfo.setToken(MyApplication.deviceId);
                        loginInfo.setHeadCode(userInfo.getHeadCode());
                        loginInfo.setHeadImg(userInfo.getHeadImg());
                        loginInfo.setId(MyApplication.imageCacheName);
                        loginInfo.setNewMemberState(2);
                        CommonUtils.saveLoginInfo(loginInfo, getApplicationContext());
                        finish();
                    }
                });
                examiningDialog.show();
            }
        });
    }

    @Override
    public void showUserMessage(String userMessage) {
        // The message passed in is not shown; the user always sees a fixed update-failed toast.
        ToastUtils.show("更新资料失败，请重试");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With RESULT_OK, request code 1 copies the "nickName" extra and code 2 the "declaration"
        // extra into both userInfo and the matching field. The frame screen instead replies with
        // result code 888 to request 666, and its code is applied and shown.
        if (resultCode == RESULT_OK) {
            String content;
            switch (requestCode) {
                case 1:
                    content = data.getStringExtra("nickName");
                    userInfo.setNickName(content);
                    nicknameView.setText(content);
                    break;

                case 2:
                    content = data.getStringExtra("declaration");
                    userInfo.setSignature(content);
                    declarationView.setText(content);
                    break;

                default:
                    break;
            }
        } else if (requestCode == 666 && resultCode == 888) {
            String code = data.getStringExtra("code");
            userInfo.setHeadCode(code);
            headFrameView.setImageResource(CommonUtils.getAvatarFrameRes(userInfo.getHeadCode()));
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                dataLoaded = true;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != loadHandler) {
            // Drops any pending message so the flag is not set after the activity is gone.
            loadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Given to the area picker; it ignores every change of selection.
     */
    public OnOptionsSelectChangeListener pickerConfig = new OnOptionsSelectChangeListener() {
        @Override public void onOptionsSelectChanged(int options1, int options2, int options3) { }
    };
}
