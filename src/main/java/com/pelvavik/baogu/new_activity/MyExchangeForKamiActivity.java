/*
 * Exchanges PE coins for the fixed code ACGN00005 and shows the user's available PE coins and how
 * many of this item they hold. onCreate requests the wallet and the count. showWallet and
 * showAmount fill the two text views. The text watcher caps the typed quantity at 100 and shows
 * the price on the button. A click sends the exchange, and toggleLoading(true) clears the input
 * and fetches the wallet and count again.
 */
package com.pelvavik.baogu.new_activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.WalletBean;

import app.common.KeyboardAdjuster;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.KamiExchangePresenter;
import app.presenter.ResultCallback;
import app.presenter.KamiExchangeCountCallback;
import app.presenter.WalletListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.WalletAmountView;

import java.util.ArrayList;
import java.util.Locale;

public class MyExchangeForKamiActivity extends BaseActivity implements WalletAmountView, View.OnClickListener {

    public TextView availableView;
    public TextView countView;
    public EditText exchangeInput;
    public TextView exchangeButton;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Every presenter use below casts to KamiExchangePresenter, so the type created here must
        // match.
        return new KamiExchangePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_exchange_for_kami);

        availableView = findViewById(R.id.tv_available);
        countView = findViewById(R.id.tv_count);
        exchangeInput = findViewById(R.id.et_exchange);
        exchangeInput.addTextChangedListener(textWatcher);
        exchangeButton = findViewById(R.id.btn_exchange);
        exchangeButton.setOnClickListener(this);

        KamiExchangePresenter walletPresenter = (KamiExchangePresenter) presenter;
        // Both requests go to the same presenter. The count query asks only for ACGN00005, and
        // that code is also handed to the callback.
        walletPresenter.model.getMyWallet(walletPresenter, new WalletListener(walletPresenter));
        KamiExchangePresenter amountPresenter = (KamiExchangePresenter) presenter;
        ArrayList<String> codes = new ArrayList<>();
        codes.add("ACGN00005");
        amountPresenter.model.queryExchangeNum(codes, amountPresenter, new KamiExchangeCountCallback(amountPresenter, "ACGN00005"));
    }

    @Override
    public void showWallet(WalletBean data) {
        if (data != null) {
            // A null result leaves the previous balance text unchanged.
            availableView.setText(String.format(Locale.getDefault(), "可用PE币：%s", CommonUtils.formatMoney(data.getGold())));
        }
    }

    @Override
    public void showAmount(String code, int amount) {
        // Counts above 999 are shown as "999+". For example, 1200 shows "999+" and 999 shows
        // "999".
        if (amount > 999) {
            countView.setText("999+");
        } else {
            countView.setText(String.valueOf(amount));
        }
    }

    @Override
    public void toggleLoading(boolean show, String msg, String... args) {
        // On success, clearing the input fires the watcher with empty text, which resets the
        // button label. The wallet and count are then reloaded to reflect the exchange.
        if (show){
            ToastUtils.show(R.string.my_exchange_successful);
            exchangeInput.setText("");
            KamiExchangePresenter walletPresenter = (KamiExchangePresenter) presenter;
            walletPresenter.model.getMyWallet(walletPresenter, new WalletListener(walletPresenter));
            KamiExchangePresenter amountPresenter = (KamiExchangePresenter) presenter;
            ArrayList<String> codes = new ArrayList<>();
            codes.add("ACGN00005");
            amountPresenter.model.queryExchangeNum(codes, amountPresenter, new KamiExchangeCountCallback(amountPresenter, "ACGN00005"));
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exchange) {
            final String countString = exchangeInput.getText().toString().trim();
            // An empty or all-blank field sends nothing.
            if (TextUtils.isEmpty(countString)) {
                return;
            }
            //隐藏软键盘
            KeyboardAdjuster.toggleKeyboardForView(getApplicationContext(), exchangeInput, false);
            // The quantity is parsed again from the current field text, so it is the value after
            // any cap by the watcher, at most 100.
            int count = CommonUtils.parseIntSafe(exchangeInput.getText().toString().trim());
            KamiExchangePresenter exchangePresenter = (KamiExchangePresenter) presenter;
            exchangePresenter.model.getExchangeByPE(exchangePresenter, new ResultCallback(exchangePresenter), "ACGN00005", String.valueOf(count));
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text resets the label. Otherwise the label shows the price at 50 PE coins per
            // unit. For example, "3" gives "150PE币兑换".
            if (s.length() == 0) {
                exchangeButton.setText("兑换");
            } else {
                int inputCount = CommonUtils.parseIntSafe(s.toString());
                // A value over 100 is replaced with "100" and the cursor is moved to the end.
                // setText re-enters this method with "100", and the outer call then also writes
                // the capped price. For example, typing 250 shows 100 and "5000PE币兑换".
                if (inputCount > 100){
                    exchangeInput.setText(String.valueOf(100));
                    exchangeInput.setSelection(exchangeInput.getText().length());
                }
                exchangeButton.setText(String.format(Locale.getDefault(), "%dPE币兑换", Math.min(inputCount, 100) * 50));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
