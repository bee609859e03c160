/*
 * Lists system messages in a RecyclerView, paging 20 at a time using a cursor returned by the
 * server. onCreate asks for the first page with nextIndex 0, and handler parses each reply's
 * "sysList" into SystemMessage items, appends them and stores the returned "nextIndex". A value of
 * -1 ends load-more. The load-more listener repeats the request with the stored index, and tapping
 * an item opens HomepageActivity for that message's fans id.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.SystemMessageAdapter;
import com.pelvavik.baogu.entity.SystemMessage;

import api.player.MessageListRequest;
import app.ui.listeners.TokenInvalidActivity;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

//系统消息界面
public class SystemMessageActivity extends TokenInvalidActivity {

    /**
     * The same list backs the adapter, so the items addData appends are the ones indexed by
     * position in itemClickListener.
     */
    public List<SystemMessage> messages;
    public SystemMessageAdapter adapter;
    public MessageListRequest messageLoader;  //系统消息获取器

    /**
     * Starts at 0 for the first page; -1 means no further pages.
     */
    public int nextIndex = 0;   //分页器  通过此参数获取下一组系统消息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        messages = new ArrayList<>();
        adapter = new SystemMessageAdapter(R.layout.item_system_message, messages);
        adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        adapter.setOnItemClickListener(itemClickListener);

        // Orientation 1 is DividerItemDecoration.VERTICAL, which suits the vertical
        // LinearLayoutManager.
        androidx.recyclerview.widget.DividerItemDecoration divider = new androidx.recyclerview.widget.DividerItemDecoration(this, 1);
        Drawable drawable = getDrawable(R.drawable.rv_divider);
        Objects.requireNonNull(drawable);
        divider.setDrawable(drawable);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //获取初次系统消息
        messageLoader = new MessageListRequest();
        // handler is a field initialised before onCreate runs, so it is already set when this
        // first request is made.
        messageLoader.loadMessageList(3, nextIndex, 20, handler);
    }

//    包含消息 每页包含20条 ，nextIndex -1代表没有下一组消息了
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The empty view is installed on the first reply, so "暂无消息~" appears only after a load
            // has finished, not while waiting.
            if (adapter.getEmptyLayout() == null){
                TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.empty_view_text, null);
                emptyView.setText("暂无消息~");
                adapter.setEmptyView(emptyView);
            }
            try{
                JSONObject jsonObject = new JSONObject((String)msg.obj);
                String msgJson = jsonObject.getString("sysList");
                // The TypeToken gives Gson the generic List<SystemMessage> type, which a plain
                // class literal cannot express.
                List<SystemMessage> list = (List<SystemMessage>) new Gson().fromJson(msgJson, new TypeToken<List<SystemMessage>>(){}.getType());
                adapter.addData(list);

                // nextIndex changes only after parsing succeeds; for example, a reply of 20 marks
                // the load complete and the next scroll requests from 20.
                nextIndex = jsonObject.getInt("nextIndex");
                if (nextIndex == -1)
                    adapter.getLoadMoreModule().loadMoreEnd();
                else
                    adapter.getLoadMoreModule().loadMoreComplete();

            } catch (JSONException e) {
                e.printStackTrace();
                // On a malformed reply, nextIndex keeps its old value, so a retried load asks for
                // the same page again.
                adapter.getLoadMoreModule().loadMoreFail();
            }

            return true;
        }
    });

    //加载下一批系统消息
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            messageLoader.loadMessageList(3, nextIndex, 20, handler);
        }
    };

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(view.getContext(), HomepageActivity.class);
            // position indexes messages directly, since the adapter and this list share the same
            // items.
            intent.putExtra("playerId", messages.get(position).getFans_id());
            startActivity(intent);
        }
    };
}
