/*
 * Shows the personal page: navigation rows to settings, the create-ticket list, assets and
 * holdings, plus a ticket exchange flow. Each time the page resumes, the presenter loads exchange
 * counts for the fixed code "ACGN00001", and showExchangeNums writes the first count into
 * tvStockCreateNum. The create-tickets button requests the wallet asynchronously through a
 * WalletExchangeCallback. showWallet opens a StockTicketExchangeDialog with the wallet's gold, and
 * its listener asks the presenter to exchange the chosen number. Every show* callback is posted
 * with runOnUiThread, so the presenter may call it from any thread.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.component.StockTicketExchangeDialog;
import com.pelvavik.baogu.entity.ExchangeNumBean;
import com.pelvavik.baogu.entity.WalletBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.ExchangePresenter;
import app.presenter.WalletExchangeCallback;
import app.ui.listeners.BaseActivity;
import app.view.callback.WalletExchangeView;

import java.util.List;

public class PersonalActivity extends BaseActivity implements View.OnClickListener, WalletExchangeView {

    public TextView tvStockCreateNum;
    public StockTicketExchangeDialog exchangeDialog;
    /**
     * Last count read from the first exchange entry.
     */
    public int ticketNum;

    @Override
    public AbstractMvpPresenter createPresenter() {
        ExchangePresenter exchangePresenter = new ExchangePresenter(this);
        return exchangePresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        tvStockCreateNum = findViewById(R.id.tv_stock_create_mun);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.rl_stock_create).setOnClickListener(this);
        findViewById(R.id.rl_my_assets).setOnClickListener(this);
        findViewById(R.id.rl_stock_hold).setOnClickListener(this);
        findViewById(R.id.iv_create_tickets).setOnClickListener(this);

        findViewById(R.id.iv_to_main).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        // Calls super first and then reloads the counts, so the figure refreshes whenever the page
        // comes back to the foreground, e.g. after the create-ticket list closes.
        super.onResume();
        ((ExchangePresenter) presenter).loadExchangeList("ACGN00001");
    }

    @Override
    public void showWalletMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An open exchange dialog is closed before the message is toasted.
                Dialog dialog = exchangeDialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        exchangeDialog.dismiss();
                    }
                }
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void showWalletError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error and tip callbacks only toast and leave any open dialog as it is.
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void showWalletEmpty() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the dialog and reloads the counts, so the new ticket total appears
                // together with the success toast.
                Dialog dialog = exchangeDialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        exchangeDialog.dismiss();
                    }
                }
                ((ExchangePresenter) presenter).loadExchangeList("ACGN00001");
                ToastUtils.show("兑换成功");
            }
        });
    }

    @Override
    public void showWalletTip(String tip) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(tip);
            }
        });
    }

    @Override
    public void showWallet(final WalletBean data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built for each wallet response, replacing the one held in
                // exchangeDialog; its listener reaches the presenter through
                // PersonalActivity.this.
                exchangeDialog = new StockTicketExchangeDialog(PersonalActivity.this, data.getGold());
                StockTicketExchangeDialog dialog = exchangeDialog;
                dialog.exchangeListener = new StockTicketExchangeDialog.ExchangeListener() {
                    @Override
                    public void onExchange(int num) {
                        ((ExchangePresenter) PersonalActivity.this.presenter).loadExchange("ACGN00001", num);
                    }
                };
                dialog.show();
            }
        });
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showExchangeNums(final List<ExchangeNumBean> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requires a non-empty list; only the first entry's num is used, formatted into
                // the ticket_num string resource.
                ticketNum = data.get(0).getNum();
                tvStockCreateNum.setText(String.format(getResources().getString(R.string.ticket_num), ticketNum));
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_setting:
                intent = new Intent(PersonalActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_stock_create:
                intent = new Intent(PersonalActivity.this, StockCreateTicketListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_assets:
                intent = new Intent(PersonalActivity.this, AssetsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_stock_hold:
                intent = new Intent(PersonalActivity.this, MyStockListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_create_tickets:
                ExchangePresenter exchangePresenter = (ExchangePresenter) presenter;
                // The wallet is fetched asynchronously, and the callback is built around the
                // presenter rather than this activity.
                exchangePresenter.exchangeRepo.getMyWalletAsync(new WalletExchangeCallback(exchangePresenter));
                break;
            case R.id.iv_to_main:
                // Closes this page and returns to the activity below it.
                finish();
                break;
        }
    }
}
