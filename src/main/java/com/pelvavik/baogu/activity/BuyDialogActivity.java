/*
 * Presents a bottom-anchored, full-screen order form for one company, with price and quantity
 * fields, stepper buttons, a discount picker and a confirmation dialog, priced in PE coins.
 * onCreate asks OrderApi for an order check on the company. messageHandler parses the JSON reply
 * into orderCheck and fills the views; until that reply arrives, orderCheck is null and the buy
 * and stepper buttons do nothing. inputWatcher recomputes payAmount from both fields on every
 * edit. The buy handler checks price, quantity and balance against company and orderCheck before
 * it opens the confirmation dialog, and a success reply to the placed order sets RESULT_OK and
 * closes the activity.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.Gravity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.LoadingDialog;
import com.pelvavik.baogu.component.TradingDetermineDialog;
import com.pelvavik.baogu.entity.Company;
import com.pelvavik.baogu.entity.OrderCheck;
import com.pelvavik.baogu.new_activity.ExchangeForDiscountSelectionActivity;
import com.pelvavik.baogu.utils.MyApplication;

import com.app.hubert.guide.core.Controller;
import com.google.gson.Gson;

import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.TradingConfirmListener;
import api.player.OrderApi;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.CommonUtils;

/**
 * 下单 dialog
 */
public class BuyDialogActivity extends TokenInvalidActivity implements View.OnClickListener {
    public Context context;
    public TextView nameText;
    public TextView currentPriceText;
    public TextView limitUpText;
    public TextView limitDownText;
    public TextView codeText;
    public EditText priceEdit;
    public EditText numberEdit;
    public TextView peAvailText;
    public TextView peNeedText;
    public SimpleDraweeView headImage;
    /**
     * Read from the Intent's "company" extra; onCreate dereferences it for the order check, so the
     * extra must be present.
     */
    public Company company;
    /**
     * Null until the 9001 reply has been parsed; every action that needs limits, the release
     * number or the balance checks it first.
     */
    public OrderCheck orderCheck;
    /**
     * Dismissed first thing when the 9002 reply arrives, so it must already be set by then.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created on the first valid buy tap and reused for later ones.
     */
    public TradingDetermineDialog tradingDialog;
    /**
     * Price times quantity, recomputed by inputWatcher; the buy check compares it with the
     * available balance.
     */
    public double payAmount;
    public ImageView discountIcon;
    public TextView discountText;
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the
        // bottom-anchored form keeps its layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.setContentView(R.layout.activity_buy_dialog);
        this.context = this;
        Intent intent = this.getIntent();
        this.company = (Company)intent.getSerializableExtra("company");
        Window window = this.getWindow();
        // Bottom gravity, zero decor padding and full width and height make the activity fill the
        // screen from the bottom instead of sitting as a centred dialog.
        window.setGravity(Gravity.BOTTOM);
        View dialogView = window.getDecorView();
        dialogView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.nameText = this.findViewById(R.id.tv_name);
        this.codeText = this.findViewById(R.id.tv_code);
        this.currentPriceText = this.findViewById(R.id.tv_current_price);
        this.limitUpText = this.findViewById(R.id.tv_price_limit_up);
        this.limitDownText = this.findViewById(R.id.tv_price_limit_down);
        this.priceEdit = this.findViewById(R.id.et_price);
        this.numberEdit = this.findViewById(R.id.et_num);
        this.peAvailText = this.findViewById(R.id.tv_pe_avail);
        this.peNeedText = this.findViewById(R.id.tv_pe_need);
        this.headImage = this.findViewById(R.id.sdv_head);
        // Both fields share one watcher, so payAmount follows a change in either.
        this.priceEdit.addTextChangedListener(this.inputWatcher);
        this.numberEdit.addTextChangedListener(this.inputWatcher);
        this.discountIcon = this.findViewById(R.id.iv_selected);
        this.discountText = this.findViewById(R.id.tv_selected);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        this.findViewById(R.id.iv_price_reduce).setOnClickListener(this);
        this.findViewById(R.id.iv_price_add).setOnClickListener(this);
        this.findViewById(R.id.iv_num_reduce).setOnClickListener(this);
        this.findViewById(R.id.iv_num_add).setOnClickListener(this);
        this.findViewById(R.id.iv_buy).setOnClickListener(this);
        this.findViewById(R.id.rl_discount).setOnClickListener(this);

        // Starts the asynchronous order check; the reply comes back through messageHandler as
        // message 9001.
        new OrderApi().requestOrderCheck(this.company.getCompanyId(), this.messageHandler);
        // The guide runs only when MyApplication.screenWidth equals 1.
        if(MyApplication.screenWidth == 1){
            // 展示引导
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 500 ms after onCreate so the views are laid out; the input step below
                    // needs their on-screen rectangles.
                    com.app.hubert.guide.model.GuidePage currentPriceStep = new com.app.hubert.guide.model.GuidePage();
                    currentPriceStep.setBackgroundColor(BuyDialogActivity.this.getResources().getColor(R.color.halfTranslucent));
                    currentPriceStep.addHighLight(BuyDialogActivity.this.findViewById(R.id.ll_current_price));
                    int[] currentPriceNextIds = new int[]{R.id.tv_next};
                    currentPriceStep.setLayoutRes(R.layout.guide_current_price, currentPriceNextIds);
                    // Each step can be left only through its own buttons, not by tapping outside.
                    currentPriceStep.setEverywhereCancelable(false);
                    // guideListener wires the layout's skip button to end the whole guide; the
                    // input step does not get this listener.
                    currentPriceStep.setOnLayoutInflatedListener(BuyDialogActivity.this.guideListener);
                    com.app.hubert.guide.model.GuidePage limitUpStep = new com.app.hubert.guide.model.GuidePage();
                    limitUpStep.setBackgroundColor(BuyDialogActivity.this.getResources().getColor(R.color.halfTranslucent));
                    limitUpStep.addHighLight(BuyDialogActivity.this.findViewById(R.id.ll_price_limit_up));
                    int[] limitUpNextIds = new int[]{R.id.tv_next};
                    limitUpStep.setLayoutRes(R.layout.guide_limit_up, limitUpNextIds);
                    limitUpStep.setEverywhereCancelable(false);
                    limitUpStep.setOnLayoutInflatedListener(BuyDialogActivity.this.guideListener);
                    com.app.hubert.guide.model.GuidePage limitDownStep = new com.app.hubert.guide.model.GuidePage();
                    limitDownStep.setBackgroundColor(BuyDialogActivity.this.getResources().getColor(R.color.halfTranslucent));
                    limitDownStep.addHighLight(BuyDialogActivity.this.findViewById(R.id.ll_price_limit_down));
                    int[] limitDownNextIds = new int[]{R.id.tv_next};
                    limitDownStep.setLayoutRes(R.layout.guide_limit_down, limitDownNextIds);
                    limitDownStep.setEverywhereCancelable(false);
                    limitDownStep.setOnLayoutInflatedListener(BuyDialogActivity.this.guideListener);
                    int padding = CommonUtils.dpToPx(BuyDialogActivity.this, 4.0F);
                    Rect rect1 = new Rect();
                    BuyDialogActivity.this.findViewById(R.id.iv_price_reduce).getGlobalVisibleRect(rect1);
                    Rect rect2 = new Rect();
                    BuyDialogActivity.this.findViewById(R.id.iv_num_add).getGlobalVisibleRect(rect2);
                    // One highlight covers both input rows, from the price-minus button's top-left
                    // to the quantity-plus button's bottom-right, grown by the padding on every
                    // side; e.g. with 12 px of padding a left edge at 40 moves to 28.
                    RectF inputRect = new RectF(rect1.left - padding, rect1.top - padding, rect2.right + padding, rect2.bottom + padding);
                    com.app.hubert.guide.model.GuidePage inputStep = new com.app.hubert.guide.model.GuidePage();
                    inputStep.setBackgroundColor(BuyDialogActivity.this.getResources().getColor(R.color.halfTranslucent));
                    com.app.hubert.guide.model.HighLight.Shape shape = com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE;
                    com.app.hubert.guide.model.HighlightRectF inputHighlight = new com.app.hubert.guide.model.HighlightRectF(inputRect, shape, 8);
                    inputStep.getHighLights().add(inputHighlight);
                    int[] inputNextIds = new int[]{R.id.tv_next};
                    inputStep.setLayoutRes(R.layout.guide_input, inputNextIds);
                    inputStep.setEverywhereCancelable(false);
                    com.app.hubert.guide.core.Builder guideBuilder = new com.app.hubert.guide.core.Builder(BuyDialogActivity.this);
                    // The label joins MyApplication.imageCacheName with "buy", separate from the
                    // "buyTips" label used by the balance tip.
                    guideBuilder.setLabel(MyApplication.imageCacheName + "buy");
                    // Pages show in the order they are added: current price, upper limit, lower
                    // limit, then the input area.
                    guideBuilder.addGuidePage(currentPriceStep);
                    guideBuilder.addGuidePage(limitUpStep);
                    guideBuilder.addGuidePage(limitDownStep);
                    guideBuilder.addGuidePage(inputStep);
                    guideBuilder.show();
                }
            }, 500L);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Stays false unless every check passes, including when company or orderCheck is still
        // null.
        boolean canBuy = false;

        switch(viewId) {
        case R.id.iv_buy:
            if (this.company != null && this.orderCheck != null) {
                double inputPrice = this.parsePrice();
                int inputNumber = this.parseNumber();
                // Checks run in a fixed order and only the first failure is shown; e.g. price 5.0
                // against a drop price of 5.5 stops at the lower-limit message even if the
                // quantity is also 0.
                if (inputPrice == 0.0D) {
                    ToastUtils.show("请输入每谷的金额~");
                } else if (inputPrice < this.company.getDropPrice()) {
                    ToastUtils.show("低于跌停价格");
                } else if (inputPrice > this.company.getRisePrice()) {
                    ToastUtils.show("超过涨停价格");
                } else if (inputNumber == 0) {
                    ToastUtils.show("不能为0！！！");
                } else if (inputNumber > this.orderCheck.getReleaseNumber()) {
                    ToastUtils.show("超过该谷票的释谷数啦");
                } else if (this.payAmount > this.orderCheck.getMoney()) {
                    ToastUtils.show("可用PE币不够");
                } else {
                    canBuy = true;
                }
            }

            if (canBuy) {
                if (this.tradingDialog == null) {
                    this.tradingDialog = new TradingDetermineDialog(this.context);
                    this.tradingDialog.listener = new TradingConfirmListener(this);
                }

                TradingDetermineDialog dialog = this.tradingDialog;
                // The raw double is concatenated, so 12.5 shows as "12.5" with no fixed decimals.
                String priceText = "一共需要付" + this.payAmount + "PE币";
                dialog.contentText.setText(priceText);
                this.tradingDialog.show();
            }
            break;
        case R.id.iv_close:
            this.finish();
            break;
        case R.id.iv_num_add:
            this.changeNumber(true);
            break;
        case R.id.iv_num_reduce:
            this.changeNumber(false);
            break;
        case R.id.iv_price_add:
            this.changePrice(true);
            break;
        case R.id.iv_price_reduce:
            this.changePrice(false);
            break;
        case R.id.rl_discount:
            // The current selection's id goes out in the "id" extra, or an empty string when
            // nothing is chosen; the result returns to onActivityResult under request code 888.
            Intent picker = new Intent(this.getApplicationContext(), ExchangeForDiscountSelectionActivity.class);
            picker.putExtra("id", this.discountIcon.getTag() == null ? "" : this.discountIcon.getTag().toString());
            this.startActivityForResult(picker, 888);
            break;
        default:
        }

    }

    public final int parseNumber() {
        // A result of 0 is what the buy check treats as no quantity.
        return CommonUtils.parseIntSafe(this.numberEdit.getText().toString());
    }

    public final double parsePrice() {
        return CommonUtils.parseDoubleSafe(this.priceEdit.getText().toString());
    }

    /**
     * Steps the price by 0.1 either way and clamps it at the limits; the new text replaces the
     * field, which fires inputWatcher in turn.
     */
    public final void changePrice(boolean more) {
        if (this.company != null && this.orderCheck != null) {
            double price = this.parsePrice();
            double targetPrice;
            // A zero or empty-parsed price starts from the current price instead of stepping, in
            // both directions.
            if (more) {
                if (price != 0.0D) {
                    targetPrice = CommonUtils.add2(price, 0.1D);
                    // The step is compared with orderCheck's upper limit, but the clamped value
                    // comes from company.getRisePrice(); e.g. 9.95 steps to 10.05, which is at or
                    // above "10.00", so the rise price is set and the warning shown.
                    if (targetPrice >= CommonUtils.parseDoubleSafe(this.orderCheck.getUpLimit())) {
                        targetPrice = this.company.getRisePrice();
                        ToastUtils.show("超过涨停价格");
                    }
                } else {
                    targetPrice = this.orderCheck.getCurrentPrice();
                }
            } else if (price != 0.0D) {
                targetPrice = CommonUtils.subtract2(price, 0.1D);
                // The same pattern downward: reaching or passing orderCheck's lower limit sets
                // company.getDropPrice(); e.g. 5.55 steps to 5.45, which is below "5.50".
                if (targetPrice <= CommonUtils.parseDoubleSafe(this.orderCheck.getDownLimit())) {
                    targetPrice = this.company.getDropPrice();
                    ToastUtils.show("低于跌停价格");
                }
            } else {
                targetPrice = this.orderCheck.getCurrentPrice();
            }

            // String.valueOf prints the double as it is, e.g. 10.0 rather than 10.00.
            this.priceEdit.setText(String.valueOf(targetPrice));
        }
    }

    /**
     * Steps the quantity by one within 1 and orderCheck.getReleaseNumber(); e.g. with a release
     * number of 3, plus on 3 stays at 3 and warns, and minus on 1 stays at 1 and warns.
     */
    public final void changeNumber(boolean more) {
        if (this.company != null && this.orderCheck != null) {
            int number = this.parseNumber();
            if (more) {
                if (number < this.orderCheck.getReleaseNumber()) {
                    ++number;
                } else {
                    number = this.orderCheck.getReleaseNumber();
                    ToastUtils.show("超过该谷票的释谷数啦");
                }
            } else if (number > 1) {
                --number;
            } else {
                number = 1;
                ToastUtils.show("不能为0！！！");
            }

            this.numberEdit.setText(String.valueOf(number));
        }
    }

    /**
     * Copies company and orderCheck values into the views; it dereferences both, so it is called
     * only after orderCheck has been parsed.
     */
    public static void fillDetails(BuyDialogActivity activity) {
        activity.nameText.setText(activity.company.getName());
        activity.codeText.setText(activity.company.getSharesCode());
        activity.currentPriceText.setText(CommonUtils.formatMoney(activity.orderCheck.getCurrentPrice()));
        activity.limitUpText.setText(activity.orderCheck.getUpLimit());
        activity.limitDownText.setText(activity.orderCheck.getDownLimit());
        // The hint shows the formatted current price while the price field is empty.
        activity.priceEdit.setHint(new StringBuilder().append("当前谷价").append(CommonUtils.formatMoney(activity.orderCheck.getCurrentPrice())).append("PE币").toString());
        activity.peAvailText.setText(CommonUtils.formatMoney(activity.orderCheck.getMoney()));
        CommonUtils.loadCompanyHeadImage(activity.company.getHeadAddress(), activity.headImage);
    }

    /**
     * Built while the activity is constructed, so it handles messages on that thread and replies
     * can update views directly; each message is reported as handled by returning true.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
            case 9001:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject((String)msg.obj);
                    // Only code 200 is acted on; any other code, or a JSON error, leaves
                    // orderCheck null and the form empty.
                    if (jsonObject.getInt("code") == 200) {
                        String dataStr = jsonObject.getString("data");
                        BuyDialogActivity.this.orderCheck = new Gson().fromJson(dataStr, OrderCheck.class);
                        if (BuyDialogActivity.this.orderCheck != null) {
                            fillDetails(BuyDialogActivity.this);
                        }
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                break;
            case 9002:
                try {
                    // The dialog is closed before the body is parsed, so it closes even when
                    // parsing fails.
                    BuyDialogActivity.this.loadingDialog.dismiss();
                    jsonObject = new JSONObject((String)msg.obj);
                    if (jsonObject.getInt("code") == 200) {
                        // RESULT_OK tells the caller that the order went through.
                        BuyDialogActivity.this.setResult(RESULT_OK);
                        BuyDialogActivity.this.finish();
                    } else {
                        // Every code other than 200 shows the insufficient-balance message.
                        ToastUtils.show("余额不足~");
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            return true;
        }
    });

    /**
     * Attached to the first three guide steps; tapping skip removes the guide through its
     * controller.
     */
    public com.app.hubert.guide.listener.OnLayoutInflatedListener guideListener = new com.app.hubert.guide.listener.OnLayoutInflatedListener() {
        @Override
        public void onLayoutInflated(View view, final Controller controller) {
            view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.remove();
                }
            });
        }
    };

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on each change in either field; e.g. price 2.5 and quantity 4 give a payAmount
            // of 10.0.
            BuyDialogActivity.this.payAmount = CommonUtils.multiply2(BuyDialogActivity.this.parsePrice(), (double)BuyDialogActivity.this.parseNumber());
            BuyDialogActivity.this.peNeedText.setText(CommonUtils.formatMoney(BuyDialogActivity.this.payAmount));
            // Once both fields hold text, and only when MyApplication.screenWidth is 1, a one-page
            // guide highlights the available and the needed balance; it is built again on every
            // later edit that meets the same condition.
            if (MyApplication.screenWidth == 1 && !TextUtils.isEmpty(BuyDialogActivity.this.priceEdit.getText()) && !TextUtils.isEmpty(BuyDialogActivity.this.numberEdit.getText())) {
                com.app.hubert.guide.model.GuidePage peStep = new com.app.hubert.guide.model.GuidePage();
                peStep.setBackgroundColor(BuyDialogActivity.this.getResources().getColor(R.color.halfTranslucent));
                com.app.hubert.guide.model.HighLight.Shape shape = com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE;
                peStep.addHighLight(BuyDialogActivity.this.findViewById(R.id.ll_pe_avail), shape, 8, 0, null);
                peStep.addHighLight(BuyDialogActivity.this.findViewById(R.id.ll_pe_need), shape, 8, 0, null);
                int[] nextIds = new int[]{R.id.tv_next};
                peStep.setLayoutRes(R.layout.guide_pe_tips, nextIds);
                peStep.setEverywhereCancelable(false);
                com.app.hubert.guide.core.Builder guideBuilder = new com.app.hubert.guide.core.Builder(BuyDialogActivity.this);
                guideBuilder.setLabel(MyApplication.imageCacheName + "buyTips");
                guideBuilder.addGuidePage(peStep);
                guideBuilder.show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied, whatever the result code; a return without data
        // keeps the previous selection.
        if (requestCode == 888 && data != null) {
            String id = data.getStringExtra("id");
            double discount = data.getDoubleExtra("discount", 0.0D);
            // The id is kept as the icon's tag so the next picker launch can send it back.
            this.discountIcon.setTag(id);
            if (!TextUtils.isEmpty(id)) {
                this.discountText.setVisibility(View.INVISIBLE);
                this.discountIcon.setVisibility(View.VISIBLE);
                // A discount of 0.6 shows the 40%-off badge; any other value shows the 20%-off
                // badge.
                if (discount == 0.6D) {
                    this.discountIcon.setImageResource(R.mipmap.icon_discount_40_percents_off_state_available);
                } else {
                    this.discountIcon.setImageResource(R.mipmap.icon_discount_20_percents_off_state_available);
                }
            } else {
                // An empty id removes the badge and shows the prompt text again.
                this.discountText.setVisibility(View.VISIBLE);
                this.discountIcon.setVisibility(View.INVISIBLE);
            }

        }
    }
}
