/*
 * Shows a paged list of companies for hiring and lets the user post a hire request for one company
 * or for all of them. Pages are requested through the parent ChairmanFragment's presenter on
 * resume, on pull-to-refresh and on load-more. The results come back in showList, which replaces
 * the rows for page 1 and appends them for later pages. Hire requests go through searchStaff with
 * a row position, and onRequestResult uses that position to set plan state 2 on one row or on
 * every row. The loadEnd flag records that the last page has arrived, and the publish-all button
 * depends on it.
 */
package app.market.chairman;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.business.BusinessChairmanHireAdapter;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.BusinessChairmanPresenter;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseListFragment;

public class BusinessChairmanHireFragment extends BaseListFragment<BusinessChairmanCompanyInfo> implements View.OnClickListener {
    public BusinessChairmanHireAdapter hireAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set true when load-more or showList finds no further page, and reset to false on resume and
     * refresh. Only while it is true does the publish-all check treat the loaded rows as the
     * complete list.
     */
    public boolean loadEnd = false;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish: {
                //招聘全部
                if (hireAdapter == null || hireAdapter.getData().isEmpty()) {
                    ToastUtils.show(R.string.marketing_business_chairman_job_0_hire_publish_error);
                    return;
                }

                // isAll can only become true after every page is loaded. While pages are still
                // pending, the button always sends the request, even if every loaded row is
                // already at state 2.
                boolean isAll = false;
                if (hireAdapter != null && !hireAdapter.getData().isEmpty() && loadEnd) {
                    isAll = true;
                    //存在计划状态为1的公司时，不算全部已招聘
                    List<BusinessChairmanCompanyInfo> data = hireAdapter.getData();
                    for (BusinessChairmanCompanyInfo companyInfo : data) {
                        // onRequestResult writes state 2 after a successful post, so any row still
                        // at 1 means an all-hire request would still have an effect.
                        if (1 == companyInfo.getPlanState()) {
                            isAll = false;
                            break;
                        }
                    }
                }
                if (isAll) {
                    ToastUtils.show(R.string.common_all_hire);
                    return;
                } else {
                    //招聘全部,未招聘的公司
                    if (getParentFragment() instanceof ChairmanFragment) {
                        // An empty company id with position -1 is the all-companies request.
                        // onRequestResult reads the negative position back and updates every
                        // loaded row.
                        ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                        ((BusinessChairmanPresenter) chairmanFragment.presenter).searchStaff("", -1);
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 so that showList replaces the rows instead of appending
        // them. The leading 1 is passed unchanged in every load call in this class.
        pageNumber = 1;
        loadEnd = false;
        if (getParentFragment() instanceof ChairmanFragment) {
            ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
            ((BusinessChairmanPresenter) chairmanFragment.presenter).loadCompanyList(1, pageNumber, pageSize);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        hireAdapter = new BusinessChairmanHireAdapter(getContext());
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        emptyView.setText(R.string.marketing_business_chairman_job_0_hire_publish_error);
        hireAdapter.setEmptyView(emptyView);
        hireAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // totalPages of 0 means no pages are known, and pageNumber >= totalPages means the
                // last page has already been fetched. Example: with totalPages 3, pageNumber 3
                // ends loading, while pageNumber 2 goes on to request page 3.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    loadEnd = true;
                    hireAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // The page number is incremented before the request, so showList sees a value
                    // above 1 and appends.
                    pageNumber++;
                    if (getParentFragment() instanceof ChairmanFragment) {
                        ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                        ((BusinessChairmanPresenter) chairmanFragment.presenter).loadCompanyList(1, pageNumber, pageSize);
                    }
                }
            }
        });
        rv.setAdapter(hireAdapter);
        hireAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_publish: {
                        // The row position is passed along so that onRequestResult can mark only
                        // this company as hired.
                        BusinessChairmanCompanyInfo companyInfo = (BusinessChairmanCompanyInfo) adapter.getItem(position);
                        if (companyInfo != null) {
                            if (getParentFragment() instanceof ChairmanFragment) {
                                ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                                ((BusinessChairmanPresenter) chairmanFragment.presenter).searchStaff(companyInfo.getCompanyId(), position);
                            }
                        }
                    }
                    break;
                }
            }
        });
        hireAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row itself opens the company screen, keyed by its id.
                BusinessChairmanCompanyInfo companyInfo = hireAdapter.getItem(position);
                if (companyInfo != null) {
                    Intent intent = new Intent(getActivity(), SharesMainActivity.class);
                    intent.putExtra("companyId", companyInfo.getCompanyId());
                    startActivity(intent);
                }
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.srl);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the onResume reset, so the list reloads from page 1 and
                // publish-all waits for the last page again.
                pageNumber = 1;
                loadEnd = false;
                if (getParentFragment() instanceof ChairmanFragment) {
                    ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                    ((BusinessChairmanPresenter) chairmanFragment.presenter).loadCompanyList(1, pageNumber, pageSize);
                }
            }
        });
        // This is the fragment-level publish-all button. The row buttons share its id but reach
        // the child-click listener instead of onClick.
        view.findViewById(R.id.btn_publish).setOnClickListener(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman_hire, container, false);
    }

    @Override
    public void onRequestResult(String apiName, boolean success, String result, String... args) {
        // args must hold at least one element, and it must parse as an integer: the row index, or
        // a negative value for all rows.
        int position = Integer.parseInt(args[0]);
        if (!success) {
            ToastUtils.show(result);
            return;
        } else {
            ToastUtils.show(R.string.common_post_successful);
            // Example: position 3 sets only row 3 to state 2, while -1 sets every loaded row to 2,
            // so a later publish-all reports that all are hired once loadEnd is true.
            if (position >= 0) {
                BusinessChairmanCompanyInfo companyInfo = hireAdapter.getItem(position);
                if (companyInfo != null) {
                    companyInfo.setPlanState(2);
                }
            } else {
                //方便判断是否招聘了所有
                List<BusinessChairmanCompanyInfo> data = hireAdapter.getData();
                for (BusinessChairmanCompanyInfo companyInfo : data) {
                    companyInfo.setPlanState(2);
                }
            }
            // A full refresh is used because either one row or all rows may have changed.
            hireAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showList(List<BusinessChairmanCompanyInfo> list) {
        // A result can arrive after the fragment has been detached, and then its views must not be
        // touched.
        if (!isAdded()) return;
        swipeRefreshLayout.setRefreshing(false);
        if (list != null && list.size() > 0) {
            hireAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                hireAdapter.replaceData(list);
            } else {
                hireAdapter.addData(list);
            }
        } else {
            // An empty page clears the list only when it is the first page. Example: if page 3
            // comes back empty, the rows from pages 1 and 2 stay and loading is marked finished.
            if (pageNumber == 1 || totalPages == 0) {
                hireAdapter.replaceData(new ArrayList<>());
            }
            loadEnd = true;
            hireAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

}
