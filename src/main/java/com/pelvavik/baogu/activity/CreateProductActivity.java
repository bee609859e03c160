/*
 * Builds the screen where a player writes a product post (title, body, pictures, tags and an
 * owning company) and submits it as a form. onCreate wires the views, two popup lists and a
 * horizontal picture list, then sends two requests whose callbacks post JSON strings to the shared
 * handler; the handler fills the company and tag lists or, after a successful submit, shows a
 * countdown dialog and opens the product detail screen. Each picked picture gets an OssUploader at
 * the same list index. Upload progress, text edits and company choice all go through
 * updateCreateButton, which recomputes the flags that onClick checks when the create icon is
 * tapped.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CompanyCreateProductAdapter;
import com.pelvavik.baogu.adapter.PicCreateProductAdapter;
import com.pelvavik.baogu.adapter.TagAdapter;
import com.pelvavik.baogu.component.CompanyLabel;
import com.pelvavik.baogu.component.ExaminingDialog;
import com.pelvavik.baogu.component.FlowLayout;
import com.pelvavik.baogu.entity.CompanyTiny;
import com.pelvavik.baogu.entity.PictureProgress;
import com.pelvavik.baogu.entity.ProductDetail;

import api.player.ProductCompanyCallback;
import api.player.ProductCreateCallback;
import api.player.TagApi;
import app.common.ImageUtils;
import app.oss.OssUploader;
import app.ui.event.ProductPopupWindow;
import app.ui.listeners.CreateProductCompanyClickListener;
import app.ui.listeners.CreateProductDismissListener;
import app.ui.listeners.CreateProductPopupDismissListener;
import app.ui.listeners.CreateProductSearchClickListener;
import app.ui.listeners.CreateProductTagClickListener;
import app.ui.listeners.ProductItemClickListener;
import app.ui.listeners.ProductPickClickListener;
import app.ui.listeners.TokenInvalidActivity;
import app.util.CommonUtils;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the single click listener for the icons it registers in onCreate, dispatching on
 * view id in onClick.
 */
public class CreateProductActivity extends TokenInvalidActivity implements View.OnClickListener {

    public static final int NO_VALUE = 0;

    /**
     * Set to this activity in onCreate and passed wherever a Context is needed, including inside
     * the handler and upload callbacks.
     */
    public Context context;
    //系统view对象
    public RelativeLayout anchorLayout; //锚点布局
    public ImageView companyUnselectedIcon; //还没有选择公司的图标
    public ImageView labelIcon; //标签图标
    public ImageView platformIcon; //平台图标
    public CompanyLabel companyLabelView; //公司标签
    public EditText titleEdit; //标题输入框
    public EditText bodyEdit; //正文输入框
    public FlowLayout tagFlowLayout; //标签流布局
    public RecyclerView picRecyclerView; //图片流布局
    public ImageView addPictureIcon; //添加图片图标
    public ImageView createIcon; //创建图标
    //系统view对象

    //状态和图片对象
    public int companyId = -1; //选定公司ID
    /**
     * Flags below are recomputed by updateCreateButton (apart from companySelected and
     * companyPanelShown) and read by onClick to decide which toast to show or whether to submit.
     */
    public boolean companySelected; //公司是否被选定
    public boolean companyPanelShown; //公司面板是否已经显示
    /**
     * True while at least one picture reports progress under 100.
     */
    public boolean uploading; //是否在上传图片
    public boolean titleValid; //标题是否有效
    public boolean bodyValid; //正文是否有效
    public boolean hasPictures; //是否包含了图片
    /**
     * Backs pictureAdapter; position n here pairs with position n in uploaders.
     */
    public List<PictureProgress> pictures; //创建图片列表
    public List<OssUploader> uploaders; //oss图片上传者列表
    //状态和图片对象

    //列表对象
    public List<String> tags;  //标签列表，显示到view里
    /**
     * Filled from outside this class; joined into the "tag" form field on submit.
     */
    public List<String> tagIds;  //已选标签列表，创建时提交
    /**
     * Backs companyAdapter; filled by the handler when the company list response arrives.
     */
    public List<CompanyTiny> companies;//公司列表，显示到view里
    //列表对象

    //个性化view和对象
    public ProductPopupWindow companyPopup;  //公司气泡
    /**
     * Built focusable and dismissible by an outside touch, unlike companyPopup.
     */
    public ProductPopupWindow tagPopup;  //标签气泡
    public PicCreateProductAdapter pictureAdapter;  //自定义图片适配器
    public TagAdapter tagAdapter;  //自定义标签适配器
    public CompanyCreateProductAdapter companyAdapter;  //自定义公司适配器
    //个性化view和对象

    //api类
    public TagApi playerInfo;
    //api类

    //自定义方法
    //handler处理消息
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each case expects msg.obj to be the raw JSON response string; a JSONException only
            // prints a trace and leaves the lists unchanged.
            switch (msg.what) {
                //handler 显示公司
                case 4011:
                    // Message 4011 carries the company list under "data", parsed with Gson into
                    // CompanyTiny objects.
                    try {
                        //转换json
                        String playerInfoJsonString = new JSONObject((String) msg.obj).getString("data");
                        //获取公司对象列表
                        List<CompanyTiny> companyTinyList = new Gson().fromJson(playerInfoJsonString, new TypeToken<List<CompanyTiny>>() {}.getType());
                        // Appends rather than replaces, so a repeated response would duplicate
                        // entries.
                        companies.addAll(companyTinyList);
                        companyAdapter.notifyDataSetChanged();
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                //handler 显示标签
                case 4012:
                    // Message 4012 carries a JSON array under "data"; only each element's
                    // "content" string is kept for display.
                    try {//转换json
                        JSONArray tagArray = new JSONObject((String) msg.obj).getJSONArray("data");
                        //获取标签列表
                        for (int i = 0; i < tagArray.length(); i++) {
                            //获取json对象
                            JSONObject tagObj = tagArray.getJSONObject(i);
                            //获取content
                            String content = tagObj.getString("content");
                            //添加至标签列表
                            tags.add(content);
                        }
                        tagAdapter.notifyDataSetChanged();
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                //handler 作品创建成功
                case 4013:
                    // Message 4013 carries the new product's id; the detail screen opens only
                    // after the dialog's countdown callback runs.
                    try {//转换json
                        int productId = (new JSONObject((String) msg.obj)).getInt("productId");
                        ExaminingDialog dialog = new ExaminingDialog(context);
                        dialog.show();
                        dialog.startCountdown(() -> {
                            //跳转商品详情页面
                            Intent intent = new Intent(context, ProductDetailActivity.class);
                            intent.putExtra("productId", productId);
                            startActivity(intent);
                            // Closing this screen keeps the finished form from staying on the back
                            // stack behind the detail screen.
                            finish();
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                // Case 4013 has no break and continues here, which only breaks.
                default:
                    break;
            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }

    });

    //刷新创建按钮状态
    public final void updateCreateButton() {
        //获取标题编辑框输入框的内容
        String title = titleEdit.getText().toString();
        //获取正文编辑框输入框的内容
        String body = bodyEdit.getText().toString();

        //判断标题是否空白
        titleValid = !TextUtils.isEmpty(title) && !CommonUtils.isBlank(title);
        //判断正文是否空白
        bodyValid = !TextUtils.isEmpty(body) && !CommonUtils.isBlank(body);

        // An empty picture list gives hasPictures false and skips the loop below, leaving
        // uploading false.
        hasPictures = pictures.size() > 0;

        //循环遍历图片是否加载完成，只要有一个没有加载完成，就是true，不可以创建
        boolean hasUploadingProgress = false;
        // The loop stops at the first picture under 100, e.g. progresses 100, 40, 0 stop at 40 and
        // set uploading true.
        if (pictures.size() > 0) {
            for (PictureProgress pictureProgress : pictures) {
                if (pictureProgress.getProgress() < 100) {
                    hasUploadingProgress = true;
                    break;
                }
            }
        }
        uploading = hasUploadingProgress;

        //判断是否可以创建
        // true标题+正文，true正文+图片，true标题+图片都可以创建(!!与或非)
        boolean canCreate = (titleValid && bodyValid) || (titleValid && hasPictures) || (bodyValid && hasPictures);

        //根据图片变化变换创建按钮状态
        createIcon.setImageResource( //单目表达式
                //所属公司选中且图片没有在上传且满足创建条件
                companySelected && !uploading && canCreate ? R.mipmap.create_product_true : R.mipmap.create_product_false);
    }

    //选择公司
    public final void setCompany(int companyId, String imgURL) {
        // Sets state and refreshes the button before touching views, so pictures and companyPopup
        // must already exist; onCreate builds both before it can call this.
        this.companyId = companyId;
        companySelected = true;
        updateCreateButton();
        companyPopup.dismiss(); //消失公司列表气泡
        // Id 1 uses the bundled platform head image and ignores imgURL, which is why the platform
        // click can pass null.
        if (companyId == 1){
            companyLabelView.headImage.setImageResource(R.mipmap.platform_head);
        }else {
            companyLabelView.setHeadImg(imgURL);  //设置公司头像
        }
        // 公司ID不为-1时隐藏未选择公司图标并显示公司标签
        if (companyId != -1) {
            companyUnselectedIcon.setVisibility(View.GONE);
            companyLabelView.setVisibility(View.VISIBLE); //将控件设为可见
        }
    }

    //文件上传
    public final void startUpload(int index) {
        //获取图片地址
        PictureProgress pictureProgress = pictures.get(index);
        //准备上传
        OssUploader ossUploader = uploaders.get(index);
        ossUploader.upload(pictureProgress.getPicName(), pictureProgress.getPicPath());
        // Each progress report writes into the shared PictureProgress object, so the adapter and
        // updateCreateButton see it on the next refresh.
        ossUploader.progressListener = new OssUploader.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                //设置上传进度
                pictureProgress.setProgress(progress);
                // Adapter refreshes and icon updates touch views, so they are posted to the main
                // thread from the upload callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //适配器进行刷新
                        pictureAdapter.notifyDataSetChanged();
                        // Only the final report of 100 re-evaluates the button, since uploading
                        // can only turn false once a picture reaches 100.
                        if (progress == 100) {
                            //刷新按钮
                            updateCreateButton();
                        }
                    }
                });
            }
        };
    }
    //自定义方法

    //活动回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves all state untouched; past this point data is used
        // without a null check.
        if (resultCode != RESULT_OK) return;
        //公司
        if (requestCode == 100) {
            //选择公司
            setCompany(data.getIntExtra("id", 1), data.getStringExtra("head"));
            //图片
        } else if (requestCode == 111) {
            // Request 111 returns picked file paths; each acceptable one becomes a PictureProgress
            // at 0 plus a new uploader.
            List<String> paths = data.getStringArrayListExtra("extra_result_selection_path");
            for (int i = 0; i < paths.size(); i++) {
                String fullPath = paths.get(i);
                // Paths ImageUtils rejects are skipped with no message.
                if (ImageUtils.isImageAcceptable(context, fullPath)) {
                    //生成上传用的图片名
                    String fullName = CommonUtils.buildProductPath(fullPath);
                    //准备图片和进度对象
                    PictureProgress pic = new PictureProgress();
                    pic.setPicPath(fullPath);
                    pic.setPicName(fullName);
                    pic.setProgress(0);
                    pictureAdapter.addData(pic);
                    //获取上传图片的序列
                    int index = pictures.size() - 1;
                    //创建并添加oss文件上传者
                    OssUploader uploader = new OssUploader(context);
                    uploaders.add(uploader);
                    // Upload starts at once, while more paths in this loop are still being added.
                    startUpload(index);
                }
            }
            // At nine or more pictures the add-picture footer is removed, so no further pick can
            // be started from it.
            if (pictures.size() >= 9) {
                pictureAdapter.removeAllFooterView();
            }
        }
    }
    //活动回调

    //点击动作
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every id handled here was registered with this listener in onCreate, or reaches it
        // through the company label's own click listener.
        switch (v.getId()) {
            //关闭按钮
            case R.id.iv_close:
                finish();
                break;

            //公司选择
            case R.id.iv_company_unselected: //未选择公司图标
            case R.id.companyLabel_rl:  //公司标签布局
                // The panel flag acts as a toggle: a second tap dismisses the popup instead of
                // reopening it.
                if (companyPanelShown) {
                    companyPopup.dismiss();
                } else {
                    // The popup is shown 50 ms later rather than immediately, and the flag and
                    // icon swap happen only once it is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            companyPopup.showAsDropDown(anchorLayout);  //显示公司列表气泡
                            companyPanelShown = true; //面板已显示
                            labelIcon.setVisibility(View.GONE); //标签图标不可见
                            platformIcon.setVisibility(View.VISIBLE); //平台图标可见
                        }
                    }, 50);
                }
                break;

            //标签选择
            case R.id.iv_label:
                // The tag popup opens every time; while no company is chosen, the unselected
                // company icon is also hidden.
                tagPopup.showAsDropDown(anchorLayout);
                if (companyId == -1) //如果公司ID为-1
                    //隐藏未选择公司图标
                    companyUnselectedIcon.setVisibility(View.GONE);
                break;

            //选择平台
            case R.id.iv_belong_platform:
                //设置公司为平台
                setCompany(1, null);
                break;

            //创建按钮
            case R.id.iv_create:
                // Checks run in the same order as the toasts: text, then picture, then company,
                // then upload state. Title only with no picture passes the first check and fails
                // the second.
                if (!titleValid && !bodyValid) { //标题和正文都不合格
                    ToastUtils.show("标题和正文至少输入一个哦~");
                } else if (!bodyValid && !hasPictures || (!titleValid && !hasPictures)) { //图片与正文(标题)至少选择一个
                    ToastUtils.show("再来张图片就完美啦~");
                } else if (!companySelected) { //没有选择公司
                    Toast.makeText(context, "请选择所属公司", Toast.LENGTH_SHORT).show();
                } else if (uploading) { //图片没有上传完
                    Toast.makeText(context, "图片未上传完毕", Toast.LENGTH_SHORT).show();
                } else {
                    //把标签整合成字符串
                    String tag = CommonUtils.joinWithHash(tagIds);
                    List<String> pictureName = new ArrayList<>();
                    for (PictureProgress pictureProgress : pictures) {
                        pictureName.add(pictureProgress.getPicName());
                    }
                    //图片
                    String picture = CommonUtils.joinWithHash(pictureName);
                    //准备高宽列表
                    ArrayList<String> widthList = new ArrayList<>();
                    ArrayList<String> heightList = new ArrayList<>();
                    for (PictureProgress pictureProgress : pictures) {
                        //获取宽和高
                        String[] size = ImageUtils.getImageSizeKey(pictureProgress.getPicPath()).split("#");
                        //宽
                        String width = size[0];
                        //高
                        String height = size[1];
                        //添加至并列列表
                        widthList.add(width);
                        heightList.add(height);
                    }
                    //宽字符串
                    String widthStr = CommonUtils.joinWithHash(widthList);
                    //高字符串
                    String heightStr = CommonUtils.joinWithHash(heightList);
                    //写入product
                    ProductDetail productDetail = new ProductDetail();
                    //标题
                    productDetail.setTitle(titleEdit.getText().toString());
                    //正文
                    productDetail.setContent(bodyEdit.getText().toString());
                    //归属公司
                    productDetail.setCompanyId(companyId);
                    //标签
                    productDetail.setTag(tag);
                    //图片
                    productDetail.setPicture(picture);
                    //宽
                    productDetail.setWidth(widthStr);
                    //高
                    productDetail.setHeight(heightStr);
                    //组装表单
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    // Every field is sent as a string; companyId is the chosen id, and the player
                    // id comes from playerInfo.
                    formBuilder.add("playerId", String.valueOf(playerInfo.playerId));
                    formBuilder.add("title", productDetail.getTitle());
                    formBuilder.add("content", productDetail.getContent());
                    formBuilder.add("companyId", String.valueOf(productDetail.getCompanyId()));
                    formBuilder.add("tag", productDetail.getTag());
                    formBuilder.add("picture", productDetail.getPicture());
                    formBuilder.add("width", productDetail.getWidth());
                    formBuilder.add("height", productDetail.getHeight());
                    //发送请求
                    CommonUtils.post("http://rest.api.example/service/player/player-make-product",
                            formBuilder.build(), new ProductCreateCallback(playerInfo, handler));
                }
                break;
        }
    }
    //点击动作

    //主程序
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_product);
        // Assigned before anything that uses context below, including the adapters and divider
        // drawables.
        context = this;
        //获取系统通用View对象：
        this.titleEdit = this.findViewById(R.id.et_title);  //标题输入框
        this.bodyEdit = this.findViewById(R.id.et_main_body); //正文输入框
        this.companyUnselectedIcon = this.findViewById(R.id.iv_company_unselected); //未选择公司图标
        this.labelIcon = this.findViewById(R.id.iv_label); //标签图标
        this.platformIcon = this.findViewById(R.id.iv_belong_platform); //平台图标
        this.companyLabelView = this.findViewById(R.id.company_label); //公司标签
        this.anchorLayout = this.findViewById(R.id.rl_anchor); // 锚点布局
        this.tagFlowLayout = this.findViewById(R.id.flow_layout); //流布局
        this.createIcon = this.findViewById(R.id.iv_create); //创建图标
        this.picRecyclerView = this.findViewById(R.id.rv_pic); //图片流布局
        //添加监听器
        this.companyUnselectedIcon.setOnClickListener(this); //未选择公司图标
        this.labelIcon.setOnClickListener(this);    //标签图标
        this.platformIcon.setOnClickListener(this); //平台图标
        // The company label reports clicks through its own setter instead of setOnClickListener.
        this.companyLabelView.setOnLabelClickListener(this); //公司标签
        this.createIcon.setOnClickListener(this); //创建图标
        this.findViewById(R.id.iv_close).setOnClickListener(this); //关闭按钮
        //输入框监听
        this.titleEdit.addTextChangedListener(titleWatcher); //标题
        this.bodyEdit.addTextChangedListener(bodyWatcher);//正文
        //获取气泡
        View window = this.getLayoutInflater().inflate(R.layout.popup_window_create, null);
        //获取recyclerView滚轮
        RecyclerView companyRecyclerView = window.findViewById(R.id.recycler_view);
        //创建公司列表
        this.companies = new ArrayList<>();
        //绑定对应的布局和存储数据的对象
        this.companyAdapter = new CompanyCreateProductAdapter(R.layout.item_pop_win_company, companies);
        //绑定监听器
        this.companyAdapter.setOnItemClickListener(new CreateProductCompanyClickListener(this));
        //生产一个分割线
        DividerItemDecoration divider = new DividerItemDecoration(this.context, 1);
        //为分割线设置图形
        divider.setDrawable(Objects.requireNonNull(this.context.getDrawable(R.drawable.rv_divider)));
        //滚轮添加分割线
        companyRecyclerView.addItemDecoration(divider);
        //为滚轮指定布局样式
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        //绑定滚轮
        companyRecyclerView.setAdapter(companyAdapter);
        //添加尾部视图
        View footView = LayoutInflater.from(this.context).inflate(R.layout.footer_pop_company, null, false);
        //绑定按钮事件并添加至滚轮内
        footView.findViewById(R.id.tv_search).setOnClickListener(new CreateProductSearchClickListener(this));
        //指定在滚轮尾部添加样式
        companyAdapter.addFooterView(footView);
        //配置公司气泡
        if (this.companyPopup == null) {
            //分配空间
            this.companyPopup = new ProductPopupWindow(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置外部点击不可触发
            this.companyPopup.setOutsideTouchable(false);
            //设置不可获取焦点
            this.companyPopup.setFocusable(false);
            //添加监听
            this.companyPopup.setOnDismissListener(new CreateProductDismissListener(this));
        }

        //获得view对象
        final View tagGroup = this.getLayoutInflater().inflate(R.layout.popup_window_create, null);
        //配置流布局视图
        RecyclerView tagRecyclerView = tagGroup.findViewById(R.id.recycler_view);
        // Both lists are created before the adapter and before the tag request is sent, so the
        // handler never adds to a null list.
        tags = new ArrayList<>();
        tagIds = new ArrayList<>();
        //配置数据转化器，将数据映射到特定布局，再传入滚轮视图然后进行展示
        this.tagAdapter = new TagAdapter(R.layout.item_pop_win_tag, tags);
        //设置滚轮内部监听
        this.tagAdapter.setOnItemClickListener(new CreateProductTagClickListener(this));
        //滚轮内部分割线
        DividerItemDecoration dividerTag = new DividerItemDecoration(this.context, 1);
        //分割线图形
        dividerTag.setDrawable(Objects.requireNonNull(this.context.getDrawable(R.drawable.rv_divider)));
        //为列表设置分割符
        tagRecyclerView.addItemDecoration(dividerTag);
        //为滚轮添加指定样式的布局
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        //将生成的数据映射与视图相绑定
        tagRecyclerView.setAdapter( tagAdapter);
        //配置标签气泡
        //可聚焦（以接受外部输入） , 可外部点击收起；
        if (this.tagPopup == null) {
            //填充屏幕
            this.tagPopup = new ProductPopupWindow(tagGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            //外部可点击
            this.tagPopup.setOutsideTouchable(true);
            //添加消失监听
            this.tagPopup.setOnDismissListener(new CreateProductPopupDismissListener(this));
        }

        //添加图片图标
        this.addPictureIcon = new ImageView(this.context);
        this.addPictureIcon.setImageResource(R.mipmap.add_picture);
        int pictureWidth = this.getResources().getDimensionPixelSize(R.dimen.dp_80);
        ViewGroup.LayoutParams imageLayoutParams = new ViewGroup.LayoutParams(pictureWidth, pictureWidth);
        this.addPictureIcon.setLayoutParams(imageLayoutParams);
        //添加图片图标点击监听
        this.addPictureIcon.setOnClickListener(new ProductPickClickListener(this));
        //创建图片列表
        this.pictures = new ArrayList<>();
        //创建图片适配器
        this.pictureAdapter = new PicCreateProductAdapter(R.layout.item_pic_create_product, pictures);
        //设置图片列表布局
        this.picRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        //相片列表
        this.picRecyclerView.setAdapter(this.pictureAdapter);
        //添加图片图标
        this.pictureAdapter.addFooterView(this.addPictureIcon, 0, LinearLayout.HORIZONTAL);
        // Child clicks inside picture items go to ProductItemClickListener with this activity.
        this.pictureAdapter.setOnItemChildClickListener(new ProductItemClickListener(this));

        //意图对象
        Intent storageIntent = this.getIntent();
        // A company id passed by the launching screen preselects it; -1 or no extra leaves no
        // company selected.
        int id = storageIntent.getIntExtra("id", -1);
        if (id != -1) {
            String head = storageIntent.getStringExtra("head");
            this.setCompany(id, head);
        }

        // Created after the picture list but before any pick can return, so startUpload always
        // finds the list.
        this.uploaders = new ArrayList<>();
        //获取玩家接口对象
        this.playerInfo = new TagApi();
        //发送post请求，获取可选公司
        FormBody companyBody = new FormBody.Builder()
                .add("playerId", String.valueOf(this.playerInfo.playerId))
                .build();
        // Company list and tag requests go out in parallel; their replies arrive as handler
        // messages 4011 and 4012.
        CommonUtils.post("http://rest.api.example/service/player/getMakeProductCompany",
                companyBody, new ProductCompanyCallback(this.playerInfo, this.handler));
        //发送post请求，获取标签
        playerInfo.getTags(this.handler);
    }
    //主程序

    //输入框
    public TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {updateCreateButton();}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Same as the title watcher, but for the body field.
     */
    public TextWatcher bodyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {updateCreateButton();}

        @Override
        public void afterTextChanged(Editable s) {}
    };
    //输入框
}
