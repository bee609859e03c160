/*
 * Lists the likes the user has received, loading pages on demand. onCreate requests the first
 * page, and each reply reaches likeHandler, which appends the parsed rows, stores the next cursor
 * in nextIndex and tells the load-more module whether more remain. Scrolling to the end triggers
 * loadMoreListener, which requests the next page starting from nextIndex. Tapping a row's player
 * area opens that player's home page; other child taps open the liked product when the record
 * allows it.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.LikeReceivedAdapter;
import com.pelvavik.baogu.entity.LikeReceived;

import app.ui.listeners.TokenInvalidActivity;
import api.player.MessageListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeReceivedActivity extends TokenInvalidActivity {

    public LikeReceivedAdapter adapter;
    /**
     * 点赞列表
     */
    public List<LikeReceived> likes;

    public MessageListRequest likeService;
    /**
     * Paging cursor: it starts at 0 and is replaced by each reply, and -1 means nothing is left.
     */
    public int nextIndex = 0;

    public Handler likeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The empty view is created only on the first reply, so it does not show before any
            // loading finishes.
            if (adapter.getEmptyLayout() == null) {
                TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.empty_view_text, null);
                emptyView.setText("暂无消息~");
                adapter.setEmptyView(emptyView);
            }
            try {
                JSONObject body = new JSONObject((String) msg.obj);
                // Rows come from the myLikeList field of the body, parsed with Gson into
                // LikeReceived items.
                String myLikeList = body.getString("myLikeList");
                Gson parser = new Gson();
                List<LikeReceived> temp = parser.fromJson(myLikeList, new TypeToken<List<LikeReceived>>() {
                }.getType());
                adapter.addData(temp);
                // nextIndex is read after the rows are added, so a reply without it keeps the new
                // rows but still marks the load as failed.
                nextIndex = body.getInt("nextIndex");
                if (nextIndex == -1) {
                    //没有更多数据
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    //本页加载完成
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A failed parse moves the load-more footer out of its loading state instead of
                // leaving it waiting.
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }
    });

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Same request as the first page, with the cursor taken from the last reply.
            likeService.loadMessageList(2, nextIndex, 20, likeHandler);
        }
    };

    public OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // like is read before the switch, so position must be a valid index in likes.
            LikeReceived like = likes.get(position);
            Intent intent = null;
            switch (view.getId()) {
                case R.id.rl_player_info:
                    intent = new Intent(view.getContext(), HomepageActivity.class);
                    intent.putExtra("playerId", like.getPlayerId());
                    break;
                default:
                    //查看点赞的记录
                    if (like.getStatus() == -1 || like.getType() != 1) {
                        return;
                    }
                    intent = new Intent(view.getContext(), ProductDetailActivity.class);
                    // recordId is passed as the productId extra.
                    intent.putExtra("productId", like.getRecordId());
                    break;
            }
            LikeReceivedActivity.this.startActivity(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_received);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        likes = new ArrayList<>();
        adapter = new LikeReceivedAdapter(R.layout.item_like_received, likes);
        //设置所有子控件的点击事件
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOnItemChildClickListener(childClickListener);
        DividerItemDecoration divider = new DividerItemDecoration(this, OrientationHelper.VERTICAL);
        // requireNonNull throws NullPointerException at once if the divider drawable cannot be
        // loaded.
        divider.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.rv_divider_8)));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        likeService = new MessageListRequest();
        //加载第一页
        likeService.loadMessageList(2, nextIndex, 20, likeHandler);
    }
}
