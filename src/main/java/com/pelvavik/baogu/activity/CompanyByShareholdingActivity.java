/*
 * Shows a player's shareholdings as a list that loads more pages as it scrolls. onCreate requests
 * the first page of 20 from ShareApi with nextIndex 0, and each load-more request reuses the
 * nextIndex stored from the previous reply. Replies arrive as JSON strings in the handler, which
 * appends the parsed rows to the adapter and sets the load-more state. Tapping a row opens
 * CompanyActivity for that company.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ShareholdingAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.ShareholdingStock;

import app.ui.listeners.TokenInvalidActivity;
import api.player.ShareApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyByShareholdingActivity extends TokenInvalidActivity {

    public ShareApi presenter;
    public int playerId;
    /**
     * Page cursor: 0 fetches the first page, each reply replaces it, and -1 from the server means
     * there are no more pages.
     */
    public int nextIndex = 0;
    public RecyclerView companyRecycler;
    public List<ShareholdingStock> companies;
    public ShareholdingAdapter shareholdingAdapter;

    /**
     * With code 200, parses the data array into ShareholdingStock rows, appends them and reads
     * nextIndex; -1 ends loading, and any other value lets the next scroll load again. Any other
     * code, or JSON that fails to parse, marks the current load as failed without adding rows.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                JSONObject object = new JSONObject((String) msg.obj);
                if (object.getInt("code") == 200) {
                    String data = object.getString("data");
                    TypeToken<List<ShareholdingStock>> token = new TypeToken<List<ShareholdingStock>>() {
                    };
                    List<ShareholdingStock> productList = new Gson().fromJson(data, token.getType());

                    shareholdingAdapter.addData(productList);

                    nextIndex = object.getInt("nextIndex");
                    if (nextIndex == -1) {
                        shareholdingAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        shareholdingAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    shareholdingAdapter.getLoadMoreModule().loadMoreFail();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                shareholdingAdapter.getLoadMoreModule().loadMoreFail();
            }

            return true;
        }
    });

    /**
     * companies is the list handed to the adapter, so position indexes the tapped row directly.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            int productId = companies.get(position).getCompanyId();
            Intent intent = new Intent(CompanyByShareholdingActivity.this, CompanyActivity.class);
            intent.putExtra("companyId", productId);
            startActivity(intent);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the next 20 rows starting from the cursor left by the last reply.
            presenter.getShareByPlayer(playerId, 20, nextIndex, handler);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_by_shareholding);

        playerId = getIntent().getIntExtra("playerId", 0);
        boolean isMine = getIntent().getBooleanExtra("isMine", true);

        MyActionBar myActionBar = findViewById(R.id.my_actionbar);
        myActionBar.setTitleText(isMine ? "持谷の谷票" : "TA持谷の谷票");
        companyRecycler = findViewById(R.id.rv_company);
        companies = new ArrayList<>();
        shareholdingAdapter = new ShareholdingAdapter(R.layout.item_shareholding, companies);
        // The listeners are attached before the first request, so the first reply already finds
        // the adapter fully set up.
        shareholdingAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        shareholdingAdapter.setOnItemClickListener(itemClickListener);
        companyRecycler.setLayoutManager(new LinearLayoutManager(this));
        companyRecycler.setAdapter(shareholdingAdapter);

        playerId = getIntent().getIntExtra("playerId", 0);
        presenter = new ShareApi();
        presenter.getShareByPlayer(playerId, 20, nextIndex, handler);
    }
}
