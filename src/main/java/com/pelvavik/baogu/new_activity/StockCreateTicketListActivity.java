/*
 * Shows three ticket lists under one tab bar. Their fragments share tickets_content and are
 * swapped by hiding and showing rather than replacing, so each list keeps its state while off
 * screen. A header shows the number from the first entry passed to showExchangeNums, and
 * loadExchangeList is sent again on every resume and after a successful exchange. Tapping the
 * ticket image fetches the wallet; showWallet then opens an exchange dialog whose chosen amount
 * goes to loadExchange. Every view callback posts its work with runOnUiThread, so callers on
 * background threads still reach the views on the main thread.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.StockTicketExchangeDialog;
import com.pelvavik.baogu.entity.ExchangeNumBean;
import com.pelvavik.baogu.entity.WalletBean;

import app.fragment.StockTicketFragment;
import app.fragment.StockTicketFragment2;
import app.fragment.UnusedStockTicketFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.ExchangePresenter;
import app.presenter.WalletExchangeCallback;
import app.ui.listeners.BaseActivity;
import app.view.callback.WalletExchangeView;

import java.util.List;

public class StockCreateTicketListActivity extends BaseActivity implements WalletExchangeView {
    public TabLayout tabLayout;
    public FragmentManager fragmentManager;
    public StockTicketFragment stockTicketFragment;
    public UnusedStockTicketFragment unusedStockTicketFragment;
    public StockTicketFragment2 stockTicketFragment2;
    public Fragment currentFragment;
    public TextView ticketNumText;
    public ImageView myTicketsImage;
    public StockTicketExchangeDialog exchangeDialog;
    /**
     * Maps tab positions 0, 1 and 2 to the three fragments, creating each one only on its first
     * selection. Unselect and reselect do nothing, so tapping the tab that is already shown never
     * rebuilds its list.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    if (stockTicketFragment == null) {
                        stockTicketFragment = new StockTicketFragment();
                    }
                    switchFragment(stockTicketFragment);
                    break;
                case 1:
                    if (stockTicketFragment2 == null) {
                        stockTicketFragment2 = new StockTicketFragment2();
                    }
                    switchFragment(stockTicketFragment2);
                    break;
                case 2:
                    if (unusedStockTicketFragment == null) {
                        unusedStockTicketFragment = new UnusedStockTicketFragment();
                    }
                    switchFragment(unusedStockTicketFragment);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_tickets_list);
        tabLayout = findViewById(R.id.tab_ticket_stats);
        ticketNumText = findViewById(R.id.my_stock_ticket_mun);
        myTicketsImage = findViewById(R.id.iv_my_stock_tickets);
        tabLayout.setSelectedTabIndicator(getResources().getDrawable(R.drawable.bg_tablelayout_under_line));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        myTicketsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast matches the ExchangePresenter built in createPresenter. The wallet is
                // fetched asynchronously, and its result is handed to the presenter through
                // WalletExchangeCallback.
                ExchangePresenter exchangePresenter = (ExchangePresenter) StockCreateTicketListActivity.this.presenter;
                exchangePresenter.exchangeRepo.getMyWalletAsync(new WalletExchangeCallback(exchangePresenter));
            }
        });

        // The first tab's fragment is placed here, or the restored fragments are picked up again.
        // currentFragment must be set before any tab switch, because switchFragment passes it to
        // the transaction without a null check.
        fragmentManager = getSupportFragmentManager();
        // A fresh start adds only the first fragment; switchFragment adds the other two when their
        // tabs are first picked.
        if (savedInstanceState == null) {
            stockTicketFragment = new StockTicketFragment();
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.add(R.id.tickets_content, stockTicketFragment);
            trans.commit();
            currentFragment = stockTicketFragment;
        } else {
            // After recreation the manager already holds the fragments, so they are bound to the
            // fields again instead of being created a second time. The last non-hidden one becomes
            // currentFragment. The first matching instanceof branch wins, and any other fragment
            // is skipped before the visibility check.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof StockTicketFragment2) {
                    stockTicketFragment2 = (StockTicketFragment2) fragment;
                } else if (fragment instanceof UnusedStockTicketFragment) {
                    unusedStockTicketFragment = (UnusedStockTicketFragment) fragment;
                } else if (fragment instanceof StockTicketFragment) {
                    stockTicketFragment = (StockTicketFragment) fragment;
                } else {
                    continue;
                }
                if (!fragment.isHidden()) {
                    currentFragment = fragment;
                }
            }
            // Selecting the tab fires tabSelectedListener, but switchFragment finds
            // currentFragment already equal to the target and commits nothing, so only the tab
            // indicator moves. Example: stockTicketFragment2 was visible, so tab 1 is selected,
            // and switchFragment(stockTicketFragment2) returns at its equality check.
            if (currentFragment == stockTicketFragment2) {
                tabLayout.getTabAt(1).select();
            } else if (currentFragment == unusedStockTicketFragment) {
                tabLayout.getTabAt(2).select();
            }
        }
    }


    @Override
    public void onResume() {
        // The count is requested each time the screen becomes visible again, so the header is
        // refreshed on every return.
        super.onResume();
        ((ExchangePresenter) presenter).loadExchangeList("ACGN00001");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes an open exchange dialog before showing the message; a null or already closed dialog
     * is left alone.
     */
    @Override
    public void showWalletMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exchangeDialog != null && exchangeDialog.isShowing()) {
                    exchangeDialog.dismiss();
                }
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Errors only show a toast and leave any exchange dialog open.
     */
    @Override
    public void showWalletError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(error);
            }
        });
    }

    /**
     * This callback closes the dialog, requests the ticket count again so the header updates, and
     * shows a fixed success toast.
     */
    @Override
    public void showWalletEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (exchangeDialog != null && exchangeDialog.isShowing()) {
                    exchangeDialog.dismiss();
                }
                ((ExchangePresenter) presenter).loadExchangeList("ACGN00001");
                ToastUtils.show("兑换成功");
            }
        });
    }

    @Override
    public void showWalletTip(final String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(tip);
            }
        });
    }

    @Override
    public void showWallet(final WalletBean wallet) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built for every wallet response, seeded with the wallet's gold
                // value, and it replaces the field. Its listener sends the chosen number with the
                // same code used for the count request.
                exchangeDialog = new StockTicketExchangeDialog(StockCreateTicketListActivity.this, wallet.getGold());
                exchangeDialog.exchangeListener = new StockTicketExchangeDialog.ExchangeListener() {
                    @Override
                    public void onExchange(int num) {
                        ((ExchangePresenter) presenter).loadExchange("ACGN00001", num);
                    }
                };
                exchangeDialog.show();
            }
        });
    }

    /**
     * A fragment is added to tickets_content only on its first display, and later visits only
     * toggle its visibility, so it is never added twice. The hide, the show or add, and the fade
     * animations all go into one commit before currentFragment is updated.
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
                transaction.add(R.id.tickets_content, targetFragment);
            }
            transaction.commit();
            currentFragment = targetFragment;
        }
    }

    @Override
    public void showExchangeNums(final List<ExchangeNumBean> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first entry's number is shown, converted to text with String.valueOf.
                ticketNumText.setText(String.valueOf(list.get(0).getNum()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
