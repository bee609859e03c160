/*
 * Lists the companies a player is contracted with, 20 per page, and lets the viewer follow a
 * company from its row. Page replies reach the handler as what 3332 and are appended, with
 * nextIndex driving further loads. A follow reply arrives as what 8003 and flips the follow flag
 * of the row stored in clickedPosition. Tapping a row opens CompanyActivity, and only the status
 * view of an unfollowed row sends a follow request.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.WorkCompanyAdapter;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.entity.WorkCompany;

import app.ui.listeners.TokenInvalidActivity;
import api.player.CompanyApi;
import api.player.ShareApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import app.network.ReplyRelay;

public class CompanyByWorkActivity extends TokenInvalidActivity {

    public ShareApi presenter;
    public CompanyApi workPresenter;
    public int playerId;
    /**
     * Page cursor: starts at 0, is replaced by each reply's nextIndex, and -1 means no more pages.
     */
    public int nextIndex = 0;
    public RecyclerView companyRecycler;
    public List<WorkCompany> companies;
    /**
     * The row whose follow flag the next 8003 message toggles; set when a follow request is sent.
     */
    public int clickedPosition;
    public WorkCompanyAdapter workCompanyAdapter;

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8003:
                    // (value + 1) % 2 turns 0 into 1 and 1 into 0, then the whole list is redrawn.
                    int currentState = (companies.get(clickedPosition).getIsFollow() + 1) % 2;
                    companies.get(clickedPosition).setIsFollow(currentState);
                    workCompanyAdapter.notifyDataSetChanged();
                    break;
                // With code 200, appends the parsed WorkCompany rows and stores nextIndex, where
                // -1 ends loading. Other codes or unparseable JSON mark the load as failed.
                case 3332: {
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        if (object.getInt("code") == 200) {
                            String data = object.getString("data");
                            TypeToken<List<WorkCompany>> token = new TypeToken<List<WorkCompany>>() {
                            };
                            List<WorkCompany> productList = new Gson().fromJson(data, token.getType());

                            workCompanyAdapter.addData(productList);

                            nextIndex = object.getInt("nextIndex");
                            if (nextIndex == -1) {
                                workCompanyAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                workCompanyAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            workCompanyAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        workCompanyAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                break;
            }

            return true;
        }
    });

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            int productId = companies.get(position).getCompanyId();
            Intent intent = new Intent(CompanyByWorkActivity.this, CompanyActivity.class);
            intent.putExtra("companyId", productId);
            startActivity(intent);
        }
    };

    public OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
            // Only the status view reacts, and only for a row whose flag is 0, so a followed
            // company gets no further follow request from here.
            if (view.getId() == R.id.tv_status) {
                if (companies.get(position).getIsFollow() == 0) {
                    int companyId = companies.get(position).getCompanyId();
                    // clickedPosition is set to this row both through the lambda given to
                    // ReplyRelay.after and directly on the next line, so the 8003 case toggles
                    // this row.
                    workPresenter.followCompany(companyId, ReplyRelay.after(() -> clickedPosition = position, handler));
                    clickedPosition = position;
                }
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the next 20 rows from the cursor left by the last reply.
            presenter.getCompanyByCompanyPlayer(playerId, 20, nextIndex, handler);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_by_work);

        playerId = getIntent().getIntExtra("playerId", 0);
        boolean isMine = getIntent().getBooleanExtra("isMine", true);

        MyActionBar myActionBar = findViewById(R.id.my_actionbar);
        myActionBar.setTitleText(isMine ? "缔结契约の谷票" : "TA缔结契约の谷票");
        companyRecycler = findViewById(R.id.rv_company_work);
        companies = new ArrayList<>();
        workCompanyAdapter = new WorkCompanyAdapter(R.layout.item_work_company, companies);
        workCompanyAdapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreListener);
        workCompanyAdapter.setOnItemClickListener(itemClickListener);
        workCompanyAdapter.setOnItemChildClickListener(itemChildClickListener);
        companyRecycler.setLayoutManager(new LinearLayoutManager(this));
        companyRecycler.setAdapter(workCompanyAdapter);

        presenter = new ShareApi();
        // The first page starts at nextIndex 0; workPresenter is created afterwards and is used
        // only by follow clicks.
        presenter.getCompanyByCompanyPlayer(playerId, 20, nextIndex, handler);

        workPresenter = new CompanyApi();
    }
}
