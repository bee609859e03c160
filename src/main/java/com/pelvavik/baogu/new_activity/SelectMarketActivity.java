/*
 * Shows a two-column grid of markets fetched by an HTTP GET through CommonUtils, with a
 * MarketListCallback built on SelectMarketPresenter; the list is shown through showMarkets. While
 * the stored guidance check for this class returns 0, a novice guidance dialog comes first and the
 * fetch waits until it finishes; otherwise the fetch starts at once. A RESULT_OK result for
 * request code 660 is passed straight back to this activity's caller.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SelectMarketBean;
import com.pelvavik.baogu.entity.SpinnerData;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.MarketListCallback;
import app.presenter.SelectMarketPresenter;
import app.common.LocalDataStore;
import app.ui.adapter.ItemSpacingDecoration;
import app.ui.adapter.SelectMarketAdapter;
import app.ui.event.NoviceGuidanceDialog;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.SelectMarketView;

import java.util.ArrayList;

/**
 * 选择市场界面
 */
public class SelectMarketActivity extends BaseActivity implements SelectMarketView,
        SelectMarketAdapter.SelectMarketHost {

    public RecyclerView recyclerView;
    public SelectMarketAdapter marketAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; it holds the guidance flag.
     */
    public LocalDataStore store;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new SelectMarketPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_market);
        store = new LocalDataStore(getApplicationContext());
        recyclerView = findViewById(R.id.rv_labeled);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ItemSpacingDecoration mItemDec =
                new ItemSpacingDecoration(this, R.dimen.dp_10);
        recyclerView.addItemDecoration(mItemDec);
        marketAdapter = new SelectMarketAdapter(new ArrayList<>());
        // The adapter calls back into this activity through host.
        marketAdapter.host = this;
        recyclerView.setAdapter(marketAdapter);
        // The fetch starts on only one of the two paths, so the list is requested once either way.
        if (store.isGuidanceUnread(SelectMarketActivity.class.getSimpleName()) == 0) {
            //  判断是否需要显示新手引导
            NoviceGuidanceDialog guidanceDialog =
                    NoviceGuidanceDialog.newInstance(SelectMarketActivity.class.getSimpleName(), 2);
            guidanceDialog.listener = new NoviceGuidanceDialog.GuidanceFinishedListener() {
                @Override
                public void onGuidanceFinished() {
                    // Saving "1" under this class's simple name records the guidance as seen,
                    // under the same key checked above.
                    SpinnerData data = new SpinnerData("1",
                            SelectMarketActivity.class.getSimpleName());
                    store.saveGuidanceRecord(data);
                    //  引导完成之后，拉取市场列表
                    SelectMarketPresenter selectMarketPresenter = (SelectMarketPresenter) presenter;
                    CommonUtils.httpGet("http://rest.service.example/api/company/rest/company/getFixedPlate",
                            new MarketListCallback(selectMarketPresenter));
                }
            };
            guidanceDialog.show(getSupportFragmentManager(), NoviceGuidanceDialog.class.getSimpleName());
        } else {
            //  拉取市场列表
            SelectMarketPresenter selectMarketPresenter = (SelectMarketPresenter) presenter;
            CommonUtils.httpGet("http://rest.service.example/api/company/rest/company/getFixedPlate",
                    new MarketListCallback(selectMarketPresenter));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (store != null) {
            store.db.close();
            store = null;
        }
    }

    @Override
    public void showMarkets(ArrayList<SelectMarketBean> markets) {
        // runOnUiThread makes the adapter update happen on the UI thread, whichever thread
        // delivers the list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter takes the passed list itself as its markets.
                marketAdapter.markets = markets;
                marketAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showMarketError(String errText) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 660) {
            // The child's result intent goes back unchanged and this screen closes, so the choice
            // reaches the screen that opened this one.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
