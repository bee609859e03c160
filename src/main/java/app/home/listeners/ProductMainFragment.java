/*
 * Drives a product home screen made of a banner carousel, a grid of discussion entries, and two
 * switchable lists, the recommend list and the follow list, each inside a pull-to-refresh layout.
 * initView builds the views, wires listener classes that hold this fragment and use its public
 * paging fields and adapters, and asks the ProductListPresenter for the banner and page 1 of both
 * lists. The show* callbacks fill or patch the adapters with the results. Results from detail
 * screens arrive in onActivityResult and patch the same rows in place. While the fragment is
 * resumed, a Timer reloads the discussion grid every minute.
 */
package app.home.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.DiscussForMainPageAdapter;
import com.pelvavik.baogu.adapter.FollowWithInterestAdapter;
import com.pelvavik.baogu.adapter.RecommendAdapter;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.MyStaggeredGridLayoutManager;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.entity.BannerListInfo;
import com.pelvavik.baogu.entity.CommentFirstLevelBean;
import com.pelvavik.baogu.entity.CustomBannerInfo;
import com.pelvavik.baogu.entity.DiscussDataInfo;
import com.pelvavik.baogu.entity.MainRecommendBean;
import com.pelvavik.baogu.entity.MainRecommendsBean;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.entity.RecommendCommentBean;
import com.pelvavik.baogu.entity.RecommendProductBean;
import com.pelvavik.baogu.entity.RecommendProductBeanResp;
import com.pelvavik.baogu.new_activity.CollectActivity;
import com.pelvavik.baogu.new_activity.CreateCompanyActivity;
import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;
import com.pelvavik.baogu.new_activity.TradingHallActivity;
import com.stx.xhb.androidx.XBanner;

import app.api.CompanyServiceApi;
import app.api.DiscussDataCallback;
import app.api.AlertCallback;
import app.api.SharesApi;
import app.common.FirstTimePrefs;
import app.ui.base.BaseFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.BannerPresenterListener;
import app.presenter.DiscussListCallback;
import app.presenter.ProductListPresenter;
import app.presenter.RandomBuyCallback;
import app.recommend.RecommendView;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The listener classes in this package read and write the public fields below directly, so
 * renaming or retyping them affects those classes too.
 */
public class ProductMainFragment extends BaseFragment implements RecommendView, View.OnClickListener,
        MyTabHostViewGroup.TabClickListener, FollowWithInterestAdapter.FollowListener, RecommendAdapter.RecommendActionCallback {

    /**
     * Pages are 1-based, and a current page of 1 makes the next response replace the adapter
     * contents instead of appending to them.
     */
    public int recommendPage = 1;

    /**
     * FollowRefreshListener resets this to 1 and LoadMoreListener increments it;
     * showRecommendProduct reads it to choose between replacing and appending.
     */
    public int followPage = 1;

    /**
     * These page sizes go with every list request: 30 recommend items and 10 follow items per
     * page.
     */
    public int recommendPageSize = 30;

    public int followPageSize = 10;


    /**
     * These hold the total page counts from the last response and stay 0 until one arrives, which
     * LoadMoreListener treats as no further pages.
     */
    public int recommendTotalPage = 0;
    public int followTotalPage = 0;

    //公用
    public LoadingDialog loadingDialog;

    //关注推荐
    public RecyclerView followList;
    public SwipeRefreshLayout followRefresh;
    public FollowWithInterestAdapter followAdapter;

    //推荐列表
    public RecyclerView recommendList;
    public SwipeRefreshLayout recommendRefresh;
    public RecommendAdapter recommendAdapter;
    public ProductTabListener tabListener;
    public DiscussForMainPageAdapter discussAdapter;


    public LinearLayout functionLayout;


    public XBanner banner;
    /**
     * bannerList is reused: showRecommendBanners clears and refills it before handing it to the
     * banner.
     */
    public List<CustomBannerInfo> bannerList;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ProductListPresenter(getActivity());
    }

    @Override
    public void initView(View view) {
        functionLayout = view.findViewById(R.id.lin_product_func);
        // The shortcut panel appears only on the first visit. The flag is read with a false
        // default and, when it is missing, set to true right away, so the next initView hides the
        // panel.
        FirstTimePrefs.init(getContext());
        boolean hasTip = FirstTimePrefs.preferences.getBoolean("PRODUCT_MAIN_PAGE_TIPS", Boolean.FALSE);
        if (!hasTip) {
            functionLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_icon_0).setOnClickListener(this);
            view.findViewById(R.id.iv_icon_1).setOnClickListener(this);
            view.findViewById(R.id.iv_icon_2).setOnClickListener(this);

            // remember that the shortcuts were shown once
            FirstTimePrefs.init(getContext());
            // Because value is Boolean.TRUE, only the putBoolean branch runs; apply writes the
            // preference asynchronously.
            Object value = Boolean.TRUE;
            SharedPreferences.Editor editor = FirstTimePrefs.preferences.edit();
            if (value instanceof String) {
                editor.putString("PRODUCT_MAIN_PAGE_TIPS", (String) value);
            } else if (value instanceof Integer) {
                editor.putInt("PRODUCT_MAIN_PAGE_TIPS", (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean("PRODUCT_MAIN_PAGE_TIPS", (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat("PRODUCT_MAIN_PAGE_TIPS", (Float) value);
            }
            editor.apply();
        } else {
            functionLayout.setVisibility(View.GONE);
        }
        // The discussion grid has four columns, so the up to eight entries set by showDiscussions
        // fill two rows; RecommendSpacingDecoration gives the first four cells a smaller top gap.
        RecyclerView rvPopular = view.findViewById(R.id.rv_popular);
        rvPopular.addItemDecoration(new RecommendSpacingDecoration(this));
        rvPopular.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        discussAdapter = new DiscussForMainPageAdapter();
        discussAdapter.setOnItemClickListener(new DiscussItemClickListener(this));
        rvPopular.setAdapter(discussAdapter);

        bannerList = new ArrayList<>();
        banner = view.findViewById(R.id.main_xBanner);
        // BannerImageLoader casts each model to CustomBannerInfo, which matches the items that
        // showRecommendBanners builds.
        banner.loadImage(new BannerImageLoader(this));
        banner.setOnItemClickListener(new BannerClickListener(this));

        view.findViewById(R.id.btn_create_shares).setOnClickListener(this);
        view.findViewById(R.id.btn_shares_collect).setOnClickListener(this);
        view.findViewById(R.id.btn_shares_trade).setOnClickListener(this);
        view.findViewById(R.id.btn_shares_buy_random).setOnClickListener(this);


        AppBarLayout appBarLayout = view.findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        //处理顶部切换
        MyTabHostViewGroup mTab = (MyTabHostViewGroup) view.findViewById(R.id.th);
        // Tab index 0 is the recommend list and index 1 the follow list, as onTabClick handles
        // them.
        mTab.setTabArray(this.getResources().getStringArray(R.array.main_pages));
        mTab.setOnTabClickListener(this);

        //推荐列表
        this.recommendList = view.findViewById(R.id.rv_recommend_list);
        this.recommendList.setLayoutManager(new MyStaggeredGridLayoutManager(2, 1));
        this.recommendList.addOnScrollListener(new RecyclerLoadMoreListener(this));
        this.recommendAdapter = new RecommendAdapter(R.layout.item_recommend, new ArrayList<MainRecommendBean>());
        // Setting callback sends the adapter's RecommendActionCallback events to this fragment.
        this.recommendAdapter.callback = this;
        this.recommendAdapter.setOnItemClickListener(new RecommendItemClickListener(this));
        this.recommendList.setAdapter(recommendAdapter);
        this.recommendRefresh = view.findViewById(R.id.srl_recommend_list);
        this.recommendRefresh.setOnRefreshListener(new RecommendRefreshListener(this));

        //关注推荐
        this.followList = view.findViewById(R.id.rv_follow_list);
        this.followList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.followAdapter = new FollowWithInterestAdapter(R.layout.item_follow, new ArrayList<RecommendProductBean>());
        // The follow list shows one text view when it has no items and another as a footer below
        // its items.
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        emptyView.setText("暂无信息");
        TextView footerView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        footerView.setText("没有更多数据");
        this.followAdapter.setEmptyView(emptyView);
        this.followAdapter.setFooterView(footerView);
        this.followAdapter.listener = this;
        // Load-more events go to LoadMoreListener, which stops once followPage reaches
        // followTotalPage.
        this.followAdapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this));
        this.followList.setAdapter(followAdapter);
        this.followRefresh = view.findViewById(R.id.srl_follow_list);
        this.followRefresh.setOnRefreshListener(new FollowRefreshListener(this));

        //获取首页banner
        ProductListPresenter productPresenter = (ProductListPresenter) this.presenter;
        // The banner and page 1 of each list are requested once here; showMainRecommends and
        // showRecommendProduct treat page 1 results as a replacement of their list.
        productPresenter.bannerModel.loadBanner(1, productPresenter, new BannerPresenterListener(productPresenter));
        //首次默认加载第一页
        ((ProductListPresenter) this.presenter).loadRecommendProducts(recommendPage, recommendPageSize);
        ((ProductListPresenter) this.presenter).loadFollowProducts(followPage, followPageSize);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_create_shares:
                intent = new Intent(getActivity(), CreateCompanyActivity.class);
                startActivity(intent);
                break;
            // Random buy, from the button or the third shortcut icon, shows a loading dialog
            // before sending the request. showRecommendMessage dismisses the dialog when it opens
            // the shares screen, and onDestroy dismisses one that is still showing.
            case R.id.btn_shares_buy_random:
            case R.id.iv_icon_2:
                this.loadingDialog = new LoadingDialog(getActivity());
                this.loadingDialog.show();
                ProductListPresenter productPresenter = (ProductListPresenter) this.presenter;
                SharesApi sharesModel = productPresenter.sharesModel;
                RandomBuyCallback listener = new RandomBuyCallback(productPresenter);
                CommonUtils.sendRequest("https://rest.app.example/api/shares/rest/sharesUser/getOrderRandomBuy",
                        new AlertCallback(sharesModel, productPresenter, listener));
                break;
            // Both of the first two shortcut icons open the product creation screen; the null
            // check skips the launch when the fragment has no activity.
            case R.id.iv_icon_0:
            case R.id.iv_icon_1:
                intent = new Intent(getActivity(), CreateProductActivity.class);
                if (getActivity() != null) {
                    getActivity().startActivity(intent, null);
                }
                break;
            case R.id.btn_shares_collect:
                intent = new Intent(getActivity(), CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_shares_trade:
                intent = new Intent(getActivity(), TradingHallActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_main, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This payload goes to notifyItemChanged for thumb and gold updates, the same value
        // showPrompt and showAlert pass, so RecyclerView hands it to the adapter for a partial
        // rebind.
        Integer payload = 10000;
        // Request 1001 with result 6666 brings a product's state back for the follow row at
        // "position": its thumbs and gold, its comments, and its author's follow state.
        if (requestCode == 1001 && resultCode == 6666 && data != null) {
            int position = data.getIntExtra("position", -1);
            ArrayList<CommentFirstLevelBean> comments = (ArrayList<CommentFirstLevelBean>) data.getSerializableExtra("comments");
            ProductDetailInfo productInfo = (ProductDetailInfo) data.getSerializableExtra("productInfo");
            if (position >= 0 && productInfo != null) {
                RecommendProductBean recommendBean = this.followAdapter.getItem(position);
                if (recommendBean != null) {
                    // A thumbType of 1 maps to thumbsState 2 and any other value maps to 1; e.g.
                    // thumbType 0 gives 1.
                    recommendBean.setThumbsState(productInfo.getThumbType() == 1 ? 2 : 1);
                    recommendBean.setThumbs(productInfo.getThumbs());
                    recommendBean.setGold(productInfo.getGold());
                    this.followAdapter.notifyItemChanged(position, payload);
                }
            }
            if (position >= 0 && comments != null) {
                RecommendProductBean recommendBean = this.followAdapter.getItem(position);
                if (recommendBean != null) {
                    // The comment count is taken from the size of the returned list, and each
                    // CommentFirstLevelBean is converted to a RecommendCommentBean.
                    recommendBean.setComments(comments.size());
                    ArrayList<RecommendCommentBean> commentList = new ArrayList<>();
                    for (CommentFirstLevelBean commentBean : comments) {
                        commentList.add(new RecommendCommentBean(commentBean));
                    }
                    recommendBean.setCommentList(commentList);
                    this.followAdapter.notifyItemChanged(position);
                }
            }
            if (position >= 0 && productInfo != null) {
                RecommendProductBean recommendBean = this.followAdapter.getItem(position);
                if (recommendBean != null) {
                    String memberId = recommendBean.getMemberId();
                    if (!TextUtils.isEmpty(memberId)) {
                        // The follow state is copied to every row with the same non-empty
                        // memberId, so all rows by that author agree; notifyDataSetChanged follows
                        // because any row may have changed.
                        for (RecommendProductBean productBean : this.followAdapter.getData()) {
                            if (memberId.equals(productBean.getMemberId())) {
                                productBean.setFollowState(productInfo.getFollowState());
                            }
                        }
                    }
                    this.followAdapter.notifyDataSetChanged();
                }
            }
        }
        // Result 3333 carries only a follow change. An ifFollow of 2 sets followState 1, any other
        // positive value sets 2, and 0 or a missing extra leaves the rows untouched.
        if (requestCode == 1001 && resultCode == 3333 && data != null) {
            int position = data.getIntExtra("position", -1);
            int ifFollow = data.getIntExtra("ifFollow", 0);
            if (position >= 0 && ifFollow > 0) {
                RecommendProductBean recommendBean = this.followAdapter.getItem(position);
                if (recommendBean != null) {
                    String memberId = recommendBean.getMemberId();
                    if (!TextUtils.isEmpty(memberId)) {
                        for (RecommendProductBean productBean : this.followAdapter.getData()) {
                            if (memberId.equals(productBean.getMemberId())) {
                                productBean.setFollowState(ifFollow == 2 ? 1 : 2);
                            }
                        }
                    }
                    this.followAdapter.notifyItemChanged(position);
                }
            }
        }
        // Request 1000 patches the recommend list instead; only rows that have a product model are
        // updated, using the same thumb mapping as above.
        if (requestCode == 1000 && resultCode == 6666 && data != null) {
            int position = data.getIntExtra("position", -1);
            ProductDetailInfo productInfo = (ProductDetailInfo) data.getSerializableExtra("productInfo");
            if (position >= 0 && productInfo != null) {
                MainRecommendBean recommendBean = this.recommendAdapter.getItem(position);
                if (recommendBean != null && recommendBean.getProductModel() != null) {
                    RecommendProductBean productBean = recommendBean.getProductModel();
                    productBean.setThumbsState(productInfo.getThumbType() == 1 ? 2 : 1);
                    productBean.setThumbs(productInfo.getThumbs());
                    productBean.setGold(productInfo.getGold());
                    this.recommendAdapter.notifyItemChanged(position, payload);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This dismisses a dialog still showing from a random-buy request so it does not outlive
        // the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMainRecommends(MainRecommendsBean mainRecommendVo) {
        // The spinner stops even when the response is null. recommendTotalPage is updated before
        // the list is checked for null; page 1 replaces the list and later pages append to it.
        this.recommendRefresh.setRefreshing(false);
        if (mainRecommendVo != null) {
            recommendTotalPage = mainRecommendVo.getTotalPage();
            if (mainRecommendVo.getList() != null) {
                if (recommendPage == 1) {
                    this.recommendAdapter.replaceData(mainRecommendVo.getList());
                } else {
                    this.recommendAdapter.addData(mainRecommendVo.getList());
                }
            }
        }
    }

    @Override
    public void showRecommendMessage(String companyId) {
        // This ends the loading dialog opened by the random-buy click, then opens the shares
        // screen for the returned company with isShowBuyDialog set.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), SharesMainActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("isShowBuyDialog", true);
        startActivity(intent);
    }

    @Override
    public void showTip(boolean success, String message, String... params) {
        // params[0] is the row position, and with fewer than two params nothing happens, not even
        // the error toast. On success the row's member recommendation gets followType 1.
        if (params != null && params.length >= 2) {
            int pos = CommonUtils.parseIntSafe(params[0]);
            if (success) {
                ToastUtils.show(R.string.common_follow_successful);
                MainRecommendBean recommendBean = this.recommendAdapter.getItem(pos);
                if (recommendBean != null && recommendBean.getMemberRecommendModel() != null) {
                    recommendBean.getMemberRecommendModel().setFollowType(1);
                    this.recommendAdapter.notifyItemChanged(pos);
                }
            } else {
                ToastUtils.show(message);
            }
        }
    }

    @Override
    public void showPrompt(boolean success, String message, String... params) {
        // params[0] is the row position and params[1] the gold to add; e.g. thumbs 4 and gold 1.5
        // with params[1] "0.5" become thumbs 5 and gold 2.0, with thumbsState 2.
        if (params != null && params.length >= 2) {
            int pos = CommonUtils.parseIntSafe(params[0]);
            double gold = CommonUtils.parseDoubleSafe(params[1]);
            if (success) {
                ToastUtils.show(R.string.common_like_successful);
                MainRecommendBean recommendBean = this.recommendAdapter.getItem(pos);
                if (recommendBean != null && recommendBean.getProductModel() != null) {
                    RecommendProductBean productBean = recommendBean.getProductModel();
                    if (productBean != null) {
                        productBean.setThumbsState(2);
                        productBean.setThumbs(productBean.getThumbs() + 1);
                        productBean.setGold(productBean.getGold() + gold);
                    }
                    this.recommendAdapter.notifyItemChanged(pos, Integer.valueOf(10000));
                }
            } else {
                ToastUtils.show(message);
            }
        }
    }

    @Override
    public void onTabClick(View v, int idx) {
        // Only indices 0 and 1 change visibility; any other index leaves both lists as they are.
        switch (idx) {
            case 0:
                this.recommendRefresh.setVisibility(View.VISIBLE);
                this.followRefresh.setVisibility(View.GONE);
                break;
            case 1:
                this.recommendRefresh.setVisibility(View.GONE);
                this.followRefresh.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showRecommendProduct(RecommendProductBeanResp followRecommendVo) {
        // The refresh spinner stops first. A non-null list completes the load-more step and
        // returns, while a null response or null list calls loadMoreEnd, which marks the list as
        // having no more pages.
        followRefresh.setRefreshing(false);
        if (followRecommendVo != null) {
            followTotalPage = followRecommendVo.getTotalPage();
            if (followRecommendVo.getList() != null) {
                followAdapter.getLoadMoreModule().loadMoreComplete();
                if (followPage == 1) {
                    this.followAdapter.replaceData(followRecommendVo.getList());
                } else {
                    this.followAdapter.addData(followRecommendVo.getList());
                }
                return;
            }
        }
        followAdapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * 点赞
     */
    @Override
    public void showAlert(boolean success, String message, String... args) {
        // A like on a follow row uses args[0] as the position and args[1] as the gold added, as in
        // showPrompt; fewer than two args does nothing.
        if (args != null && args.length >= 2) {
            int pos = CommonUtils.parseIntSafe(args[0]);
            double gold = CommonUtils.parseDoubleSafe(args[1]);
            if (success) {
                ToastUtils.show(R.string.common_like_successful);
                RecommendProductBean recommendBean = this.followAdapter.getItem(pos);
                if (recommendBean != null) {
                    recommendBean.setThumbsState(2);
                    recommendBean.setThumbs(recommendBean.getThumbs() + 1);
                    recommendBean.setGold(recommendBean.getGold() + gold);
                    this.followAdapter.notifyItemChanged(pos, Integer.valueOf(10000));
                }
            } else {
                ToastUtils.show(message);
            }
        }
    }


    @Override
    public void showNotice(boolean success, String message, String... params) {
        // On success, every follow row that shares the tapped row's non-empty memberId gets
        // followState 2, and then the whole list is redrawn.
        if (params != null && params.length >= 2) {
            int pos = CommonUtils.parseIntSafe(params[0]);
            if (success) {
                ToastUtils.show(R.string.common_follow_successful);
                RecommendProductBean recommendBean = this.followAdapter.getItem(pos);
                if (recommendBean != null) {
                    for (RecommendProductBean productBean : this.followAdapter.getData()) {
                        if (!TextUtils.isEmpty(productBean.getMemberId()) && productBean.getMemberId().equals(recommendBean.getMemberId())) {
                            productBean.setFollowState(2);
                        }
                    }
                    this.followAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.show(message);
            }
        }
    }

    @Override
    public void showRecommendBanners(List<BannerListInfo> bannerVos) {
        // An empty or null list hides the carousel; otherwise bannerList is cleared and rebuilt,
        // so repeated loads do not stack up entries.
        if (bannerVos == null || bannerVos.isEmpty()) {
            this.banner.setVisibility(View.GONE);
        } else {

            bannerList.clear();
            for (BannerListInfo bannerVo : bannerVos) {
                CustomBannerInfo info = new CustomBannerInfo();

                info.setBannerPath(bannerVo.getBannerImg());
                // Content types 1, 2 and 3 map to jump types 2, 3 and 1; for any other content
                // type the jump type is not set on the new info.
                switch (bannerVo.getContentType()) {
                    case 1:
                        info.setJumpType(2);
                        break;
                    case 2:
                        info.setJumpType(3);
                        break;
                    case 3:
                        info.setJumpType(1);
                        break;
                }
                info.setContent(bannerVo.getContentValue());

                bannerList.add(info);
            }
            banner.setBannerData(R.layout.item_banner, bannerList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Timer is made on each resume because onPause cancels the previous one, and a
        // cancelled java.util.Timer cannot schedule tasks again.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                ProductListPresenter productPresenter = (ProductListPresenter) ProductMainFragment.this.presenter;
                CompanyServiceApi model = productPresenter.companyModel;
                DiscussListCallback callback = new DiscussListCallback(productPresenter);
                CommonUtils.sendRequest("https://rest.app.example/api/company/rest/company/queryDiscuss",
                        new DiscussDataCallback(model, productPresenter, callback));
            }
        };
        // The discussion request is sent from the timer's own thread, first after 1 second and
        // then every 60 seconds until onPause.
        timer.schedule(task, 1000, 60000);
    }

    @Override
    public void showDiscussions(List<DiscussDataInfo> data) {

        // Null or empty data leaves the grid unchanged. Otherwise at most 7 entries are kept and a
        // blank DiscussDataInfo is appended; e.g. 10 entries become 7 plus the blank one, which
        // fills the four-column grid's two rows.
        if (data != null && !data.isEmpty()) {
            if (data.size() > 7) {
                data = data.subList(0, 7);
            }
            data.add(new DiscussDataInfo());
            discussAdapter.setNewData(data);
        }
    }

    /**
     * This is set in onResume and cancelled in onPause, and it stays null until the first resume.
     */
    public Timer timer;

    @Override
    public void onPause() {
        super.onPause();

        if (timer != null) {
            timer.cancel();
        }
    }

    public interface ProductTabListener {
        /** Gets every offset change of the app bar; does nothing unless the host overrides it. */
        default void onScrollChanged(int verticalOffset) {
        }
    }
}
