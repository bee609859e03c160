/*
 * Lists the user's asset detail records, filtered by one of seven categories chosen in a popup,
 * loading pages of 20 through PlayerRequestHelper.requestEarnings. Replies arrive as JSON strings
 * in Handler messages. responseCallback parses the "data" array with Gson, appends it, and stores
 * "nextIndex", where -1 ends paging. Choosing a category resets the icons, marks the chosen one
 * and calls loadSortedList. loadSortedList clears the list and installs a fresh responseHandler,
 * so replies addressed to an older handler are ignored.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.AssetsDetailAdapter;
import com.pelvavik.baogu.entity.AssetsDetail;

import api.player.PlayerRequestHelper;
import app.client.module.ui.AssetsDetailListType;
import app.client.module.ui.AssetsDetailLoadMoreListener;
import app.ui.listeners.TokenInvalidActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产明细
 */
public class AssetsDetailActivity extends TokenInvalidActivity implements View.OnClickListener {


    public RecyclerView detailListView;

    public List<AssetsDetail> detailList;
    public AssetsDetailAdapter detailAdapter;

    public View sortPopupView;
    public PopupWindow sortPopup;

    public ImageView allIcon;
    public ImageView dividendIcon;
    public ImageView prizeIcon;
    public ImageView productIcon;
    public ImageView commentIcon;
    public ImageView investmentIcon;
    public ImageView otherIcon;

    public TextView sortText;

    public PlayerRequestHelper detailPresenter;

    /**
     * Cursor for the next page. It is 0 at the start of each category and is then taken from the
     * reply's nextIndex; -1 means no more records.
     */
    public int nextIndex;

    /**
     * Category code of the current list, from 0 for all through 6 for other, matching the codes in
     * onClick.
     */
    public int sortType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_detail);
        detailListView = findViewById(R.id.rv_assets_detail);

        detailList = new ArrayList<>();

        detailAdapter = new AssetsDetailAdapter(R.layout.item_assets_detail, detailList);

        detailAdapter.getLoadMoreModule().setOnLoadMoreListener(new AssetsDetailLoadMoreListener(this));

        detailListView.setLayoutManager(new LinearLayoutManager(this));
        detailListView.setAdapter(detailAdapter);

        sortPopupView = LayoutInflater.from(this).inflate(R.layout.popup_assets_sort, null, false);
        sortPopup = new PopupWindow(sortPopupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        allIcon = sortPopupView.findViewById(R.id.iv_all);
        dividendIcon = sortPopupView.findViewById(R.id.iv_dividend);
        prizeIcon = sortPopupView.findViewById(R.id.iv_prize);
        productIcon = sortPopupView.findViewById(R.id.iv_product);
        commentIcon = sortPopupView.findViewById(R.id.iv_comment);
        investmentIcon = sortPopupView.findViewById(R.id.iv_investment);
        otherIcon = sortPopupView.findViewById(R.id.iv_other);

        sortText = findViewById(R.id.tv_sort);
        sortText.setOnClickListener(this);

        sortPopupView.findViewById(R.id.ll_all).setOnClickListener(this);
        sortPopupView.findViewById(R.id.ll_dividend).setOnClickListener(this);
        sortPopupView.findViewById(R.id.ll_prize).setOnClickListener(this);
        sortPopupView.findViewById(R.id.ll_product).setOnClickListener(this);
        sortPopupView.findViewById(R.id.ll_comment).setOnClickListener(this);
        sortPopupView.findViewById(R.id.ll_investment).setOnClickListener(this);
        sortPopupView.findViewById(R.id.ll_other).setOnClickListener(this);

        // Starts with "all" checked to match the loadSortedList(0) call below.
        resetSortIcons();
        allIcon.setImageResource(R.mipmap.sort_all_checked);

        detailPresenter = new PlayerRequestHelper();

        loadSortedList(0);
    }


    /**
     * The new Handler takes the calling thread's Looper, so this is called from the main thread,
     * as onCreate and onClick do.
     */
    public final void loadSortedList(int sortType) {
        detailList.clear();
        detailAdapter.notifyDataSetChanged();
        nextIndex = 0;
        this.sortType = sortType;
        // A fresh handler for each load: a reply still pending for the previous category targets
        // the old handler and is dropped by the target check in responseCallback.
        responseHandler = new Handler(responseCallback);
        detailPresenter.requestEarnings(sortType, 20, nextIndex, responseHandler);
        if (sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

    public final void resetSortIcons() {
        allIcon.setImageResource(R.mipmap.sort_all_unchecked);
        dividendIcon.setImageResource(R.mipmap.sort_dividend_unchecked);
        prizeIcon.setImageResource(R.mipmap.sort_prize_unchecked);
        productIcon.setImageResource(R.mipmap.sort_product_unchecked);
        commentIcon.setImageResource(R.mipmap.sort_comment_unchecked);
        investmentIcon.setImageResource(R.mipmap.sort_investment_unchecked);
        otherIcon.setImageResource(R.mipmap.sort_other_unchecked);
    }

    /**
     * The Handlers are built on the main thread with no explicit Looper, so replies are handled
     * on the main thread and may touch views directly.
     */
    private final Handler.Callback responseCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Stale replies are reported as handled without touching the list.
            if (msg.getTarget() != responseHandler) {
                return true;
            }
            // The empty view is attached only when the first reply arrives, so no empty
            // placeholder flashes while the first request is in flight.
            if (detailAdapter.getEmptyLayout() == null) {
                View emptyView = LayoutInflater.from(AssetsDetailActivity.this).inflate(R.layout.layout_empty, null, false);
                detailAdapter.setEmptyView(emptyView);
            }

            String response = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");

                // On a non-200 code the message is shown. The list stays as it was and the
                // load-more state is marked failed.
                if (code != 200) {
                    ToastUtils.show(jsonObject.optString("msg"));
                    detailAdapter.getLoadMoreModule().loadMoreFail();
                } else {
                    String data = jsonObject.getString("data");
                    // AssetsDetailListType supplies the generic list type that Gson needs to build
                    // AssetsDetail elements.
                    List<AssetsDetail> detailList = (List<AssetsDetail>)new Gson().fromJson(data, new AssetsDetailListType(AssetsDetailActivity.this).getType());
                    detailAdapter.addData(detailList);

                    // For example, a reply with nextIndex 20 completes this load and the next
                    // request starts at 20; -1 ends paging.
                    nextIndex = jsonObject.getInt("nextIndex");
                    if (nextIndex == -1) {
                        detailAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        detailAdapter.getLoadMoreModule().loadMoreComplete();
                    }


                }
            } catch (JSONException e) {
                // A malformed reply leaves both the list and the load-more state unchanged.
                e.printStackTrace();
            }

            return true;
        }
    };

    public Handler responseHandler = new Handler(responseCallback);

    @Override
    public void onClick(View v) {
        // Every click except opening the popup clears all seven icons, and the switch below
        // re-checks the chosen one.
        if (v.getId() != R.id.tv_sort) {
            resetSortIcons();
        }

        int type = 0;
        switch (v.getId()) {
            case R.id.ll_all:
                allIcon.setImageResource(R.mipmap.sort_all_checked);
                type = 0;
                break;
            case R.id.ll_dividend:
                dividendIcon.setImageResource(R.mipmap.sort_dividend_checked);
                type = 1;
                break;
            case R.id.ll_prize:
                prizeIcon.setImageResource(R.mipmap.sort_prize_checked);
                type = 2;
                break;
            case R.id.ll_product:
                productIcon.setImageResource(R.mipmap.sort_product_checked);
                type = 3;
                break;
            case R.id.ll_comment:
                commentIcon.setImageResource(R.mipmap.sort_comment_checked);
                type = 4;
                break;
            case R.id.ll_investment:
                investmentIcon.setImageResource(R.mipmap.sort_investment_checked);
                type = 5;
                break;
            case R.id.ll_other:
                otherIcon.setImageResource(R.mipmap.sort_other_checked);
                type = 6;
                break;
            case R.id.tv_sort:
                // Opening the popup only shows it and does not reload the list.
                sortPopup.showAsDropDown(sortText);
                return;
            default:
                return;
        }

        loadSortedList(type);
    }

}
