/*
 * Shows a paged list of one player's fans and lets the user follow fans not yet followed. onCreate
 * reads the playerId extra, wires FansAdapter to the item-child and load-more listeners and asks
 * for the first 20 fans from index 0; each later page uses the nextIndex returned by the reply
 * before it. Both kinds of network reply arrive at responseHandler: what 2006 carries a page and
 * 2001 a follow result. A follow result with code 200 marks the row at clickedPosition as
 * followed.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FansAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.FansInfo;
import com.pelvavik.baogu.utils.MyApplication;

import api.player.PlayerApi;
import app.ui.listeners.TokenInvalidActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import app.network.ReplyRelay;

public class FansActivity extends TokenInvalidActivity {
    public RecyclerView fansView;
    public String playerId;
    public PlayerApi fansPresenter;
    public List<FansInfo> fans;
    public FansAdapter fansAdapter;
    /**
     * Paging cursor taken from each page reply; -1 means there are no more pages.
     */
    public int nextIndex = 0;
    /**
     * Row last tapped on its status view, reset to the requested row when its follow reply
     * arrives; the reply marks this row.
     */
    public int clickedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        fansView = findViewById(R.id.rv_fans);
        playerId = getIntent().getStringExtra("playerId");
        // The playerId extra is required, since a missing one makes this equals call throw. The
        // title changes when the player differs from MyApplication.imageCacheName.
        if (!playerId.equals(MyApplication.imageCacheName)) {
            MyActionBar actionBar = findViewById(R.id.my_actionbar);
            actionBar.setTitleText("TA的粉丝");
        }
        fansPresenter = new PlayerApi();
        fans = new ArrayList<>();

        fansAdapter = new FansAdapter(R.layout.item_fans, fans);
        fansAdapter.setOnItemChildClickListener(itemChildClickListener);
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        fansView.setLayoutManager(new LinearLayoutManager(this));
        fansView.setAdapter(fansAdapter);
        fansPresenter.getFansInfo(playerId, 20, nextIndex, responseHandler);
    }

    public OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.rl_item:
                    Intent intent = new Intent(FansActivity.this, HomepageActivity.class);
                    // Tapping the row opens that fan's HomepageActivity.
                    intent.putExtra("playerId", fans.get(position).getFansId());
                    startActivity(intent);
                    break;

                case R.id.tv_status:
                    clickedPosition = position;
                    FansInfo info = (FansInfo) adapter.getData().get(position);
                    // Only rows with isFollow 0 send a follow request; tapping a followed row
                    // still records the position but sends nothing.
                    if (info.getIsFollow() == 0) {
                        fansPresenter.followPlayer(info.getFansId(), ReplyRelay.after(() -> clickedPosition = position, responseHandler));
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Asks for the next 20 starting from the nextIndex saved by the last page reply.
            fansPresenter.getFansInfo(playerId, 20, nextIndex, responseHandler);
        }
    };

    public Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2001:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        // Only a reply code of 200 marks the row, and then the whole list is
                        // redrawn.
                        if (object.getInt("code") == 200) {
                            fans.get(clickedPosition).setIsFollow(1);
                            fansAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2006:
                    // The empty view is inflated once, on the first page reply, so an empty list
                    // shows it only after loading.
                    if (fansAdapter.getEmptyLayout() == null) {
                        View emptyView = LayoutInflater.from(FansActivity.this).inflate(R.layout.layout_empty, null, false);
                        fansAdapter.setEmptyView(emptyView);
                    }
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        String fansList = object.getString("fans");
                        // The "fans" string is parsed into FansInfo items and appended. A
                        // nextIndex of -1 ends loading more; other values let the next scroll load
                        // again. A JSON error marks the load as failed and keeps the old
                        // nextIndex, so a retry asks for the same page.
                        List<FansInfo> giftListStr = new Gson().fromJson(fansList, new TypeToken<List<FansInfo>>() {}.getType());
                        fansAdapter.addData(giftListStr);
                        nextIndex = object.getInt("nextIndex");
                        if (nextIndex == -1) {
                            fansAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            fansAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        fansAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    break;

                default:
                    break;
            }
            // Returning true marks each message as handled, including ones with other what values.
            return true;
        }
    });
}
