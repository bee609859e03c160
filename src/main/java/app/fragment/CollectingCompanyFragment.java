/*
 * Paged, pull-to-refresh list of collection companies driven by CollectCompanyPresenter. initViews
 * wires the adapter's load-more and the SwipeRefreshLayout to loadCollectList and requests the
 * first page. The presenter answers through the CollectCompanyView methods, each of which runs its
 * work on the UI thread. currentPage is the shared cursor: the next page to request, reset to 1 by
 * a refresh and set to 0 once the last page arrives. Tapping an item's share action opens a
 * CollectSupportDialog whose chosen amount goes to partakeCollect.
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
import com.pelvavik.baogu.adapter.CollectMyCollectingAdapter;
import com.pelvavik.baogu.component.CollectSupportDialog;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;
import app.presenter.CollectCompanyPresenter;
import app.ui.adapter.CollectCompanyCallback;
import app.view.callback.CollectCompanyView;

import java.util.ArrayList;
import java.util.List;

public class CollectingCompanyFragment extends CancellableFragment implements CollectCompanyView, CollectCompanyCallback {


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CollectMyCollectingAdapter adapter;
    /**
     * Next page to request; 0 means no page is left.
     */
    public int currentPage = 1;
    public CollectSupportDialog supportDialog;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CollectCompanyPresenter(activity);
    }

    @Override
    public void initViews(View rootView) {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_collect_company_list);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_collect_company_list);

        // Initialize your adapter and set it to the RecyclerView
        adapter = new CollectMyCollectingAdapter(R.layout.item_collect_my_collecting, new ArrayList<>());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A cursor of 0 means the last page is already in, so load-more ends without
                // another request.
                if(currentPage == 0)
                {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                ((CollectCompanyPresenter)presenter).loadCollectList(2, 3, currentPage, 10, false);
            }
        });
        adapter.setOwnItemChildClickListener(null);
        // Registers this fragment as the adapter's collectListener, so the follow, share and
        // detail methods below receive item actions.
        adapter.collectListener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears any end or fail state of load-more, so
                // paging can run again after the reload.
                currentPage = 1;
                adapter.getLoadMoreModule().loadMoreComplete();
                ((CollectCompanyPresenter)presenter).loadCollectList(2, 3, currentPage, 10, true);
            }
        });

        ((CollectCompanyPresenter)presenter).loadCollectList(2, 3, currentPage, 10, false);
    }

    @Override
    public void showCollectCompanies(CollectCompanyListBean collectCompanyListBean, boolean refresh) {
        // The adapter, the views and the cursor are updated inside runOnUiThread, since views may
        // only be touched on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(refresh)
                {
                    refreshLayout.setRefreshing(false);
                }

                adapter.getLoadMoreModule().loadMoreComplete();
                // The cursor moves from the page the server reports. With a totalPage of 3, a
                // reply to page 1 sets it to 2. The reply to page 3 finds 3 not below 3 and sets
                // it to 0. The test uses the page that was requested, held in currentPage.
                if(currentPage < collectCompanyListBean.getTotalPage())
                {
                    currentPage = collectCompanyListBean.getCurrPage() + 1;
                }
                else{
                    currentPage = 0;
                }

                // A null or empty page ends load-more. On a refresh, the shown list is cleared.
                if(collectCompanyListBean.getList() != null && collectCompanyListBean.getList().size() > 0){
                    if( refresh){
                        adapter.replaceData(collectCompanyListBean.getList());
                    }
                    else{
                        // 去掉已在列表中的公司再追加
                        List<CollectCompanyBean> newList = collectCompanyListBean.getList();
                        // Each incoming item is matched by getId() against every loaded item, so a
                        // company already shown is not appended again. newList is the response's
                        // own list and is trimmed in place.
                        List<CollectCompanyBean> duplicates = new ArrayList<>();
                        for (CollectCompanyBean bean : newList) {
                            for (CollectCompanyBean existing : adapter.getData()) {
                                if (existing.getId().equals(bean.getId())) {
                                    duplicates.add(bean);
                                    break;
                                }
                            }
                        }
                        // Items are removed after the scan, not during it, so newList is never
                        // changed while it is being iterated.
                        for (int i = 0; i < duplicates.size(); i++) {
                            newList.remove(duplicates.get(i));
                        }
                        adapter.addData(newList);
                    }
                }
                else{
                    if(refresh)
                        adapter.replaceData(new ArrayList<>());
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }


    @Override
    public void showCollectUpdate(String collectCompanyBean, double supportMoney) {
        //do nothing
    }

    @Override
    public void showCollectTip(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("支持成功！");
                // Shows a fixed toast, then reloads from page 1 as a refresh so the list shows the
                // updated state.
                currentPage = 1;
                ((CollectCompanyPresenter)presenter).loadCollectList(2, 3, currentPage, 10, true);
            }
        });
    }

    @Override
    public void showCollectMessage(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void showCollectError(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                // Load-more is marked failed only while a page request is in flight. A failed
                // refresh therefore stops the spinner but leaves the load-more state unchanged.
                if (adapter.getLoadMoreModule().isLoading()) {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_my_collecting_list, container, false);
    }

    @Override
    public void onFollowClick(View view, CollectCompanyBean collectCompanyBean) {

    }

    @Override
    public void onShareClick(View view, CollectCompanyBean collectCompanyBean) {
        // The dialog gets the bean's recruitment gold converted to a Double and truncated toward
        // zero to an int; for example, 250.9 becomes 250.
        supportDialog = new CollectSupportDialog(activity, Double.valueOf(collectCompanyBean.getRecruitmentGold()).intValue());
        supportDialog.listener = new CollectSupportDialog.SupportListener() {
            @Override
            public void onSupport(int amount) {

                ((CollectCompanyPresenter)presenter).partakeCollect(collectCompanyBean.getId(), amount);
            }
        };

        // 显示支持对话框
        supportDialog.show();
    }

    @Override
    public void onDetailClick(View view, CollectCompanyBean collectCompanyBean) {

    }


}
