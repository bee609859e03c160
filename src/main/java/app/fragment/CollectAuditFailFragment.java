/*
 * Shows a paged list of collect-company entries with pull-to-refresh and load-more. Pages are
 * fetched through CollectCompanyPresenter and come back through the CollectCompanyView callbacks.
 * pageNumber is the shared cursor: initView requests page 1, each result moves it to the next page
 * or to 0 after the last one, and the load-more listener reads 0 as the end. Results may arrive
 * off the UI thread, so each callback posts its work to the activity's UI thread before touching
 * views. A refresh replaces the rows, while a load-more appends only entries whose id is not
 * already shown.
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
import com.pelvavik.baogu.adapter.CollectAuditFailAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;

import app.presenter.CollectCompanyPresenter;
import app.view.callback.CollectCompanyView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.CancellableFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectAuditFailFragment extends CancellableFragment implements CollectCompanyView {
    /**
     * Next page to request, or 0 when no pages remain; the load-more listener checks for 0. It
     * starts at 1 and a refresh resets it to 1.
     */
    public int pageNumber=1;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CollectAuditFailAdapter auditAdapter;
    /**
     * Every use of presenter in this class casts it to CollectCompanyPresenter, so this must keep
     * returning that type.
     */
    @Override
    public AbstractMvpPresenter createPresenter() {
        return new CollectCompanyPresenter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_audit_fail, container, false);
    }

    @Override
    public void initView(View view) {
        refreshLayout=view.findViewById(R.id.srl_collect_company_list);
        recyclerView=view.findViewById(R.id.rv_collect_company_list);

        // The adapter starts empty; rows only arrive through showCollectCompanies.
        auditAdapter=new CollectAuditFailAdapter(R.layout.item_collect_audit_fail,new ArrayList<>());
        auditAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNumber is 0 only after showCollectCompanies saw the last page, so the module
                // is told to stop instead of sending another request. The false flag sends the
                // reply to the load-more branch of showCollectCompanies.
                if (pageNumber==0){
                    //已无更多
                    auditAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    //加载更多
                    ((CollectCompanyPresenter) presenter).loadCollectList(2, 2, pageNumber, 10,false);
                }

            }
        });
        auditAdapter.setOwnItemChildClickListener(null);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(auditAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and completing load-more state lets paging resume after the
                // list had reached its end. The true flag makes the reply stop the spinner and
                // replace the rows.
                pageNumber=1;
                auditAdapter.getLoadMoreModule().loadMoreComplete();
                ((CollectCompanyPresenter) presenter).loadCollectList(2, 2, pageNumber, 10,true);
            }
        });

        ((CollectCompanyPresenter) presenter).loadCollectList(2, 2, pageNumber, 10,false);
    }



    @Override
    public void showCollectCompanies(final CollectCompanyListBean collectCompanyList, final boolean isRefresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // isRefresh echoes the flag given to loadCollectList and picks which progress
                // indicator to stop.
                if (isRefresh){
                    refreshLayout.setRefreshing(false);
                }else {
                    auditAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // The cursor moves from the server's current page: with currPage 1 and totalPage 3
                // it becomes 2. Once the field's value is not below totalPage, for example 3 of 3,
                // it becomes 0.
                if (pageNumber<collectCompanyList.getTotalPage()){
                    pageNumber=collectCompanyList.getCurrPage()+1;
                }else {
                    pageNumber=0;
                }
                // An empty page ends load-more. On a refresh, the existing rows are cleared.
                if (collectCompanyList.getList()!=null&&collectCompanyList.getList().size()>0){

                    if (isRefresh){
                        auditAdapter.replaceData(collectCompanyList.getList());
                    }else {
                        //去掉已在列表中的公司后再追加
                        BaseQuickAdapter adapter = auditAdapter;
                        List<CollectCompanyBean> newList = collectCompanyList.getList();
                        // Each incoming bean is compared with every row already in the adapter by
                        // id, using equals. Existing rows therefore need a non-null id, and the
                        // cost grows with incoming times existing rows.
                        List<CollectCompanyBean> duplicates = new ArrayList<>();
                        for (CollectCompanyBean bean : newList) {
                            for (CollectCompanyBean existing : (List<CollectCompanyBean>) adapter.getData()) {
                                if (existing.getId().equals(bean.getId())) {
                                    duplicates.add(bean);
                                    break;
                                }
                            }
                        }
                        // Removal happens after the scan, so newList is not changed while it is
                        // being iterated. Each remove(Object) drops the first element equal to a
                        // recorded bean from the response's own list.
                        for (int i = 0; i < duplicates.size(); i++) {
                            newList.remove(duplicates.get(i));
                        }
                        // If every incoming bean was a duplicate, an empty list is appended and
                        // nothing changes on screen.
                        adapter.addData(newList);
                    }
                }else {
                    if (isRefresh){
                        // An empty refresh clears the old rows so stale entries do not stay
                        // visible.
                        auditAdapter.replaceData(new ArrayList<>());
                    }
                    auditAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    /**
     * Left empty: this screen only reacts to list results and errors from CollectCompanyView.
     */
    @Override
    public void showCollectUpdate(String message, double profit) {

    }

    @Override
    public void showCollectTip(String msg) {

    }

    @Override
    public void showCollectError(final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(error);
                // The error callback does not say whether a refresh or a load-more failed, so both
                // the refresh layout and the load-more module are handed to endFailedLoad.
                endFailedLoad(refreshLayout, auditAdapter.getLoadMoreModule());
            }
        });
    }

    @Override
    public void showCollectMessage(String message) {

    }



}
