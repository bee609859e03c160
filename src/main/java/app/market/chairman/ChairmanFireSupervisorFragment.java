/*
 * Shows a paged list of companies with swipe-to-refresh and load-more. Tapping a row opens the
 * company's share screen, and its fire button moves the parent ChairmanFireFragment to the staff
 * page for that company. Every page request goes to loadCompanies on the presenter of the
 * grandparent ChairmanFragment, whose showCompanyCreated sets totalPages and then calls showList.
 * pageNumber is the state these paths share: resume and refresh set it to 1 so the reply replaces
 * the rows, and load-more raises it so the reply is appended.
 */
package app.market.chairman;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.business.BusinessChairmanFireSupervisorAdapter;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.presenter.BusinessChairmanPresenter;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChairmanFireSupervisorFragment extends BaseListFragment<BusinessChairmanCompanyInfo> {

    /**
     * Assigned in initView. showList stops its spinner on each reply.
     */
    public SwipeRefreshLayout refreshLayout;

    public BusinessChairmanFireSupervisorAdapter adapter;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public ChairmanFireSupervisorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman_fire_supervisor,
                container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BusinessChairmanFireSupervisorAdapter(getContext());
        TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        empty.setText(R.string.marketing_business_chairman_job_0_hire_publish_error);
        adapter.setEmptyView(empty);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loading stops when the page count is unknown or has been reached. For example,
                // totalPages 3 with pageNumber 3 ends loading, while pageNumber 2 becomes 3 and
                // page 3 is requested.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // Raised before the request, so showList sees a page other than 1 and appends the
                // reply.
                pageNumber++;
                if (getParentFragment() instanceof ChairmanFireFragment) {
                    ChairmanFireFragment pf = (ChairmanFireFragment) getParentFragment();
                    if (pf.getParentFragment() instanceof ChairmanFragment) {
                        ((BusinessChairmanPresenter) ((ChairmanFragment) pf.getParentFragment()).presenter)
                                .loadCompanies(2, pageNumber, pageSize);
                    }
                }
            }
        });

        // Only the btn_fire child view reacts; other child clicks do nothing.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.btn_fire) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof ChairmanFireFragment) {
                        ChairmanFireFragment fireFragment = (ChairmanFireFragment) parentFragment;
                        // The companyId travels in the bundle, and selectTab hands it to the staff
                        // page before switching to index 1.
                        BusinessChairmanCompanyInfo item = (BusinessChairmanCompanyInfo) adapter.getItem(i);
                        if (item != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("companyId", item.getCompanyId());
                            fireFragment.selectTab(1, bundle);
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                BusinessChairmanCompanyInfo entity = ChairmanFireSupervisorFragment.this.adapter.getItem(i);
                if (entity != null) {  // 前往股市.
                    Intent intent = new Intent(getActivity(), SharesMainActivity.class);
                    intent.putExtra("companyId", entity.getCompanyId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout = view.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so the reply replaces the list instead of being appended, and later
                // load-more calls start again from page 2.
                pageNumber = 1;
                if (getParentFragment() instanceof ChairmanFireFragment) {
                    ChairmanFireFragment pf = (ChairmanFireFragment) getParentFragment();
                    if (pf.getParentFragment() instanceof ChairmanFragment) {
                        ((BusinessChairmanPresenter) ((ChairmanFragment) pf.getParentFragment()).presenter)
                                .loadCompanies(2, pageNumber, pageSize);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 so showList replaces the rows instead of appending to them.
        pageNumber = 1;
        if (getParentFragment() instanceof ChairmanFireFragment) {
            ChairmanFireFragment pf = (ChairmanFireFragment) getParentFragment();
            if (pf.getParentFragment() instanceof ChairmanFragment) {
                ((BusinessChairmanPresenter) ((ChairmanFragment) pf.getParentFragment()).presenter)
                        .loadCompanies(2, pageNumber, pageSize);
            }
        }
    }

    @Override
    public void showList(List<BusinessChairmanCompanyInfo> lst) {
        // A reply can arrive while the fragment is not added; it is then dropped before any view
        // is touched.
        if (!isAdded()) {
            return;
        }
        // Stops the pull-to-refresh spinner for every reply, empty or not.
        refreshLayout.setRefreshing(false);
        // For a non-empty reply the load-more footer is reset for further pages, page 1 replaces
        // the rows and any later page appends. For example, page 1 with 10 rows followed by page 2
        // with 10 rows leaves 20 rows.
        if (lst != null && lst.size() > 0) {
            adapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                adapter.replaceData(lst);
            } else {
                adapter.addData(lst);
            }
        } else {
            // For an empty reply the rows are cleared only on page 1 or when the page count is
            // unknown. An empty later page keeps what is shown, so an empty page 3 of 3 leaves the
            // first two pages. Load-more is ended in either case.
            if (pageNumber == 1 || totalPages == 0) {
                adapter.replaceData(new ArrayList<>());
            }
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
