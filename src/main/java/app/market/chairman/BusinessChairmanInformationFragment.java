/*
 * Shows a paged list of companies whose information can be edited, loaded through the parent
 * ChairmanFragment's presenter with 4 as the first argument. Paging follows the same pattern as
 * the hire list. Page 1 is loaded on resume and refresh, the next page on load-more, and showList
 * replaces page-1 rows and appends later ones. Tapping a row opens the company screen by id, and
 * the row's confirm button opens the edit screen with the whole company object.
 */
package app.market.chairman;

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
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.business.BusinessChairmanInformationAdapter;
import com.pelvavik.baogu.component.TipsDialog;
import com.pelvavik.baogu.entity.BusinessChairmanCompanyBean.BusinessChairmanCompanyInfo;
import com.pelvavik.baogu.new_activity.ShareInformationModifyActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.BusinessChairmanPresenter;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseListFragment;

public class BusinessChairmanInformationFragment extends BaseListFragment<BusinessChairmanCompanyInfo> {
    public BusinessChairmanInformationAdapter informationAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initView and dismissed in onDestroy if it is still showing.
     */
    public TipsDialog tipsDialog;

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
        // Restarting at page 1 makes showList replace the rows rather than append them.
        pageNumber = 1;
        if (getParentFragment() instanceof ChairmanFragment) {
            ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
            ((BusinessChairmanPresenter) chairmanFragment.presenter).loadCompanyPage(4, pageNumber, pageSize);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the fragment's
        // host.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        tipsDialog = new TipsDialog(getContext());
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        informationAdapter = new BusinessChairmanInformationAdapter(getContext());
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        emptyView.setText(R.string.marketing_business_chairman_job_0_hire_publish_error);
        informationAdapter.setEmptyView(emptyView);
        informationAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The end-of-pages test matches the hire list: totalPages 0, or already on the
                // last page, stops loading. Unlike the hire list, no end flag is kept here.
                if (totalPages == 0 || pageNumber >= totalPages) {
                    informationAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // The page number is incremented before the request, so showList appends the
                    // returned rows.
                    pageNumber++;
                    if (getParentFragment() instanceof ChairmanFragment) {
                        ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                        ((BusinessChairmanPresenter) chairmanFragment.presenter).loadCompanyPage(4, pageNumber, pageSize);
                    }
                }
            }
        });
        rv.setAdapter(informationAdapter);
        informationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_confirm: {
                        if (adapter != null) {
                            BusinessChairmanCompanyInfo companyInfo = (BusinessChairmanCompanyInfo) adapter.getItem(position);
                            if (companyInfo != null) {
                                Intent intent = new Intent(getActivity(), ShareInformationModifyActivity.class);
                                // The entire company object goes into the "data" extra, so the
                                // edit screen gets every field without another request.
                                intent.putExtra("data", companyInfo);
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                }
            }
        });
        informationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row body opens the company screen with its id, while the confirm
                // button opens the editor instead.
                BusinessChairmanCompanyInfo companyInfo = informationAdapter.getItem(position);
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
                // Pull-to-refresh resets to page 1 and reloads with the same arguments as
                // onResume.
                pageNumber = 1;
                if (getParentFragment() instanceof ChairmanFragment) {
                    ChairmanFragment chairmanFragment = (ChairmanFragment) getParentFragment();
                    ((BusinessChairmanPresenter) chairmanFragment.presenter).loadCompanyPage(4, pageNumber, pageSize);
                }
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_chairman_information, container, false);
    }

    @Override
    public void showList(List<BusinessChairmanCompanyInfo> list) {
        // The refresh spinner is stopped on both the data path and the empty path.
        swipeRefreshLayout.setRefreshing(false);
        if (list != null && list.size() > 0) {
            informationAdapter.getLoadMoreModule().loadMoreComplete();
            if (pageNumber == 1) {
                informationAdapter.replaceData(list);
            } else {
                informationAdapter.addData(list);
            }
        } else {
            // An empty first page clears the list, while an empty later page keeps the rows
            // already shown. Both cases end load-more.
            if (pageNumber == 1 || totalPages == 0) {
                informationAdapter.replaceData(new ArrayList<>());
            }
            informationAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
