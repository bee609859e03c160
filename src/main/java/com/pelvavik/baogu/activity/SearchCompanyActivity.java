/*
 * Shows a paged, searchable list of companies and a button leading to company creation. onCreate
 * builds the adapter with item-click and load-more listeners and requests the first page with an
 * empty keyword. Each submitted search clears the list, resets nextIndex and requests the first
 * page for the new keyword. messageHandler appends each response's data, stores nextIndex and
 * tells the load-more module whether more pages remain.
 */
package com.pelvavik.baogu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.player.PlayerSearchApi;
import com.app.core.ui.CompanyItemClickListener;
import com.app.core.ui.CompanyLoadMoreListener;
import app.ui.listeners.TokenInvalidActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CompanyCreateProductAdapter;
import com.pelvavik.baogu.entity.CompanyTiny;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompanyActivity extends TokenInvalidActivity implements View.OnClickListener {

    public EditText searchInput;
    public List<CompanyTiny> companies;
    public CompanyCreateProductAdapter companyAdapter;
    public PlayerSearchApi companyService;
    /**
     * Starts empty, so the first request is sent with no search term; each submitted search
     * replaces it with the trimmed input.
     */
    public String keyword = "";
    /**
     * 0 for the first page, the response's nextIndex afterwards, and -1 once no more pages remain.
     */
    public int nextIndex = 0;

    public Handler messageHandler = new Handler(new Handler.Callback() {
        //获取到数据消息后回调此方法
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The empty layout is attached only when the first response arrives, so it does not
            // show during the initial load.
            if (companyAdapter.getEmptyLayout() == null) {
                View emptyView = LayoutInflater.from(SearchCompanyActivity.this).inflate(R.layout.layout_empty, null, false);
                companyAdapter.setEmptyView(emptyView);
            }

            try {
                JSONObject object = new JSONObject((String) msg.obj);
                String json = object.getString("data");
                List<CompanyTiny> companyList = new Gson().fromJson(json,
                        new TypeToken<List<CompanyTiny>>() {
                        }.getType());
                companyAdapter.addData(companyList);

                // For example, nextIndex 40 lets the next load-more continue at 40, while -1 calls
                // loadMoreEnd.
                nextIndex = object.getInt("nextIndex");
                if (nextIndex == -1) companyAdapter.getLoadMoreModule().loadMoreEnd();
                else companyAdapter.getLoadMoreModule().loadMoreComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                // If nextIndex is missing, entries already appended stay in the list even though
                // the load is marked failed.
                companyAdapter.getLoadMoreModule().loadMoreFail();
            }
            return true;
        }
    });

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 按下搜索后重新请求第一页数据
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // Clearing the list and resetting the index before the request keeps results for
                // the new keyword from being appended after the old ones.
                companies.clear();
                companyAdapter.notifyDataSetChanged();
                nextIndex = 0;
                keyword = v.getText().toString().trim();
                // Here nextIndex is the fourth argument, after the page size of 20.
                companyService.searchPlayers(keyword, 1, 20, nextIndex, messageHandler);
                return true;
            }
            return false;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);

        //设置监听
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_create).setOnClickListener(this);

        searchInput = findViewById(R.id.et_search);//搜索框
        searchInput.setOnEditorActionListener(editorActionListener);//搜索框事件
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        //初始化adapter
        companies = new ArrayList<>();
        companyAdapter = new CompanyCreateProductAdapter(R.layout.item_pop_win_company, companies);
        companyAdapter.setOnItemClickListener(new CompanyItemClickListener(this));
        companyAdapter.getLoadMoreModule().setOnLoadMoreListener(new CompanyLoadMoreListener(this));

        //为recyclerView添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.rv_divider)));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(companyAdapter);

        //发送初始获取股票公司数据请求
        companyService = new PlayerSearchApi();
        companyService.searchPlayers(keyword, 1, 20, nextIndex, messageHandler);
    }

    /**
     * Suppresses the lint warning about switching on resource ids, which are not constant in
     * library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_create:
                Intent intent = new Intent(v.getContext(), CreateCompanyActivity.class);
                startActivity(intent);
                // Finishing after starting the creation screen removes this search screen from the
                // back stack, so leaving the creation screen does not return here.
                finish();
                break;
        }
    }
}
