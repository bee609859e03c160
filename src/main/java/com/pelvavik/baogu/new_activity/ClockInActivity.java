/*
 * Hosts MemberClockInFragment in fl_content with a fade animation and has no presenter.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;

import app.ui.listeners.BaseActivity;
import app.market.chairman.MemberClockInFragment;
import app.mvp.presenter.AbstractMvpPresenter;

public class ClockInActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in);
        // After recreation, the fragment manager restores the fragment it already held, so adding
        // it again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new MemberClockInFragment();
        Bundle parameters = new Bundle();
        // The fragment gets an empty argument bundle.
        fragment.setArguments(parameters);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.add(R.id.fl_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }
}
