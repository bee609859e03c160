/*
 * Collects a feedback form with pictures and uploads each picture as soon as it is picked.
 * onActivityResult receives the picked paths and keeps only acceptable images. For each one it
 * appends a PictureProgress row and a matching OssUploader at the same index, then calls
 * startUpload, which starts the transfer and feeds its progress back into the row. pictures and
 * uploaders are parallel lists looked up by one index, so any change to one must be mirrored in
 * the other. The action bar, the add-picture footer and row child views go to listener classes
 * that receive this activity, and submitHandler closes the screen when a reply carries code 200.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.PicCreateProductAdapter;
import com.pelvavik.baogu.component.MutilRadioGroup;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.PictureProgress;

import app.ui.listeners.FeedbackFinishClickListener;
import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.FeedbackPickClickListener;
import app.ui.listeners.FeedbackItemClickListener;
import app.common.ImageUtils;
import app.oss.OssUploader;
import app.util.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈意见界面
 */
public class FeedbackActivity extends TokenInvalidActivity {

    /**
     * 照片集合
     */
    public List<PictureProgress> pictures;
    /**
     * Initial upload progress given to every new picture row; it is set once in the static block.
     */
    public static final int DEFAULT_INDEX;
    /**
     * One uploader per picture, at the same index as its row in pictures; startUpload looks both
     * up by that index.
     */
    public List<OssUploader> uploaders;
    /**
     * Set to this activity in onCreate and passed to ImageUtils when checking picked images.
     */
    public Context context;

    public MutilRadioGroup typeGroup;

    public MutilRadioGroup classifyGroup;

    public EditText detailEdit;

    public EditText qqEdit;

    public EditText telEdit;

    public RecyclerView picRecyclerView;

    public PicCreateProductAdapter picAdapter;

    public ImageView addPicView;

    /**
     * msg.obj is expected to be the raw response string; the body is logged before it is parsed.
     */
    public Handler submitHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject body = new JSONObject((String) msg.obj);
                Logger.v((String) msg.obj);
                int code = body.getInt("code");
                // Code 200 shows a success toast and finishes the activity; any other code shows a
                // retry toast and keeps the form open so the user can try again.
                if (code == 200) {
                    ToastUtils.show("反馈成功");
                    FeedbackActivity.this.finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, "出现异常，请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not JSON or has no code field is only printed, so the user sees
                // no message.
                e.printStackTrace();
            }
            return true;
        }
    });

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * index must be valid in both pictures and uploaders; a value past the end of either list
     * throws IndexOutOfBoundsException.
     */
    public final void startUpload(int index) {
        final PictureProgress curPicture = pictures.get(index);
        OssUploader uploader = uploaders.get(index);
        uploader.upload(curPicture.getPicName(), curPicture.getPicPath());

        // Each progress report is stored on the captured row, and the adapter refresh is posted
        // through runOnUiThread so the views are only touched on the UI thread.
        uploader.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                curPicture.setProgress(progress);
                FeedbackActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code this screen handles; results with any other code, and cancelled
        // picks, are ignored.
        if ((requestCode == 111) && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            //可能会选择多张图片
            for (int i = 0; i < paths.size(); i++) {
                String curPath = paths.get(i);
                // 校验图片是否可以上传
                if (ImageUtils.isImageAcceptable(context, curPath)) {
                    // Keeps the extension together with its dot; for example, a path ending in
                    // photo.jpg gives .jpg, which generateFileName receives to build the stored
                    // name.
                    String fileType = curPath.substring(curPath.lastIndexOf("."));
                    //生成存储路径
                    String cosPath = "android/feedback/" + CommonUtils.generateFileName(fileType);
                    PictureProgress pictureProgress = new PictureProgress();
                    pictureProgress.setPicPath(curPath);
                    pictureProgress.setPicName(cosPath);
                    pictureProgress.setProgress(DEFAULT_INDEX);
                    // Progress starts at 0, so the bar shows empty until the uploader reports.
                    picAdapter.addData(pictureProgress);
                    // The code takes the last entry of pictures as the row just added, and the
                    // uploader added next lands at the same index in uploaders.
                    int index = pictures.size() - 1;
                    OssUploader uploader = new OssUploader(FeedbackActivity.this);
                    uploaders.add(uploader);
                    startUpload(index);
                }
            }
            //图片达到了最大，就去掉footer
            if (pictures.size() >= 9) {
                picAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        context = this;
        uploaders = new ArrayList<>();
        picRecyclerView = (RecyclerView) findViewById(R.id.rv_pic);
        typeGroup = (MutilRadioGroup) findViewById(R.id.rg_type);
        classifyGroup = (MutilRadioGroup) findViewById(R.id.rg_classify);
        detailEdit = (EditText) findViewById(R.id.et_detail);
        qqEdit = (EditText) findViewById(R.id.et_qq);
        telEdit = (EditText) findViewById(R.id.et_tel);

        MyActionBar myActionBar = (MyActionBar) findViewById(R.id.my_actionbar);
        // The action bar's finish control goes to FeedbackFinishClickListener, which is given this
        // activity.
        myActionBar.setOnFinishClickListener(new FeedbackFinishClickListener(this));
        //添加图片的Footer
        addPicView = new ImageView(this);
        addPicView.setImageResource(R.mipmap.add_picture);
        // The footer button is a square whose side is the dp_80 dimension converted to pixels.
        int dimension = getResources().getDimensionPixelSize(R.dimen.dp_80);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dimension, dimension);
        addPicView.setLayoutParams(layoutParams);
        // Taps on the footer are handled by FeedbackPickClickListener, which is given this
        // activity.
        addPicView.setOnClickListener(new FeedbackPickClickListener(this));
        //需要上传的照片集合
        pictures = new ArrayList<>();
        //显示需要上传的_照片

        picAdapter = new PicCreateProductAdapter(R.layout.item_pic_create_product, pictures);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //横向排列
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        picRecyclerView.setLayoutManager(linearLayoutManager);
        picRecyclerView.setAdapter(picAdapter);
        // The footer is added at index 0 with horizontal orientation, so it sits in the same
        // horizontal strip as the picture rows.
        picAdapter.addFooterView(addPicView, 0, LinearLayout.HORIZONTAL);

        // Taps on child views inside picture rows go to FeedbackItemClickListener.
        picAdapter.setOnItemChildClickListener(new FeedbackItemClickListener(this));
    }

    /**
     * 获取反馈分类
     */
    @SuppressLint("NonConstantResourceId")
    public final int getClassifyValue() {
        // Maps the checked button to a value from 1 to 8 in button order; any id outside these
        // cases leaves -1.
        int value = -1;
        switch (classifyGroup.getCheckedRadioButtonId()) {
            case R.id.classify_1:
                value = 1;
                break;
            case R.id.classify_2:
                value = 2;
                break;
            case R.id.classify_3:
                value = 3;
                break;
            case R.id.classify_4:
                value = 4;
                break;
            case R.id.classify_5:
                value = 5;
                break;
            case R.id.classify_6:
                value = 6;
                break;
            case R.id.classify_7:
                value = 7;
                break;
            case R.id.classify_8:
                value = 8;
                break;
        }
        return value;
    }

    /**
     * 获取反馈类型
     */
    @SuppressLint("NonConstantResourceId")
    public final int getTypeValue() {
        // Maps the checked type button to 1, 2 or 3; any id outside these cases leaves -1.
        int value = -1;
        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.type_1:
                value = 1;
                break;
            case R.id.type_2:
                value = 2;
                break;
            case R.id.type_3:
                value = 3;
                break;
        }
        return value;
    }
}
