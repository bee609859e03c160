/*
 * Lets the user edit an existing product post: onCreate reads a ProductDetail from the launching
 * Intent, fills the title, body, tags and already uploaded pictures, then asks TagApi for the tag
 * list shown in a popup. Pictures picked later are appended to pictureProgresses and uploaded one
 * OssUploader each, with the uploaders list kept index-aligned to pictureProgresses.
 * refreshSubmitState recomputes the hasTitle, hasContent, hasPictures and uploading flags and
 * restyles the submit button; text edits, tag changes and finished uploads all call it. On submit,
 * buildProductDetail gathers the current state into a form post, and the replies come back through
 * resultHandler by message code.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.PicCreateProductAdapter;
import com.pelvavik.baogu.adapter.TagAdapter;
import com.pelvavik.baogu.component.CompanyLabel;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.component.FlowLayout;
import com.pelvavik.baogu.entity.PictureProgress;
import com.pelvavik.baogu.entity.ProductDetail;

import app.util.CommonUtils;
import api.player.TagApi;
import app.core.base.api.UpdateProductCallback;
import app.ui.listeners.EditProductItemChildClickListener;
import app.ui.listeners.ProductPhotoPickListener;
import app.ui.listeners.ProductTagItemClickListener;
import app.ui.listeners.TokenInvalidActivity;
import app.oss.OssUploader;
import app.common.ImageUtils;
import app.ui.event.ProductPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProductActivity extends TokenInvalidActivity implements View.OnClickListener {

    /**
     * Set to this activity in init; used wherever a Context is needed, including the dialog
     * created in resultHandler.
     */
    public Context context;
    public EditText titleEdit, contentEdit;
    public CompanyLabel companyLabel;
    public ImageView labelIcon, closeIcon;
    public LinearLayout anchorLayout;
    public static final int DEFAULT_VALUE2 = 0;
    public FlowLayout tagLayout;
    public TagAdapter tagAdapter;
    public ProductPopupWindow popupWindow;
    public RecyclerView picList;
    public PicCreateProductAdapter picAdapter;
    public TextView submitButton;
    /**
     * Tags offered in the popup; the same list instance backs tagAdapter, so changes show only
     * after notifyDataSetChanged.
     */
    public List<String> popupTags;
    /**
     * Tags the user has chosen; a tag moves from popupTags to this list when picked and back again
     * when its delete button is pressed.
     */
    public List<String> selectedTags;
    /**
     * One entry per pictureProgresses entry, at the same index; pictures loaded from the existing
     * product get a null entry because they need no upload.
     */
    public List<OssUploader> uploaders;
    /**
     * Backs picAdapter; pictures already on the server have a null path and progress 100, and
     * newly picked ones have a local path and start at 0.
     */
    public List<PictureProgress> pictureProgresses;
    /**
     * Product passed in by the caller; buildProductDetail copies its product id and company id
     * into every rebuilt detail.
     */
    public ProductDetail productDetail;

    public boolean hasTitle, hasContent;
    public boolean hasPictures, uploading;
    /**
     * Stays false until onCreate has filled every field, which keeps refreshSubmitState from
     * running on partly loaded data.
     */
    public boolean initialized;

    public TagApi productApi;

    /**
     * 接口调用的回调
     */
    public Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Codes 4012 and 4014 tell apart the tag-list reply and the update reply; any other
            // code is ignored, and returning true marks every message as handled.
            switch (msg.what) {
                case 4012:
                    String productData = (String) msg.obj; // 标签数据
                    JSONArray dataArray;
                    try {
                        dataArray = new JSONObject(productData).getJSONArray("data");
                        // Each element of the "data" array contributes its "content" string; a
                        // missing key throws JSONException, which is printed, and no notify
                        // happens.
                        for (int i = 0; i < dataArray.length(); i++) {
                            String content = dataArray.getJSONObject(i).getString("content");
                            popupTags.add(content);
                        }
                        // Drops tags the user already chose, so the popup only offers unselected
                        // ones; for example, fetched [a, b, c] with selected [b] leaves [a, c].
                        popupTags.removeAll(selectedTags);
                        tagAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4014:
                    JSONObject result;
                    try {
                        result = new JSONObject((String) msg.obj);
                        // Only a reply code of 200 counts as success; any other code shows the
                        // reply's "msg" text as a toast and the screen stays open.
                        if (result.getInt("code") == 200) {
                            ExaminingDialog dialog = new ExaminingDialog(context);
                            dialog.show();
                            // The activity is closed only when the dialog's countdown times out,
                            // and it returns RESULT_OK with an empty Intent so the caller can tell
                            // the edit went through.
                            dialog.startCountdown(new ExaminingDialog.TimeoutListener() {
                                @Override
                                public void timeout() {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.show(result.getString("msg"));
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
     * 标题或正文变化时刷新提交按钮状态
     */
    public TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 根据标题、正文、图片及上传进度刷新提交按钮状态
     *
     * @return 提交按钮是否可用
     */
    public final boolean refreshSubmitState() {
        // Text watchers fire during onCreate's setText calls, and addTagView calls this method
        // too, so the guard returns false without touching the button until everything is loaded.
        if (!initialized) {
            return false;
        }

        // The product is rebuilt from the live widgets so the checks see the current text; the tag
        // and picture strings read next are not used in the decision.
        ProductDetail product = buildProductDetail();
        String title = product.getTitle();
        String content = product.getContent();
        String tags = product.getTag();
        String pic = product.getPicture();
        // isEmpty and isBlank together reject null, empty and whitespace-only text.
        hasTitle = !TextUtils.isEmpty(title) && !CommonUtils.isBlank(title);
        hasContent = !TextUtils.isEmpty(content) && !CommonUtils.isBlank(content);
        hasPictures = pictureProgresses.size() > 0;

        boolean existUploading = false;
        // One picture below 100 percent is enough to mark the form as uploading; for example,
        // progresses [100, 40] make uploading true.
        if (pictureProgresses.size() > 0) {
            for (PictureProgress progress : pictureProgresses) {
                if (progress.getProgress() < 100) {
                    existUploading = true;
                    break;
                }
            }
        }
        uploading = existUploading;

        // 标题、正文、图片中至少有两项
        boolean allow1 = (hasTitle && hasContent) || (hasTitle && hasPictures) || (hasContent && hasPictures);
        // Even when allow1 holds, any upload still in progress keeps the button disabled; for
        // example, title, body and one picture at 40 percent.
        boolean allow2 = !uploading;

        if (allow1 && allow2) {
            // 启用提交按钮
            submitButton.setTextColor(getApplicationContext().getColor(R.color.colorFF6C5927));
            submitButton.setBackground(getApplicationContext().getDrawable(R.drawable.button_stroke4_available));
            return true;
        } else {
            // 禁用提交按钮
            submitButton.setTextColor(getApplicationContext().getColor(R.color.colorD7D7D7));
            submitButton.setBackground(getApplicationContext().getDrawable(R.drawable.button_stroke4_unavailable));
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        // init must run first, because it creates the lists and views that the following lines
        // fill.
        init();

        // 获取传递的数据
        Intent receivedIntent = getIntent();
        // The Intent must carry a "productDetail" extra; the lines below read its fields without a
        // null check.
        productDetail = (ProductDetail) receivedIntent.getSerializableExtra("productDetail");
        String headImage = receivedIntent.getStringExtra("companyHead");

        String title = productDetail.getTitle();
        String content = productDetail.getContent();
        String tag = productDetail.getTag();
        String picture = productDetail.getPicture();
        String width = productDetail.getWidth();
        String height = productDetail.getHeight();

        // 填充已有数据
        titleEdit.setText(title);
        contentEdit.setText(content);
        if (TextUtils.isEmpty(headImage)) {
            companyLabel.headImage.setImageResource(R.mipmap.platform_head);
        } else {
            companyLabel.setHeadImg(headImage);
        }
        if (!TextUtils.isEmpty(tag)) {
            // Tags arrive as one '#'-separated string; for example, "food#travel" becomes two
            // selected tags, each given its own chip view.
            String[] _tags = tag.split("#");
            selectedTags.addAll(Arrays.asList(_tags));
            for (String selectedTag : selectedTags) {
                addTagView(selectedTag);
            }
        }

        // 已上传的图片，宽高取自传入的数据
        if (!TextUtils.isEmpty(picture)) {
            // Picture names, widths and heights are three '#'-separated strings read by the same
            // index, so the i-th width and height belong to the i-th picture name.
            String[] pics = picture.split("#");
            String[] widths = width.split("#");
            String[] heights = height.split("#");
            for (int i = 0; i < pics.length; i++) {
                PictureProgress pictureProgress = new PictureProgress();
                pictureProgress.setPicPath(null);
                pictureProgress.setPicName(pics[i]);
                pictureProgress.setProgress(100);
                pictureProgress.setWidth(widths[i]);
                pictureProgress.setHeight(heights[i]);
                pictureProgresses.add(pictureProgress);
                // A null placeholder keeps uploaders aligned with pictureProgresses, so a later
                // picture's uploader sits at the same index as its progress entry.
                uploaders.add(null);
            }
        }
        initialized = true;
        // This first refresh sets the button state from the loaded data; the tag request that
        // follows answers later through resultHandler with code 4012.
        refreshSubmitState(); // 拉取到标签前先刷新一次
        productApi = new TagApi();
        productApi.getTags(resultHandler);
    }

    /**
     * 初始化页面组件
     */
    private void init() {
        context = this;
        // uploaders is created here and not in onCreate, so the pictures loaded in onCreate can
        // append to it.
        uploaders = new ArrayList<>();

        titleEdit = findViewById(R.id.et_title);
        contentEdit = findViewById(R.id.et_main_body);
        companyLabel = findViewById(R.id.company_label);
        labelIcon = findViewById(R.id.iv_label);
        closeIcon = findViewById(R.id.iv_close);
        anchorLayout = findViewById(R.id.ll_anchor);
        tagLayout = findViewById(R.id.flow_layout);
        picList = findViewById(R.id.rv_pic);
        submitButton = findViewById(R.id.tv_submit);

        // 注册点击监听器
        closeIcon.setOnClickListener(this);
        labelIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 注册内容编辑监听器
        titleEdit.addTextChangedListener(titleWatcher);
        contentEdit.addTextChangedListener(contentWatcher);

        // 初始化 popupWindow 相关控件
        View view;
        view = getLayoutInflater().inflate(R.layout.popup_window_create, null);
        RecyclerView recyclerView;
        recyclerView = view.findViewById(R.id.recycler_view);

        // 初始化标签适配器
        popupTags = new ArrayList<>();
        selectedTags = new ArrayList<>();
        tagAdapter = new TagAdapter(R.layout.item_pop_win_tag, popupTags);
        tagAdapter.setOnItemClickListener(new ProductTagItemClickListener(EditProductActivity.this));

        // 初始化 PopupWindow 装饰
        DividerItemDecoration rvDivider = new DividerItemDecoration(context, LinearLayout.VERTICAL);
        rvDivider.setDrawable(Objects.requireNonNull(context.getDrawable(R.drawable.rv_divider)));
        recyclerView.addItemDecoration(rvDivider);

        // 初始化 RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(tagAdapter);

        // 初始化 PopupWindow
        if (null == popupWindow) {
            // 初始化 PopupWindow
            popupWindow = new ProductPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
        }

        // 初始化并填充 RecyclerView
        ImageView btnAddOne = new ImageView(context);
        btnAddOne.setImageResource(R.mipmap.add_picture);
        int imageOneDp = getResources().getDimensionPixelSize(R.dimen.dp_80);
        btnAddOne.setLayoutParams(new ViewGroup.LayoutParams(imageOneDp, imageOneDp));
        btnAddOne.setOnClickListener(new ProductPhotoPickListener(EditProductActivity.this));

        // pictureProgresses is the adapter's data list, so items added through picAdapter.addData
        // are the ones refreshSubmitState and buildProductDetail read.
        pictureProgresses =  new ArrayList<>();
        picAdapter = new PicCreateProductAdapter(R.layout.item_pic_create_product, pictureProgresses);
        picList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        picList.setAdapter(picAdapter);
        picAdapter.addFooterView(btnAddOne, 0, 0);
        picAdapter.setOnItemChildClickListener(new EditProductItemChildClickListener(EditProductActivity.this));
    }

    public final void addTagView(String selectedTag) {
        // Inflating with attachToRoot false gives a chip that is not yet attached, which is then
        // added to tagLayout at the end of this method.
        LinearLayout instance = (LinearLayout) LayoutInflater
                .from(context)
                .inflate(R.layout.tag_create, tagLayout, false);
        if (instance.getParent() != null) {
            ViewGroup fatherViewGroup = (ViewGroup) instance.getParent();
            fatherViewGroup.removeView(instance);
        }
        TextView tagContent = instance.findViewById(R.id.tag_content);
        tagContent.setText("#" + selectedTag);

        instance.findViewById(R.id.tag_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提供一个撤销选择的按钮，消除已选标签
                tagLayout.removeView(instance);
                selectedTags.remove(selectedTag);
                popupTags.add(selectedTag);
                tagAdapter.notifyDataSetChanged();
                refreshSubmitState();
            }
        });
        tagLayout.addView(instance);
        refreshSubmitState();
    }

    /**
     * position must index both pictureProgresses and a non-null entry in uploaders;
     * onActivityResult adds a new uploader just before calling this method.
     */
    public final void startUpload(final int position) {
        final PictureProgress progress = pictureProgresses.get(position);
        OssUploader uploader = uploaders.get(position);
        uploader.upload(progress.getPicName(), progress.getPicPath());
        // The listener updates the shared PictureProgress object, and the adapter redraw is posted
        // to the UI thread through runOnUiThread.
        uploader.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(final int percent) {
                progress.setProgress(percent);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picAdapter.notifyDataSetChanged();
                        // The button is refreshed only when a picture reaches 100 percent, since
                        // earlier percentages cannot change the uploading flag from true to false.
                        if (percent == 100) {
                            refreshSubmitState();
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds a detached ProductDetail from the widgets and lists; the passed-in productDetail is
     * only read for its ids and is never changed.
     */
    public final ProductDetail buildProductDetail() {
        ProductDetail product = new ProductDetail();
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        String tagResult = CommonUtils.joinWithHash(selectedTags);
        List<String> imgList = new ArrayList<>();
        // Picture order follows pictureProgresses, so the names, widths and heights joined below
        // line up item by item.
        for (PictureProgress progress : pictureProgresses) {
            imgList.add(progress.getPicName());
        }
        String imgResult = CommonUtils.joinWithHash(imgList);

        List<String> widthList = new ArrayList<>();
        List<String> heightList = new ArrayList<>();
        for (PictureProgress p : pictureProgresses) {
            String width, height;
            // A null path marks a picture loaded from the existing product, whose size came with
            // the Intent; a local file instead has its size read and split on '#' into width and
            // height.
            if (p.getPicPath() == null) {
                width = p.getWidth();
                height = p.getHeight();
            } else {
                String[] sizes = ImageUtils.getImageSizeKey(p.getPicPath()).split("#");
                width = sizes[0];
                height = sizes[1];
            }
            widthList.add(width);
            heightList.add(height);
        }
        String widthResult = CommonUtils.joinWithHash(widthList);
        String heightResult = CommonUtils.joinWithHash(heightList);

        product.setProductId(productDetail.getProductId());
        product.setCompanyId(productDetail.getCompanyId());
        product.setTitle(title);
        product.setContent(content);
        product.setTag(tagResult);
        product.setPicture(imgResult);
        product.setWidth(widthResult);
        product.setHeight(heightResult);
        return product;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 222 with RESULT_OK carries the picked file paths in the
        // "extra_result_selection_path" list.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                // Paths that ImageUtils rejects are skipped, so they get neither a progress entry
                // nor an uploader.
                if (ImageUtils.isImageAcceptable(context, path)) {
                    String picName = CommonUtils.buildProductPath(path);
                    PictureProgress pictureProgress = new PictureProgress();
                    pictureProgress.setPicPath(path);
                    pictureProgress.setPicName(picName);
                    pictureProgress.setProgress(0); // 置零基础进度
                    picAdapter.addData(pictureProgress);
                    // The index taken after addData is the new picture's position, and the
                    // uploader appended next lands at the same index in uploaders.
                    final int currentIndex = pictureProgresses.size() - 1;
                    final OssUploader uploader = new OssUploader(context);
                    uploaders.add(uploader);
                    startUpload(currentIndex);
                }
            }
            // Nine is the picture limit here: reaching it removes the add button, so a picture
            // count already at nine cannot be raised from this screen.
            if (pictureProgresses.size() >= 9) {
                // 图片达到上限时移除添加按钮
                picAdapter.removeAllFooterView();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.iv_label:
                popupWindow.showAsDropDown(anchorLayout);
                break;
            case R.id.tv_submit:
                String message;
                // The checks use flags from the last refresh; with neither a title nor a body the
                // user is asked to enter at least one.
                if (!hasTitle && !hasContent) {
                    message = "标题和正文至少输入一个哦~";
                    ToastUtils.show(message);
                } else if ((hasContent || hasPictures) && (hasTitle || hasPictures)) {
                    if (uploading) {
                        Toast.makeText(this.context, "图片未上传完毕", Toast.LENGTH_SHORT).show();
                    } else if (refreshSubmitState()) {
                        // 发起编辑请求
                        TagApi api = productApi;
                        ProductDetail detail = buildProductDetail();
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("playerId", String.valueOf(api.playerId));
                        builder.add("productId", String.valueOf(detail.getProductId()));
                        builder.add("title", detail.getTitle());
                        builder.add("content", detail.getContent());
                        builder.add("companyId", String.valueOf(detail.getCompanyId()));
                        builder.add("tag", detail.getTag());
                        builder.add("picture", detail.getPicture());
                        builder.add("width", detail.getWidth());
                        builder.add("height", detail.getHeight());
                        // The reply goes through UpdateProductCallback to resultHandler, where the
                        // code 4014 branch shows the review dialog or the error text.
                        CommonUtils.postForm("http://api.example/service/player/updateProduct", builder.build(),
                                new UpdateProductCallback(api, resultHandler));
                    }
                } else {
                    message = "再来张图片就完美啦~";
                    ToastUtils.show(message);
                }
                break;
        }
    }
}
