/*
 * Lists the user's replies with paging. onCreate sets up the adapter with load-more and
 * child-click listeners, then requests the first page of 20 from index 0. Each response reaches
 * messageHandler as a JSON string; the handler appends the myReplyList entries, stores nextIndex
 * for the next request and tells the load-more module whether more pages remain. Tapping a row
 * opens either the author's homepage or the referenced product.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.player.MessageListRequest;
import app.ui.listeners.TokenInvalidActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ReplyListAdapter;
import com.pelvavik.baogu.entity.ReplyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyListActivity extends TokenInvalidActivity {

    public List<ReplyList> replies;
    public ReplyListAdapter replyAdapter;
    public MessageListRequest replyService;
    /**
     * Offset for the next page, taken from each response: 0 requests the first page, and -1 means
     * there are no more.
     */
    public int nextIndex = 0;

    /**
     * Created while the activity is constructed, so its callbacks run on the main thread's looper,
     * where the adapter may be changed.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        //获取到数据消息后回调此方法
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The empty view is attached on the first response rather than in onCreate, so "暂无消息~"
            // does not show while the first page is still loading.
            if (replyAdapter.getEmptyLayout() == null) {
                TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.empty_view_text, null);
                emptyView.setText("暂无消息~");
                replyAdapter.setEmptyView(emptyView);
            }

            try {
                JSONObject object = new JSONObject((String) msg.obj);
                String data = object.getString("myReplyList");
                List<ReplyList> replyLists = new Gson().fromJson(data,
                        new TypeToken<List<ReplyList>>() {
                        }.getType());
                replyAdapter.addData(replyLists);

                // For example, a response carrying nextIndex 20 makes the next load-more request
                // start at 20, while -1 ends paging through loadMoreEnd.
                nextIndex = object.getInt("nextIndex");
                if (nextIndex == -1) replyAdapter.getLoadMoreModule().loadMoreEnd();
                else replyAdapter.getLoadMoreModule().loadMoreComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed body or a missing key marks the load as failed. Entries appended
                // before a missing nextIndex stay in the list.
                replyAdapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }
    });

    //上拉加载
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Uses the nextIndex stored from the last response, so loading continues with pages of
            // 20 from where the list ended.
            replyService.loadMessageList(1, nextIndex, 20, messageHandler);
        }
    };
    public OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes replies, the list the adapter was constructed with.
            ReplyList replyList = replies.get(position);
            // The player-info area always opens the author's homepage, whatever the reply's status
            // or type.
            if (view.getId() == R.id.rl_player_info) {
                Intent intent = new Intent(view.getContext(), HomepageActivity.class);
                intent.putExtra("playerId", replyList.getPlayerId());
                startActivity(intent);
            } else if (replyList.getStatus() != -1 && replyList.getType() == 1) {
                Intent intent = new Intent(view.getContext(), ProductDetailActivity.class);
                intent.putExtra("productId", replyList.getRecordId());
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        //初始化adapter
        replies = new ArrayList<>();
        replyAdapter = new ReplyListAdapter(R.layout.item_reply_list, replies);
        replyAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        replyAdapter.setOnItemChildClickListener(itemChildClickListener);

        //为recyclerView添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.rv_divider_8)));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(replyAdapter);

        //获取数据
        replyService = new MessageListRequest();
        // The first request uses nextIndex 0; later pages come only through loadMoreListener.
        replyService.loadMessageList(1, nextIndex, 20, messageHandler);
    }
}
