/*
 * Shows a player's follow list by hosting a FollowListFragment that is given the playerId from the
 * intent. The title changes when that id differs from MyApplication.imageCacheName.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listeners.TokenInvalidActivity;
import app.fragment.FollowListFragment;

/**
 * 用户的关注列表
 */
public class FollowActivity extends TokenInvalidActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        String playerId = getIntent().getStringExtra("playerId");
        //不是自己的关注，要修改标题
        if (!playerId.equals(MyApplication.imageCacheName)) {
            MyActionBar myActionBar = (MyActionBar) findViewById(R.id.my_actionbar);
            myActionBar.setTitleText("TA的关注");
        }
        // After recreation the fragment manager restores the earlier fragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // 启动并提交一个FragmentTransaction，它可以添加，删除，和替换fragment到activity
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        fragment.setArguments(bundle);
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }
}
