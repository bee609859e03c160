/*
 * Shows the user's replies in a pull-to-refresh list that loads more pages as the user scrolls.
 * Requests go through the MyActivityPresenter of the hosting MyMessageActivity, and results come
 * back through showList. The paging fields pageNumber, pageSize and totalPages come from
 * BaseListFragment: initViews requests the current page, a pull to refresh resets pageNumber to 1,
 * and load-more increments it while pages remain. pageNumber is changed before each request
 * because showList relies on it to choose between replacing and appending rows.
 */
package app.message.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.message.MyReplyAdapter;
import com.pelvavik.baogu.entity.MyReplyBean;
import com.pelvavik.baogu.new_activity.MyMessageActivity;

import app.ui.base.BaseListFragment;
import app.presenter.MyActivityPresenter;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.List;

//回复
public class MyReplyFragment extends BaseListFragment<MyReplyBean.MyReplyInfo> {
    public MyReplyAdapter replyAdapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initViews(View view) {
        refreshLayout = view.findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When another activity hosts this fragment, nothing is requested and the refresh
                // spinner keeps running.
                if (getActivity() instanceof MyMessageActivity) {
                    // Resetting to page 1 before the request makes showList replace the rows
                    // instead of appending to them.
                    pageNumber = 1;
                    MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity)getActivity()).presenter;
                    presenter.loadMyReplies(pageNumber, pageSize);
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        replyAdapter = new MyReplyAdapter();
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A totalPages of 0 or less, or reaching the last page, ends paging; for example,
                // with totalPages 3 and pageNumber 3 the footer shows that no more data remains.
                if (totalPages > 0 && pageNumber < totalPages) {
                    pageNumber += 1;
                    if (getActivity() instanceof  MyMessageActivity) {
                        MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity)getActivity()).presenter;
                        presenter.loadMyReplies(pageNumber, pageSize);
                    }
                } else {
                    replyAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        recyclerView.setAdapter(replyAdapter);

        // The first request uses whatever pageNumber the base class starts with.
        if (getActivity() instanceof  MyMessageActivity) {
            MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity)getActivity()).presenter;
            presenter.loadMyReplies(pageNumber, pageSize);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_reply, container, false);
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
        }
    }

    @Override
    public void showList(List<MyReplyBean.MyReplyInfo> list) {
        // Stops the spinner for every result, whether it came from a refresh or from load-more.
        refreshLayout.setRefreshing(false);
        // Only a null list ends paging; an empty non-null list still completes the load and leaves
        // the option to load more open.
        if (list == null) {
            replyAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            replyAdapter.getLoadMoreModule().loadMoreComplete();
            // Page 1 replaces the data so that a refresh drops the old rows; any later page is
            // appended after them.
            if (pageNumber == 1) {
                replyAdapter.replaceData(list);
            } else {
                replyAdapter.addData(list);
            }
        }
    }
}
