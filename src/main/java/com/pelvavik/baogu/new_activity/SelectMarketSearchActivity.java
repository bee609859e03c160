/*
 * Searches boards by keyword, page by page, and returns the user's choice to the caller through
 * setResult. A search starts on each text change, on the keyboard's search or enter key, on
 * pull-to-refresh, on load-more, and once at start with an empty keyword. showSearchMarketList
 * updates the page cursor and the list on the UI thread, and shows a create prompt when a
 * non-empty keyword finds nothing. The result is a SelectMarketBean under "label" inside the
 * "labelBundle" bundle. A tapped result carries its id and name; the create prompt carries only
 * the typed name.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.SearchMarketAdapter;
import com.pelvavik.baogu.entity.SearchMarketBean;
import com.pelvavik.baogu.entity.SearchMarketsBean;
import com.pelvavik.baogu.entity.SelectMarketBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;
import app.presenter.SelectMarketSearchPresenter;
import app.view.callback.SearchMarketsView;

import java.util.ArrayList;

public class SelectMarketSearchActivity extends BaseActivity implements SearchMarketsView {
    public EditText searchEdit;
    public RelativeLayout noResultLayout;
    public TextView createMarketNameText;
    public TextView goOnCreateText;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SearchMarketAdapter searchAdapter;

    /**
     * Page cursor. It is 1 for a fresh search, becomes currPage + 1 after a response while more
     * pages remain, and is 0 once the last page is reached, which load-more treats as the end.
     */
    public int page = 1;

    /**
     * The last searched term. The text watcher stores the raw text, while the search key stores it
     * trimmed.
     */
    public String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_search);
        searchEdit = findViewById(R.id.et_search);
        noResultLayout = findViewById(R.id.rl_create_market);//没有结果的页面
        createMarketNameText = findViewById(R.id.tv_create_market_name);
        goOnCreateText = findViewById(R.id.tv_go_on_create);
        // Returns a bean that has only a name and no id, so the caller receives a label that does
        // not exist yet.
        goOnCreateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMarketBean bean = new SelectMarketBean();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bean.setName(searchEdit.getText().toString());
                bundle.putSerializable("label", bean);
                intent.putExtra("labelBundle", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        refreshLayout = findViewById(R.id.srl_select_search_list);
        recyclerView = findViewById(R.id.rv_select_search_list);
        searchAdapter = new SearchMarketAdapter(R.layout.item_search_market, new ArrayList<>());
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A cursor of 0 means the last response was the final page, so loading ends
                // without a request.
                if (page == 0) {
                    searchAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                ((SelectMarketSearchPresenter) presenter).searchLabels(keyword, page, 10, false);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies only the id and name of the tapped row into the returned bean.
                SearchMarketBean bean = (SearchMarketBean) adapter.getData().get(position);
                SelectMarketBean bean2 = new SelectMarketBean();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bean2.setId(bean.getId());
                bean2.setName(bean.getName());
                bundle.putSerializable("label", bean2);
                intent.putExtra("labelBundle", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1. The true flag makes the response replace the
                // rows rather than append them.
                page = 1;
                ((SelectMarketSearchPresenter) presenter).searchLabels(keyword, page, 10, true);
            }
        });

        //设置监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按钮或者回车键时
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 搜索
                    page = 1;
                    // Here the term is trimmed, unlike in the text watcher, so "abc " from the
                    // search key searches "abc".
                    keyword = v.getText().toString().trim();
                    //请求搜索接口
                    ((SelectMarketSearchPresenter) presenter).searchLabels(keyword, page, 10, true);
                    return true;
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit restarts from page 1. Empty text sends no request; it just clears the
                // rows and hides the no-result prompt.
                page = 1;
                keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    ((SelectMarketSearchPresenter) presenter).searchLabels(keyword, page, 10, true);
                } else {
                    noResultLayout.setVisibility(View.GONE);
                    searchAdapter.replaceData(new ArrayList<>());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first load uses the empty keyword, and with an empty keyword the no-result prompt is
        // never shown.
        page = 1;
        ((SelectMarketSearchPresenter) presenter).searchLabels(keyword, page, 10, true);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new SelectMarketSearchPresenter(this);
    }

    @Override
    public void showSearchMarketList(SearchMarketsBean searchLabelsBean, boolean isRefresh) {
        // Runs on the UI thread, so the views are touched correctly whichever thread delivers the
        // response.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    refreshLayout.setRefreshing(false);
                } else {
                    searchAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Compares the old cursor with the total before moving it. With page 1, total 3
                // and currPage 1, the cursor becomes 2. With page 3 and total 3, it becomes 0.
                if (page < searchLabelsBean.getTotalPage()) {
                    page = searchLabelsBean.getCurrPage() + 1;
                } else {
                    page = 0;
                }

                if (searchLabelsBean.getList() == null || searchLabelsBean.getList().size() == 0) {
                    searchAdapter.getLoadMoreModule().loadMoreEnd();
                }
                // The create prompt shows the keyword and hides the list only when the search
                // found nothing and the keyword is non-empty.
                if ((searchLabelsBean.getList() == null || searchLabelsBean.getList().size() == 0) && !TextUtils.isEmpty(keyword)) {
                    noResultLayout.setVisibility(View.VISIBLE);
                    createMarketNameText.setText(keyword);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    noResultLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                if (searchLabelsBean.getList() == null || searchLabelsBean.getList().size() == 0) {
                    return;
                }
                // A refresh replaces the rows and a load-more appends to them. Both are reached
                // only when the response holds rows.
                if (isRefresh) {
                    searchAdapter.replaceData(searchLabelsBean.getList());
                } else {
                    searchAdapter.addData(searchLabelsBean.getList());
                }
            }
        });
    }

    @Override
    public void showSearchError(String msg) {
        // Shows the presenter's error text as a toast on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
    }
}
