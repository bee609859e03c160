/*
 * Shows a sell form for the company passed in the intent, anchored to the bottom of the screen,
 * and fills it from the server's order check requested on start. The price and count fields share
 * one TextWatcher that recomputes the total in peNeedView. The plus and minus buttons rewrite
 * those fields, so they trigger the same recomputation. Pressing sell validates the input, asks
 * for confirmation in a reused TradingDetermineDialog, then places the order. Both server replies
 * arrive on one Handler keyed by message code, and the step and sell buttons do nothing until
 * orderCheck has been filled by the 9001 reply.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelvavik.baogu.component.TradingDetermineDialog;
import com.pelvavik.baogu.entity.Company;
import com.pelvavik.baogu.entity.OrderCheck;
import com.pelvavik.baogu.utils.MyApplication;

import api.player.OrderApi;
import app.ui.listeners.TokenInvalidActivity;
import app.ui.listeners.TradingConfirmListener;
import app.util.CommonUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SellDialogActivity extends TokenInvalidActivity implements View.OnClickListener {
    public Context context;
    public TextView nameView,codeView,currentPriceView,priceLimitUpView,priceLimitDownView,buyCountView,peNeedView;
    public EditText priceEdit,numEdit;
    public SimpleDraweeView headView;

    public Company company;
    public OrderCheck orderCheck;
    public LoadingDialog loadingDialog;
    public TradingDetermineDialog tradingDialog;

    /**
     * Last total computed by textWatcher from the current price and count fields and shown
     * formatted in peNeedView.
     */
    public double price;
    /**
     * Receives both server replies as JSON strings: 9001 carries the order check and 9003 the sell
     * result. A reply counts as a success only when its code field is 200.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 9001://校验结果
                        JSONObject noteJsonObject3 = new JSONObject((String) msg.obj);
                        // A non-200 check reply leaves orderCheck as it was, so the form stays
                        // unfilled and the buttons stay inert.
                        if (noteJsonObject3.getInt("code") == 200) {
                            String data = noteJsonObject3.getString("data");
                            Gson gsonParser = new Gson();
                            // bindData runs only when Gson produced an object, because it reads
                            // orderCheck fields directly.
                            orderCheck = gsonParser.fromJson(data, OrderCheck.class);
                            if (orderCheck != null) {
                                bindData(SellDialogActivity.this);
                            }
                        }
                        break;
                    case 9003://下单结果
                        // The loading dialog is dismissed before the reply is parsed, so it closes
                        // on success, on error and on malformed JSON alike.
                        loadingDialog.dismiss();
                        JSONObject noteJsonObject5 = new JSONObject((String) msg.obj);
                        if (noteJsonObject5.getInt("code") == 200) {
                            // RESULT_OK tells the caller the sell went through; any other code
                            // keeps the form open with a toast.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show("系统异常");
                        }
                        break;
                }

            }catch (JSONException e){
                e.printStackTrace();
                // Only a malformed order reply shows a toast; a malformed check reply is just
                // logged and leaves the form empty.
                if (msg.what == 9003) {
                    ToastUtils.show("系统异常");
                }
            }
            // Returning true marks every message as handled, unknown codes included.
            return true;
        }
    });
    /**
     * Attached to both priceEdit and numEdit, so editing either field, or pressing a step button
     * that sets its text, recomputes the total.
     */
    public TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are re-read on each change, so the total always reflects the other
            // field's current text as well.
            double fPrice = getPrice();
            int pe= getNum();
            price=CommonUtils.multiply2(fPrice,(double)pe);
            peNeedView.setText(CommonUtils.formatMoney(price));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, which keeps
        // the wrap-height bottom window intact.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sell_dialog);
        context=this;
        // The company extra is required: its id is sent for the check below, and its name, code,
        // image and price limits are used throughout.
        company=(Company) getIntent().getSerializableExtra("company");
        Window window = getWindow();
        // Bottom gravity, zero decor padding and a full-width, wrap-height layout make the
        // activity window sit along the bottom edge like a sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        nameView=findViewById(R.id.tv_name);
        codeView =findViewById(R.id.tv_code);
        currentPriceView =findViewById(R.id.tv_current_price);
        priceLimitUpView=findViewById(R.id.tv_price_limit_up);
        priceLimitDownView=findViewById(R.id.tv_price_limit_down);
        priceEdit=findViewById(R.id.et_price);
        numEdit=findViewById(R.id.et_num);
        buyCountView=findViewById(R.id.tv_buy_count);
        peNeedView =findViewById(R.id.tv_pe_need);
        headView=findViewById(R.id.sdv_head);
        // Because the watcher is attached here, the later setText calls in changePrice and
        // changeNum also update the total.
        priceEdit.addTextChangedListener(textWatcher);
        numEdit.addTextChangedListener(textWatcher);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_price_reduce).setOnClickListener(this);
        findViewById(R.id.iv_price_add).setOnClickListener(this);
        findViewById(R.id.iv_num_reduce).setOnClickListener(this);
        findViewById(R.id.iv_num_add).setOnClickListener(this);
        findViewById(R.id.iv_sell).setOnClickListener(this);

        OrderApi orderApi=new OrderApi();
        // The reply comes back to handler as message 9001; until it does, orderCheck stays null.
        orderApi.checkBuyOrder(company.getCompanyId(),handler);

        // The guide highlighting tv_buy_count_tip is shown only when MyApplication.screenWidth
        // equals 1, and is posted 500 ms after onCreate.
        if(MyApplication.screenWidth==1){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 引导页：高亮持谷数提示
                    com.app.hubert.guide.model.GuidePage simpleComponent2 = new com.app.hubert.guide.model.GuidePage();
                    simpleComponent2.setBackgroundColor(getResources().getColor(R.color.halfTranslucent));
                    simpleComponent2.addHighLight(findViewById(R.id.tv_buy_count_tip));
                    simpleComponent2.setLayoutRes(R.layout.guide_sell, new int[]{R.id.btn_skip});
                    simpleComponent2.setEverywhereCancelable(false);
                    com.app.hubert.guide.core.Builder builder2=new com.app.hubert.guide.core.Builder(SellDialogActivity.this);
                    builder2.setLabel(MyApplication.imageCacheName+"sell");
                    builder2.addGuidePage(simpleComponent2);
                    builder2.show();
                }
            },500);
        }

    }
    /**
     * Copies company fields and order-check values into the form, so it needs both company and
     * orderCheck non-null; the 9001 branch checks orderCheck before calling. The price hint and
     * the current-price label both use the formatted current price. buyCountView shows the buy
     * amount that later caps the sell count.
     */
    public static void bindData(SellDialogActivity activity){
        activity.nameView.setText(activity.company.getName());
        activity.codeView.setText(activity.company.getSharesCode());
        activity.currentPriceView.setText(CommonUtils.formatMoney(activity.orderCheck.getCurrentPrice()));
        activity.priceLimitUpView.setText(activity.orderCheck.getUpLimit());
        activity.priceLimitDownView.setText(activity.orderCheck.getDownLimit());
        activity.priceEdit.setHint(new StringBuilder().append("当前谷价").append(CommonUtils.formatMoney(activity.orderCheck.getCurrentPrice())).append("PE币").toString());
        activity.buyCountView.setText(String.valueOf(activity.orderCheck.getBuyAmount()));
        CommonUtils.loadPlayerImage(activity.company.getHeadAddress(), activity.headView);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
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
                // The holding limit comes from the order check, so selling is ignored until it has
                // arrived.
                if(orderCheck==null){
                    break;
                }
                double finalPrice=getPrice();
                int num=getNum();
                boolean checkInput=false;
                // The checks run in order and only the first failure is reported. For example, a
                // price below the drop price with a count of 0 shows only the drop-price toast.
                if(finalPrice<company.getDropPrice()){
                    ToastUtils.show("低于跌停价格");
                }else if(finalPrice>company.getRisePrice()){
                    ToastUtils.show("超过涨停价格");
                }else if(num==0){
                    ToastUtils.show("不能为0！！！");
                }else if(num>orderCheck.getBuyAmount()){
                    ToastUtils.show("超过你的持谷数啦");
                }else {
                    checkInput=true;
                }

                if(checkInput){
                    // The dialog and its listener are built once and reused. The listener reads
                    // the fields again at confirm time rather than capturing them, so the values
                    // sent are those present when the user confirms.
                    if(tradingDialog==null){
                        tradingDialog = new TradingDetermineDialog(context);
                        // The sell order's result comes back to handler as 9003.
                        tradingDialog.listener = () -> {
                            new OrderApi().sellOrder(company.getCompanyId(), getPrice(), getNum(), handler);
                            tradingDialog.dismiss();
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(context);
                            }
                            loadingDialog.show();
                        };
                    }
                    // The confirmation text is rebuilt on every press so it matches the current
                    // fields.
                    tradingDialog.contentText.setText(new StringBuilder().append("确定以").append(getPrice()).append("PE币每谷卖出").append(getNum()).append("谷？").toString());
                    tradingDialog.show();

                }
                break;
        }

    }

    /**
     * Steps the price by 0.1 up or down, but when the field reads 0 either button just fills in
     * the check's current price. If a step reaches or passes the check's up or down limit, the
     * value is replaced by the company's rise or drop price and a toast is shown.
     */
    public final void changePrice(boolean add){
        if(orderCheck==null){
            return;
        }
        double fPrice = getPrice();
        Double step=0.1d;
        double currentPrice=0d;
        if(add){
            if(fPrice==0){
                currentPrice=orderCheck.getCurrentPrice();
            }else {
                currentPrice=CommonUtils.add2(fPrice,step);
                if(currentPrice>=CommonUtils.parseDoubleSafe(orderCheck.getUpLimit())){
                    currentPrice=company.getRisePrice();
                    ToastUtils.show("超过涨停价格");
                }
            }

        }else {
            if(fPrice==0){
                currentPrice=orderCheck.getCurrentPrice();
            }else {
                currentPrice=CommonUtils.subtract2(fPrice,step);
                if(currentPrice<=CommonUtils.parseDoubleSafe(orderCheck.getDownLimit())){
                    currentPrice=company.getDropPrice();
                    ToastUtils.show("低于跌停价格");
                }
            }
        }
        priceEdit.setText(String.valueOf(currentPrice));
    }
    /**
     * Keeps the count between 1 and the check's buy amount. Example with a buy amount of 5: add
     * turns 3 into 4, and 5 stays 5 with a toast. Reduce turns 2 into 1, while 1 or 0 becomes 1
     * with a toast.
     */
    public final void changeNum(boolean add){
        if(orderCheck==null){
            return;
        }
        int num=getNum();
        int newNum=1;
        if(add){
            if(num<orderCheck.getBuyAmount()){
                newNum=num+1;
            }else {
                newNum=orderCheck.getBuyAmount();
                ToastUtils.show("超过你的持谷数啦");
            }
        }else {
            if(num>1){
                newNum=num-1;
            }else {
                ToastUtils.show("不能为0！！！");
            }
        }
        numEdit.setText(String.valueOf(newNum));
    }

    /**
     * getPrice and getNum parse the live field text on every call through CommonUtils' safe
     * parsers; nothing is cached.
     */
    public final double getPrice(){
        String fPriceStr=priceEdit.getText().toString();
        return  CommonUtils.parseDoubleSafe(fPriceStr);
    }
    public final int getNum(){
        String numStr=numEdit.getText().toString();
        return CommonUtils.parseIntSafe(numStr);
    }
}
