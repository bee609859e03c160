/*
 * Shows the stocks a player follows as a paged list. onCreate reads playerId from the arguments,
 * and onCreateView builds the list and asks ShareApi for the first 20 rows. Each reply comes back
 * through handler, which appends the rows and stores the offset for the next page. When the
 * adapter's load-more fires, loadMoreListener asks again from nextIndex with the same handler, so
 * pages chain until a reply gives nextIndex -1. Tapping a row opens CompanyActivity for that row's
 * company.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.adapter.FollowStockAdapter;
import com.pelvavik.baogu.entity.FollowStock;

import api.player.ShareApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowStockFragment extends Fragment {
    public View rootView;
    public FollowStockAdapter adapter;
    public List<FollowStock> follows;

    /**
     * Offset of the next page to request. It starts at 0, each successful reply overwrites it, and
     * -1 means there are no more pages.
     */
    public int nextIndex = 0;
    public Activity activity;
    public ShareApi presenter;
    /**
     * Taken from the "playerId" argument in onCreate; it stays 0 when the fragment has no
     * arguments.
     */
    public int playerId;

    /**
     * msg.obj must be a JSON string. Only a response with code 200 appends rows and advances
     * nextIndex; any other code or a JSON error is logged or marked as a failed load.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                if (object.getInt("code") == 200) {
                    // The "data" field holds the row array as a JSON string, which Gson turns into
                    // FollowStock objects; the TypeToken keeps the list's element type.
                    String data = object.getString("data");
                    Gson parser = new Gson();
                    List<FollowStock> temp = parser.fromJson(
                            data, new TypeToken<List<FollowStock>>(){}.getType());
                    adapter.addData(temp);
                    // The reply's own nextIndex drives paging: a reply of 20 makes the next
                    // load-more request start at 20, and a reply of -1 ends load-more below.
                    nextIndex = object.getInt("nextIndex");
                    if (nextIndex == -1) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }
    });

    /**
     * 启动Company详情页面
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is looked up by position in follows, the list the adapter was built on.
            FollowStock follow = follows.get(position);
            int companyId = follow.getCompanyId();
            Intent intent = new Intent(view.getContext(), CompanyActivity.class);
            intent.putExtra("companyId", companyId);
            startActivity(intent);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests 20 more rows from the stored offset; the reply reaches handler, which then
            // ends, completes or fails the load-more state.
            presenter.getShareByFollow(playerId, 20, nextIndex, handler);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused, but the list, adapter and offset below are rebuilt
        // on every call, so each call starts again from the first page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_company_by_follow, container, false);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_company);
        follows = new ArrayList<>();
        adapter = new FollowStockAdapter(R.layout.item_follow_stock, follows);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        presenter = new ShareApi();
        nextIndex = 0;
        presenter.getShareByFollow(playerId, 20, nextIndex, handler);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the list's layout manager in onCreateView, which runs after onAttach.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerId = getArguments().getInt("playerId");
        }
    }
}
