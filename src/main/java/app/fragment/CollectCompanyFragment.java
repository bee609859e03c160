/*
 * Shows the collected-company list in a RecyclerView with swipe-to-refresh and paged load-more. It
 * drives a CollectCompanyPresenter and receives its results through the CollectCompanyView
 * callbacks, which post their work to the UI thread. initView wires the adapter and listeners and
 * requests the first page. nextPage is the shared paging cursor: 1 on start or refresh, the
 * following page after each result, and 0 once the last page is reached, which stops further
 * load-more requests.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CollectMyCollectFailAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.CollectCompanyPresenter;
import app.view.callback.CollectCompanyView;

import java.util.ArrayList;
import java.util.List;

public class CollectCompanyFragment extends CancellableFragment implements CollectCompanyView {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CollectMyCollectFailAdapter adapter;
    public int nextPage = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_my_collect_fail, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_collect_company_list);
        recyclerView = view.findViewById(R.id.rv_collect_company_list);
        adapter = new CollectMyCollectFailAdapter(R.layout.item_collect_my_collect_fail, new ArrayList<CollectCompanyBean>());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // nextPage is 0 only after showCollectCompanies has seen the last page, so the
                // load-more footer is closed instead of sending another request.
                if (nextPage == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    ((CollectCompanyPresenter) presenter).loadCollectList(
                            2, 4, nextPage, 10, false);
                }
            }
        });
        adapter.setOwnItemChildClickListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1 and reopens load-more, which an earlier last
                // page may have ended. It is the only call that passes true as the final argument.
                nextPage = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                ((CollectCompanyPresenter) presenter).loadCollectList(
                        2, 4, nextPage, 10, true);
            }
        });
        ((CollectCompanyPresenter) presenter).loadCollectList(
                2, 4, nextPage, 10, false);
    }

    @Override
    public void showCollectCompanies(CollectCompanyListBean listBean, final boolean refresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The refresh flag decides which indicator to stop: the swipe spinner for a
                // refresh, and the load-more footer otherwise.
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                // The check uses the page just requested, before it is updated. Example with
                // totalPage 3: after page 1, 1 < 3 gives nextPage 2; after page 2 it becomes 3;
                // after page 3, 3 < 3 fails and nextPage becomes 0.
                if (nextPage < listBean.getTotalPage()) {
                    nextPage = listBean.getCurrPage() + 1;
                } else {
                    nextPage = 0;
                }
                if (listBean.getList() != null && listBean.getList().size() > 0) {
                    if (refresh) {
                        adapter.replaceData(listBean.getList());
                    } else {
                        BaseQuickAdapter quickAdapter = adapter;
                        List<CollectCompanyBean> newList = listBean.getList();
                        // drop entries whose id is already shown before appending
                        ArrayList duplicates = new ArrayList<>();
                        // Each incoming bean is compared by id against every row already in the
                        // adapter. Example: rows with ids 1, 2 and 3 plus a page with ids 3 and 4
                        // append only 4.
                        for (CollectCompanyBean bean : newList) {
                            for (CollectCompanyBean existing : (List<CollectCompanyBean>) quickAdapter.getData()) {
                                if (existing.getId().equals(bean.getId())) {
                                    duplicates.add(bean);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < duplicates.size(); i++) {
                            // duplicates is a raw list, so get returns Object and this calls
                            // remove(Object), which drops by equals rather than by index.
                            newList.remove(duplicates.get(i));
                        }
                        quickAdapter.addData(newList);
                    }
                } else {
                    // An empty or null page ends load-more. On a refresh it also clears the rows,
                    // so no stale companies remain.
                    if (refresh) {
                        adapter.replaceData(new ArrayList<CollectCompanyBean>());
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * The update, tip and message callbacks do nothing on this screen.
     */
    @Override
    public void showCollectUpdate(String userId, double cost) {
    }

    @Override
    public void showCollectTip(String message) {
    }

    @Override
    public void showCollectMessage(String message) {
    }

    @Override
    public void showCollectError(final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The base class's endFailedLoad receives both the refresh layout and the
                // load-more module, since a failure can follow either kind of request.
                endFailedLoad(refreshLayout, adapter.getLoadMoreModule());
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // initView casts presenter to CollectCompanyPresenter, so the type built here must match.
        return new CollectCompanyPresenter(activity);
    }
}
