/*
 * Shows one member's products in a two-column staggered grid with pull-to-refresh and load-more
 * paging. Requests go to the host PersonalInformationActivity's MemberProductPresenter, and
 * results come back through showProducts. showProducts replaces the list on page 1 and appends
 * otherwise, using the inherited page counters. A like updates the item at once, before its
 * request is sent. A product detail screen opened for result can report a removal or new like and
 * gold figures to apply.
 */
package app.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.personal.PersonalProductAdapter;
import com.pelvavik.baogu.entity.MemberProductBean;
import com.pelvavik.baogu.entity.ProductDetailInfo;
import com.pelvavik.baogu.new_activity.PersonalInformationActivity;
import com.pelvavik.baogu.new_activity.ProductDetailActivity;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.MemberProductPresenter;

import java.util.ArrayList;
import java.util.List;

/***
 *  产品列表
 */
public class PersonalProductFragment extends PagedListFragment<MemberProductBean.ProductEntity> {
    /**
     * memberId and queryType are read from arguments in onCreate and sent with every product
     * request.
     */
    public String memberId;
    public int queryType;
    public PersonalProductAdapter productAdapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initViews(View v) {
        RecyclerView rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Built with queryType, so it relies on onCreate having read the arguments first.
        productAdapter = new PersonalProductAdapter(queryType);
        TextView emptyView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_text, null);
        if (emptyView != null) {
            emptyView.setText("暂无产品");
            productAdapter.setEmptyView(emptyView);
        }
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on the iv_tag child start a like.
                if (view.getId() == R.id.iv_tag) {
                    MemberProductBean.ProductEntity productEntity = productAdapter.getItem(position);
                    if (productEntity != null) {
                        // State 2 is treated as already liked: a toast is shown and no request is
                        // sent.
                        if (productEntity.getThumbsState() == 2) {
                            ToastUtils.show(R.string.common_has_like_before);
                            return;
                        }
                        // The item is marked liked and redrawn before the request; hosts other
                        // than PersonalInformationActivity get only this local change.
                        productEntity.setThumbsState(2);
                        productAdapter.notifyDataSetChanged();
                        if (activity instanceof PersonalInformationActivity) {
                            MemberProductPresenter _presenter = (MemberProductPresenter) ((PersonalInformationActivity) activity).presenter;
                            _presenter.loadMemberSign(productEntity.getId(), position);
                        }
                    }
                }
            }
        });

        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MemberProductBean.ProductEntity productEntity = productAdapter.getItem(position);
                if (productEntity != null) {
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("productId", productEntity.getId());
                    intent.putExtra("showComment", false);
                    intent.putExtra("position", position);
                    if (getActivity() != null) {
                        // Started from the activity, so the result is delivered to the activity;
                        // this fragment's onActivityResult sees it only if the activity passes it
                        // on.
                        getActivity().startActivityForResult(intent, 10000, null);
                    }
                }
            }
        });
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging stops when the page count is 0 or has been reached. For example, with
                // pageCount 3, page 3 ends paging; with page 2, page becomes 3 and page 3 is
                // requested.
                if (pageCount == 0 || page >= pageCount) {
                    productAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    page++;
                    if (activity instanceof PersonalInformationActivity) {
                        MemberProductPresenter _presenter = (MemberProductPresenter) ((PersonalInformationActivity) activity).presenter;
                        _presenter.loadMemberProducts(page, pageSize, queryType, memberId);
                    }
                }
            }
        });
        rv.setAdapter(productAdapter);

        //下拉刷新
        refreshLayout = v.findViewById(R.id.rf_list);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (activity instanceof PersonalInformationActivity) {
                    // Resetting to page 1 makes showProducts replace the list instead of
                    // appending.
                    page = 1;
                    MemberProductPresenter _presenter = (MemberProductPresenter) ((PersonalInformationActivity) activity).presenter;
                    _presenter.loadMemberProducts(page, pageSize, queryType, memberId);
                }
            }
        });

        // The first load uses whatever page value is current when the views are built.
        if (activity instanceof PersonalInformationActivity) {
            MemberProductPresenter _presenter = (MemberProductPresenter) ((PersonalInformationActivity) activity).presenter;
            _presenter.loadMemberProducts(page, pageSize, queryType, memberId);
        }
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_product, container, false);
    }

    public void showProducts(List<MemberProductBean.ProductEntity> list) {
        // The refresh spinner is stopped before any other check, so a pull-to-refresh ends
        // whenever showProducts is called.
        refreshLayout.setRefreshing(false);
        if (productAdapter == null) {
            return;
        }
        // A null or empty page ends paging; on page 1 it also clears the current items.
        if (list == null || list.isEmpty()) {
            if (page == 1) {
                productAdapter.replaceData(new ArrayList<MemberProductBean.ProductEntity>());
            }
            productAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        // Marks this load-more as done so the next scroll to the end can request another page.
        productAdapter.getLoadMoreModule().loadMoreComplete();
        if (page == 1) {
            productAdapter.replaceData(list);
        } else {
            productAdapter.addData(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 10000 matches the request code used when opening the detail screen, and 6666 is the
        // result code that carries changes.
        if (requestCode == 10000) {
            if (resultCode == 6666 && data != null) {
                int resultRemove = data.getIntExtra("removePosition", -1);
                int position = data.getIntExtra("position", -1);
                ProductDetailInfo productInfo = (ProductDetailInfo) data.getSerializableExtra("productInfo");
                // The removal happens first, so position then indexes the shortened list.
                if (resultRemove >= 0) {
                    productAdapter.remove(resultRemove);
                }
                if (position >= 0) {
                    MemberProductBean.ProductEntity productEntity = productAdapter.getItem(position);
                    if (productEntity != null && productInfo != null) {
                        // thumbType 1 maps to the liked state 2; any other value maps to 1.
                        productEntity.setThumbsState(productInfo.getThumbType() == 1 ? 2 : 1);
                        productEntity.setThumbs(productInfo.getThumbs());
                        productEntity.setGold(productInfo.getGold());
                        productAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, memberId stays null and queryType stays 0.
        if (getArguments() != null) {
            memberId = getArguments().getString("memberId");
            queryType = getArguments().getInt("queryType");
        }
    }
}
