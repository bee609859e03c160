/*
 * Shows a paged, pull-to-refresh list loaded through CollectCompanyPresenter with arguments 2 and
 * 5 and a page size of 10. initView wires the adapter, load-more and refresh, then requests page
 * 1. Results and errors come back through showCollectCompanies and showCollectError, which run
 * their view work on the UI thread. pageIndex holds the next page to request, or 0 once the last
 * page has arrived, and is shared by the load-more, refresh and result paths.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CollectBeListedAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import app.mvp.presenter.CancellableFragment;
import app.presenter.CollectCompanyPresenter;
import app.view.callback.CollectCompanyView;

import java.util.ArrayList;
import java.util.List;

public class CollectBeListedFragment extends CancellableFragment<CollectCompanyPresenter> implements CollectCompanyView {
    public CollectBeListedAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Starts at 1; set to 0 after the final page, so later load-more calls end without a request.
     */
    public int pageIndex = 1;

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_be_listedt, container, false);
    }

    @Override
    public CollectCompanyPresenter createPresenter() {
        return new CollectCompanyPresenter(getActivity());
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.srl_collect_company_list);
        recyclerView = view.findViewById(R.id.rv_collect_company_list);
        adapter = new CollectBeListedAdapter(R.layout.item_collect_be_listed, new ArrayList<CollectCompanyBean>());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageIndex == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // false marks an append, so the result is merged with the rows already in the
                // adapter.
                presenter.loadCollectList(2, 5, pageIndex, 10, false);
            }
        });
        adapter.setOwnItemChildClickListener(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and resets the footer, so load-more works again
                // after it had ended.
                pageIndex = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                presenter.loadCollectList(2, 5, pageIndex, 10, true);
            }
        });

        presenter.loadCollectList(2, 5, pageIndex, 10, false);
    }

    @Override
    public void showCollectCompanies(CollectCompanyListBean listBean, boolean refresh) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the indicator that began this request is stopped: the refresh spinner or
                // the load-more footer.
                if (refresh)
                    refreshLayout.setRefreshing(false);
                else
                    adapter.getLoadMoreModule().loadMoreComplete();
                // Example: with totalPage 2, requesting page 1 sets pageIndex to currPage + 1 = 2;
                // requesting page 2 then sets it to 0, since 2 is not below 2.
                if (pageIndex < listBean.getTotalPage())
                    pageIndex = listBean.getCurrPage() + 1;
                else
                    pageIndex = 0;
                // An empty or missing page ends paging. On refresh, the current rows are cleared.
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
                        // Incoming rows whose id matches an existing row are collected, then
                        // removed in a separate loop, because removing from list during its own
                        // iteration would throw ConcurrentModificationException.
                        List<CollectCompanyBean> repeated = new ArrayList<>();
                        for (CollectCompanyBean bean : list) {
                            for (CollectCompanyBean existing : adapter.getData()) {
                                if (existing.getId().equals(bean.getId())) {
                                    repeated.add(bean);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < repeated.size(); i++) {
                            list.remove(repeated.get(i));
                        }
                        adapter.addData(list);
                    }
                }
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
                // pageIndex is not changed on error, so the next load-more or refresh retries from
                // the same point.
                endFailedLoad(refreshLayout, adapter.getLoadMoreModule());
                ToastUtils.show(msg);
            }
        });
    }
}
