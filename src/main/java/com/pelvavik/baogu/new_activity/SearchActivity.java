/*
 * Drives a search screen: text in the search box, plus a search type chosen from a tab selector,
 * is sent to SearchPresenter, and the results come back into a paged, pull-to-refresh list. The
 * page, totalPage and searchType fields are public state shared with the listener objects built in
 * onCreate, each of which receives this activity. showSearchResult either replaces the list on
 * page 1 or appends to it, and ends load-more when no list arrives. toggleLoading and toggleDialog
 * update one row's follow state from string params that give a list position and a follow action.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.SearchResultAdapter;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.SearchResultBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.common.KeyboardAdjuster;
import app.presenter.SearchPresenter;
import app.ui.listener.SearchEditorActionListener;
import app.ui.listener.SearchItemChildClickListener;
import app.ui.listener.SearchLoadMoreListener;
import app.ui.listener.SearchRefreshListener;
import app.ui.listener.SearchResultClickListener;
import app.ui.listener.SearchTabStyler;
import app.ui.listener.SearchTextWatcher;
import app.ui.listeners.BaseActivity;
import app.view.callback.SearchResultView;

import java.util.ArrayList;

/**
 * 顶部带搜索框的搜索界面
 */
public class SearchActivity extends BaseActivity implements SearchResultView,
        View.OnClickListener, MyTabSelector.TabSelectorClickListener {

    //  标记当前页和总页数
    public int page = 1;
    /**
     * Page size sent with every search request started from this class.
     */
    public int pageSize8 = 10;
    public int totalPage = 0;

    //  搜索类型，由选中的标签决定
    public int searchType = 1;

    public EditText searchInput;
    public ImageView clearButton;
    public SearchResultAdapter resultAdapter;

    public SwipeRefreshLayout refreshLayout;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);

        // Built only for its constructor's work on this activity; the instance is not kept.
        new KeyboardAdjuster(SearchActivity.this);

        findViewById(R.id.btn_cancel).setOnClickListener(SearchActivity.this);
        MyTabSelector selector = findViewById(R.id.selector);
        selector.setCustomStyle(new SearchTabStyler(SearchActivity.this));
        // The tab labels come from a string array resource, and their order must match the
        // position-to-type mapping in onTabClick.
        selector.setTabArray(getResources().getStringArray(R.array.search_type_tag));
        selector.setOnTabClickListener(this);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

        // The adapter starts empty; rows arrive only through showSearchResult.
        resultAdapter = new SearchResultAdapter(new ArrayList<>());
        resultAdapter.setOnItemChildClickListener(new SearchItemChildClickListener(this));
        resultAdapter.setOnItemClickListener(new SearchResultClickListener(this));
        resultAdapter.getLoadMoreModule().setOnLoadMoreListener(new SearchLoadMoreListener(this));
        rv.setAdapter(resultAdapter);
        resultAdapter.setEmptyView(R.layout.empty_view_text_with_image); // inflated into the list, so after setAdapter

        searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(SearchActivity.this);
    }

    @Override
    public void onTabClick(View clicked, int position) {
        // Any position above 2 falls into default and selects type 1, the same as the first tab.
        switch (position) {
            case 0:
            default:
                searchType = 1;
                break;
            case 1:
                searchType = 2;
                break;
            case 2:
                searchType = 3;
        }
        // With an empty or blank box, a tab switch only records the new type, which the next
        // search then uses.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            return;
        }
        //  执行搜索
        page = 1;
        // A tab switch restarts paging: page goes back to 1, and the list is emptied and load-more
        // reset before the request, so rows of the old type are not mixed with the new ones.
        resultAdapter.setNewData(new ArrayList<>());
        resultAdapter.getLoadMoreModule().loadMoreComplete();
        ((SearchPresenter) presenter).search(searchInput.getText().toString(),
                searchType,
                page, pageSize8);
    }

    @Override
    public void toggleLoading(boolean show, String message, String... params) {
        // When show is true only a toast appears: params[1] equal to 2 picks the unfollow-success
        // text and any other number the follow-success text. With fewer than two params nothing is
        // shown.
        if (show) {
            if (params != null && params.length >= 2) {
                ToastUtils.show(Integer.parseInt(params[1]) == 2 ?
                        R.string.common_follow_cancel_successful :
                        R.string.common_follow_successful);
            }
        } else {
            // When show is false, message is shown and, if params[0] gives a list position, that
            // row's follow state goes back to 1 and the list is redrawn.
            ToastUtils.show(message);
            if (params != null && params.length > 0) {
                SearchResultBean.SearchResultInfo info = resultAdapter.getItem(Integer.parseInt(params[0]));
                if (info != null) {
                    info.setFollowState(1);
                    resultAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showSearchResult(SearchResultBean bean) {
        // The refresh spinner is stopped first, whatever the response holds.
        refreshLayout.setRefreshing(false);
        if (bean != null) {
            // totalPage is taken from every non-null response, even one without a list.
            totalPage = bean.getTotalPage();
            if (bean.getList() == null) {
                if (page == 1) {
                    resultAdapter.replaceData(new ArrayList<>());
                }
            } else {
                // A non-null list always returns here and leaves load-more open for the next page.
                // For example, page 1 with 10 rows replaces the list, while page 3 appends its
                // rows to it.
                resultAdapter.getLoadMoreModule().loadMoreComplete();
                if (page == 1) {
                    resultAdapter.replaceData(bean.getList());
                } else {
                    resultAdapter.addData(bean.getList());
                }
                return;
            }
        } else {
            // A null response clears the list on any page.
            resultAdapter.replaceData(new ArrayList<>());
        }
        // Reached when the response or its list is null, and load-more is ended. So a null list on
        // page 2 keeps the rows already shown and stops further paging.
        resultAdapter.getLoadMoreModule().loadMoreEnd(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Cancel closes the screen. The clear icon empties the box, and that change also reaches
        // the SearchTextWatcher added in onCreate.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.iv_clear:
                searchInput.setText("");
                break;
        }
    }

    /**
     * 关注请求的结果：params[0] 为列表位置，params[1] 为关注操作类型
     */
    @Override
    public void toggleDialog(boolean show, String message, String... params) {
        // Both params go through Integer.parseInt, so each must be a decimal number string.
        if (show) {
            if (params != null && params.length >= 2) {
                int index = Integer.parseInt(params[0]);
                int follow = Integer.parseInt(params[1]);
                ToastUtils.show(follow == 2 ?
                        R.string.common_follow_cancel_successful :
                        R.string.common_follow_successful);

                SearchResultBean.SearchResultInfo info = resultAdapter.getItem(index);
                // Only follow action 3 changes the row, setting its state to 3. Any other action
                // shows the toast and returns without a redraw.
                if (info != null && follow == 3) {
                    info.setFollowState(3);
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            // On the show-false path, the row at params[0] is reset to follow state 1.
            if (params != null && params.length > 0) {
                int index = Integer.parseInt(params[0]);

                SearchResultBean.SearchResultInfo info = resultAdapter.getItem(index);
                if (info != null) {
                    info.setFollowState(1);
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only after a row has changed, so the list is redrawn only when needed.
        resultAdapter.notifyDataSetChanged();
    }
}
