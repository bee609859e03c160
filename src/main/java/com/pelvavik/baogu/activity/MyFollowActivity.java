/*
 * Shows two followed lists, one of players and one of stocks, in a shared container and switches
 * between them with a radio group. Each fragment is created on the first selection of its tab and
 * gets the MyApplication.imageCacheName value as its "playerId" argument. After that it is only
 * hidden or shown, so each list keeps its state while the other is visible. After a configuration
 * change the fragment manager restores both fragments, and onCreate re-links the fields before the
 * listener can run.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.utils.MyApplication;

import app.fragment.FollowListFragment;
import app.fragment.FollowStockFragment;
import app.ui.listeners.TokenInvalidActivity;

/**
 * The Follow Activity from Me
 */
public class MyFollowActivity extends TokenInvalidActivity {

  public static final int defaultTab = 0;

  public RadioGroup tabGroup;
  /**
   * Stays null until its tab is first chosen or the fragment is restored; the listener tests for
   * null to decide between adding and showing.
   */
  public FollowListFragment playerFragment;
  public FollowStockFragment stockFragment;

  public String playerId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_follow);
    playerId = MyApplication.imageCacheName;

    if (savedInstanceState != null) {
      // Pick up the fragments that the fragment manager restored.
      for (Fragment f : getSupportFragmentManager().getFragments()) {
        if (f instanceof FollowListFragment) {
          playerFragment = (FollowListFragment) f;
        } else if (f instanceof FollowStockFragment) {
          stockFragment = (FollowStockFragment) f;
        }
      }
    }

    tabGroup = findViewById(R.id.rg);
    // Each check change first hides both fragments in one committed transaction, then adds or
    // shows the chosen one in a second transaction; any checked id other than rb_player selects
    // the stock list.
    tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
      // 若有旧 Fragment，先隐藏
      FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
      if (playerFragment != null) {
        beginTransaction.hide(playerFragment);
      }
      if (stockFragment != null) {
        beginTransaction.hide(stockFragment);
      }
      beginTransaction.commit();

      if (checkedId == R.id.rb_player) {
        // 展示玩家列表
        beginTransaction = getSupportFragmentManager().beginTransaction();
        if (playerFragment == null) {
          FollowListFragment fragment = new FollowListFragment();
          Bundle bundle = new Bundle();
          bundle.putString("playerId", playerId);
          fragment.setArguments(bundle);
          playerFragment = fragment;
          beginTransaction.add(R.id.container, fragment);
        } else {
          beginTransaction.show(playerFragment);
        }
        beginTransaction.commit();
      }
      else {
        // 展示关注股票列表
        beginTransaction = getSupportFragmentManager().beginTransaction();
        if (stockFragment == null) {
          FollowStockFragment fragment = new FollowStockFragment();
          Bundle bundle = new Bundle();
          bundle.putString("playerId", playerId);
          fragment.setArguments(bundle);
          stockFragment = fragment;
          beginTransaction.add(R.id.container, fragment);
        } else {
          beginTransaction.show(stockFragment);
        }
        beginTransaction.commit();
      }
    });

    RadioButton defaultRb = findViewById(R.id.rb_player);
    // Checking the button fires the listener above only if it changes the checked state, and then
    // the player list is added or shown.
    defaultRb.setChecked(true);

    // 返回
    View backBtn = findViewById(R.id.iv_back);
    backBtn.setOnClickListener(v -> {
      finish();
    });
  }
}
