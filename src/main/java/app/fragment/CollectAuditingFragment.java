/*
 * Shows a paged, pull-to-refresh list loaded through CollectCompanyPresenter with arguments 2 and
 * 1 and a page size of 10, plus a bottom sheet holding an introduction child fragment that an icon
 * expands and collapses. initView wires the adapter, load-more, refresh and sheet callbacks, then
 * requests page 1. The presenter answers through showCollectCompanies or showCollectError, and
 * both run their view work on the UI thread. pageIndex is shared by these paths: it holds the next
 * page to request, or 0 once the last page has arrived.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CollectAuditingAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import app.mvp.presenter.CancellableFragment;
import app.presenter.CollectCompanyPresenter;
import app.view.callback.CollectCompanyView;

import java.util.ArrayList;
import java.util.List;

public class CollectAuditingFragment extends CancellableFragment<CollectCompanyPresenter> implements CollectCompanyView, CollectAuditingAdapter.AuditingCallback {
    public static final int DEFAULT_FLAG = 0x0;

    public CollectAuditingAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView explainIcon;
    public LinearLayout followLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public CompanyIntroduceFragment h5Fragment;
    public FragmentManager childFragmentManager;
    public Fragment currentFragment;

    /**
     * Next page to request, counting from 1; 0 means no pages remain, so load-more ends without a
     * request.
     */
    public int pageIndex = 1;

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_auditing_list, container, false);
    }

    @Override
    public CollectCompanyPresenter createPresenter() {
        return new CollectCompanyPresenter(getActivity());
    }

    @Override
    public void initView(View view) {
        explainIcon = view.findViewById(R.id.iv_explain);
        refreshLayout = view.findViewById(R.id.srl_collect_company_list);
        recyclerView = view.findViewById(R.id.rv_collect_company_list);
        adapter = new CollectAuditingAdapter(R.layout.item_collect_auditing, new ArrayList<CollectCompanyBean>());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once the last page is in, the footer is put into its end state instead of asking
                // again.
                if (pageIndex == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // false marks this as an append, so the returned page is merged into the rows
                // already shown.
                presenter.loadCollectList(2, 1, pageIndex, 10, false);
            }
        });
        adapter.callback = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and resets the load-more footer, so it can fire
                // again after an earlier end.
                pageIndex = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                presenter.loadCollectList(2, 1, pageIndex, 10, true);
            }
        });

        followLayout = view.findViewById(R.id.ll_follow_and_company_introduce);
        bottomSheetBehavior = BottomSheetBehavior.from(followLayout);
        explainIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExplain();
            }
        });
        // The sheet starts collapsed, matching the down icon; the callback below keeps the icon in
        // step when the user drags the sheet.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        explainIcon.setImageResource(R.mipmap.icon_explain_down);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        explainIcon.setImageResource(R.mipmap.icon_explain_up);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The introduction fragment goes into its own container inside the sheet and becomes the
        // current child.
        h5Fragment = new CompanyIntroduceFragment();
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.collect_h5_content, h5Fragment);
        transaction.commit();
        currentFragment = h5Fragment;

        // Initial load of page 1 as a non-refresh, appended to the still-empty adapter.
        presenter.loadCollectList(2, 1, pageIndex, 10, false);
    }

    /**
     * Flips the sheet between collapsed and expanded and sets the matching icon; in any other
     * state, such as dragging or settling, it does nothing.
     */
    public final void toggleExplain() {
        switch (bottomSheetBehavior.getState()) {
            case BottomSheetBehavior.STATE_COLLAPSED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                explainIcon.setImageResource(R.mipmap.icon_explain_up);
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                explainIcon.setImageResource(R.mipmap.icon_explain_down);
                break;
        }
    }

    @Override
    public void showCollectCompanies(CollectCompanyListBean listBean, boolean refresh) {
        // The result may arrive off the main thread, so every view change is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh)
                    refreshLayout.setRefreshing(false);
                else
                    adapter.getLoadMoreModule().loadMoreComplete();
                // Compares the page that was requested, not the one returned. Example: with
                // totalPage 3, a request for page 1 that returns currPage 1 sets pageIndex to 2; a
                // request for page 3 is not below 3, so pageIndex becomes 0 and paging stops.
                if (pageIndex < listBean.getTotalPage())
                    pageIndex = listBean.getCurrPage() + 1;
                else
                    pageIndex = 0;
                // A null or empty page marks the end. On refresh, rows already shown are cleared.
                if (listBean.getList() == null || listBean.getList().size() <= 0) {
                    if (refresh)
                        adapter.replaceData(new ArrayList<CollectCompanyBean>());
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    if (refresh)
                        adapter.replaceData(listBean.getList());
                    else {
                        // 去掉已在列表中的重复项再追加
                        List<CollectCompanyBean> list = listBean.getList();
                        // Rows whose id already appears in the adapter are dropped from the
                        // incoming page before it is appended, so overlapping pages do not show an
                        // entry twice.
                        List<CollectCompanyBean> repeated = new ArrayList<>();
                        for (CollectCompanyBean bean : list) {
                            for (CollectCompanyBean existing : (List<CollectCompanyBean>) adapter.getData()) {
                                if (existing.getId().equals(bean.getId())) {
                                    repeated.add(bean);
                                    break;
                                }
                            }
                        }
                        // Removal happens in a second pass because removing from list while the
                        // outer loop iterates over it would throw ConcurrentModificationException.
                        for (int i = 0; i < repeated.size(); i++) {
                            list.remove(repeated.get(i));
                        }
                        adapter.addData(list);
                    }
                }

                // The sheet is hidden whenever the list has no rows, after both a successful and a
                // failed load.
                followLayout.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void showCollectUpdate(String companyId, double amount) {

    }

    @Override
    public void showCollectMessage(String msg) {

    }

    @Override
    public void showCollectTip(String msg) {

    }

    @Override
    public void showCollectError(String msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // pageIndex is left unchanged on error, so the next load-more or refresh requests
                // the same page again.
                endFailedLoad(refreshLayout, adapter.getLoadMoreModule());
                followLayout.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                ToastUtils.show(msg);
            }
        });
    }
}
