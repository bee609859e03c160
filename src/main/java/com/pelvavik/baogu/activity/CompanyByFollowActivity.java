/*
 * Hosts FollowStockFragment for the playerId extra and titles the bar for the current user or
 * another player according to isMine, which defaults to true.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;

import app.ui.listeners.TokenInvalidActivity;
import app.fragment.FollowStockFragment;

public class CompanyByFollowActivity extends TokenInvalidActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_by_follow);

        String playerId = getIntent().getStringExtra("playerId");
        boolean isMine = getIntent().getBooleanExtra("isMine", true);

        MyActionBar myActionBar = findViewById(R.id.my_actionbar);
        myActionBar.setTitleText(isMine ? "关注の谷票" : "TA关注の谷票");
        // After recreation, the fragment manager restores the fragment itself, so returning here
        // avoids adding a second copy; the title is set first so it applies in both cases.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FollowStockFragment followFragment = new FollowStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        followFragment.setArguments(bundle);
        transaction.add(R.id.container, followFragment);
        transaction.commit();
    }
}
