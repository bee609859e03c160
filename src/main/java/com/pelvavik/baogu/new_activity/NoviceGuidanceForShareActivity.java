/*
 * Shows a newcomer guide that lists up to six stocks picked at random from the market rank list.
 * onCreate fires a GET for rank type 1, whose callback carries the presenter's SharesApi and a
 * CallbackBridge. The result arrives in showSharesMarketRank, which keeps the full list so the
 * function button can reshuffle it. The function button reshuffles once and then becomes a button
 * that opens MainActivity. The pass button opens MainActivity at once with a "tag" extra of 1.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.NoviceGuidanceForShareAdapter;
import com.pelvavik.baogu.entity.SharesMarketRankInfo;

import app.api.SharesApi;
import app.api.SharesMarketRankCallback;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.CallbackBridge;
import app.presenter.NoviceGuidanceForSharePresenter;
import app.ui.listener.NoviceGuidanceChildClickListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.SharesMarketRankView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class NoviceGuidanceForShareActivity extends BaseActivity implements SharesMarketRankView, View.OnClickListener {

    /**
     * Full list from the last response; the adapter only ever receives a sample of it.
     */
    public List<SharesMarketRankInfo> shareRanks;
    public NoviceGuidanceForShareAdapter adapter;
    public TextView btnFunction;
    public TextView btnPass;

    @Override
    public AbstractMvpPresenter createPresenter() {
        NoviceGuidanceForSharePresenter noviceGuidanceForSharePresenter = new NoviceGuidanceForSharePresenter(this);
        return noviceGuidanceForSharePresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_novice_guidance_for_share);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new NoviceGuidanceForShareAdapter();
        // Clicks on child views inside rows go to a listener that holds this activity.
        adapter.setOnItemChildClickListener(new NoviceGuidanceChildClickListener(this));
        recyclerView.setAdapter(adapter);

        btnFunction = findViewById(R.id.btn_function);
        btnFunction.setOnClickListener(this);
        btnPass = findViewById(R.id.btn_pass);
        btnPass.setOnClickListener(this);

        // Request the market rank list (type 1)
        NoviceGuidanceForSharePresenter noviceGuidanceForSharePresenter = (NoviceGuidanceForSharePresenter) presenter;
        SharesApi sharesApi = noviceGuidanceForSharePresenter.followModel;
        CallbackBridge callbackBridge = new CallbackBridge(noviceGuidanceForSharePresenter);
        CommonUtils.httpGet(String.format(Locale.ROOT,
                "http://rest.shares-api.example/api/shares/rest/sharesUser/getSharesMarketRank?type=%d", Integer.valueOf(1)),
                new SharesMarketRankCallback(sharesApi, noviceGuidanceForSharePresenter, callbackBridge));
    }

    @Override
    public void showSharesMarketRank(List<SharesMarketRankInfo> shareRanks) {
        this.shareRanks = shareRanks;
        showRandomRanks();
    }

    /**
     * Works on a copy, so removals never shrink shareRanks and each call can draw a fresh sample.
     * With more than six entries it removes a random index six times, so the six picks are
     * distinct; e.g. 10 entries draw from nextInt(10), then nextInt(9), down to nextInt(5). Six or
     * fewer entries are shown in the order received, and a null list leaves the adapter unchanged.
     */
    public final void showRandomRanks() {
        if (shareRanks != null) {
            List<SharesMarketRankInfo> tempShareRanks = new ArrayList<>(shareRanks);
            if (tempShareRanks.size() > 6) {
                List<SharesMarketRankInfo> randomRanks = new ArrayList<>();
                Random random = new Random();
                for (int i = 0; i < 6; i++) {
                    SharesMarketRankInfo symbolInfo = tempShareRanks.remove(random.nextInt(tempShareRanks.size()));
                    randomRanks.add(symbolInfo);
                }
                adapter.replaceData(randomRanks);
            } else {
                adapter.replaceData(tempShareRanks);
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_function:
                // The press count is kept in the button's tag as a string.
                int tag = CommonUtils.parseIntSafe(String.valueOf(btnFunction.getTag()));
                // While the count is below 1, a press reshuffles and increments it. Once the count
                // reaches 1, the button text changes, the pass button is hidden and a footer is
                // added. The return skips the finish below, so the guide stays open, and the next
                // press, with a count of 1, opens MainActivity.
                if (tag < 1) {
                    showRandomRanks();
                    tag++;
                    if (tag >= 1) {
                        btnFunction.setText("去“谷市”");
                        btnPass.setVisibility(View.GONE);
                        View footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.footer_novice_guidance_for_share, null);
                        adapter.addFooterView(footerView);
                    }
                    btnFunction.setTag(String.valueOf(tag));
                    return;
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
                finish();
                break;
            case R.id.btn_pass:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // Unlike the function button, this path passes a "tag" extra of 1 to MainActivity.
                intent.putExtra("tag", 1);
                startActivity(intent);
                finish();
                break;
        }
    }
}
