/*
 * Lists a company's staff entries in a pull-to-refresh RecyclerView and opens company screens from
 * them. Each load goes through BusinessStaffPresenter.loadStaffs with the order spinner's tag
 * parsed as an int. A load starts on resume, on a pull and on a spinner selection, and results
 * come back through showStaffBeans. Tapping a child view of a row opens CreateProductActivity with
 * the company id, name and logo. Tapping the row itself opens SharesMainActivity with only the
 * company id.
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
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.market.business.BusinessStaffAdapter;
import com.pelvavik.baogu.component.MySpinnerTextView;
import com.pelvavik.baogu.entity.BusinessStaffBean;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.new_activity.CreateProductActivity;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

import app.business.sign.StaffListView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;
import app.presenter.BusinessStaffPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业工作人员Tab
 */
public class BusinessStaffFragment extends BaseFragment implements StaffListView, MySpinnerTextView.OnItemSelectedListener {

    /**
     * showStaffBeans stops this spinner when a load returns, whether the load came from resume, a
     * pull or a spinner change.
     */
    public SwipeRefreshLayout refreshLayout;
    public BusinessStaffAdapter adapter;

    /**
     * Every load parses this view's tag as an int order value, so the tag must hold an integer
     * string before the first onResume, pull or selection.
     */
    public MySpinnerTextView orderSpinner;

    @Override
    public View crateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_business_staff, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new BusinessStaffPresenter(getActivity());
    }

    /**
     * Reloads on each resume, so coming back from a launched activity refreshes the list; it
     * relies on initView having already assigned orderSpinner.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BusinessStaffPresenter) presenter).loadStaffs(Integer.parseInt(orderSpinner.getTag().toString()));
    }

    @Override
    public void initView(View contentView) {
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BusinessStaffAdapter(getContext());
        // Inflated without a parent; the adapter shows this text when it holds no items, which
        // showStaffBeans arranges for null or empty results.
        TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        tv.setText(R.string.marketing_business_staff_error);
        adapter.setEmptyView(tv);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the listener's parameter shadows it;
                // a null item launches nothing.
                BusinessStaffBean bean = BusinessStaffFragment.this.adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(getContext(), CreateProductActivity.class);
                    intent.putExtra("companyId", bean.getCompanyId());
                    intent.putExtra("companyName", bean.getName());
                    intent.putExtra("logo", bean.getHeadImg());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessStaffBean bean = BusinessStaffFragment.this.adapter.getItem(position);
                if (bean != null) {
                    // A row click passes only the company id, while the child-view click above
                    // also passes name and logo.
                    Intent intent = new Intent(getContext(), SharesMainActivity.class);
                    intent.putExtra("companyId", bean.getCompanyId());
                    startActivity(intent);
                }
            }
        });
        rv.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl);
        // A pull repeats the same load used by onResume and by a spinner selection.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((BusinessStaffPresenter) presenter).loadStaffs(Integer.parseInt(orderSpinner.getTag().toString()));
            }
        });

        orderSpinner = (MySpinnerTextView) contentView.findViewById(R.id.sp_order);

        orderSpinner.setOnItemSelectedListener(this);
    }

    /**
     * The selected SpinnerData is ignored; the order again comes from the spinner tag, the single
     * source for every load.
     */
    @Override
    public void onItemSelected(SpinnerData data) {
        ((BusinessStaffPresenter) presenter).loadStaffs(Integer.parseInt(orderSpinner.getTag().toString()));
    }

    @Override
    public void showStaffBeans(List<BusinessStaffBean> datas) {
        refreshLayout.setRefreshing(false);
        // Null and empty both become a fresh empty list, so the empty view replaces any stale
        // rows.
        if (datas == null || datas.size() == 0) {
            adapter.replaceData(new ArrayList<BusinessStaffBean>());
        } else {
            adapter.replaceData(datas);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}
