/*
 * Shows a paged asset-record list whose filter comes from a radio group. onCreate sets up the
 * RecyclerView, an empty-state text, a load-more listener and the radio listener, then checks the
 * first radio button. Results arrive through showAssetsDetail, which either replaces or extends
 * the adapter's data depending on pageNum. showAssetsDetail then tells the load-more module
 * whether more pages may follow. It reads pageNum but never changes it, so pageNum must already
 * hold the page being delivered.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.AssetsDetailsAdapter;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.entity.AssetsDetailBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.AssetsPresenter;
import app.ui.listener.AssetsCheckedChangeListener;
import app.ui.listener.AssetsLoadMoreListener;
import app.ui.listeners.BaseActivity;
import app.view.callback.AssetsDetailView;

import java.util.ArrayList;

public class AssetsDetailActivity extends BaseActivity implements AssetsDetailView {

    public AssetsDetailsAdapter adapter;
    /**
     * pageNum, pageSize, totalPage and listType are public, so the listener objects can read and
     * change them; totalPage is only stored here.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public int totalPage = 0;
    public int listType = 7;


    @Override
    public AbstractMvpPresenter createPresenter() {
        return new AssetsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assets_detail_new);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AssetsDetailsAdapter();

        // The inflated text view is the empty-state view and reads "暂无记录" (no records).
        TextView emptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.empty_view_text, null);
        if (emptyView != null) {
            emptyView.setText("暂无记录");
            adapter.setEmptyView(emptyView);
        }
        adapter.getLoadMoreModule().setOnLoadMoreListener(new AssetsLoadMoreListener(this));
        rv.setAdapter(adapter);

        FlowRadioGroup rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new AssetsCheckedChangeListener(this));
        // Runs after the listener is set, so this initial check goes through the same handler as a
        // user's choice.
        rg.check(R.id.rb_0);
    }

    @Override
    public void showAssetsDetail(AssetsDetailBean detailBean) {
        if (detailBean != null) {
            totalPage = detailBean.getTotalPage();
            if (detailBean.getList() != null && !detailBean.getList().isEmpty()) {
                adapter.getLoadMoreModule().loadMoreComplete();
                // Page 1 replaces the rows, for a new filter or a reload; later pages append.
                // After either, loadMoreComplete lets the list ask for the next page.
                if (pageNum == 1) {
                    adapter.replaceData(detailBean.getList());
                } else {
                    adapter.addData(detailBean.getList());
                }
                return;
            } else if (pageNum == 1) {
                adapter.replaceData(new ArrayList<>());
            }
        } else if (pageNum == 1) {
            adapter.replaceData(new ArrayList<>());
        }
        adapter.getLoadMoreModule().loadMoreEnd();
    }
}
