/*
 * Compound view that inflates a layout holding two ranking lists, each a RecyclerView paired with
 * a no-data label and a more button. The constructor binds these views and attaches a separate
 * click handler class to each button, passing this view to both. setData then fills the player
 * list and the share list from one PlayerAndShareRank, showing each no-data label when its list
 * has nothing.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.PlayerAndShareRank;

import app.ui.adapter.ShareRankAdapter;
import app.ui.adapter.PlayerRankAdapter;
import app.ui.event.PlayerShareRankingClick;
import app.ui.event.PlayerShareRankingFilterClick;

public class PlayerAndShareView extends LinearLayout {

    public RecyclerView playerRecycler;
    public TextView playerNoData;
    public RecyclerView shareRecycler;
    public TextView shareNoData;

    public Button shareMoreButton;
    public Button playerMoreButton;
    public PlayerRankAdapter playerAdapter;
    public ShareRankAdapter incomeAdapter;

    public Context context;

    public PlayerAndShareView(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        this.context = context;
        // Inflating with this as the root attaches the layout's contents directly to this
        // LinearLayout, so the lookups below search this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_player_and_share, this);

        shareRecycler = rootView.findViewById(R.id.rv_share_rank);
        playerRecycler = rootView.findViewById(R.id.rv_player_rank);

        playerNoData = rootView.findViewById(R.id.player_no_data);
        shareNoData = rootView.findViewById(R.id.share_no_data);

        shareMoreButton = rootView.findViewById(R.id.share_rank_more);
        shareMoreButton.setOnClickListener(new PlayerShareRankingClick(this));

        playerMoreButton = rootView.findViewById(R.id.player_rank_more);
        playerMoreButton.setOnClickListener(new PlayerShareRankingFilterClick(this));
    }

    private void setViewData(PlayerAndShareRank data){

        // Each call builds fresh layout managers and adapters, replacing the previous ones rather
        // than updating them.
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        playerAdapter = new PlayerRankAdapter(this.context, data.getTodSePlayerAssetList());
        playerRecycler.setLayoutManager(manager);
        playerRecycler.setAdapter(playerAdapter);
        // The no-data label shows when the list is null or empty and is GONE when it has at least
        // one item.
        if(data.getTodSePlayerAssetList() != null && data.getTodSePlayerAssetList().size() > 0){
            playerNoData.setVisibility(GONE);
        }else{
            playerNoData.setVisibility(VISIBLE);
        }

        // A second manager is created because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        manager = new LinearLayoutManager(this.context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        incomeAdapter = new ShareRankAdapter(this.context, data.getTodSeCompIncomeList());
        shareRecycler.setLayoutManager(manager);
        shareRecycler.setAdapter(incomeAdapter);

        if(data.getTodSeCompIncomeList() != null && data.getTodSeCompIncomeList().size() > 0){
            shareNoData.setVisibility(GONE);
        }else{
            shareNoData.setVisibility(VISIBLE);
        }
    }

    /**
     * The data must be non-null, because setViewData calls its getters directly.
     */
    public void setData(PlayerAndShareRank player){
        setViewData(player);
    }
}
