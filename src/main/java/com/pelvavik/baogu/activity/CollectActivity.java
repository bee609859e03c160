/*
 * Lists the user's entries in sections for collecting, under-review and listed items, with one
 * list and adapter per section alongside a single RecyclerView. onCreate builds the three
 * adapters, attaches CollectTabCheckListener to the radio group, and checks the tab chosen by the
 * defaultIndex extra. JSON strings arrive in messageHandler through msg.obj, and the what code
 * decides which list is emptied and refilled from the Gson-parsed "data" array. onDestroy cancels
 * the countdown timers that the collecting adapter keeps.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CheckingCompanyAdapter;
import com.pelvavik.baogu.adapter.CollectingAdapter;
import com.pelvavik.baogu.adapter.ListedStockAdapter;
import com.pelvavik.baogu.entity.CheckingCompany;
import com.pelvavik.baogu.entity.Collecting;
import com.pelvavik.baogu.entity.ListedStock;

import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.CollectTabCheckListener;
import app.ui.listeners.CollectItemClickListener;
import app.ui.listeners.CollectCompanyClickListener;
import app.ui.listeners.CollectStateClickListener;
import api.player.CompanyCollectHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends TokenInvalidActivity {

    public RecyclerView recyclerView;
    public RadioGroup filterGroup;
    /**
     * "0" shows every collecting item; any other value filters the items in the 3504 branch.
     */
    public String filterNationality = "0";

    public List<Collecting> collectingList;
    public CollectingAdapter collectingAdapter;
    public List<CheckingCompany> checkingCompanyList;
    public CheckingCompanyAdapter checkingCompanyAdapter;
    public List<ListedStock> listedStockList;
    public ListedStockAdapter listedStockAdapter;

    public CompanyCollectHelper collectPresenter;

    /**
     * Created during construction on the main thread, so it handles messages there and may touch
     * adapters directly. Every branch returns true.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            JSONObject jsonObject;
            switch (msg.what) {
                case 3504:
                    // The empty view is created once per adapter, on the first reply that reaches
                    // this branch.
                    if(collectingAdapter.getEmptyLayout() == null) {
                        View emptyView = LayoutInflater.from(CollectActivity.this).inflate(R.layout.layout_empty, null, false);
                        ((TextView)emptyView.findViewById(R.id.tv_empty_tip)).setText("你还没有募集中的谷票");
                        collectingAdapter.setEmptyView(emptyView);
                    }
                    try {
                        jsonObject = new JSONObject((String)msg.obj);
                        int code = jsonObject.getInt("code");
                        // A reply whose code is not 200 returns before the list is cleared, so the
                        // previous items stay on screen.
                        if(code != 200) {
                            return true;
                        }
                        String jsonResult = jsonObject.getString("data");
                        Gson gsonParser = new Gson();
                        List<Collecting> data = gsonParser.fromJson(jsonResult, new TypeToken<List<Collecting>>() {
                        }.getType());
                        // Clearing and notifying first removes the old rows even when nothing
                        // passes the filter.
                        collectingList.clear();
                        collectingAdapter.notifyDataSetChanged();
                        if(filterNationality.equals("0")) {
                            collectingAdapter.addData(data);
                        } else {
                            // inputType 1 items are kept when their nationality equals the filter;
                            // other items are kept only when the filter is "00". With filter "00",
                            // every item of another input type stays, plus inputType 1 items of
                            // nationality "00".
                            for (Collecting collecting : data) {
                                if (collecting.getInputType() == 1) {
                                    if(collecting.getNationality().equals(filterNationality)) {
                                        // Added straight to collectingList, the list handed to the
                                        // adapter; the single notify after the loop then shows
                                        // them.
                                        collectingList.add(collecting);
                                    }
                                } else {
                                    if(filterNationality.equals("00")) {
                                        collectingList.add(collecting);
                                    }
                                }
                            }
                            collectingAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3506:
                    if(checkingCompanyAdapter.getEmptyLayout() == null) {
                        View emptyView = LayoutInflater.from(CollectActivity.this).inflate(R.layout.layout_empty, null, false);
                        ((TextView)emptyView.findViewById(R.id.tv_empty_tip)).setText("没有审核中的谷票");
                        checkingCompanyAdapter.setEmptyView(emptyView);
                    }
                    try {
                        // Unlike the 3504 branch, this branch does not check the reply code before
                        // reading the data array.
                        String checkingInfoListStr = new JSONObject((String)msg.obj).getString("data");
                        Gson gsonParser = new Gson();
                        List<CheckingCompany> checkingCompanies = gsonParser.fromJson(checkingInfoListStr, new TypeToken<List<CheckingCompany>>(){}.getType());
                        checkingCompanyList.clear();
                        checkingCompanyAdapter.notifyDataSetChanged();
                        checkingCompanyAdapter.addData(checkingCompanies);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3505:
                    if(listedStockAdapter.getEmptyLayout() == null) {
                        View emptyView = LayoutInflater.from(CollectActivity.this).inflate(R.layout.layout_empty, null, false);
                        ((TextView)emptyView.findViewById(R.id.tv_empty_tip)).setText("还没有上市谷票哦");
                        listedStockAdapter.setEmptyView(emptyView);
                    }
                    try {
                        // Also skips the code check; the previous listed items are replaced by
                        // whatever the data array holds.
                        jsonObject = new JSONObject((String)msg.obj);
                        String jsonResult = jsonObject.getString("data");
                        Gson gsonParser = new Gson();
                        List<ListedStock> data = gsonParser.fromJson(jsonResult, new TypeToken<List<ListedStock>>() {
                        }.getType());
                        listedStockList.clear();
                        listedStockAdapter.notifyDataSetChanged();
                        listedStockAdapter.addData(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        filterGroup = findViewById(R.id.radio_group);

        //我募集中
        collectingList = new ArrayList<>();
        collectingAdapter = new CollectingAdapter(R.layout.item_collecting, collectingList);
        collectingAdapter.setOnItemClickListener(new CollectStateClickListener(this));

        //我审核中
        checkingCompanyList = new ArrayList<>();
        checkingCompanyAdapter = new CheckingCompanyAdapter(R.layout.item_checking_company, checkingCompanyList);
        checkingCompanyAdapter.setOnItemClickListener(new CollectItemClickListener(this));

        //我上市的
        listedStockList = new ArrayList<>();
        listedStockAdapter = new ListedStockAdapter(R.layout.item_my_listed_stock, listedStockList);
        listedStockAdapter.setOnItemClickListener(new CollectCompanyClickListener(this));

        // Set before the default button is checked below, so that check reaches the listener.
        filterGroup.setOnCheckedChangeListener(new CollectTabCheckListener(this));
        collectPresenter = new CompanyCollectHelper();

        // defaultIndex values 0 to 3 select a radio button, and a missing extra counts as 0. Any
        // other value returns without checking a button.
        int defaultTab = getIntent().getIntExtra("defaultIndex", 0);
        int tab;
        switch (defaultTab) {
            case 0:
                tab = R.id.rb_all;
                break;
            case 1:
                tab = R.id.rb_my_checking;
                break;
            case 2:
                tab = R.id.rb_my_collecting;
                break;
            case 3:
                tab = R.id.rb_my_listed;
                break;
            default:
                return;
        }
        RadioButton radioButton = findViewById(tab);
        radioButton.setChecked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁时释放掉定时器
        if(collectingAdapter != null && collectingAdapter.timers != null) {
            int size = collectingAdapter.timers.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = collectingAdapter.timers.get(i);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }
}
