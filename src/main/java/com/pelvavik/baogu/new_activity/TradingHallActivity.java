/*
 * Shows a trading hall with three order tabs whose fragments share trading_content and are swapped
 * by hiding and showing. On creation it binds any fragments the manager already holds and always
 * makes the all-orders fragment the visible one. On a first visit it also shows a guidance dialog.
 * It sends a fiscal-information request through FiscalInfoCallback, and showFiscalInfo turns an
 * end time into a day countdown in the title. The LocalDataStore opened in onCreate records
 * guidance completion, and its database is closed in onDestroy.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.DrawableTextView;
import com.pelvavik.baogu.component.ExplainDialog;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.entity.FiscalInfo;
import com.pelvavik.baogu.entity.SpinnerData;

import app.common.LocalDataStore;
import app.fragment.TradAllOrderFragment;
import app.fragment.TradDealtOrderFragment;
import app.fragment.TradeOrderTabFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.FiscalInfoCallback;
import app.presenter.FiscalPresenter;
import app.ui.event.NoviceGuidanceDialog;
import app.ui.listener.TradingHallRightClickListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.FiscalView;

public class TradingHallActivity extends BaseActivity implements FiscalView, MyTabHostViewGroup.TabClickListener, View.OnClickListener {
    public DrawableTextView titleView;
    public MyTabHostViewGroup tabHost;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    /**
     * The order matches the positions handled in onTabClick: 0 is all orders, 1 ("未成交") is the
     * order tab fragment and 2 ("已成交") is the dealt orders.
     */
    public String[] tabTitles = {"全部", "未成交", "已成交"};
    public TradAllOrderFragment allOrderFragment;
    public TradDealtOrderFragment dealtOrderFragment;
    public TradeOrderTabFragment orderTabFragment;

    public ExplainDialog explainDialog;

    public LocalDataStore localDataStore;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new FiscalPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_hall_new);
        localDataStore = new LocalDataStore(getApplicationContext());
        explainDialog = new ExplainDialog(this);
        titleView = findViewById(R.id.dtv_title);
        titleView.setOnDrawableRightListener(new TradingHallRightClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_tips).setOnClickListener(this);
        tabHost = (MyTabHostViewGroup) findViewById(R.id.th);
        tabHost.setTabArray(tabTitles);
        tabHost.setOnTabClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // This scan runs on every creation, not only after a restore. On a fresh start the manager
        // holds none of these fragments, so the fields stay null and only the all-orders fragment
        // is created below.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof TradAllOrderFragment) {
                allOrderFragment = (TradAllOrderFragment) fragment;
            } else if (fragment instanceof TradeOrderTabFragment) {
                orderTabFragment = (TradeOrderTabFragment) fragment;
            } else if (fragment instanceof TradDealtOrderFragment) {
                dealtOrderFragment = (TradDealtOrderFragment) fragment;
            }
        }
        if (allOrderFragment == null) {
            allOrderFragment = new TradAllOrderFragment();
        }
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // After a restore the all-orders fragment is shown and the other two are hidden, so the
        // content always reopens on the first fragment and currentFragment agrees with what is
        // visible. Otherwise the fragment is added fresh.
        if (allOrderFragment.isAdded()) {
            trans.show(allOrderFragment);
            if (orderTabFragment != null) {
                trans.hide(orderTabFragment);
            }
            if (dealtOrderFragment != null) {
                trans.hide(dealtOrderFragment);
            }
        } else {
            trans.add(R.id.trading_content, allOrderFragment);
        }
        trans.commit();
        currentFragment = allOrderFragment;

        // A code of 0 opens the guidance dialog. The record, value "1" under this class's simple
        // name, is saved only from the finish listener.
        int guidance_code = localDataStore.isGuidanceUnread(TradingHallActivity.class.getSimpleName());
        if (guidance_code == 0) {
            NoviceGuidanceDialog dialog = NoviceGuidanceDialog.newInstance(TradingHallActivity.class.getSimpleName(), 0);
            dialog.listener = new NoviceGuidanceDialog.GuidanceFinishedListener() {
                @Override
                public void onGuidanceFinished() {
                    SpinnerData data = new SpinnerData(String.valueOf(1), TradingHallActivity.class.getSimpleName());
                    localDataStore.saveGuidanceRecord(data);
                }
            };
            dialog.show(getSupportFragmentManager(), NoviceGuidanceDialog.class.getSimpleName());
        }

        FiscalPresenter fiscalPresenter = (FiscalPresenter) presenter;
        CommonUtils.sendRequest("http://rest.stock-trading.example/api/shares/rest/sharesUser/getFiscalInformation",
                new FiscalInfoCallback(fiscalPresenter));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localDataStore != null) {
            // Closes the store's database opened in onCreate and drops the reference.
            localDataStore.db.close();
            localDataStore = null;
        }
    }

    @Override
    public void showFiscalInfo(final FiscalInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer();
                sb.append("距离本次S").append(info.getNumber()).append("财季结束还有");
                // endTime is parsed as a millisecond timestamp, and the difference from now is
                // divided by 86,400,000, the milliseconds in a day, with truncation toward zero.
                // Example: 2.5 days left (216,000,000 ms) shows 2, and a deadline 10 hours away
                // shows 0.
                long time = (Long.parseLong(info.getEndTime()) - System.currentTimeMillis()) / (60 * 60 * 24 * 1000);
                sb.append(time).append("天");
                titleView.setText(sb.toString());
            }
        });
    }

    @Override
    public void showFiscalError(String error) {

    }


    /**
     * A fragment is added to trading_content only on its first display, and later visits only
     * toggle its visibility. Nothing is committed when the target is already current.
     */
    public void switchFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            if (targetFragment.isAdded()) {
                transaction.hide(currentFragment);
                transaction.show(targetFragment);
            } else {
                transaction.hide(currentFragment);
                transaction.add(R.id.trading_content, targetFragment);
            }
            transaction.commit();
            currentFragment = targetFragment;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.btn_tips:
                // The help button opens the same guidance dialog without a finish listener, so
                // viewing it from here stores no record.
                NoviceGuidanceDialog dialog = NoviceGuidanceDialog.newInstance(TradingHallActivity.class.getSimpleName(), 0);
                dialog.show(getSupportFragmentManager(), NoviceGuidanceDialog.class.getSimpleName());
                break;
        }
    }

    @Override
    public void onTabClick(View view, int position) {
        // Each fragment is created on its first click; positions other than 0 to 2 are ignored.
        switch (position) {
            case 0:
                if (allOrderFragment == null) {
                    allOrderFragment = new TradAllOrderFragment();
                }
                switchFragment(allOrderFragment);
                break;
            case 1:
                if (orderTabFragment == null) {
                    orderTabFragment = new TradeOrderTabFragment();
                }
                switchFragment(orderTabFragment);
                break;
            case 2:
                if (dealtOrderFragment == null) {
                    dealtOrderFragment = new TradDealtOrderFragment();
                }
                switchFragment(dealtOrderFragment);
                break;
        }
    }
}
