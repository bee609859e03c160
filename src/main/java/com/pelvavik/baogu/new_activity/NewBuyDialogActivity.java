/*
 * Shows a buy-order form for one stock, filled from the CompanyDetailBean and WalletBean passed as
 * intent extras. Price and quantity edits, typed or stepped with the buttons, run updateTotal,
 * which keeps totalPrice and the displayed cost current and applies any discount rate returned by
 * the discount selection screen. Once the presenter reports the Kami card count, choosing a
 * nonzero card count forces the price to the current price and the quantity to the card count, and
 * locks both. The buy button checks price limits, quantity, wallet balance and the discounted
 * price floor before opening the StockTradingBuyDialog confirmation. A guidance overlay is shown
 * while LocalDataStore reports it unread for this screen.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.StockTradingBuyDialog;
import com.pelvavik.baogu.entity.CompanyDetailBean;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.entity.WalletBean;

import app.ui.listeners.BaseActivity;
import app.ui.event.BuyStockTipsDialog;
import app.ui.event.NoviceGuidanceDialog;
import app.ui.listener.NewBuyDialogListener;
import app.ui.listener.BuyDialogClickListener;
import app.presenter.KamiCardCountCallback;
import app.presenter.BuyOrderPresenter;
import app.common.LocalDataStore;
import app.view.callback.ListStateView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as the click handler for its own buttons and as the ListStateView that receives the
 * presenter's results (Kami card count, messages, empty result).
 */
public class NewBuyDialogActivity extends BaseActivity implements View.OnClickListener , ListStateView {
    public static final int DEFAULT_VALUE = 0;

    public EditText priceInput, numInput;
    public TextView currentPriceText, riseLimitText, dropLimitText;
    public FrameLayout priceLayout;
    public RelativeLayout kamiLayout;
    public RelativeLayout discountLayout;

    public ImageView kamiReduceButton, kamiAddButton;
    public TextView kamiAvailableText;
    public EditText kamiCountInput;
    public ImageView priceReduceButton, priceAddButton, numReduceButton, numAddButton;
    public TextView discountPerShareText,discountTotalText;
    public TextView nameText, codeText, peAvailText, peNeedText;

    public SimpleDraweeView headImage;
    public ImageView selectedIcon;
    public TextView selectedText;

    public LoadingDialog loadingDialog;
    public CompanyDetailBean companyDetail;
    public WalletBean wallet;
    public StockTradingBuyDialog buyDialog;
    public double totalPrice;  // 全局变量，记录当前需要支付的PE币
    public LocalDataStore dbHelper;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // initData casts the presenter to BuyOrderPresenter, so this must keep returning that
        // type.
        return new BuyOrderPresenter(this);
    }

    private void initData() {
        // Kept open until onDestroy closes it; the delayed guidance task also reads it.
        dbHelper = new LocalDataStore(getApplicationContext());

        // Both extras are dereferenced below without a null check, so callers must supply both.
        companyDetail = (CompanyDetailBean) getIntent().getSerializableExtra("companyDetailBean");
        wallet = (WalletBean) getIntent().getSerializableExtra("walletBean");

        // Anchors the window to the bottom with no decor padding and makes it fill the screen in
        // both directions.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        priceLayout = (FrameLayout) findViewById(R.id.fl_price); // 买入价格
        nameText = (TextView) findViewById(R.id.tv_name); // 名称
        codeText = (TextView) findViewById(R.id.tv_code); // 股票编码
        currentPriceText = (TextView) findViewById(R.id.tv_current_price);   // 当前价格
        riseLimitText = (TextView) findViewById(R.id.tv_price_limit_up);   // 涨停价格
        dropLimitText = (TextView) findViewById(R.id.tv_price_limit_down);   //  跌停价格
        priceInput = (EditText) findViewById(R.id.et_price);   // 价格输入
        numInput = (EditText) findViewById(R.id.et_num);   // 数量输入
        peAvailText = (TextView) findViewById(R.id.tv_pe_avail);   // 当前可用pe币
        peNeedText = (TextView) findViewById(R.id.tv_pe_need);   //  需要PE 币

        headImage = (SimpleDraweeView) findViewById(R.id.sdv_head);  // 公司头像

        discountPerShareText = (TextView) findViewById(R.id.tv_discount_per_share); // 折扣券每股省多少
        discountTotalText = (TextView) findViewById(R.id.tv_discount_total); // 折扣卷一共省多少

        // One watcher serves both fields, so editing either one recomputes the total.
        priceInput.addTextChangedListener(priceNumWatcher);
        numInput.addTextChangedListener(priceNumWatcher);

        // 卡米卡
        kamiAvailableText = (TextView) findViewById(R.id.tv_kami_available);
        kamiReduceButton = (ImageView) findViewById(R.id.btn_reduce);
        kamiAddButton = (ImageView) findViewById(R.id.btn_plus);
        kamiCountInput = (EditText) findViewById(R.id.et_kami_count);
        // The Kami buttons start disabled; they are enabled only after showListItemCount sets
        // kamiRemaining and resets the count to 0, which fires this watcher.
        kamiCountInput.addTextChangedListener(kamiCountWatcher);

        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
        selectedText = (TextView) findViewById(R.id.tv_selected);

        kamiReduceButton.setOnClickListener(this);
        kamiAddButton.setOnClickListener(this);
        kamiReduceButton.setEnabled(false);
        kamiAddButton.setEnabled(false);
        priceReduceButton = (ImageView) findViewById(R.id.iv_price_reduce);
        priceReduceButton.setOnClickListener(this);

        priceAddButton = (ImageView) findViewById(R.id.iv_price_add);
        priceAddButton.setOnClickListener(this);
        numReduceButton = (ImageView) findViewById(R.id.iv_num_reduce);
        numReduceButton.setOnClickListener(this);

        numAddButton = (ImageView) findViewById(R.id.iv_num_add);
        numAddButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_buy).setOnClickListener(this);

        kamiLayout = (RelativeLayout) findViewById(R.id.rl_kami);
        discountLayout = (RelativeLayout) findViewById(R.id.rl_discount);
        discountLayout.setOnClickListener(this);

        nameText.setText(companyDetail.getName());
        codeText.setText(companyDetail.getCode());
        currentPriceText.setText(CommonUtils.formatMoney(companyDetail.getCurrentPrice()));
        riseLimitText.setText(CommonUtils.formatMoney(companyDetail.getRisePrice()));
        dropLimitText.setText(CommonUtils.formatMoney(companyDetail.getDropPrice()));
        // Hint shows the current price so an empty price field still shows a reference value.
        priceInput.setHint(new StringBuilder("当前谷价").append(CommonUtils.formatMoney(companyDetail.getCurrentPrice())).append("PE币").toString());
        peAvailText.setText(CommonUtils.formatMoney(wallet.getGold()));

        CommonUtils.loadPlayerImage(companyDetail.getHeadImg(),headImage);

        String acgn00005 = "ACGN00005";

        // Relies on createPresenter returning a BuyOrderPresenter.
        BuyOrderPresenter presenter = (BuyOrderPresenter) NewBuyDialogActivity.this.presenter;

        ArrayList<String> goodsId = new ArrayList<>();
        goodsId.add(acgn00005);
        // Requests the card count for goods id ACGN00005; showListItemCount handles a count
        // arriving for that same id.
        presenter.walletApi.queryExchangeNum(goodsId,presenter,new KamiCardCountCallback(presenter,acgn00005));
        // 加载卡米卡
    }

    /**
     * Attached in place of the normal handlers while a Kami card count above 0 is entered;
     * explains why price and quantity are locked and offers to clear the card count.
     */
    public class KamiHelpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            final BuyStockTipsDialog tipsDialog = BuyStockTipsDialog.newInstance("使用Kami卡后，谷价默认当前谷价，且买入 谷数与使用kami卡数一致，如有需要，请先 清零Kami卡使用数", "不使用Kami卡","我知道了");
            tipsDialog.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the card count to "0" fires kamiCountWatcher, which unlocks the
                    // price and quantity fields and restores this activity as the button listener.
                    if (v.getId() == R.id.btn_positive) {
                        kamiCountInput.setText("0");
                        updateTotal();
                    }
                    tipsDialog.dismiss();
                }
            };
            tipsDialog.show(getSupportFragmentManager(),BuyStockTipsDialog.class.getSimpleName());
        }
    }

    private void initViews() {
        // Screen positions are read only when this delayed task runs, not during onCreate, when
        // the views have not been laid out yet.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 页面可能已关闭
                if (dbHelper == null) {
                    return;
                }
                Integer for_buying_shares_margins = dbHelper.isGuidanceUnread(NewBuyDialogActivity.class.getSimpleName());
                // The overlay is shown only when isGuidanceUnread returns 0 for this class's
                // simple name.
                if (for_buying_shares_margins == 0){
                    ArrayList<Integer> getView_for_buying_shares_margins = new ArrayList<>();
                    // One array is reused; each view's y coordinate is copied into the list before
                    // the next call overwrites it.
                    int[] location = new int[2];

                    priceInput.getLocationOnScreen(location);
                    // The order of the five y values (price input, price row, quantity input,
                    // discount row, Kami row) is the order the overlay receives them in.
                    getView_for_buying_shares_margins.add(location[1]);

                    priceLayout.getLocationOnScreen(location);
                    getView_for_buying_shares_margins.add(location[1]);

                    numInput.getLocationOnScreen(location);
                    getView_for_buying_shares_margins.add(location[1]);

                    discountLayout.getLocationOnScreen(location);
                    getView_for_buying_shares_margins.add(location[1]);

                    kamiLayout.getLocationOnScreen(location);
                    getView_for_buying_shares_margins.add(location[1]);

                    String activityNameString = NewBuyDialogActivity.class.getSimpleName();
                    NoviceGuidanceDialog dialog = new NoviceGuidanceDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    bundle.putString("activityName", activityNameString);
                    bundle.putIntegerArrayList("getView_for_buying_shares_margins", getView_for_buying_shares_margins);
                    dialog.setArguments(bundle);
                    dialog.listener = new NoviceGuidanceDialog.GuidanceFinishedListener() {
                        @Override
                        public void onGuidanceFinished() {
                            // Saves a record with "1" under this class's name, the same key passed
                            // to isGuidanceUnread.
                            SpinnerData spinnerData = new SpinnerData(String.valueOf(1), NewBuyDialogActivity.class.getSimpleName());
                            dbHelper.saveGuidanceRecord(spinnerData);
                        }
                    };
                    dialog.show(getSupportFragmentManager(), NoviceGuidanceDialog.class.getSimpleName());
                }
            }
        }, 800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            // Setting dbHelper to null after closing it is what the delayed guidance task checks.
            dbHelper.db.close();
            dbHelper = null;
        }
    }

    /**
     * Steps the price by 0.01 and clamps it to the daily limits. When getPrice gives 0 (for
     * example an empty field), either direction fills in the formatted current price instead of
     * stepping. Example: price 1.23 with rise limit 1.24 gives 1.24 and still shows the toast,
     * because the check uses >=.
     */
    public final void adjustPrice(boolean plus) {
        double price = getPrice();
        if (plus) { // 加价格
            if (price != 0) {
                price = CommonUtils.add2(price, 0.01);
                if (price >= companyDetail.getRisePrice()) {
                    price = companyDetail.getRisePrice();
                    ToastUtils.show("超过涨停价格");
                }
            } else {
                // Parsing the formatted string gives the current price in the same precision the
                // screen shows.
                price = Double.parseDouble(CommonUtils.formatMoney(companyDetail.getCurrentPrice()));
            }
        } else {
            if (price != 0) { // 减价格
                price = CommonUtils.subtract2(price, 0.01);
                if (price <= companyDetail.getDropPrice()) {
                    price = companyDetail.getDropPrice();
                    ToastUtils.show("低于跌停价格");
                }
            } else {
                price = Double.parseDouble(CommonUtils.formatMoney(companyDetail.getCurrentPrice()));
            }
        }
        // setText fires priceNumWatcher, which recomputes the total.
        priceInput.setText(String.valueOf(price));   // 设置谷价
    }


    /**
     * Steps the quantity by 1 within 1..getQuantity(). Example with quantity 5: at 5, plus keeps 5
     * and shows the toast; at 1 or 0, minus sets 1 and shows the toast.
     */
    public final void adjustNum(boolean plus) {
        int num = getNum();
        if (plus) {
            if (num < companyDetail.getQuantity()) { // 加数量
                num = num + 1;
            } else {
                num = companyDetail.getQuantity();
                ToastUtils.show("超过该谷票的释谷数啦");
            }
        } else {
            if (num > 1) { // 减数量
                num = num - 1;
            } else {
                num = 1;
                ToastUtils.show("不能为0！！！");
            }
        }
        // As with the price, this setText triggers updateTotal through the watcher.
        numInput.setText(String.valueOf(num));  // 设置谷数量
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_price_reduce:  // 谷价减少
                adjustPrice(false);
                break;
            case R.id.iv_price_add: // 谷价增加
                adjustPrice(true);
                break;
            case R.id.iv_num_reduce:  // 谷数量 减少
                adjustNum(false);
                break;
            case R.id.iv_num_add:  // 谷数量 增加
                adjustNum(true);
                break;
            case R.id.rl_discount:
                Intent i = new Intent(getApplicationContext(), ExchangeForDiscountSelectionActivity.class);
                // Passes the currently selected discount id, or "" when none is chosen, so the
                // selection screen can mark it.
                i.putExtra("id", selectedIcon.getTag() == null ? "" : selectedIcon.getTag().toString());
                // Request code 888 is what onActivityResult checks before reading the chosen
                // discount.
                startActivityForResult(i, 888);
                break;
            case R.id.iv_buy: 	 // 买
                // Checks run in order and only the first failure shows its toast; flag stays true
                // only if every check passes.
                double price = getPrice();
                int num = getNum();
                boolean flag = true;
                if (price == 0) {
                    flag = false;
                    ToastUtils.show("请输入每谷的金额~");
                } else if (price < companyDetail.getDropPrice()) {
                    flag = false;
                    ToastUtils.show("低于跌停价格");
                } else if (price > companyDetail.getRisePrice()) {
                    flag = false;
                    ToastUtils.show("超过涨停价格");
                } else if (num == 0) {
                    flag = false;
                    ToastUtils.show("不能为0！！！");
                } else if (num > companyDetail.getQuantity()) {   // 释谷数
                    flag = false;
                    ToastUtils.show("超过该谷票的释谷数啦");
                } else if (totalPrice > wallet.getGold()) {  // 用户钱包没钱
                    flag = false;
                    ToastUtils.show("可用PE币不够");
                } else {
                    // The discount rate is the string stored on selectedText's tag by
                    // onActivityResult.
                    if (selectedText.getTag() != null && CommonUtils.parseDoubleSafe(selectedText.getTag().toString()) > 0.0) {
                        double discountRate = CommonUtils.parseDoubleSafe(selectedText.getTag().toString());
                        // Example: rate 0.6 at price 0.15 gives 0.09, below the 0.1 floor, so the
                        // tip dialog opens and the confirmation dialog is not shown.
                        if (discountRate * price < 0.1) {
                            flag = false;
                            BuyStockTipsDialog dialog = BuyStockTipsDialog.newInstance("因使用折扣券后，该谷挂单价低于0.1PE/谷，" +
                                            " 不符合本平台限制的最低谷价0.1PE/谷限制， 所以将会以0.1PE/谷挂单",
                                    "不使用折扣券", "我知道了");
                            dialog.clickListener = new BuyDialogClickListener(this, dialog);
                            dialog.show(getSupportFragmentManager(), BuyStockTipsDialog.class.getSimpleName());
                        }
                    }
                }

                if (flag) {
                    // 买入之前先提示确认
                    if (buyDialog == null) {
                        buyDialog = new StockTradingBuyDialog(this);
                        buyDialog.listener = new NewBuyDialogListener(this);
                    }
                    // Appends the raw double, unlike peNeedText, which uses formatMoney.
                    String content = new StringBuilder("一共需要付").append(totalPrice).append("PE币").toString();
                    buyDialog.contentText.setText(content);
                    buyDialog.show();
                }
                break;
            case R.id.iv_close:   // 关闭
                finish();
                break;
            case R.id.btn_reduce:
                // The new count goes through setText, so kamiCountWatcher updates button states
                // and locks or unlocks the fields.
                kamiCountInput.setText(String.valueOf(CommonUtils.parseIntSafe(kamiCountInput.getText().toString().trim()) - 1));
                updateTotal();
                break;
            case R.id.btn_plus:
                kamiCountInput.setText(String.valueOf(CommonUtils.parseIntSafe(kamiCountInput.getText().toString().trim()) + 1));
                updateTotal();
                break;
        }
    }

    /**
     * Number of cards that may be used: min(count, 10) from showListItemCount; 0 until the count
     * arrives.
     */
    public int kamiRemaining = 0;
    /**
     * Drives the Kami controls from the typed or stepped card count, and locks price and quantity
     * while the count is above 0.
     */
    public TextWatcher kamiCountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int kamiCount = CommonUtils.parseIntSafe(s.toString());
            // Both buttons are enabled first and then disabled case by case. With kamiRemaining 0
            // both are off; at count 0 only plus is on; at or above kamiRemaining only minus is
            // on. Example: 15 cards gives kamiRemaining 10, so plus turns off at 10.
            kamiAddButton.setEnabled(true);
            kamiReduceButton.setEnabled(true);
            if (kamiRemaining <= 0) {   // 剩余kami卡
                kamiAddButton.setEnabled(false);
                kamiReduceButton.setEnabled(false);
            } else if (kamiCount > 0) {
                if (kamiCount >= kamiRemaining) {
                    kamiAddButton.setEnabled(false);
                }
            } else {
                kamiReduceButton.setEnabled(false);
            }
            // 不能调整谷价和谷数
            if (kamiCount > 0) {
                // Copies the current price text and the card count into the inputs; those setText
                // calls fire priceNumWatcher, so the total follows.
                priceInput.setText(currentPriceText.getText().toString()); // 谷价等于当前谷价
                numInput.setText(kamiCountInput.getText().toString());
            }
            // Fields become non-editable while cards are used, and editable again when the count
            // drops to 0 or below.
            priceInput.setCursorVisible(kamiCount <= 0);
            priceInput.setFocusable(kamiCount <= 0);
            priceInput.setFocusableInTouchMode(kamiCount <= 0);

            numInput.setCursorVisible(kamiCount <= 0);
            numInput.setFocusable(kamiCount <= 0);
            numInput.setFocusableInTouchMode(kamiCount <= 0);

            // While cards are used, tapping any input or step button opens the Kami explanation;
            // otherwise the inputs get no click listener and the step buttons return to this
            // activity.
            priceInput.setOnClickListener(kamiCount > 0 ? new KamiHelpClickListener() : null);
            numInput.setOnClickListener(kamiCount > 0 ? new KamiHelpClickListener() : null);

            priceAddButton.setOnClickListener(kamiCount > 0 ? new KamiHelpClickListener() : NewBuyDialogActivity.this);
            priceReduceButton.setOnClickListener(kamiCount > 0 ? new KamiHelpClickListener() : NewBuyDialogActivity.this);
            numAddButton.setOnClickListener(kamiCount > 0 ? new KamiHelpClickListener() : NewBuyDialogActivity.this);
            numReduceButton.setOnClickListener(kamiCount > 0 ? new KamiHelpClickListener() : NewBuyDialogActivity.this);
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };
    /**
     * Shared by the price and quantity inputs so every text change recomputes the total.
     */
    public TextWatcher priceNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 计算总需要支付的PE币
            updateTotal();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void showEmptyList() {
        // Posted to the UI thread so the presenter can call this from any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Sets result code 66666 for the caller before closing.
                setResult(66666);
                finish();
            }
        });
    }

    @Override
    public void showListMessage(final String message) {
        // Also posted to the UI thread; dismisses the loading dialog, if it is showing, before
        // showing the message.
        runOnUiThread(new Runnable() {
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show(message);
            }
        });
    }

    /**
     * 计算总需要支付的PE币
     */
    public final void updateTotal() {
        // Total = price × quantity via multiply2; with a discount rate above 0 it becomes total ×
        // rate. Example: 2.5 × 4 = 10.0; with rate 0.8 the total is 8.0, saving 2.0 overall and
        // 0.5 per share.
        double price = getPrice();
        int num = getNum();
        totalPrice = CommonUtils.multiply2(price, (double) num);
        if (selectedText.getTag() != null && CommonUtils.parseDoubleSafe(selectedText.getTag().toString()) > 0.0) {
            double discountRate = CommonUtils.parseDoubleSafe(selectedText.getTag().toString());
            double originTotal = totalPrice;
            double saveMoney_totalDiscon = Math.abs(originTotal - CommonUtils.multiply2(originTotal,discountRate));
            // Guards against dividing by zero when the quantity is 0.
            double saveMoney_eachDiscontMulti = num > 0 ? saveMoney_totalDiscon / (double) num : 0.0;
            totalPrice = CommonUtils.multiply2(totalPrice, discountRate) ;
            discountTotalText.setText(CommonUtils.formatMoney(saveMoney_totalDiscon));
            discountPerShareText.setText(CommonUtils.formatMoney(saveMoney_eachDiscontMulti));
        } else {
            // Without a usable rate, both savings show 0 and totalPrice stays undiscounted.
            discountTotalText.setText(CommonUtils.formatMoney(0.0));
            discountPerShareText.setText(CommonUtils.formatMoney(0.0));
        }
        peNeedText.setText(CommonUtils.formatMoney(totalPrice));
    }

    /**
     * 从输入框获取当前的价格
     */
    public final double getPrice() {
        // Shared by adjustPrice, the buy checks and updateTotal, so all of them read the same
        // parsed value.
        double price = CommonUtils.parseDoubleSafe(priceInput.getText().toString());
        return price;
    }

    /**
     * 从输入框获取当前的数量
     */
    public final int getNum() {
        // Read the same way by adjustNum, the buy checks and updateTotal.
        int num = CommonUtils.parseIntSafe(numInput.getText().toString());
        return num;
    }

    @Override
    public void showListItemCount(String goodsId, int count) {
        // Counts for any other goods id are ignored.
        if (!TextUtils.isEmpty(goodsId)) {
            if (goodsId.equals("ACGN00005")) {
                // 剩余数量
                kamiAvailableText.setText(String.format(Locale.getDefault(), "剩余%d张", count));
                // 最多能用10张
                kamiRemaining = Math.min(count, 10);
                // Resetting to 0 fires kamiCountWatcher, which enables or disables the Kami
                // buttons now that kamiRemaining is known.
                kamiCountInput.setText(String.valueOf(0));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data leaves the current discount selection unchanged.
        if (requestCode == 888 && data != null) {
            String id = data.getStringExtra("id");
            double discount = data.getDoubleExtra("discount", 0.0);
            // The id goes back to the selection screen on the next open; the rate is stored as
            // text for updateTotal and the buy checks.
            selectedIcon.setTag(id);
            selectedText.setTag(String.valueOf(discount));
            // An empty id means no discount: the text is shown and the icon hidden. Otherwise 0.6
            // shows one icon and any other rate shows the other.
            if (!TextUtils.isEmpty(id)) {
                selectedText.setVisibility(View.INVISIBLE);
                selectedIcon.setVisibility(View.VISIBLE);
                if (discount == 0.6) {
                    selectedIcon.setImageResource(R.mipmap.icon_discount_small_40_percent_off);
                } else {
                    selectedIcon.setImageResource(R.mipmap.icon_discount_small_20_percent_off);
                }
            } else {
                selectedText.setVisibility(View.VISIBLE);
                selectedIcon.setVisibility(View.INVISIBLE);
            }
            // Recomputes so the new rate shows in the cost and savings at once.
            updateTotal();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused input stays visible when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come before initData, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_buy_dialog);
        initData();
        // Runs after initData because the delayed guidance task uses dbHelper and the views it
        // sets up.
        initViews();
    }
}
