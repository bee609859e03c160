/*
 * Shows the players who follow one company and lets the user follow them back or open their home
 * page. onCreate builds the list and posts the follow-list request. The reply reaches
 * followListHandler, which parses the data array and appends it to the adapter. Tapping a row's
 * status view stores that row in position and sends a follow request whose reply goes to
 * followResultHandler. That handler marks the row at position as followed, so position is state
 * shared between the click and the reply.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.FansOfCompanyAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.FansOfCompany;

import app.ui.listeners.TokenInvalidActivity;
import api.player.PlayerApi;
import api.player.CompanyApi;
import api.player.CompanyFollowListCallback;
import app.util.CommonUtils;
import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import app.network.ReplyRelay;

/**
 * 谷票的粉丝界面
 */
public class FansOfCompanyActivity extends TokenInvalidActivity {

    public RecyclerView recyclerView;

    public FansOfCompanyAdapter adapter;
    /**
     * 是一个辅助类
     */
    public CompanyApi apiHelper;
    /**
     * 用于关注用户
     */
    public PlayerApi followService;
    /**
     * Backing list handed to the adapter in onCreate; the click listener and followResultHandler
     * read rows from it by adapter position.
     */
    public List<FansOfCompany> fans;
    /**
     * Row last tapped on its status view, reset to the requested row when its follow reply
     * arrives; `followResultHandler` marks this row.
     */
    public int position;

    public int companyId;

    /**
     * Handles taps on child views inside a row; the position argument is the adapter row of the
     * tapped item.
     */
    public OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            FansOfCompany item = null;
            switch (view.getId()) {
                case R.id.tv_status:
                    FansOfCompanyActivity.this.position = position;
                    item = fans.get(position);
                    // Only rows with isFollow 0 send a request, so a tap on a row already marked 1
                    // does nothing and repeat taps after a success send no more requests.
                    if (item.getIsFollow() == 0) {
                        String playerId = item.getPlayerId();
                        // The lambda captures this tap's position, so the value written back into
                        // the field belongs to this request rather than to a later tap on another
                        // row.
                        followService.followPlayer(playerId,
                                ReplyRelay.after(() -> FansOfCompanyActivity.this.position = position, followResultHandler));
                    }
                    break;
                case R.id.rl_item:
                    // A tap anywhere on the row body opens the player's home page, passing the
                    // row's playerId under the key playerId.
                    Intent intent = new Intent(FansOfCompanyActivity.this, HomepageActivity.class);
                    String playerId = fans.get(position).getPlayerId();
                    intent.putExtra("playerId", playerId);
                    FansOfCompanyActivity.this.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Runs once per follow-list reply; msg.obj is expected to be the raw response body as a
     * String.
     */
    public Handler followListHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //还没有空布局时，先给adapter设置空布局
            if (adapter.getEmptyLayout() == null) {
                View view = LayoutInflater.from(FansOfCompanyActivity.this).inflate(R.layout.layout_empty, null, false);
                adapter.setEmptyView(view);
            }
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                // Only the data field is parsed; a missing field or a malformed body throws
                // JSONException, which is printed and leaves the list as it was, so the empty
                // layout shows if nothing was loaded before.
                String json = object.getString("data");
                Gson gson = new Gson();
                List<FansOfCompany> tempList = gson.fromJson(json, new TypeToken<List<FansOfCompany>>() {
                }.getType());
                adapter.addData(tempList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * Handles the reply to a follow request; only code 200 changes anything, and any other code
     * leaves the row as it was without telling the user.
     */
    public Handler followResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                int code = object.getInt("code");
                if (code == 200) {
                    // Reads the row from the shared position field and sets isFollow to 1 so later
                    // status taps skip it; notifyDataSetChanged then redraws every row.
                    FansOfCompany company = fans.get(position);
                    company.setIsFollow(1);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        recyclerView = (RecyclerView) findViewById(R.id.rv_fans);

        MyActionBar myActionBar = (MyActionBar) findViewById(R.id.my_actionbar);
        myActionBar.setTitleText("谷票的粉丝");

        // A missing companyId extra falls back to 0, which is still sent in the request.
        companyId = getIntent().getIntExtra("companyId", 0);

        followService = new PlayerApi();
        apiHelper = new CompanyApi();
        fans = new ArrayList<>();
        adapter = new FansOfCompanyAdapter(R.layout.item_fans, fans);
        adapter.setOnItemChildClickListener(childClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //请求关注该谷票的用户列表
        FormBody.Builder builder = new FormBody.Builder();
        // The request carries the current player's id from CompanyApi and the company id as form
        // fields; the reply goes to CompanyFollowListCallback, which is given followListHandler.
        builder.add("playerId", apiHelper.playerId);
        builder.add("companyId", String.valueOf(companyId));
        CommonUtils.post("https://api.service.example/service/company/follow-list", builder.build(),
                new CompanyFollowListCallback(apiHelper, followListHandler));

    }
}
