/*
 * Shows thumb entries as a paged list with pull-to-refresh and load-more. The fragment has no
 * presenter of its own. Each load goes through the presenter of the host MyMessageActivity, and
 * the rows arrive through showList. The paging fields pageNumber, pageSize and totalPages come
 * from BaseListFragment: refresh sets the page to 1, load-more advances it, and showList reads it
 * to decide whether to replace the rows or append to them.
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
import com.pelvavik.baogu.adapter.message.MyThumbAdapter;
import com.pelvavik.baogu.entity.MyThumbBean;
import com.pelvavik.baogu.new_activity.MyMessageActivity;

import app.ui.base.BaseListFragment;
import app.presenter.MyActivityPresenter;
import app.mvp.presenter.AbstractMvpPresenter;

import java.util.List;

public class MyThumbFragment extends BaseListFragment<MyThumbBean.MyThumbInfo> {

    public SwipeRefreshLayout refreshLayout;
    public MyThumbAdapter adapter;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_thumb, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
        }
    }

    @Override
    public void onViewCreated(View view) {
        refreshLayout = view.findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getActivity() instanceof MyMessageActivity) {
                    // Setting the page back to 1 before the request makes showList replace the
                    // rows rather than append to them.
                    pageNumber = 1;
                    MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity) getActivity()).presenter;
                    presenter.loadMyThumbs(pageNumber, pageSize);
                }
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyThumbAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more stops when the total is unknown or zero, or when the last page is
                // already shown. For example, with totalPages 3 and pageNumber 3 it ends here,
                // while pageNumber 2 becomes 3 and loads.
                if (totalPages <= 0 || pageNumber >= totalPages) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                pageNumber++;
                if (getActivity() instanceof MyMessageActivity) {
                    MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity) getActivity()).presenter;
                    presenter.loadMyThumbs(pageNumber, pageSize);
                }

            }
        });
        recyclerView.setAdapter(adapter);

        // The first load uses the inherited pageNumber and is sent only after the adapter is
        // attached, so showList has an adapter to fill.
        if (getActivity() instanceof MyMessageActivity) {
            MyActivityPresenter presenter = (MyActivityPresenter) ((MyMessageActivity) getActivity()).presenter;
            presenter.loadMyThumbs(pageNumber, pageSize);
        }
    }

    @Override
    public void showList(List<MyThumbBean.MyThumbInfo> result) {
        // Every answer stops the refresh spinner, even a null one.
        refreshLayout.setRefreshing(false);
        // A null result ends load-more, so no further pages are requested, and the rows already
        // shown stay.
        if (result == null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
            // The choice depends on pageNumber when the answer arrives. Page 1, from the first
            // load or a refresh, replaces the rows, and any later page is appended.
            if (pageNumber == 1) {
                adapter.replaceData(result);
            } else {
                adapter.addData(result);
            }
        }
    }
}
