/*
 * Shows a bottom-anchored sell form for one stock holding, built from the two Serializable extras
 * "companyDetailBean" and "currentStockHoldNumBean". The price and quantity fields share one
 * TextWatcher that keeps the total shown in tvPeNeed. The plus and minus buttons step those fields
 * within the drop and rise price limits and the sellable share count. Pressing sell checks the
 * same limits before filling and showing a StockTradingSellDialog. The presenter reports back
 * through the EmptyStateView callbacks, which close any loading dialog and then either toast a
 * message or finish with a result code.
 */
package com.pelvavik.baogu.new_activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.StockTradingSellDialog;
import com.pelvavik.baogu.entity.CompanyDetailBean;
import com.pelvavik.baogu.entity.CurrentStockHoldNumBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.SellOrderPresenter;
import app.ui.listener.SellDialogListener;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.EmptyStateView;

public class NewSellDialogActivity extends BaseActivity implements View.OnClickListener, EmptyStateView {

    public static final int zeroValue = 0;
    public StockTradingSellDialog sellDialog;
    public TextView tvName;
    public TextView tvCode;
    public TextView tvCurrentPrice;
    public TextView tvPriceLimitUp;
    public TextView tvPriceLimitDown;
    public EditText etPrice;
    public EditText etNum;
    public TextView tvBuyCount;
    public TextView tvPeNeed;
    public SimpleDraweeView headImage;
    /**
     * Last computed total, price times quantity; only the text watcher writes it.
     */
    public double price;
    public CompanyDetailBean companyDetail;
    public CurrentStockHoldNumBean currentStockHoldNum;


    public LoadingDialog loadingDialog;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new SellOrderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size fixed when the keyboard opens, so the bottom-anchored
        // form is panned rather than resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sell_dialog);
        // Both extras are required: getSerializableExtra returns null when a key is absent, and
        // the setText calls below would then throw.
        companyDetail = (CompanyDetailBean) getIntent().getSerializableExtra("companyDetailBean");
        currentStockHoldNum = (CurrentStockHoldNumBean) getIntent().getSerializableExtra("currentStockHoldNumBean");
        Window window = getWindow();
        // Bottom gravity, zero decor padding, full width and wrap-content height together make the
        // activity window sit like a bottom sheet spanning the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        tvCurrentPrice = findViewById(R.id.tv_current_price);
        tvPriceLimitUp = findViewById(R.id.tv_price_limit_up);
        tvPriceLimitDown = findViewById(R.id.tv_price_limit_down);
        etPrice = findViewById(R.id.et_price);
        etNum = findViewById(R.id.et_num);
        tvBuyCount = findViewById(R.id.tv_buy_count);
        tvPeNeed = findViewById(R.id.tv_pe_need);
        headImage = findViewById(R.id.sdv_head);


        // textWatcher is a field initializer, so it already exists when onCreate registers it on
        // both fields here.
        etPrice.addTextChangedListener(textWatcher);
        etNum.addTextChangedListener(textWatcher);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_price_reduce).setOnClickListener(this);
        findViewById(R.id.iv_price_add).setOnClickListener(this);
        findViewById(R.id.iv_num_reduce).setOnClickListener(this);
        findViewById(R.id.iv_num_add).setOnClickListener(this);
        findViewById(R.id.iv_sell).setOnClickListener(this);

        tvName.setText(companyDetail.getName());
        tvCode.setText(companyDetail.getCode());
        tvCurrentPrice.setText(CommonUtils.formatMoney(companyDetail.getCurrentPrice()));
        tvPriceLimitUp.setText(new StringBuilder("").append(CommonUtils.formatMoney(companyDetail.getRisePrice())).toString());
        tvPriceLimitDown.setText(new StringBuilder("").append(CommonUtils.formatMoney(companyDetail.getDropPrice())).toString());
        etPrice.setHint(new StringBuilder("当前谷价").append(CommonUtils.formatMoney(companyDetail.getCurrentPrice())).append("PE币").toString());
        // The sellable share count shown here is also the upper bound used by changeNum and by the
        // sell check.
        tvBuyCount.setText(String.valueOf(currentStockHoldNum.getCanSellSharesNum()));

        CommonUtils.loadPlayerImage(companyDetail.getHeadImg(), headImage);

    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit of either field, so the total always reflects the current pair;
            // e.g. price 12.5 and quantity 4 give multiply2(12.5, 4.0), which is shown through
            // formatMoney.
            price = CommonUtils.multiply2(getPrice(), (double) getNum());
            tvPeNeed.setText(CommonUtils.formatMoney(price));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_price_reduce:
                changePrice(false);
                break;
            case R.id.iv_price_add:
                changePrice(true);
                break;
            case R.id.iv_num_reduce:
                changeNum(false);
                break;
            case R.id.iv_num_add:
                changeNum(true);
                break;
            case R.id.iv_sell:
                boolean isTrade = false;
                final double price = getPrice();
                final int num = getNum();
                // The checks run in order and only the first failure is toasted: below the drop
                // price, above the rise price, zero quantity, then more than the sellable count.
                // isTrade becomes true only when all of them pass.
                if (price < companyDetail.getDropPrice()) {
                    ToastUtils.show("低于跌停价格");
                } else if (price > companyDetail.getRisePrice()) {
                    ToastUtils.show("超过涨停价格");
                } else if (num == 0) {
                    ToastUtils.show("不能为0！！！");
                } else if (num > currentStockHoldNum.getCanSellSharesNum()) {
                    ToastUtils.show("超过你的持谷数啦");
                } else {
                    isTrade = true;
                }
                if (isTrade) {
                    // The dialog is created once and reused; later presses only replace its text
                    // before showing it again.
                    if (sellDialog == null) {
                        sellDialog = new StockTradingSellDialog(this);
                        sellDialog.listener = new SellDialogListener(this);
                    }
                    // The confirmation text re-reads both fields rather than using the locals
                    // checked above.
                    sellDialog.contentText.setText(new StringBuilder("确定以").append(getPrice()).append("PE币每谷卖出").append(getNum()).append("谷？").toString());
                    sellDialog.show();
                }
                break;
        }
    }

    /**
     * Steps the price by 0.1 through add2 or subtract2 and writes the result back into etPrice,
     * which fires the watcher. A zero price jumps straight to the current price in either
     * direction. A step that reaches or crosses a limit is clamped to it and toasted; e.g. with a
     * rise price of 11.0 and a price of 10.9, the step gives 11.0 >= 11.0, so 11.0 is written and
     * the toast shows.
     */
    public final void changePrice(boolean add) {
        double price = getPrice();
        double tmpPrice = 0.0;
        if (add) {
            if (price != 0.0) {
                tmpPrice = CommonUtils.add2(price, 0.1);
                if (tmpPrice >= companyDetail.getRisePrice()) {
                    tmpPrice = companyDetail.getRisePrice();
                    ToastUtils.show("超过涨停价格");
                }
            } else {
                tmpPrice = companyDetail.getCurrentPrice();
            }
        } else {
            if (price != 0.0) {
                tmpPrice = CommonUtils.subtract2(price, 0.1);
                if (tmpPrice <= companyDetail.getDropPrice()) {
                    tmpPrice = companyDetail.getDropPrice();
                    ToastUtils.show("低于跌停价格");
                }
            } else {
                tmpPrice = companyDetail.getCurrentPrice();
            }
        }

        etPrice.setText(String.valueOf(tmpPrice));
    }

    /**
     * Steps the quantity by one between 1 and the sellable count; at either bound it writes the
     * bound and toasts. E.g. with 5 sellable, pressing add at 5 keeps 5, and pressing minus at 1
     * keeps 1.
     */
    public final void changeNum(boolean add) {
        int num = getNum();
        int tmpNum = num;
        if (add) {
            if (num < currentStockHoldNum.getCanSellSharesNum()) {
                tmpNum = num + 1;
            } else {
                tmpNum = currentStockHoldNum.getCanSellSharesNum();
                ToastUtils.show("超过你的持谷数啦");
            }
        } else {
            if (num > 1) {
                tmpNum = num - 1;
            } else {
                tmpNum = 1;
                ToastUtils.show("不能为0！！！");
            }
        }
        etNum.setText(String.valueOf(tmpNum));
    }

    /**
     * Reads the price field through parseDoubleSafe, so the result for empty or malformed text is
     * whatever that helper returns.
     */
    public final double getPrice() {
        double result = 0.0;
        String priceStr = etPrice.getText().toString();
        result = CommonUtils.parseDoubleSafe(priceStr);
        return result;
    }


    /**
     * Works like getPrice, but reads the quantity field through parseIntSafe.
     */
    public final int getNum() {
        int result = 0;
        String numStr = etNum.getText().toString();
        result = CommonUtils.parseIntSafe(numStr);
        return result;
    }

    @Override
    public void showEmptyMessage(String message) {
        // Posted with runOnUiThread so the presenter may call it from any thread; the loading
        // dialog is dismissed only if it exists and is showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = loadingDialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void showEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = loadingDialog;
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // Result code 66666 goes back to the activity that started this one for a result,
                // then the form closes.
                setResult(66666);
                finish();
            }
        });
    }
}
