/*
 * Shows one product's detail screen. onCreate reads the product id and flags from the launching
 * intent and binds the views, and every onResume asks ProductDetailPresenter to load the detail.
 * The loaded detail comes back through showProductDetail, which fills in the author, labels, rich
 * text and like and collect state, and also starts a company lookup that showCompanyByProduct
 * renders. onClick sends collect, like and follow requests, and their results come back through
 * toggleLoading, showPrice and showProductCount. productInfo is the state shared by click
 * handlers, activity results and the back result, and most handlers do nothing while it is null.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyScrollView;
import com.pelvavik.baogu.component.ProductDetailActionBar;
import com.pelvavik.baogu.component.richtext.RichText;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CompanyByProductInfo;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.api.CompanyByProductCallback;
import app.api.ProductRequestHelper;
import app.ui.listeners.BaseActivity;
import app.ui.event.OriginalActivityTipsDialog;
import app.dialog.product.ProductMoreDialog;
import app.ui.listener.ProductLabelClickListener;
import app.ui.listener.ProductDetailRichTextListener;
import app.ui.listener.ProductScrollListener;
import app.presenter.BooleanListener;
import app.presenter.CompanyByProductForwarder;
import app.presenter.FollowPlayerCallback;
import app.presenter.ProductDetailPresenter;
import app.presenter.ProductDetailResultForwarder;
import app.presenter.WalletBalanceCallback;
import app.common.DateUtils;
import app.common.ImageUtils;
import app.view.callback.ProductDetailView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.support.ListUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.Locale;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, ProductDetailView {
    public String productId;
    public ProductDetailActionBar actionBar;// 标题栏
    public RichText contentView;// 富文本展示区
    public TextView likeCountView;

    public TextView followView;
    public ImageView likeButton;
    public MyScrollView scrollView;// 滚动区域
    /**
     * Stays null until the comment screen returns a list under request code 1002, and is handed
     * back to the caller as is in onBackPressed, possibly still null.
     */
    public ArrayList<CommentFirstLevelBean> comments = null;
    /**
     * Read once from the intent; when true, onCreate queries the original-activity switch and
     * onBackPressed opens MainActivity instead of returning a result.
     */
    public boolean isCreated;
    /**
     * Replaced on every detail load, and mutated in place by the collect, follow and gold updates
     * so that onBackPressed returns the latest state.
     */
    public ProductDetailInfo productInfo = null;
    public ImageView playerHeadImage;
    public TextView playerNameView;// 用户名称
    public TextView editButton;
    public TextView companyLabelView;
    public TextView assetsView;// 资产
    public TextView companyNameView;
    public TextView currentPriceView;
    public TextView createDateView;
    public ImageView companyHeadImage;
    public ImageView playerHeadFrameImage;
    public ImageView originalImage;
    public LinearLayout labelsLayout;
    public TextView showCommentView;
    /**
     * When the intent sets this, the comment screen opens as soon as the views are bound, before
     * the detail has loaded.
     */
    public boolean showComment = false;
    public ImageView collectButton;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    /**
     * 原创活动开关开启时弹出提示
     *
     * @param isFavorite   .
     */
    @Override
    public void setFavorite(boolean isFavorite) {
    // The tips dialog appears only for true, and it receives the type value 1001 through its
    // arguments; false does nothing.
    if (isFavorite) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1001);
            OriginalActivityTipsDialog dialog = new OriginalActivityTipsDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), OriginalActivityTipsDialog.class.getSimpleName());
        }
    }

    /**
     * 展示产品详情
     * @param productDetailInfo .
     */
    @Override
    public void showProductDetail(ProductDetailInfo productDetailInfo) {
        // Assigned before the null check, so a null result also clears the previous detail and
        // makes the null-guarded click handlers skip.
        productInfo = productDetailInfo;
        if (productInfo != null) {
            //是否原创
            originalImage.setVisibility(productInfo.getOriginalType() == 1 ? View.VISIBLE : View.GONE);
            labelsLayout.setBackgroundColor(getApplicationContext().getColor(productInfo.getOriginalType() == 1 ? R.color.colorFFFCEE : R.color.colorF5F5F5));
            // createTime is parsed as epoch milliseconds with Long.parseLong; an empty value
            // leaves the date blank instead of being parsed.
            createDateView.setText(TextUtils.isEmpty(productInfo.getCreateTime()) ? "" : DateUtils.format2(Long.parseLong(productInfo.getCreateTime()), "yyyy/MM/dd"));
            // 初始化用户信息
            actionBar.setHeadImage(productInfo.getMemberHeadImg());
            // The follow bar and more button get their listeners only here, so they do nothing
            // until a detail has loaded.
            actionBar.getTv_follow_bar().setOnClickListener(this);
            actionBar.getIv_more().setOnClickListener(this);
            Glide.with(this)
                    .load(ImageUtils.toCdnUrl(productInfo.getMemberHeadImg()))
                    .placeholder(R.mipmap.placeholder_player_head)
                    .error(R.mipmap.placeholder_player_head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(playerHeadImage);
            playerHeadFrameImage.setImageResource(CommonUtils.getHeadFrameRes(productInfo.getMemberHeadCode()));
            playerNameView.setText(productInfo.getMemberName());

            // 自己发布的产品才显示编辑按钮
            editButton.setVisibility(productInfo.getMemberId().equals(MyApplication.imageCacheName) ? View.VISIBLE : View.GONE);
            // 自己发布的产品 不显示关注按钮
            if (productInfo.getMemberId().equals(MyApplication.imageCacheName)) {
                // Both follow views are hidden when getMemberId equals
                // MyApplication.imageCacheName; getMemberId must be non-null for this comparison.
                followView.setVisibility(View.GONE);
                actionBar.followView.setVisibility(View.GONE);
            } else {
                // followState 1 shows the follow button and any other value hides it, which
                // matches onActivityResult and showProductCount writing 1 or 2.
                followView.setVisibility(productInfo.getFollowState() == 1 ? View.VISIBLE : View.GONE);
            }
            companyLabelView.setText(productInfo.getCompanyName());
            // The company id is kept as the view tag so that a tv_company_label click can open
            // SharesMainActivity without reading productInfo.
            companyLabelView.setTag(productInfo.getCompanyId());
            // Old labels are cleared only when the new list is non-empty; an empty or null list
            // leaves the previous labels in place.
            if (productInfo.getLabels() != null && productInfo.getLabels().size() > 0) {
                // 移除之前添加的标签
                if (labelsLayout != null) {
                    // Because each resume reloads the detail, labels added by an earlier call must
                    // be removed. This loop trims children from the end until it reaches the
                    // company label or original icon. For example, [A, company label, B, C] loses
                    // C and then B. The next loop then trims A from the front, and at least one
                    // child always remains.
                    while (labelsLayout.getChildCount() > 1) {
                        View child = labelsLayout.getChildAt(labelsLayout.getChildCount() - 1);
                        if (child != null) {
                            if (child.getId() == R.id.tv_company_label || child.getId() == R.id.iv_original) {
                                break;
                            }
                            labelsLayout.removeView(child);
                        } else {
                            break;
                        }
                    }
                    while (labelsLayout.getChildCount() > 1) {
                        View child = labelsLayout.getChildAt(0);
                        if (child != null) {
                            if (child.getId() == R.id.tv_company_label || child.getId() == R.id.iv_original) {
                                break;
                            }
                            labelsLayout.removeView(child);
                        } else {
                            break;
                        }
                    }
                }
                // Each label gets its own inflated view, 17dp tall with a 12dp start margin. Its
                // colours come from the entity, and a click goes to ProductLabelClickListener.
                for (ProductDetailInfo.LabelsEntity labelsEntity : productInfo.getLabels()) {
                    View layout = LayoutInflater.from(ProductDetailActivity.this).inflate(R.layout.label_follow_product, labelsLayout, false);
                    SimpleDraweeView imageView = layout.findViewById(R.id.sdv_image);
                    TextView textView = layout.findViewById(R.id.tv_content);
                    textView.setText(labelsEntity.getName());
                    layout.setBackground(CommonUtils.createRoundDrawable(Color.WHITE, getResources().getDimensionPixelSize(R.dimen.dp_9), Color.WHITE, null, labelsEntity.getBackgroundColour()));
                    ListUtils.setTextColor(textView, labelsEntity.getFontColour());
                    // Only type 1 loads the label's remote image; every other type uses the fixed
                    // local icon.
                    if (labelsEntity.getType() == 1) {
                        CommonUtils.loadImage(labelsEntity.getImg(), imageView, true);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_label_no_fix);
                    }
                    layout.setOnClickListener(new ProductLabelClickListener(this, labelsEntity));
                    LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.dp_17));
                    labelLayoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dp_12));
                    labelsLayout.addView(layout, labelLayoutParams);
                }
            }
            contentView.setOnRichTextImageClickListener(new ProductDetailRichTextListener(this));
            contentView.setRichText(CommonUtils.parseRichText(productInfo.getContentHtml()));
            // The assets text shows the product's gold, which onActivityResult later increases by
            // the coins earned through replies.
            assetsView.setText(CommonUtils.formatNumber(productInfo.getGold()));
            // 设置滚动监听
            int actionBarHeight = CommonUtils.dp2px(this, 44);
            // A 44dp action-bar height in pixels is handed to the scroll listener, and a new
            // listener replaces the old one on each load.
            scrollView.setScrollListener(new ProductScrollListener(this, actionBarHeight));
            // 获取产品所属公司信息
            ProductDetailPresenter detailPresenter = (ProductDetailPresenter) presenter;
            ProductRequestHelper productRequestHelper = detailPresenter.infoRepository;
            CompanyByProductForwarder companyForwarder = new CompanyByProductForwarder(detailPresenter);
            // The company lookup runs on every detail load, with the product id placed in the
            // query string through String.format.
            CommonUtils.httpGet(String.format(Locale.getDefault(),
                    "https://api.service.example/api/product/rest/product/getCompanyByProductId?productId=%s", productInfo.getProductId()),
                    new CompanyByProductCallback(productRequestHelper, detailPresenter, companyForwarder));
            // thumbType 2 selects the unlike icon and every other value selects the like icon; the
            // count is the raw thumbs value.
            likeButton.setImageResource(productInfo.getThumbType() == 2 ? R.mipmap.icon_unlike_product : R.mipmap.icon_like_product);
            likeButton.setOnClickListener(this);
            likeCountView.setText(String.valueOf(productInfo.getThumbs()));
            collectButton.setImageResource(productInfo.getCollectType() == 1 ? R.mipmap.icon_collect_product_selected : R.mipmap.icon_collect_product_unselected);
            collectButton.setOnClickListener(this);
        }
    }

    /**
     * 打开评论列表
     */
    public final void openCommentDetail() {
        // Request code 1002 is matched by the first branch of onActivityResult, which reads back
        // the comments and the gold gain.
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("productId", productId);
        startActivityForResult(intent, 1002, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Filled only by the iv_more branch, from a capture of the author's head image.
        byte[] photoImage = null;
        switch (v.getId()) {
            case R.id.iv_collect_product:
                if (productInfo != null) {
                    // Toggles the state: 1 becomes 2, and any other value becomes 1. The icon
                    // changes before the server replies, and toggleLoading restores it on failure.
                    // For example, collected (1) sends "2" and shows unselected; if that fails,
                    // type 2 switches the icon back to selected.
                    int collectType = productInfo.getCollectType() == 1 ? 2 : 1;
                    ProductDetailPresenter detailPresenter = (ProductDetailPresenter) presenter;
                    detailPresenter.infoRepository.collectProduct(detailPresenter, new ProductDetailResultForwarder(detailPresenter),
                            productInfo.getProductId(), String.valueOf(collectType));
                    collectButton.setImageResource(collectType == 1 ? R.mipmap.icon_collect_product_selected : R.mipmap.icon_collect_product_unselected);
                }
                break;
            case R.id.tv_edit_product: {
                if (productInfo != null) {
                    Intent intent = new Intent(this, CreateProductActivity.class);
                    intent.putExtra("info", productInfo);
                    startActivity(intent);
                    // finish() removes this detail screen, so the back button from the editor does
                    // not return to the old content.
                    finish();
                }
            }
            break;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.tv_show_comment:
                openCommentDetail();
                break;

            case R.id.iv_like_product: {
                // 产品点赞
                if (productInfo != null) {
                    ProductDetailPresenter detailPresenter = (ProductDetailPresenter) presenter;
                    WalletBalanceCallback thumbsCallback = new WalletBalanceCallback(detailPresenter);
                    // Posts only the product id; on success showPrice shows a toast and reloads
                    // the detail to refresh the like count.
                    String thumbsProductId = String.valueOf(productInfo.getProductId());
                    CommonUtils.httpPost("https://api.service.example/api/product/rest/product/thumbs",
                            new FormBody.Builder().add("productId", thumbsProductId).build(), thumbsCallback);
                }
            }
            break;

            case R.id.tv_follow_bar:
            case R.id.tv_follow: {
                if (productInfo != null) {
                    // 关注用户接口
                    ProductDetailPresenter detailPresenter = (ProductDetailPresenter) presenter;
                    FollowPlayerCallback followCallback = new FollowPlayerCallback(detailPresenter);
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("memberId", String.valueOf(productInfo.getMemberId()));
                    // The same follow request is sent from both the bar and the in-page button,
                    // always with type "1".
                    formBuilder.add("type", String.valueOf(1));
                    CommonUtils.httpPost("https://api.service.example/api/member/rest/biz/userFollow", formBuilder.build(), followCallback);
                }
            }
            break;

            case R.id.product_player_head_image: {
                if (productInfo != null) {
                    Intent intent = new Intent(this.getApplicationContext(), PersonalInformationActivity.class);
                    intent.putExtra("memberId", productInfo.getMemberId());
                    // Request code 1006 is matched by the follow-state branch of onActivityResult.
                    startActivityForResult(intent, 1006, null);
                }
            }
            break;

            case R.id.rl_company: {
                if (productInfo != null) {
                    Intent intent = new Intent(this.getApplicationContext(), SharesMainActivity.class);
                    intent.putExtra("companyId", productInfo.getCompanyId());
                    startActivity(intent);
                }
            }

            break;

            case R.id.tv_company_label: {
                if (companyLabelView.getTag() != null) {
                    String companyId = companyLabelView.getTag().toString();
                    Intent intent = new Intent(this.getApplicationContext(), SharesMainActivity.class);
                    intent.putExtra("companyId", companyId);
                    startActivity(intent);
                }
            }
            break;

            case R.id.iv_more: {

                // Returns from onClick as a whole, so no dialog is built before the detail has
                // loaded.
                if (productInfo == null) return;
                // A null capture leaves photoImage null, and the dialog then receives null bytes.
                Bitmap bitmap = ImageUtils.captureView(playerHeadImage);
                if (bitmap != null) {
                    photoImage = CommonUtils.bitmapToBytes(bitmap);
                }
                // The title and description use the same format with the author name and company
                // name.
                String title = String.format(Locale.getDefault(), "%s为%s发布了一条产品", productInfo.getMemberName(), productInfo.getCompanyName());
                String desc = String.format(Locale.getDefault(), "%s为%s发布了一条产品", productInfo.getMemberName(), productInfo.getCompanyName());

                ProductMoreDialog dialog = ProductMoreDialog.newInstance(productInfo.getProductId(), productInfo.getMemberId(),false, photoImage,
                        "http://cdn.service.example/" + productInfo.getMemberHeadImg(), title, desc);
                dialog.callback = new ProductMoreDialog.ProductCallback() {
                    @Override
                    public void onCollectChanged(int collectType) {
                        if (productInfo != null) {
                            productInfo.setCollectType(collectType);
                        }
                    }

                    @Override
                    public void onDeleted() {
                        // The removePosition extra is written into this activity's own intent,
                        // which the non-main branch of onBackPressed returns to the caller; a
                        // missing or negative position is not written.
                        Intent intent = getIntent();
                        int position = intent.getIntExtra("position", -1);
                        if (position >= 0) {
                            intent.putExtra("removePosition", position);
                        }
                        onBackPressed();
                    }
                };
                dialog.show(getSupportFragmentManager(), ProductMoreDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_new);

        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        isCreated = intent.getBooleanExtra("isCreated", false);
        showComment = intent.getBooleanExtra("showComment", false);
        // An empty id returns before any view is bound, leaving the view fields null; onResume
        // checks productId again, so no load is attempted.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.show("数据错误");
            return;
        }
        Log.e("productId", productId);
        actionBar = findViewById(R.id.bar_product_detail);
        actionBar.setOnBackClickListener(this);
        ImageView tan = findViewById(R.id.iv_tan_tan);
        collectButton = findViewById(R.id.iv_collect_product);
        likeButton = findViewById(R.id.iv_like_product);
        showCommentView = findViewById(R.id.tv_show_comment);

        scrollView = findViewById(R.id.scroll_view);


        playerHeadImage = findViewById(R.id.product_player_head_image);
        playerHeadImage.setOnClickListener(this);

        playerNameView = findViewById(R.id.product_player_name);
        editButton = findViewById(R.id.tv_edit_product);
        followView = findViewById(R.id.tv_follow);
        contentView = findViewById(R.id.rt_content);
        companyLabelView = findViewById(R.id.tv_company_label);
        companyLabelView.setOnClickListener(this);
        assetsView = findViewById(R.id.tv_company_assets);
        companyNameView = findViewById(R.id.tv_company_name);
        currentPriceView = findViewById(R.id.tv_current_price);
        createDateView = findViewById(R.id.tv_create_date);
        companyHeadImage = findViewById(R.id.iv_company_head_image);
        playerHeadFrameImage = findViewById(R.id.product_player_head_frame_image);
        originalImage = findViewById(R.id.iv_original);
        labelsLayout = findViewById(R.id.ll_labels);

        followView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        likeCountView = findViewById(R.id.tv_like_product);
        showCommentView.setOnClickListener(this);
        findViewById(R.id.rl_company).setOnClickListener(this);
        // Opening the comment screen here uses only productId, which is already known, so it does
        // not wait for the detail.
        if (showComment) {
            openCommentDetail();
        }
        if (isCreated) {
            // 查询原创活动开关
            ProductDetailPresenter detailPresenter = (ProductDetailPresenter) presenter;
            // Only screens opened with isCreated query the original_activity_switch dictionary
            // flag.
            detailPresenter.shareRepository.queryDictFlag("original_activity_switch", detailPresenter, new BooleanListener(detailPresenter));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the page after returning from the comment, profile
        // or company screens.
        if (!TextUtils.isEmpty(productId)) {
            ((ProductDetailPresenter) presenter).loadProductDetail(productId);
        }
    }

    @Override
    public void showProductError(String errorMessage) {
        // runOnUiThread lets these view callbacks be invoked from any thread, while the toast and
        // view work run on the main thread.
        runOnUiThread(() -> ToastUtils.show(errorMessage));
    }

    @Override
    public void showPrice(double price) {
        runOnUiThread(() -> {
            // A like success shows a toast and reloads the whole detail instead of changing the
            // count locally.
            ToastUtils.show(R.string.common_like_successful);
            if (!TextUtils.isEmpty(productId)) {
                ((ProductDetailPresenter) presenter).loadProductDetail(productId);
            }
        });
    }

    @Override
    public void showProductMessage(String message) {
        runOnUiThread(() -> ToastUtils.show(message));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8888 from the comment screen carries the updated comments and the gold
        // earned. For example, gold 100 plus an extra of 5 becomes 105. A missing extra adds 0,
        // and a null list leaves comments unchanged.
        if (requestCode == 1002 && resultCode == 8888 && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<CommentFirstLevelBean> temp = (ArrayList<CommentFirstLevelBean>) data.getSerializableExtra("comments");
            int gold = data.getIntExtra("peCoinGainByReplyProduct", 0);
            if (temp != null) {
                comments = new ArrayList<>(temp);
            }
            if (productInfo != null) {
                productInfo.setGold(productInfo.getGold() + gold);
                assetsView.setText(CommonUtils.formatNumber(productInfo.getGold()));
            }
        }

        if (requestCode == 1006 && resultCode == 3333 && data != null) {
            // An ifFollow of 2 shows the follow button and stores state 1; any other positive
            // value hides it and stores 2; 0 or a missing extra changes nothing.
            int follow = data.getIntExtra("ifFollow", 0);
            if (follow > 0) {
                followView.setVisibility(follow == 2 ? View.VISIBLE : View.GONE);
                if (productInfo != null) {
                    productInfo.setFollowState(follow == 2 ? 1 : 2);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // from == 1 or isCreated sends the user to MainActivity; otherwise the caller receives
        // result 6666 with the launching intent, carrying comments, productInfo and any
        // removePosition.
        int from = getIntent().getIntExtra("from", 0);
       if (from == 1 || isCreated) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else {
            Intent intent = getIntent();
            intent.putExtra("comments", comments);
            intent.putExtra("productInfo", productInfo);
            setResult(6666, intent);
            super.onBackPressed();
        }
    }

    @Override
    public void showCompanyByProduct(CompanyByProductInfo companyInfo) {
        // The company avatar is center-cropped with 8dp rounded corners; a negative current price
        // is shown as "--".
        Glide.with(companyHeadImage.getContext())
                .load(ImageUtils.toCdnUrl(companyInfo.getHeadImg()))
                .placeholder(R.mipmap.icon_company_head_defautl)
                .error(R.mipmap.icon_company_head_defautl)
                .apply(new RequestOptions().transform(new CenterCrop()
                        , new RoundedCorners(CommonUtils.dp2px(companyHeadImage.getContext(), 8)))).into(companyHeadImage);
        companyNameView.setText(companyInfo.getName());
        currentPriceView.setText(companyInfo.getCurrentPrice() >= 0 ? CommonUtils.formatNumber(companyInfo.getCurrentPrice()) : "--");
    }

    @Override
    public void showProductCount(int count) {
        runOnUiThread(() -> {
            // A follow success hides only the in-page button and stores follow state 2.
            ToastUtils.show(R.string.common_follow_successful);
            followView.setVisibility(View.GONE);
            productInfo.setFollowState(2);
        });
    }

    @Override
    /** 收藏/取消收藏当前产品
     * @param success 是否成功
     * @param message 结果消息，失败时的失败提示
     * @param objects 收藏状态
     */
    public void toggleLoading(boolean success, String message, String... objects) {
        // objects[0] holds the requested collect type as a decimal string. On success it is saved
        // to productInfo. On failure it reverts the icon that was set in onClick. Without objects
        // nothing happens.
        if (objects != null && objects.length > 0) {
            int type = Integer.parseInt(objects[0]);
            if (success) {
                productInfo.setCollectType(type);
                ToastUtils.show(type == 1 ? R.string.common_collect_successful : R.string.common_cancel_collection_successful);
            } else {
                ToastUtils.show(message);
                collectButton.setImageResource(type == 1 ? R.mipmap.icon_collect_product_unselected : R.mipmap.icon_collect_product_selected);
            }
        }

    }
}
