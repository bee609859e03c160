/*
 * Shows one company's share page: onCreate binds every header, holder, staff, ticker and list
 * view, then sends the loads, and each answer comes back through a CompanySharesView show method
 * that fills its part of the screen. companyInfo, walletBean and saleableInfo are kept in fields
 * because refreshDialogs builds the trading fragment only once all three are present and
 * needRefreshDialog is still true. The follow state is flipped locally in onClick before the
 * server replies, and toggleDialog flips it back when the request fails. showPhotoAlbum cuts each
 * photo page into groups sized by ImageDisplayType, and carries a partly filled last group into
 * the next page through hasMoreImages and imageTypeIndex. A Timer runs SharesRefreshTask every 30
 * seconds after a 1 second delay until onDestroy cancels it.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.shares.SharesMainHolderAdapter;
import com.pelvavik.baogu.adapter.shares.SharesMainProductForTextAdapter;
import com.pelvavik.baogu.adapter.shares.SharesMainStaffAdapter;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.component.SharesMoreFunctionDialog;
import com.pelvavik.baogu.component.StockTradingSuccessDialog;
import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CompanyDetailInfo;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.entity.RankDataInfo;
import com.pelvavik.baogu.entity.ShareSaleableQuantityInfo;
import com.pelvavik.baogu.entity.SharesHolderBean;
import com.pelvavik.baogu.entity.SharesOrderHistoryBean;
import com.pelvavik.baogu.entity.SharesProductForTextBean;
import com.pelvavik.baogu.entity.SharesStaffBean;
import com.pelvavik.baogu.entity.WalletBean;
import com.pelvavik.baogu.entity.images.CompanyPhotoAlbumBean;
import com.pelvavik.baogu.entity.images.ImageDisplayType;
import com.pelvavik.baogu.entity.images.ModelBean;
import com.pelvavik.baogu.utils.MyApplication;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import app.mvp.presenter.AbstractMvpPresenter;
import app.api.CompanyDetailCallback;
import app.api.SharesStaffCallback;
import app.common.ImageUtils;
import app.listeners.images.ImageAlbumAdapter;
import app.presenter.CompanyDetailRelay;
import app.presenter.CompanyFollowCallback;
import app.presenter.StaffPlanApplyJobCallback;
import app.presenter.CompanyPresenter;
import app.presenter.CompanyOrderHistoryCallback;
import app.presenter.ShareRankCallback;
import app.presenter.CompanyHoldersCallback;
import app.presenter.CompanyStaffCallback;
import app.presenter.CompanyWalletCallback;
import app.ui.event.CompanyTransactionFragment;
import app.ui.event.ShareDetailDialog;
import app.ui.event.SharesHolderDialog;
import app.ui.event.SharesStaffTipsDialog;
import app.ui.listener.ApplyJobDialogListener;
import app.ui.listener.SharesAdapter;
import app.ui.listener.SharesBackClickListener;
import app.ui.listener.SharesHolderItemClickListener;
import app.ui.listener.SharesItemChildClickListener;
import app.ui.listener.SharesLoadMoreListener;
import app.ui.listener.SharesMainAppBarListener;
import app.ui.listener.SharesMainRefreshListener;
import app.ui.listener.SharesMainSecondSpacerAdapter;
import app.ui.listener.SharesMainSpacerAdapter;
import app.ui.listener.SharesMainTradingDialogListener;
import app.ui.listener.SharesMainTripleSpacerAdapter;
import app.ui.listener.SharesRefreshListener;
import app.ui.listener.SharesRefreshTask;
import app.ui.listener.SharesScrollListener;
import app.ui.listener.SharesStaffItemClickListener;
import app.ui.listener.SharesTypeCheckListener;
import app.ui.listener.ShareMenuItemClickListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.CompanySharesView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * 公司股价
 */
public class SharesMainActivity extends BaseActivity implements CompanySharesView, View.OnClickListener {
    //是否立即显示买入弹窗
    public boolean showBuyDialog = false;

    /**
     * Read from the isShowSellDialog extra in onCreate and only forwarded, together with
     * showBuyDialog, into the arguments of the trading fragment that refreshDialogs builds.
     */
    public boolean showSellDialog = false;
    //是否需要填充交易界面
    public boolean needRefreshDialog = true;
    //顶部图片
    public SimpleDraweeView backgroundImage, headImage, mainHeadImage;
    //顶部基础部分布局
    public LinearLayout userLayout;
    //顶部基础部分名字
    public TextView nameText;
    //顶部基础部分股价
    public TextView priceText;
    //顶部基础部分浮动股价
    public TextView priceFloatText;
    //顶部基础部分浮动股价百分比
    public TextView priceRateText;
    //顶部基础部分描述
    public TextView descText;
    //顶部基础部分粉丝数量文本
    public TextView fansNumText;
    //顶部基础部分公司代码
    public TextView codeText;
    //顶部交易部分收益文本
    public TextView goldText;
    //顶部交易部分排名文本
    public TextView rankText;
    //顶部交易部分浮动图标
    public ImageView floatIcon;
    //顶部详情部分关注按钮
    public ImageView concernButton, subConcernButton;
    //顶部交易部分资产文本
    public TextView assetsText;
    //顶部交易部分收益文本
    public TextView profitText;
    //顶部返回按钮
    public ImageView backButton;
    //顶部菜单按钮
    public ImageView moreFunctionButton;
    //股票更多信息弹窗
    public ShareDetailDialog shareMoreDialog;
    //股东人数文本
    public TextView holderNumText;
    //股东列表
    public SharesMainHolderAdapter holderAdapter;
    //股东弹窗
    public SharesHolderDialog commentFragment;
    //员工数量文本
    public TextView hireProcessText;
    //员工状态文本
    public TextView hireStateText;
    //招聘状态图片
    public ImageView staffStateIcon;
    //员工背景布局
    public RelativeLayout staffLayout;
    //招聘状态员工列表
    public SharesMainStaffAdapter staffAdapter;
    //员工招聘弹窗
    public SharesStaffTipsDialog tipsFragment;
    //应聘提示弹窗
    public TipsDialog tipsDialog;
    //跑马灯
    public ViewFlipper orderFlipper;
    /**
     * Created and scheduled in onCreate; onDestroy cancels it, which stops SharesRefreshTask from
     * running again once the activity is gone.
     */
    public Timer refreshTimer;
    //数字格式
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
    //公司id
    public String companyId;
    //公司详情对象
    public CompanyDetailInfo companyInfo = null;
    //钱包对象
    public WalletBean walletBean = null;
    //可用交易量
    public ShareSaleableQuantityInfo saleableInfo = null;
    //导航标签
    public Toolbar toolbar;
    //文字内容列表
    public RecyclerView productTextList;
    /**
     * Page index for the text post list. showProductText replaces the adapter data when this is 1
     * and appends otherwise, so a reload that leaves it above 1 would append the first page again
     * instead of replacing the list.
     */
    public int pageNum = 1;
    /**
     * Page size of 10, sent with pageNum in the loadCompanyProducts call at the end of onCreate.
     */
    public int pageSize9 = 10;
    /**
     * Its load-more module is driven by SharesLoadMoreListener and is closed by showProductText,
     * with loadMoreComplete when rows arrive or loadMoreEnd(true) when a page comes back empty.
     */
    public SharesMainProductForTextAdapter productTextAdapter;
    /**
     * showProductText turns this spinner off as its first step, so it stops even when the answer
     * is null.
     */
    public SwipeRefreshLayout textRefreshLayout;
    /**
     * Overwritten from getTotalPage on every non-null showProductText answer.
     */
    public int totalTextPage = 0;
    //多类型图片展示列表
    public RecyclerView productImageList;
    /**
     * showPhotoAlbum turns this spinner off before its early returns, so a null or empty page
     * still stops it.
     */
    public SwipeRefreshLayout imageRefreshLayout;
    /**
     * DelegateAdapter built in onCreate on the same VirtualLayoutManager that the list uses; after
     * each page showPhotoAlbum passes it the whole imageItems list.
     */
    public DelegateAdapter productImageAdapter;
    /**
     * Check changes go to SharesTypeCheckListener, which receives this activity.
     */
    public FlowRadioGroup radioGroup;
    //图片列表当前页数
    public int textPageNum = 1;
    //图片列表每页内容数量
    public int textPageSize = 5;
    //图片总页数
    public int totalImagePage = 0;
    //图片展示类型配置
    public ImageDisplayType imageDisplayType;
    //图片列表子适配器
    public List<DelegateAdapter.Adapter> imageItems;
    //当前使用图片展示类型索引
    public int imageTypeIndex = 0;
    //上一组图片是否已填满
    public boolean hasMoreImages = true;
    //当前员工招聘状态
    public SharesStaffBean staffBean;

    //点击事件触发入口
    @Override
    public void onClick(View v) {
        // Shared by the dialog branches below; each branch that shows a dialog sets both before
        // show and uses the class's simple name as the fragment tag.
        DialogFragment fragment;
        Class fragmentClass;
        Intent intent;
        // Every listener set to this activity, in onCreate, in showCompanyDetailInfo and in
        // onBlockChanged, ends up here; ids not listed reach the empty default and do nothing.
        switch (v.getId()) {
            case R.id.vf://查看交易记录
                // showOrderHistory tags the flipper "1" when it holds real orders and "0" for the
                // empty placeholder. A null tag means no history has arrived yet, so the history
                // screen opens only after a non-empty list has been shown.
                if (orderFlipper.getTag() != null && !orderFlipper.getTag().toString().equals("0")) {
                    intent = new Intent(getApplicationContext(), SharesOrderHistoryActivity.class);
                    intent.putExtra("companyId", companyId);
                    startActivity(intent);
                }
                break;
            case R.id.btn_share_more://查看股票更多信息弹窗
                // shareMoreDialog is only created in showCompanyDetailInfo, so taps before the
                // company details arrive do nothing.
                if (shareMoreDialog != null) {
                    shareMoreDialog.show(getSupportFragmentManager(),ShareDetailDialog.class.getSimpleName());
                }
                break;
            case R.id.rl_rank://查看排行榜
                // No guard here, unlike the other branches: the ranking screen opens with the
                // companyId extra even before any data has loaded.
                intent = new Intent(getApplicationContext(), RankingActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.btn_concern:
            case R.id.btn_sub_concern://顶部关注按钮响应，下面的订阅按钮和顶部关注按钮为同一逻辑
                // The toggle reads and writes companyInfo, so it is ignored until the details
                // arrive.
                if (companyInfo == null) return;
                // The state flips between 1 and 2 and the count moves with it before the server
                // answers; for example ifFollow 2 with 15 followers becomes 1 with 16. On failure
                // toggleDialog runs the same flip again and restores 2 and 15.
                companyInfo.setIfFollow(companyInfo.getIfFollow() == 1 ? 2 : 1);
                companyInfo.setFollowAmount(companyInfo.getIfFollow() == 1 ? companyInfo.getFollowAmount() + 1 :
                        companyInfo.getFollowAmount() - 1);
                // The count and both buttons are set together so the header button and the lower
                // subscribe button always show the same state.
                fansNumText.setText(String.valueOf(companyInfo.getFollowAmount()));
                concernButton.setImageResource(companyInfo.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
                subConcernButton.setImageResource(companyInfo.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
                // The cast holds because createPresenter returns a CompanyPresenter; the request
                // carries the new state, 1 or 2, as a string, and its answer reaches toggleDialog.
                CompanyPresenter followPresenter = (CompanyPresenter) presenter;
                followPresenter.companyApi.companyFollow(followPresenter, new CompanyFollowCallback(followPresenter),
                        companyId, String.valueOf(companyInfo.getIfFollow()));
                break;
            case R.id.rl_more://查看所有股东
                // A new SharesHolderDialog is built on every tap and also kept in commentFragment;
                // its only argument is companyId.
                fragment = commentFragment = new SharesHolderDialog();
                fragmentClass = SharesHolderDialog.class;
                Bundle bundle = new Bundle();
                bundle.putString("companyId", companyId);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(),fragmentClass.getSimpleName());
                break;
            case R.id.tv_desc_detail://跳转到公司简介
            case R.id.tv_desc:
                // Both description views lead here, but the profile opens only once companyInfo
                // exists, and the whole object is passed as the info extra.
                if (companyInfo != null) {
                    intent = new Intent(getApplicationContext(), CompanyProfileActivity.class);
                    intent.putExtra("info", companyInfo);
                    startActivity(intent);
                }
                break;
            case R.id.iv_more_function: //更多功能弹窗
                // The dialog needs the name, description and info object, so taps before the
                // company details load are ignored.
                if (companyInfo != null) {
                    // Snapshots the background view as a bitmap; when capture returns null,
                    // thumbData is put into the bundle as null.
                    Bitmap bitmap = ImageUtils.captureView(backgroundImage);
                    byte[] backgroundData = null;
                    if (bitmap != null) {
                        backgroundData = CommonUtils.bitmapToJpegBytes(bitmap);
                    }
                    StringBuilder thumbUrl = new StringBuilder();
                    // The background view's tag, when present, supplies thumbUrl; with no tag the
                    // builder stays empty.
                    if (backgroundImage.getTag() != null) {
                        thumbUrl.append(backgroundImage.getTag().toString());
                    }
                    // Formatted with the default locale; String.format writes a null name as the
                    // text null.
                    String title = String.format(Locale.getDefault(),
                            "入谷“%s”做谷东吧", companyInfo.getName());
                    String descString = companyInfo.getDescription();
                    CompanyDetailInfo info = companyInfo;
                    String thumbUrlText = thumbUrl.toString();

                    fragment = new SharesMoreFunctionDialog();
                    fragmentClass = SharesMoreFunctionDialog.class;
                    Bundle data = new Bundle();
                    data.putSerializable("info", info);
                    data.putByteArray("thumbData", backgroundData);
                    data.putString("thumbUrl", thumbUrlText);
                    data.putString("title", title);
                    data.putString("summary", descString);
                    fragment.setArguments(data);
                    ((SharesMoreFunctionDialog) fragment).listener = new SharesMoreFunctionDialog.ShareActionListener() {
                        @Override
                        public void onBlockChanged(boolean result) {
                            // A true result means the company is now blocked: a block toast, then
                            // ifScreen 1; false gives the undo toast and ifScreen 2.
                            ToastUtils.show(result ? R.string.common_block_successful : R.string.common_block_return_successful);
                            if (companyInfo != null) {
                                companyInfo.setIfScreen(result ? 1 : 2);
                                // Same rule as in showCompanyDetailInfo. While blocked the buttons
                                // have no click listener, so the follow toggle in onClick cannot
                                // run; unblocking rebinds them and restores the image from
                                // ifFollow.
                                if (companyInfo.getIfScreen() == 1) {
                                    concernButton.setOnClickListener(null);
                                    subConcernButton.setOnClickListener(null);
                                    concernButton.setImageResource(R.mipmap.btn_block_shares);
                                    subConcernButton.setImageResource(R.mipmap.btn_block_shares);
                                } else {
                                    concernButton.setOnClickListener(SharesMainActivity.this);
                                    subConcernButton.setOnClickListener(SharesMainActivity.this);
                                    concernButton.setImageResource(companyInfo.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
                                    subConcernButton.setImageResource(companyInfo.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
                                }
                            }
                        }
                    };
                    // The listener is assigned before show, so a block change made in the dialog
                    // reaches this activity.
                    fragment.show(getSupportFragmentManager(), fragmentClass.getSimpleName());
                }
                break;
            case R.id.iv_tips://招聘员工弹窗
                if (staffBean != null) {
                    // Open slots are planned jobs minus recruits so far; for example getPlanJobs 5
                    // and getNumberOfRecruits 3 put a count of 2 into the dialog's arguments.
                    // Nothing is shown until showSharesStaff has stored staffBean.
                    int staffTipCount = staffBean.getPlanJobs() - staffBean.getNumberOfRecruits();
                    fragment = tipsFragment = new SharesStaffTipsDialog();
                    fragmentClass = SharesStaffTipsDialog.class;
                    Bundle data = new Bundle();
                    data.putInt("count", staffTipCount);
                    fragment.setArguments(data);
                    fragment.show(getSupportFragmentManager(),fragmentClass.getSimpleName());
                }
                break;
            case R.id.iv_back://返回
                // Goes through the overridden onBackPressed below, so this button routes exactly
                // like the system back key.
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views and listeners are set up first, then the timer, then the requests, so every view
        // that the show methods touch already exists when the loads are sent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shares_main);
        // Every load below is keyed by this id, which is encoded with Uri.encode where it goes
        // into a request URL.
        companyId = getIntent().getStringExtra("companyId");
        // These two flags only travel on, through refreshDialogs, into the trading fragment's
        // arguments.
        showBuyDialog = getIntent().getBooleanExtra("isShowBuyDialog", false);
        showSellDialog = getIntent().getBooleanExtra("isShowSellDialog", false);
        Log.e(SharesMainActivity.class.getSimpleName(), "companyId=" + companyId);
        AppBarLayout bar = findViewById(R.id.appbar);
        // App bar offset changes go to SharesMainAppBarListener, which receives this activity.
        bar.addOnOffsetChangedListener(new SharesMainAppBarListener(this));
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The navigation icon and the menu items each get their own listener object built around
        // this activity.
        toolbar.setNavigationOnClickListener(new SharesBackClickListener(this));
        toolbar.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        setSupportActionBar(toolbar);
        backgroundImage = findViewById(R.id.sdv_bg);
        headImage = findViewById(R.id.sdv_head);
        mainHeadImage = findViewById(R.id.sdv_head_main);
        userLayout = findViewById(R.id.lin_user);
        nameText = findViewById(R.id.tv_name);
        // Marks the name selected, which a marquee-ellipsized TextView needs before it will
        // scroll.
        nameText.setSelected(true);
        priceText = findViewById(R.id.tv_price);
        priceFloatText = findViewById(R.id.tv_price_float);
        priceRateText = findViewById(R.id.tv_price_float_rate);
        descText = findViewById(R.id.tv_desc);
        concernButton = findViewById(R.id.btn_concern);
        subConcernButton = findViewById(R.id.btn_sub_concern);
        fansNumText = findViewById(R.id.tv_fans_num);
        codeText = findViewById(R.id.tv_code);
        goldText = findViewById(R.id.tv_gold);
        rankText = findViewById(R.id.tv_rank);
        floatIcon = findViewById(R.id.iv_float);
        assetsText = findViewById(R.id.tv_assets);
        profitText = findViewById(R.id.tv_profit);
        backButton = findViewById(R.id.iv_back);
        moreFunctionButton = findViewById(R.id.iv_more_function);
        //设置点击事件响应
        backButton.setOnClickListener(this);
        moreFunctionButton.setOnClickListener(this);
        findViewById(R.id.btn_share_more).setOnClickListener(this);
        findViewById(R.id.rl_rank).setOnClickListener(this);
        findViewById(R.id.rl_more).setOnClickListener(this);
        holderNumText = findViewById(R.id.tv_holder_num);
        // Holders scroll horizontally in one row; showHolders fills the list later.
        RecyclerView holderList = findViewById(R.id.rv_holder);
        //水平布局列表
        holderList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false));
        holderAdapter = new SharesMainHolderAdapter();
        // Taps on a holder go to SharesHolderItemClickListener, which receives this activity.
        holderAdapter.setOnItemClickListener(new SharesHolderItemClickListener(this));
        holderList.setAdapter(holderAdapter);
        hireProcessText = findViewById(R.id.tv_hire_process);
        hireStateText = findViewById(R.id.tv_hire_state);
        staffStateIcon = findViewById(R.id.iv_state);
        staffLayout = findViewById(R.id.rl_staff);
        //招聘提示弹窗
        findViewById(R.id.iv_tips).setOnClickListener(this);
        //水平布局列表
        RecyclerView staffList = findViewById(R.id.rv_staff);
        // Staff members also scroll horizontally; showSharesStaff and showShareMessage change the
        // data.
        staffList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false));
        staffAdapter = new SharesMainStaffAdapter();
        // Taps on a staff member go to SharesStaffItemClickListener.
        staffAdapter.setOnItemClickListener(new SharesStaffItemClickListener(this));
        staffList.setAdapter(staffAdapter);
        //应聘提示弹窗
        tipsDialog = new TipsDialog(SharesMainActivity.this);
        String message = getString(R.string.dialog_apply_staff_tips);
        // The message text is set on the dialog's own view right after construction, so it does
        // not change while the activity lives.
        tipsDialog.messageText.setText(message);
        // The two buttons get the ids 11222 and 11000 with the give-up and go-on labels; presses
        // are handled by ApplyJobDialogListener.
        tipsDialog.setButton(11222, getString(R.string.common_give_up));
        tipsDialog.setButton(11000, getString(R.string.common_go_on));
        // Only the right button gets a rounded background.
        tipsDialog.rightButton.setBackgroundResource(R.drawable.bg_corner8_rightbottom_6cc4f8);
        tipsDialog.listener = new ApplyJobDialogListener(SharesMainActivity.this);
        orderFlipper = findViewById(R.id.vf);
        // Clicks on the flipper are filtered in onClick by the tag that showOrderHistory sets.
        orderFlipper.setOnClickListener(this);
        refreshTimer = new Timer();
        // First run after 1000 ms, then every 30000 ms; java.util.Timer runs the task on its own
        // background thread, not on the UI thread.
        refreshTimer.schedule(new SharesRefreshTask(this), 1000, 30000);

        productImageList=findViewById(R.id.rv_product_image);
        imageRefreshLayout=findViewById(R.id.srl_image);
        // The photo list and the text list each have their own pull-to-refresh layout and listener
        // class.
        imageRefreshLayout.setOnRefreshListener(new SharesMainRefreshListener(this));
        productTextList=findViewById(R.id.rv_product_text);
        textRefreshLayout=findViewById(R.id.srl_text);
        textRefreshLayout.setOnRefreshListener(new SharesRefreshListener(this));
        radioGroup=findViewById(R.id.rg);
        //图片或文字
        radioGroup.setOnCheckedChangeListener(new SharesTypeCheckListener(this));
        // Text posts scroll vertically.
        productTextList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        productTextAdapter=new SharesMainProductForTextAdapter();
        //文字列表加载更多
        productTextAdapter.getLoadMoreModule().setOnLoadMoreListener(new SharesLoadMoreListener(this));
        // Clicks on child views inside a text row go to SharesItemChildClickListener.
        productTextAdapter.setOnItemChildClickListener(new SharesItemChildClickListener(this));
        productTextList.setAdapter(productTextAdapter);
        //图片展示配置
        imageDisplayType = new ImageDisplayType();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getApplicationContext());
        productImageList.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        productImageList.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);//设置缓冲保留
        // The DelegateAdapter is bound to the same VirtualLayoutManager the RecyclerView uses; the
        // true flag tells it the sub-adapters use consistent item types.
        productImageAdapter = new DelegateAdapter(layoutManager, true);
        // Scroll events on the photo list go to SharesScrollListener, which receives this
        // activity.
        productImageList.addOnScrollListener(new SharesScrollListener(SharesMainActivity.this));
        productImageList.setAdapter(productImageAdapter);
        // Sub-adapters in display order. showPhotoAlbum only appends to it and reads back its last
        // one or two entries when topping up a partly filled group.
        imageItems = new LinkedList<>();
        // Seven loads start below: company details, the income rank, 10 orders for the ticker, the
        // first 6 holders, the staff state, text posts for pageNum and pageSize9, and photos for
        // textPageNum and textPageSize.
        CompanyPresenter companyPresenter = (CompanyPresenter) presenter;
        //请求公司数据
        CommonUtils.getRequest(String.format(Locale.getDefault(),
                "http://api.example/api/company/rest/company/getCompanyDetailById?companyId=%s", Uri.encode(companyId)),
                new CompanyDetailCallback(companyPresenter.companyApi, companyPresenter,
                        new CompanyDetailRelay(companyPresenter)));
        //排名
        companyPresenter.rankApi.getCompanyIncomeData(companyId, 1, companyPresenter, new ShareRankCallback(companyPresenter));
        //跑马灯
        companyPresenter.sharesApi.loadOrderHistory(companyId, 1, 10, companyPresenter,
                new CompanyOrderHistoryCallback(companyPresenter));
        //股东
        companyPresenter.sharesApi.loadHolderList(companyId, 1, 6, companyPresenter,
                new CompanyHoldersCallback(companyPresenter));
        //招聘状态
        CommonUtils.getRequest(String.format(Locale.getDefault(),
                "http://api.example/api/company/rest/company/getShareStaffList?companyId=%s", Uri.encode(companyId)),
                new SharesStaffCallback(companyPresenter.sharesApi, companyPresenter,
                        new CompanyStaffCallback(companyPresenter)));
        //文字帖子
        ((CompanyPresenter) presenter).loadCompanyProducts(companyId, pageNum, pageSize9);
        //多类型图片
        ((CompanyPresenter) presenter).loadCompanyPhotoAlbum(companyId,textPageNum,textPageSize);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer, then dismisses both staff dialogs and clears their fields, so later
        // code sees them as absent.
        super.onDestroy();
        // refreshTimer is created in onCreate; the null check covers an onCreate that ended before
        // that line.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (tipsFragment != null) {
            tipsFragment.dismiss();
            tipsFragment = null;
        }
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so the saleable quantity and the wallet are asked
        // for again each time. On the first resume companyInfo is still null, and
        // showCompanyDetailInfo makes the sellable-quantity call itself when the details arrive.
        super.onResume();
        if (companyInfo != null) {
            //获取可卖数量
            ((CompanyPresenter) presenter).loadCanSellSharesNum(companyInfo.getSharesId());
        }
        //余额
        CompanyPresenter walletPresenter = (CompanyPresenter) presenter;
        // The wallet answer reaches showWallet, which stores it and retries refreshDialogs.
        walletPresenter.walletApi.getMyWallet(walletPresenter, new CompanyWalletCallback(walletPresenter));
    }

    @Override
    public void onBackPressed() {
        // When MyApplication.logLevel is 1 or the from extra is 1, back opens MainActivity and
        // finishes this screen instead of popping the stack.
        if (MyApplication.logLevel==1||getIntent().getIntExtra("from", 0) == 1) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Returns the launching intent with all its original extras, adding followState
            // (ifFollow, 1 or 2) when the details loaded, under result code 1111.
            Intent intent = getIntent();
            if (companyInfo != null) {
                intent.putExtra("followState", companyInfo.getIfFollow());
            }
            setResult(1111, intent);
            super.onBackPressed();
        }
    }

    @Override
    public void showCompanyDetailInfo(CompanyDetailInfo result) {
        // The result is stored even when null, which keeps refreshDialogs from building until a
        // real answer arrives.
        companyInfo = result;
        // Asks for the sellable quantity; its answer and the wallet answer each retry
        // refreshDialogs, which needs all three fields.
        if (companyInfo != null)
            ((CompanyPresenter) presenter).loadCanSellSharesNum(companyInfo.getSharesId());
        refreshDialogs();
        if (result != null) {
            nameText.setText(result.getName());
            priceText.setText(priceFormat.format(result.getCurrentPrice()));
            StringBuilder consideration=new StringBuilder();
            Drawable drawUp=null;
            // Arrow and sign depend on getUpDownQuota, and at zero there is neither. Example:
            // quota -0.35 with currRatio -0.012 gives the down arrow, float text -0.35 and rate
            // text -1.20%.
            if (result.getUpDownQuota() > 0) {
                drawUp = getApplicationContext().getDrawable(R.mipmap.shares_detail_up);
                consideration.append("+");
            } else if (result.getUpDownQuota() < 0) {
                drawUp = getApplicationContext().getDrawable(R.mipmap.shares_detail_down);
                consideration.append("-");
            }
            if (drawUp != null) {
                // setCompoundDrawables draws nothing without bounds, so the arrow is sized here to
                // 11dp by 24dp.
                drawUp.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_11), getResources().getDimensionPixelSize(R.dimen.dp_24));
            }
            priceText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_4));
            // A null drawable clears any arrow left from an earlier update.
            priceText.setCompoundDrawables(null, null, drawUp, null);
            priceFloatText.setText(priceFormat.format(result.getUpDownQuota()));
            // The sign comes from consideration, so abs keeps it from appearing twice; the prefix
            // is joined into the format string, which works because it holds only +, - or nothing.
            priceRateText.setText(String.format(Locale.getDefault(), consideration.toString()+"%.2f%%", Math.abs(result.getCurrRatio() * 100)));
            // The description marks line breaks with <br/>, which become newlines here.
            descText.setText(result.getDescription().replaceAll("<br/>", "\n"));
            // Description clicks are enabled only now, matching the companyInfo guard in onClick.
            descText.setOnClickListener(SharesMainActivity.this);
            findViewById(R.id.tv_desc_detail).setOnClickListener(SharesMainActivity.this);
            fansNumText.setText(String.valueOf(result.getFollowAmount()));
            codeText.setText(result.getCode());
            // ifScreen 1 removes the follow buttons' click listener and shows the block image.
            // onBlockChanged repeats this same rule, so both places must change together.
            if (result.getIfScreen() == 1) {
                concernButton.setOnClickListener(null);
                subConcernButton.setOnClickListener(null);
                concernButton.setImageResource(R.mipmap.btn_block_shares);
                subConcernButton.setImageResource(R.mipmap.btn_block_shares);
            } else {
                concernButton.setOnClickListener(SharesMainActivity.this);
                subConcernButton.setOnClickListener(SharesMainActivity.this);
                concernButton.setImageResource(result.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
                subConcernButton.setImageResource(result.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
            }
            // Assets and per-share profit use priceFormat, so 1234.5 shows as 1,234.50.
            assetsText.setText(priceFormat.format(result.getAssets()));
            profitText.setText(priceFormat.format(result.getPerProfit()));
            // The same head image goes into both head views.
            CommonUtils.loadImageWithOptionalPrefix(result.getHeadImg(), headImage, true);
            CommonUtils.loadImageWithOptionalPrefix(result.getHeadImg(), mainHeadImage, true);
            CommonUtils.loadImageWithOptionalPrefix(result.getBackgroundImg(), backgroundImage, true);
            // A new ShareDetailDialog holding the latest info replaces the one that btn_share_more
            // shows, on every non-null answer.
            ShareDetailDialog fragment = new ShareDetailDialog();
            Bundle data = new Bundle();
            data.putSerializable("info", result);
            fragment.setArguments(data);
            shareMoreDialog = fragment;
        }
    }

    @Override
    public void showSharesStaff(SharesStaffBean info) {
        // A null answer leaves the earlier state on screen. Otherwise staffBean is replaced and
        // the progress text shows recruits over planned jobs, for example 3/5.
        if (info != null) {
            staffBean = info;
            hireProcessText.setText(String.format(Locale.getDefault(), "%d/%d", info.getNumberOfRecruits(), info.getPlanJobs()));
            // getPlanState picks the icon; within each state, getIsShareHoldel and
            // getRecruitsState pick the label text.
            switch (info.getPlanState()) {
                case 1:
                    //周计划
                    staffStateIcon.setImageDrawable(new ColorDrawable(getApplicationContext().getColor(R.color.transparent)));
                    if (info.getIsShareHoldel() != 1) {
                        staffLayout.setVisibility(View.GONE);
                    } else {
                        hireStateText.setText(R.string.shares_information_staff_state_6);
                    }
                    break;
                case 2:
                    //招聘中
                    staffStateIcon.setImageResource(R.mipmap.assets_recruit);
                    // Checked in order: getIsShareHoldel 1 wins over any recruitsState,
                    // recruitsState 1 and 3 each have a label, and any other value clears the
                    // text.
                    if (info.getIsShareHoldel() == 1) {
                        hireStateText.setText(R.string.shares_information_staff_state_1);
                    } else if (info.getRecruitsState() == 1) {
                        hireStateText.setText(R.string.shares_information_staff_state_3);
                    } else if (info.getRecruitsState() == 3) {
                        hireStateText.setText(R.string.shares_information_staff_state_2);
                    } else {
                        hireStateText.setText("");
                    }
                    break;
                case 3:
                    //招聘结束
                    staffStateIcon.setImageResource(R.mipmap.assets_recruit_finish);
                    if (info.getIsShareHoldel() == 1) {
                        hireStateText.setText(R.string.shares_information_staff_state_4);
                    } else {
                        // Looks for list entries whose memberId equals
                        // MyApplication.imageCacheName; each match appends the state-2 label, and
                        // with no match the state-5 label is used instead.
                        StringBuilder isFinishString = new StringBuilder();
                        List<SharesStaffBean.ShareStaffInfo> chairmanStaffList = info.getChairmanStafflList();
                        if (chairmanStaffList != null) {
                            for (SharesStaffBean.ShareStaffInfo staffInfo : chairmanStaffList) {
                                if (!TextUtils.isEmpty(MyApplication.imageCacheName)&&MyApplication.imageCacheName.equals(staffInfo.getMemberId())) {
                                    isFinishString.append(getString(R.string.shares_information_staff_state_2));
                                }
                            }
                        }
                        if (isFinishString.length() == 0) {
                            isFinishString.append(getString(R.string.shares_information_staff_state_5));
                        }
                        hireStateText.setText(isFinishString.toString());
                    }
                    break;
                default:
                    hireStateText.setText("");
                    break;
            }
            // A new listener is bound on each answer with the current staffBean, so taps act on
            // this answer's state; the staff list is replaced only when the new list is non-null.
            hireStateText.setOnClickListener(new StaffActionListener(staffBean, companyId, (CompanyPresenter) presenter));
            if (info.getChairmanStafflList() != null) {
                staffAdapter.setNewData(info.getChairmanStafflList());
            }
        }
    }

    @Override
    public void showShareMessage(boolean result, String info) {
        // On success the screen moves forward without a reload: recruitsState becomes 3 and the
        // count rises by one, so 3/5 becomes 4/5. The StaffActionListener holds this same
        // staffBean object, so its next tap sees state 3. On failure only the server message is
        // shown.
        if (result) {
            ToastUtils.show(R.string.shares_information_staff_state_tips_3);
            staffBean.setRecruitsState(3);
            staffBean.setNumberOfRecruits(staffBean.getNumberOfRecruits() + 1);
            hireStateText.setText(R.string.shares_information_staff_state_2);
            hireProcessText.setText(String.format(Locale.getDefault(), "%d/%d", staffBean.getNumberOfRecruits(), staffBean.getPlanJobs()));
            // The new staff entry is built from MyApplication fields and appended to the
            // horizontal list.
            SharesStaffBean.ShareStaffInfo infoAdd = new SharesStaffBean.ShareStaffInfo();
            infoAdd.setHeadImg(MyApplication.channelName);
            infoAdd.setHeadCode(MyApplication.versionName);
            infoAdd.setMemberId(MyApplication.imageCacheName);
            staffAdapter.addData(infoAdd);
        } else {
            ToastUtils.show(info);
        }
    }

    @Override
    public void showShareRank(RankDataInfo info) {
        if (info != null) {
            //名次为88888888时表示未进入排行
            rankText.setText(info.getRank() == 88888888 ? "圈外" : String.valueOf(info.getRank()));
            // Out of ranking greys the text and hides the trend icon with INVISIBLE, so the icon
            // keeps its space in the layout.
            if (info.getRank() == 88888888) {
                rankText.setTextColor(getApplicationContext().getColor(R.color.colorB0BFCC));
                floatIcon.setVisibility(View.INVISIBLE);
            } else {
                // A zero change uses the rise colour with the keep icon; only a negative change
                // uses the green colour and the down icon.
                if (info.getUpDownQuota() >= 0) {
                    rankText.setTextColor(getApplicationContext().getColor(R.color.colorFEA1BC));
                    floatIcon.setImageResource(info.getUpDownQuota() == 0 ? R.mipmap.stock_price_keep : R.mipmap.stock_price_up);
                } else {
                    rankText.setTextColor(getApplicationContext().getColor(R.color.color21D09A));
                    floatIcon.setImageResource(R.mipmap.stock_price_down);
                }
            }
            // Negative income shows --, while zero and above go through CommonUtils.formatMoney.
            goldText.setText(info.getIncome() >= 0 ? CommonUtils.formatMoney(info.getIncome()) : "--");
        }
    }

    @Override
    public void showSaleableQuantity(ShareSaleableQuantityInfo info) {
        // The three inputs of refreshDialogs can arrive in any order; whichever comes last
        // triggers the build.
        saleableInfo = info;
        refreshDialogs();
    }

    @Override
    public void showWallet(WalletBean result) {
        // Also read by toggleProgress, which adds the gold from a like to this object.
        walletBean = result;
        refreshDialogs();
    }

    @Override
    public void showHolders(SharesHolderBean info) {
        if (info != null) {
            // The header shows getTotalCount with the 人 suffix, for example 12人, while the list
            // shows getList as returned for the page of 6 requested in onCreate.
            int totalCount = info.getTotalCount();
            holderNumText.setText(String.format(Locale.getDefault(), "%d人", totalCount));
            holderAdapter.setNewData(info.getList());
        }
    }

    @Override
    public void showShareStatus(boolean result, String info) {
        // On success planState becomes 2, so the next tap on the state text follows the case-2
        // rules in StaffActionListener; only the label is changed, and the icon keeps its earlier
        // image.
        if (result) {
            ToastUtils.show(R.string.common_post_successful);
            staffBean.setPlanState(2);
            hireStateText.setText(R.string.shares_information_staff_state_1);
        } else {
            ToastUtils.show(info);
        }
    }

    @Override
    public void showOrderHistory(SharesOrderHistoryBean result) {
        if (result != null) {
            // Flipping is stopped and all children removed before the rebuild, so a repeated
            // answer replaces the ticker instead of stacking views.
            orderFlipper.stopFlipping();
            orderFlipper.clearFocus();
            orderFlipper.removeAllViews();

            if (result.getList() != null && !result.getList().isEmpty()) {
                for (SharesOrderHistoryBean.SharesOrderHistoryInfo info : result.getList()) {
                    View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_order_content_for_flipper, null);
                    TextView orderTypeText = v.findViewById(R.id.tv_order_type);
                    TextView priceText = v.findViewById(R.id.tv_price);
                    StringBuilder tipsBuilder = new StringBuilder();
                    // orderType 2 takes precedence over type; otherwise type 1 and type 2 pick the
                    // other two labels, and any other combination leaves the label empty.
                    if (info.getOrderType() == 2) {
                        tipsBuilder.append(getResources().getString(R.string.shares_information_order_type_1));
                    } else if (info.getType() == 1) {
                        tipsBuilder.append(getResources().getString(R.string.shares_information_order_type_3));
                    } else if (info.getType() == 2) {
                        tipsBuilder.append(getResources().getString(R.string.shares_information_order_type_2));
                    }
                    // Each row gets its own params: wrap width, 24dp high, aligned to the end and
                    // centred vertically, with a 24dp end margin.
                    FrameLayout.LayoutParams lp =
                            new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    getResources().getDimensionPixelSize(R.dimen.dp_24));
                    lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    lp.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp_24));
                    orderTypeText.setText(tipsBuilder.toString());
                    // Two decimals without grouping, unlike priceFormat; 1234.5 shows as 1234.50.
                    priceText.setText(String.format(Locale.getDefault(), "%.02f", info.getPrice()));
                    orderFlipper.addView(v, lp);
                }
                // Tag "1" lets onClick open the history screen when the ticker is tapped.
                orderFlipper.setTag("1");
            } else {
                // The empty placeholder has a fixed 120dp width, and tag "0" makes taps on it do
                // nothing.
                View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_order_content_empty_for_flipper, null);
                FrameLayout.LayoutParams lp =
                        new FrameLayout.LayoutParams(
                                getResources().getDimensionPixelSize(R.dimen.dp_120),
                                getResources().getDimensionPixelSize(R.dimen.dp_24));
                lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                lp.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.dp_24));
                orderFlipper.addView(v, lp);
                orderFlipper.setTag("0");
            }
            // Flipping restarts in both cases, including a single child.
            orderFlipper.startFlipping();
        }
    }

    @Override
    public void toggleDialog(boolean result, String message, String... cancelCache) {
        // Answer to the follow request sent in onClick. Success picks its toast from the already
        // flipped ifFollow. Failure shows the message and flips state and count back, for example
        // 1 with 16 returns to 2 with 15, then resets both images.
        if (result) {
            if (companyInfo != null) {
                ToastUtils.show(companyInfo.getIfFollow() == 1 ? R.string.common_follow_successful : R.string.common_follow_cancel_successful);
            }
        } else {
            ToastUtils.show(message);
            if (companyInfo != null) {
                companyInfo.setIfFollow(companyInfo.getIfFollow() == 1 ? 2 : 1);
                companyInfo.setFollowAmount(companyInfo.getIfFollow() == 1 ? companyInfo.getFollowAmount() + 1 :
                        companyInfo.getFollowAmount() - 1);
                fansNumText.setText(String.valueOf(companyInfo.getFollowAmount()));
                concernButton.setImageResource(companyInfo.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
                subConcernButton.setImageResource(companyInfo.getIfFollow() == 1 ? R.mipmap.btn_concerned_shares : R.mipmap.btn_concern_shares);
            }
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Every (CompanyPresenter) presenter cast in this class depends on this return type.
        return new CompanyPresenter(SharesMainActivity.this);
    }

    public final void refreshDialogs() {
        // Called after each of the three data answers; nothing happens until all three are
        // present.
        if (saleableInfo == null || walletBean == null || companyInfo == null) return;
        // The fragment is built at most once per activity: the flag goes false after the first
        // commit, and nothing in this class sets it back to true.
        if (!needRefreshDialog) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new CompanyTransactionFragment();
        Bundle data = new Bundle();
        data.putSerializable("shareSaleableQuantityInfo", saleableInfo);
        data.putSerializable("walletBean", walletBean);
        data.putSerializable("companyDetailInfo", companyInfo);
        data.putBoolean("isShowBuyDialog", showBuyDialog);
        data.putBoolean("isShowSellDialog", showSellDialog);
        fragment.setArguments(data);
        // replace swaps out any earlier fragment in fl_dialog under the same tag.
        transaction.replace(R.id.fl_dialog, fragment, CompanyTransactionFragment.class.getSimpleName());
        // Runs the transaction right away and does not throw if the state was already saved; in
        // that case the change can be lost when the activity is restored.
        transaction.commitNowAllowingStateLoss();
        needRefreshDialog = false;
    }

    @Override
    public void showPhotoAlbum(CompanyPhotoAlbumBean albumBean) {
        // The spinner stops before either early return, and totalImagePage is updated even when
        // the page holds no photos.
        imageRefreshLayout.setRefreshing(false);
        if (albumBean == null)return;
        totalImagePage=albumBean.getTotalPage();
        if (albumBean.getList()==null || albumBean.getList().isEmpty())return;
        List<ModelBean<CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo>> modelList=new ArrayList<>();
        // Index of the next unused photo in this page.
        int start = 0;
        do {
            // true means the previous group was filled, so a new group starts; false means the
            // last adapter still has free slots to fill first.
            if (hasMoreImages) {
                ModelBean<CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo> modelBean =
                        new ModelBean<>();
                // imageTypeIndex walks types_order with a modulo, so the layout pattern repeats;
                // it advances only when a group is filled.
                int type = ImageDisplayType.IImageDisplayType.types_order[
                        (imageTypeIndex) %
                        ImageDisplayType.IImageDisplayType.types_order.length];
                modelBean.setModelType(type);
                modelBean.setModelName("");
                int i = start + imageDisplayType.getImageCountByType(
                        type);
                // Say the type's count is 7 and the page has 5 photos: i is 7, above 5, so the
                // group takes all 5, start becomes 5, hasMoreImages goes false and imageTypeIndex
                // stays put for the next page.
                if (i <= albumBean.getList().size()) {
                    modelBean.setList(albumBean.getList().subList(start, i));
                    start = i;
                    hasMoreImages = true;
                    imageTypeIndex++;
                } else {
                    modelBean.setList(albumBean.getList().subList(start, albumBean.getList().size()));
                    start = albumBean.getList().size();
                    hasMoreImages = false;
                }
                modelList.add(modelBean);
            } else {
                // This branch runs only on the first pass of a call, with start 0, because any
                // pass that sets hasMoreImages false also moves start to the end of the list and
                // ends the loop.
                ImageAlbumAdapter adapter = (ImageAlbumAdapter)imageItems.get(imageItems.size() - 1);
                int type = ImageDisplayType.IImageDisplayType.types_order[
                        (imageTypeIndex) %
                                ImageDisplayType.IImageDisplayType.types_order.length];
                int size = imageDisplayType.getImageCountByType(
                        type);
                // For spanCount 1000, 1002 or 1003 the head photo sits in the adapter before, so
                // its size is subtracted as well. Example with count 7: head adapter 1 photo, grid
                // adapter 4, gives 7 - 1 - 4 = 2 free slots.
                size=((adapter.spanCount == 1000 || adapter.spanCount == 1002 || adapter.spanCount == 1003) ?
                               (size - ((ImageAlbumAdapter)imageItems.get(imageItems.size() - 2)).albums.size()) : size)//头图加N类型的头图在前一个适配器中
                                - adapter.albums.size();//可填放的图片数量 = 定义图片类型规定数量 - 当前存在图片数
                List<CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo> newList = new ArrayList<>(adapter.albums);
                // With 2 free slots and 5 new photos, the first 2 top up the grid, start becomes
                // 2, the group counts as full and the loop goes on to build new groups from photo
                // 2.
                if (size <= albumBean.getList().size()) {
                    newList.addAll(albumBean.getList().subList(start, start + size));
                    start += size;
                    hasMoreImages = true;
                    imageTypeIndex++;
                } else {
                    newList.addAll(albumBean.getList());
                    start = albumBean.getList().size();
                    hasMoreImages = false;
                }
                // The grid adapter gets a new list that holds its old photos plus the new ones,
                // then redraws in full.
                adapter.albums = newList;
                adapter.notifyDataSetChanged();
            }
        } while (start < albumBean.getList().size());
        // Each new group becomes one or two sub-adapters appended to imageItems, in the order the
        // groups were cut.
        for (int j = 0; j < modelList.size(); j++) {
            switch (modelList.get(j).getModelType()) {
                case 1002:
                    //头图加六张
                    imageItems.add(new ImageAlbumAdapter(this,
                            new GridLayoutHelper(1, 1),
                            new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                                    getResources().getDimensionPixelSize(R.dimen.dp_180)),
                            modelList.get(j).getList().subList(0, 1),
                            modelList.get(j).getModelType()));
                    imageItems.add(new ImageAlbumAdapter(this,
                            new GridLayoutHelper(3, 6),
                            new VirtualLayoutManager.LayoutParams
                                    (-1, Math.round(MyApplication.cacheSize * 0.33f)),
                            modelList.get(j).getList().subList(1, modelList.get(j).getList().size()),
                            modelList.get(j).getModelType()));
                    break;
                case 1003:
                    //头图加九张
                    imageItems.add(new ImageAlbumAdapter(this,
                            new GridLayoutHelper(1, 1),
                            new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                                    getResources().getDimensionPixelSize(R.dimen.dp_180)),
                            modelList.get(j).getList().subList(0, 1),
                            modelList.get(j).getModelType()));
                    imageItems.add(new ImageAlbumAdapter(this,
                            new GridLayoutHelper(3, 9),
                            new VirtualLayoutManager.LayoutParams
                                    (-1, Math.round(MyApplication.cacheSize * 0.33f)),
                            modelList.get(j).getList().subList(1, modelList.get(j).getList().size()),
                            modelList.get(j).getModelType()));
                    break;
                case 1001:
                    // Two-column staggered layout whose item count is set to the type's full count
                    // from imageDisplayType.
                    BaseLayoutHelper helper = new StaggeredGridLayoutHelper(2);
                    helper.setItemCount(imageDisplayType.getImageCountByType(
                            modelList.get(j).getModelType()));
                    imageItems.add(new SharesAdapter(this, this,
                            helper, modelList.get(j).getList(),
                            modelList.get(j).getModelType()));
                    break;
                case 1004:
                    BaseLayoutHelper helperSpace2 = new StaggeredGridLayoutHelper(2);
                    helperSpace2.setItemCount(imageDisplayType.getImageCountByType(
                            modelList.get(j).getModelType()));
                    // Types 1004, 1005 and 1006 use the same staggered setup as 1001, each with
                    // its own adapter class.
                    imageItems.add(new SharesMainSpacerAdapter(this, this,
                            helperSpace2, modelList.get(j).getList(),
                            modelList.get(j).getModelType()));
                    break;
                case 1005:
                    BaseLayoutHelper helperSpace = new StaggeredGridLayoutHelper(2);
                    helperSpace.setItemCount(imageDisplayType.getImageCountByType(
                            modelList.get(j).getModelType()));
                    imageItems.add(new SharesMainSecondSpacerAdapter(this,this,
                            helperSpace, modelList.get(j).getList(),
                            modelList.get(j).getModelType()));
                    break;
                case 1006:
                    BaseLayoutHelper helperSpace3 = new StaggeredGridLayoutHelper(2);
                    helperSpace3.setItemCount(imageDisplayType.getImageCountByType(
                            modelList.get(j).getModelType()));
                    imageItems.add(new SharesMainTripleSpacerAdapter(this,this,
                            helperSpace3, modelList.get(j).getList(),
                            modelList.get(j).getModelType()));
                    break;
                case 1000:
                    //头图加三张
                    if (modelList.get(j).getList() != null) {
                        imageItems.add(new ImageAlbumAdapter(this,
                                new GridLayoutHelper(1, 1),
                                new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                                        getResources().getDimensionPixelSize(R.dimen.dp_180)),
                                modelList.get(j).getList().subList(0, 1),
                                modelList.get(j).getModelType()));
                        imageItems.add(new ImageAlbumAdapter(this,
                                new GridLayoutHelper(3, 3),
                                new VirtualLayoutManager.LayoutParams
                                        (-1, Math.round(MyApplication.cacheSize * 0.33f)),
                                modelList.get(j).getList().subList(1, modelList.get(j).getList().size()),
                                modelList.get(j).getModelType()));
                    }
                    break;
                default:
                    break;
            }
        }
        // The whole list is passed every time, so the DelegateAdapter lays out all sub-adapters,
        // old and new.
        productImageAdapter.setAdapters(imageItems);
    }

    @Override
    public void showProductText(SharesProductForTextBean bean) {
        // The spinner stops first, so a null answer still ends the refresh.
        textRefreshLayout.setRefreshing(false);
        if (bean != null) {
            totalTextPage = bean.getTotalPage();
            if (bean.getList() != null && !bean.getList().isEmpty()) {
                productTextAdapter.getLoadMoreModule().loadMoreComplete();
                // Page 1 replaces the rows; any later page appends them.
                if (pageNum == 1) {
                    productTextAdapter.replaceData(bean.getList());
                } else {
                    productTextAdapter.addData(bean.getList());
                }
            } else {
                // An empty page ends load-more; a null bean changes nothing but the spinner.
                productTextAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void toggleProgress(boolean result, String info, String... cache) {
        // The success toast shows even when the cache is short; the updates below need at least
        // two entries.
        if (result) {
            ToastUtils.show(R.string.common_like_successful);
            if (cache != null && cache.length >= 2) {
                // cache[0] is the adapter position and cache[1] the gold amount; for example {"3",
                // "0.5"} adds 0.5 to the wallet and to row 3's gold, sets thumbsState to 2 and
                // raises thumbs by one.
                int position = Integer.parseInt(cache[0]);
                double gold = CommonUtils.parseDoubleSafe(cache[1]);
                if (walletBean != null) {
                    walletBean.setGold(walletBean.getGold() + gold);
                }
                SharesProductForTextBean.SharesProductInfo info1 = productTextAdapter.getItem(position);
                if (info1 != null) {
                    info1.setThumbsState(2);
                    info1.setThumbs(info1.getThumbs() + 1);
                    info1.setGold(info1.getGold() + gold);
                }
                //局部刷新标识
                productTextAdapter.notifyItemChanged(position, Integer.valueOf(10000));
            }
        } else {
            ToastUtils.show(info);
        }
    }

    @Override
    public void toggleLoading(boolean result, String info, String... cancelCache) {
        // Answer to a follow on a text row's author: success only shows a toast.
        if (result) {
            ToastUtils.show(R.string.common_follow_successful);
        } else {
            // A failure always shows the network error toast, whatever info holds, then sets the
            // row at cancelCache[0] to followState 1 and redraws the whole list.
            ToastUtils.show(R.string.network_error);
            if (cancelCache != null && cancelCache.length > 0) {
                int position = Integer.parseInt(cancelCache[0]);
                SharesProductForTextBean.SharesProductInfo info1 = productTextAdapter.getItem(position);
                if (info1 != null) {
                    info1.setFollowState(1);
                    productTextAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked for any requestCode: 66666 shows the trading success dialog, whose button
        // handling is in SharesMainTradingDialogListener.
        if (resultCode == 66666) {
            StockTradingSuccessDialog dialog = new StockTradingSuccessDialog(SharesMainActivity.this);
            dialog.listener = new SharesMainTradingDialogListener(SharesMainActivity.this);
            dialog.show();
        }
        if (requestCode == 1005 &&
                resultCode == 6666) {
            //从详情返回---更新
            if (data != null) {
                // A missing position extra gives -1, which skips all three updates below.
                int position = data.getIntExtra("position", -1);
                ArrayList<CommentFirstLevelBean> comments = (ArrayList<CommentFirstLevelBean>) data.getSerializableExtra("comments");
                ProductDetailInfo info = (ProductDetailInfo) data.getSerializableExtra("productInfo");
                if (position >= 0) {
                    if (info != null) {
                        SharesProductForTextBean.SharesProductInfo info1 = productTextAdapter.getItem(position);
                        if (info1 != null) {
                            // thumbType 1 becomes thumbsState 2 and any other value 1; thumbs and
                            // gold are copied as returned.
                            info1.setThumbsState(info.getThumbType() == 1 ? 2 : 1);
                            info1.setThumbs(info.getThumbs());
                            info1.setGold(info.getGold());
                            productTextAdapter.notifyItemChanged(position, Integer.valueOf(10000));
                        }
                    }
                }
                if (position >= 0) {
                    if (comments != null) {
                        SharesProductForTextBean.SharesProductInfo info1 = productTextAdapter.getItem(position);
                        if (info1 != null) {
                            // The comment count becomes the size of the returned list, and each
                            // CommentFirstLevelBean is wrapped into a CommentInfo for the row.
                            info1.setComments(comments.size());
                            ArrayList<SharesProductForTextBean.SharesProductInfo.CommentInfo> list = new ArrayList<>();
                            for (CommentFirstLevelBean bean : comments) {
                                list.add(new SharesProductForTextBean.SharesProductInfo.
                                        CommentInfo(bean));
                            }
                            info1.setCommentList(list);
                            productTextAdapter.notifyItemChanged(position);
                        }
                    }
                }
                if (position >= 0) {
                    SharesProductForTextBean.SharesProductInfo info1 = productTextAdapter.getItem(position);
                    if (info1 != null) {
                        String memberId=info1.getMemberId();
                        // The follow state is copied to every row by the same memberId, since one
                        // author can own several rows; the full redraw runs even when nothing
                        // matched.
                        if (!TextUtils.isEmpty(memberId) && info != null) {
                            for (SharesProductForTextBean.SharesProductInfo info2 : productTextAdapter.getData()) {
                                if (memberId.equals(info2.getMemberId())) {
                                    info2.setFollowState(info.getFollowState());
                                }
                            }
                        }
                        productTextAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        if (requestCode == 1005 && resultCode == 3333) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                int modifyStatus = data.getIntExtra("ifFollow", 0);
                // ifFollow 0 or a missing extra skips the update.
                if (position >= 0 && modifyStatus > 0) {
                    SharesProductForTextBean.SharesProductInfo info1 = productTextAdapter.getItem(position);
                    if (info1 != null) {
                        String memberId=info1.getMemberId();
                        if (!TextUtils.isEmpty(memberId)) {
                            for (SharesProductForTextBean.SharesProductInfo info2 : productTextAdapter.getData()) {
                                if (memberId.equals(info2.getMemberId())) {
                                    // ifFollow 2 maps to followState 1 and any other positive
                                    // value to 2, applied to every row by the same author.
                                    info2.setFollowState(modifyStatus == 2 ? 1 : 2);
                                }
                            }
                        }
                        productTextAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Click handler for the staff state text. It is an inner class so it can reach the activity's
     * tipsDialog, and it holds the staffBean that showSharesStaff passed in, the same object that
     * showShareMessage and showShareStatus later change, so taps follow those updates.
     */
    public class StaffActionListener implements View.OnClickListener {

        public SharesStaffBean staffBean;
        public String companyId;
        public CompanyPresenter presenter;

        public StaffActionListener(SharesStaffBean staffBean,
                                   String companyId,
                                   CompanyPresenter presenter) {
            this.staffBean = staffBean;
            this.companyId = companyId;
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            if (staffBean != null) {
                switch (staffBean.getPlanState()) {
                    case 1:
                        // planState 1 acts only when getIsShareHoldel is 1, sending applyJob with
                        // -1 as the last argument; its answer goes to StaffPlanApplyJobCallback.
                        if (staffBean.getIsShareHoldel() == 1) {
                            presenter.userApi.applyJob(presenter,
                                    new StaffPlanApplyJobCallback(presenter), companyId, String.valueOf(-1));
                        }
                        break;
                    case 2:
                        // recruitsState 1 opens the apply dialog, whose answer is handled by
                        // ApplyJobDialogListener; recruitsState 3 only shows a toast. tipsDialog
                        // is null after onDestroy, hence the check.
                        if (staffBean.getIsShareHoldel() != 1
                                && staffBean.getRecruitsState() == 1) {
                            if (tipsDialog != null) {
                                tipsDialog.show();
                            }
                        } else if (staffBean.getIsShareHoldel() != 1
                                && staffBean.getRecruitsState() == 3) {
                            ToastUtils.show(R.string.shares_information_staff_state_tips_1);
                        }
                        break;
                    case 3:
                        // In state 3 no request is sent: recruitsState 3 and 1 each show a toast,
                        // and a getIsShareHoldel of 1 does nothing.
                        if (staffBean.getIsShareHoldel() != 1
                                && staffBean.getRecruitsState() == 3) {
                            ToastUtils.show(R.string.shares_information_staff_state_tips_1);
                        } else if (staffBean.getIsShareHoldel() != 1
                                && staffBean.getRecruitsState() == 1) {
                            ToastUtils.show(R.string.shares_information_staff_state_tips_2);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
