/*
 * Shows a paged list of collected companies with pull-to-refresh and load-more, above a bottom
 * sheet whose two tabs switch between child fragments. The presenter is asked for pages through
 * loadCollectList and answers through the view callbacks, most of which post their work to the UI
 * thread. currentPage holds the next page to request, with NO_PAGE meaning there are no more
 * pages. Row clicks store the company id in MyApplication.baseUrl, toggle the sheet and click a
 * tab; the tab listener reads that id to create or reload the matching child fragment, and
 * switchFragment makes it the only visible child.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CollectCompanyAdapter;
import com.pelvavik.baogu.component.CollectSupportDialog;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;
import com.pelvavik.baogu.new_activity.CollectActivity;
import com.pelvavik.baogu.utils.MyApplication;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.CollectCompanyPresenter;
import app.presenter.MostCollectGoldCallback;
import app.ui.adapter.CollectCompanyCallback;
import app.view.callback.CollectCompanyView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集的公司列表
 **/
public class CollectCompanyListFragment extends CancellableFragment implements
        CollectCompanyView, CollectCompanyCallback {

    /**
     * 当没有下一分页时的值
     */
    public final static int NO_PAGE = 0;

    /**
     * Marker type only; showCollectTip casts listener to CollectActivity.CompanyListCallback, so
     * any other implementation assigned here would fail that cast.
     */
    public interface Callback{}

    /**
     * 下拉刷新组件
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * RecyclerView列表
     */
    public RecyclerView recyclerView;

    /**
     * RecyclerView Adapter
     */
    public CollectCompanyAdapter adapter;

    /**
     * 当前页数
     */
    public int currentPage = 1;

    /**
     * Tab 0 shows detailFragment and tab 1 shows sharesFragment, as handled in the tab click
     * listener.
     */
    public MyTabHostViewGroup tabHost;

    /**
     * Created lazily on the first click of tab 1, or again if it is no longer added.
     */
    public CompanyIntroduceFragment sharesFragment;

    public FollowPersonFragment detailFragment;

    public FragmentManager fragmentManager;

    /**
     * The child fragment now shown in collect_h5_content; switchFragment hides it before showing
     * another, so it must stay in step with every transaction.
     */
    public Fragment currentFragment;

    public Callback listener;

    public ImageView explainIcon;

    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Replaced by a new dialog on each showCollectUpdate call.
     */
    public CollectSupportDialog supportDialog;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_list, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Every later use casts presenter to CollectCompanyPresenter, so this must keep returning
        // that type.
        return new CollectCompanyPresenter(activity);
    }

    @Override
    public void initView(View view) {
        tabHost = view.findViewById(R.id.th);
        tabHost.setTabArray(getResources().getStringArray(R.array.collect_list_item));
        explainIcon = view.findViewById(R.id.iv_explain);
        refreshLayout = view.findViewById(R.id.srl_collect_company_list);
        recyclerView = view.findViewById(R.id.rv_collect_company_list);
        // Starts empty; rows arrive only through showCollectCompanies.
        adapter = new CollectCompanyAdapter(R.layout.item_collect_company, new ArrayList());
        // When the last response set currentPage to NO_PAGE, load-more is ended at once; otherwise
        // the page in currentPage is requested, 10 rows at a time, with refresh false so rows are
        // appended.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多
                if (currentPage == NO_PAGE) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // 加载更多数据
                    ((CollectCompanyPresenter) presenter).loadCollectList(1,
                            3, currentPage, 10, false);
                }
            }
        });
        adapter.setOwnItemChildClickListener(null);
        // Routes row clicks (detail, follow, share) back to this fragment's callback methods.
        adapter.collectListener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Pull-down restarts at page 1 and resets the load-more state, so paging can resume after
        // an earlier loadMoreEnd.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉更新
                currentPage = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                ((CollectCompanyPresenter) presenter).loadCollectList(1,
                        3, currentPage, 10, true);
            }
        });
        bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.ll_follow_and_company_introduce));
        explainIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExplain();
            }
        });
        // The sheet starts collapsed; toggleExplain only acts from the collapsed or expanded
        // state.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Keeps the arrow icon in step when the user drags the sheet rather than tapping the icon.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        explainIcon.setImageResource(R.mipmap.icon_explain_up);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        explainIcon.setImageResource(R.mipmap.icon_explain_down);
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        tabHost.setOnTabClickListener(new MyTabHostViewGroup.TabClickListener() {

            @Override
            public void onTabClick(View view, int i) {
                // For each tab, a missing or detached fragment is rebuilt with newInstance from
                // baseUrl; an attached one is told to reload for the new id instead, and then it
                // is swapped in.
                switch (i) {
                    case 0:
                        CancellableFragment f;
                        if (detailFragment == null || !detailFragment.isAdded()) {
                            detailFragment = FollowPersonFragment.newInstance(MyApplication.baseUrl);
                            f = detailFragment;
                        } else {
                            f = detailFragment;
                            detailFragment.loadCompany(MyApplication.baseUrl);
                        }
                        switchFragment(f);
                        break;
                    case 1:
                        if (sharesFragment == null || !sharesFragment.isAdded()) {
                            sharesFragment = CompanyIntroduceFragment.newInstance(MyApplication.baseUrl);
                        } else {
                            sharesFragment.showIntroduction(MyApplication.baseUrl);
                        }
                        switchFragment(sharesFragment);
                        break;
                }
            }
        });
        // The first detail child is added directly, without an id; currentFragment is set so the
        // first switchFragment call hides it.
        detailFragment = new FollowPersonFragment();
        fragmentManager = getChildFragmentManager();
        FragmentTransaction t =fragmentManager.beginTransaction();
        t.add(R.id.collect_h5_content, detailFragment);
        t.commit();
        currentFragment = detailFragment;
        ((CollectCompanyPresenter) presenter).loadCollectList(1,
                3, currentPage, 10, false);
    }

    @Override
    public void showCollectMessage(String msg) {
        // Presenter callbacks may arrive off the main thread, so the toast is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void showCollectError(String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops both the refresh spinner and the load-more footer so neither stays stuck
                // after a failed request.
                endFailedLoad(refreshLayout, adapter.getLoadMoreModule());
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void showCollectCompanies(CollectCompanyListBean bean, final boolean refresh) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    // 下拉更新
                    refreshLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                // The next page comes from the server's current page. Example: currentPage 1,
                // totalPage 3, response currPage 1 gives 2; once currentPage reaches 3 it is not
                // below 3, so it becomes NO_PAGE.
                if (currentPage < bean.getTotalPage()) {
                    currentPage = bean.getCurrPage() + 1;
                } else {
                    // 加载完毕
                    currentPage = NO_PAGE;
                }
                // A null or empty list ends load-more; on refresh it also clears the current rows.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    if (refresh) {
                        adapter.replaceData(bean.getList());
                    } else {
                        // Rows whose id is already shown are dropped before appending; e.g. the
                        // adapter holds ids A and B and the page returns B and C, so only C is
                        // added.
                        List<CollectCompanyBean> list = bean.getList();
                        // 去掉列表中已有的公司
                        List<CollectCompanyBean> duplicates = new ArrayList<>();
                        for (CollectCompanyBean item : list) {
                            for (CollectCompanyBean existing : adapter.getData()) {
                                if (existing.getId().equals(item.getId())) {
                                    duplicates.add(item);
                                    break;
                                }
                            }
                        }
                        // Duplicates are gathered first and removed afterwards, because removing
                        // from list inside the loop over it would throw
                        // ConcurrentModificationException.
                        for (int i = 0; i < duplicates.size(); i++) {
                            list.remove(duplicates.get(i));
                        }
                        adapter.addData(list);
                    }
                } else {
                    // 没有更多数据
                    if (refresh) {
                        // An empty refresh result clears the list instead of leaving stale rows.
                        adapter.replaceData(new ArrayList<CollectCompanyBean>());
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onDetailClick(View view, CollectCompanyBean item) {
        // baseUrl must be set before clickTab, because the tab listener reads it to pick the
        // company. The sheet is toggled, so it opens from collapsed but closes if already
        // expanded.
        toggleExplain();
        MyApplication.baseUrl = item.getId();
        tabHost.clickTab(0);
    }

    @Override
    public void onFollowClick(View view, CollectCompanyBean item) {
        toggleExplain();
        // Same sequence as onDetailClick, but opens tab 1.
        MyApplication.baseUrl = item.getId();
        tabHost.clickTab(1);
    }

    @Override
    public void showCollectUpdate(final String companyId, double pe) {
        // The dialog gets pe truncated to an int, e.g. 12.7 becomes 12; the chosen investPe is
        // sent to partakeCollect together with companyId.
        supportDialog = new CollectSupportDialog(activity, Double.valueOf(pe).intValue());
        supportDialog.listener = new CollectSupportDialog.SupportListener() {
            @Override
            public void onSupport(int investPe) {
                ((CollectCompanyPresenter)presenter)
                        .partakeCollect(companyId, investPe);
            }
        };
        supportDialog.show();
    }

    @Override
    public void showCollectTip(String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After a successful support the list is reloaded from page 1 as a refresh. If a
                // listener is set, the activity's magic circle fragment also reloads its
                // companies.
                ToastUtils.show("支持成功！");
                currentPage = 1;
                ((CollectCompanyPresenter) presenter).loadCollectList(1,
                        3, currentPage, 10, true);
                if (listener != null
                        && ((CollectActivity.CompanyListCallback) listener).collectActivity.magicCircleFragment != null) {
                    ((CollectActivity.CompanyListCallback) listener).collectActivity.magicCircleFragment.loadCompanies();
                }
            }
        });
    }

    @Override
    public void onShareClick(View view, CollectCompanyBean item) {
        CollectCompanyPresenter collectPresenter = (CollectCompanyPresenter) presenter;
        String id = item.getId();
        // Calls the presenter's model directly, passing the presenter and a
        // MostCollectGoldCallback bound to the same presenter and company id.
        collectPresenter.model.getMostCollectGold(id, collectPresenter, new MostCollectGoldCallback(collectPresenter, id));
    }

    /**
     * 显示/隐藏收集简易说明
     */
    public final void toggleExplain() {
        // Flips only between expanded and collapsed; while the sheet is dragging, settling or
        // hidden, a tap does nothing. The icon is set here too, alongside the state callback.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            explainIcon.setImageResource(R.mipmap.icon_explain_down);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            explainIcon.setImageResource(R.mipmap.icon_explain_up);
        }
    }

    public void switchFragment(Fragment to) {
        // Selecting the shown fragment again does nothing. A target that is not yet added is added
        // into collect_h5_content; an added one is shown. Either way the current one is hidden, so
        // one child is visible at a time.
        if (currentFragment != to) {
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            if (!to.isAdded()) {
                t.hide(currentFragment);
                t.add(R.id.collect_h5_content, to);
            } else {
                // 隐藏当前的fragment，显示下一个
                t.hide(currentFragment);
                t.show(to);
            }
            t.commit();
            // Updated right after commit so the next switch hides the fragment that is actually
            // visible.
            currentFragment = to;
        }
    }
}
