/*
 * Shows one company's trading figures and opens the buy and sell screens for it. onCreate reads
 * the company id and the showBuy/showSell flags from the intent and binds the views. It then
 * starts three asynchronous loads: company detail, held share count and wallet. Their results come
 * back through the CompanyDetailView callbacks, which store each bean in a field and, when a flag
 * is set, post a refresh task. Buy and sell clicks only act once the beans they need are stored. A
 * successful return from either trade screen (request code 886 or 887) shows a success dialog.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.StockTradingSuccessDialog;
import com.pelvavik.baogu.entity.CompanyDetailBean;
import com.pelvavik.baogu.entity.CurrentStockHoldNumBean;
import com.pelvavik.baogu.entity.WalletBean;

import app.common.ImageUtils;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.CompanyTradePresenter;
import app.presenter.CompanyDetailCallback;
import app.presenter.StockHoldCallback;
import app.presenter.WalletInfoCallback;
import app.ui.listener.BaseLoginActivity;
import app.ui.listener.CompanyBackgroundTarget;
import app.ui.listener.CompanyDataRefreshTask;
import app.ui.listener.CompanyRefreshTask;
import app.ui.listener.CompanyTradingDialogListener;
import app.util.CommonUtils;
import app.view.callback.CompanyDetailView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * 公司详情页面
 */
public class CompanyActivity extends BaseLoginActivity implements CompanyDetailView, View.OnClickListener {

    /**
     * Overwritten in onCreate by the "companyId" extra; getStringExtra returns null when that
     * extra is absent, so the empty default does not survive.
     */
    public String companyId = "";
    /**
     * Each of these three beans stays null until its own response arrives; onClick checks them
     * before opening a trade screen.
     */
    public CompanyDetailBean companyDetail;
    public WalletBean wallet;
    public CurrentStockHoldNumBean currentStockHoldNum;
    /**
     * Read from the intent; when true, every arrival of detail or wallet data posts a
     * CompanyRefreshTask.
     */
    public boolean showBuy = false;
    /**
     * Read from the intent; when true, every arrival of detail or hold-count data posts a
     * CompanyDataRefreshTask.
     */
    public boolean showSell = false;


    public TextView companyNameText;
    public TextView companyCodeText;
    public TextView currentPriceText;
    public TextView priceRaiseOrDownText;
    public TextView currentPricePreText;
    public TextView totalReleaseText;
    public TextView currentValueText;
    public TextView profitPreText;
    public TextView capitalAmountText;
    public TextView quarterProfitText;
    public TextView openingPriceText;
    public TextView firstReleaseText;

    public ImageView cancelImage;
    public ImageView companyBgImage;
    /**
     * 股市涨跌imageView
     */
    public ImageView stockPriceTrendImage;

    /**
     * 买入按钮
     */
    public ImageView companyBuyImage;
    /**
     * 卖出按钮
     */
    public ImageView companySellImage;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // onCreate casts the presenter to CompanyTradePresenter, so this must keep returning that
        // type or the cast fails at start-up.
        return new CompanyTradePresenter(this);
    }

    @Override
    public void showCompanyDetail(final CompanyDetailBean bean) {
        // The bean is stored before posting, and the runnable reads the field, so it binds
        // whatever value is stored when it runs.
        this.companyDetail = bean;
        // The callback may arrive off the main thread; views are only touched inside this
        // runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CompanyDetailBean bean = companyDetail;
                try {
                    if (null != bean) {
                        companyNameText.setText(bean.getName());
                        companyCodeText.setText("谷票代码：" + bean.getCode());
                        currentPriceText.setText(CommonUtils.formatMoney(bean.getCurrentPrice()));
                        // Positive UpDownQuota picks colorFEA1BC; zero or negative picks
                        // color71D8B5. For example, a quota of 0 gets the second colour and,
                        // below, the stock_price_down arrow.
                        currentPriceText.setTextColor(bean.getUpDownQuota() > 0 ? getResources().getColor(R.color.colorFEA1BC) : getResources().getColor(R.color.color71D8B5));
                        currentPricePreText.setText(CommonUtils.formatMoney(bean.getUpDownQuota()));
                        currentPricePreText.setTextColor(bean.getUpDownQuota() > 0 ? getResources().getColor(R.color.colorFEA1BC) : getResources().getColor(R.color.color71D8B5));
                        priceRaiseOrDownText.setText(CommonUtils.formatMoney(bean.getCurrRatio()) + "%");
                        priceRaiseOrDownText.setTextColor(bean.getUpDownQuota() > 0 ? getResources().getColor(R.color.colorFEA1BC) : getResources().getColor(R.color.color71D8B5));
                        stockPriceTrendImage.setImageResource(bean.getUpDownQuota() > 0 ? R.mipmap.stock_price_up : R.mipmap.stock_price_down);
                        // Appending "" turns the number into text before it is shown.
                        totalReleaseText.setText(bean.getQuantity() + "");
                        currentValueText.setText(CommonUtils.formatMoney(bean.getAssets()));
                        profitPreText.setText(CommonUtils.formatMoney(bean.getPerProfit()));
                        capitalAmountText.setText(CommonUtils.formatMoney(bean.getCapital()));
                        quarterProfitText.setText(CommonUtils.formatMoney(bean.getGold()));
                        openingPriceText.setText(CommonUtils.formatMoney(bean.getOpeningPrice()));
                        firstReleaseText.setText(bean.getInitQuantity() + "");
                        ((RequestBuilder) Glide.with(companyBgImage.getContext())
                                .load(ImageUtils.toCdnUrl(bean.getBackgroundImg()))
                                .placeholder(R.mipmap.company_bg))
                                .into(new CompanyBackgroundTarget(CompanyActivity.this));
                    }
                } catch (Exception e) {
                    // A binding failure is only logged; the refresh checks below still run.
                    e.printStackTrace();
                }
                // These checks sit outside the null check and the try, so they run even when the
                // bean is null or binding threw, and both can run on one call.
                if (showBuy) {
                    // Already on the UI thread here, so runOnUiThread runs the task at once
                    // instead of queuing it.
                    runOnUiThread(new CompanyRefreshTask(CompanyActivity.this));
                }
                if (showSell) {
                    runOnUiThread(new CompanyDataRefreshTask(CompanyActivity.this));
                }
            }
        });
    }

    @Override
    public void showCompanyDetailError(final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the error text as a toast on the UI thread.
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void showCompanyDetailTip(final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the tip text as a toast on the UI thread.
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void showCompanyWallet(WalletBean bean) {
        // The wallet is stored directly; only the refresh is moved to the UI thread. The refresh
        // is posted whether or not detail has arrived yet.
        this.wallet = bean;
        if (showBuy)
            runOnUiThread(new CompanyRefreshTask(CompanyActivity.this));
    }

    /**
     * 持有股票数量
     */
    @Override
    public void showHoldNumber(CurrentStockHoldNumBean bean) {
        // Stored without a thread switch, like the wallet, so onClick can read it.
        this.currentStockHoldNum = bean;
        if (showSell) {
            runOnUiThread(new CompanyDataRefreshTask(CompanyActivity.this));
        }
    }

    @Override
    public void showHoldError(final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the hold-count error as a toast on the UI thread.
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // The intent extras must be read before the requests below, because the requests embed
        // companyId.
        companyId = getIntent().getStringExtra("companyId");
        showBuy = getIntent().getBooleanExtra("showBuy", false);
        showSell = getIntent().getBooleanExtra("showSell", false);
        companyNameText = findViewById(R.id.tv_company_name);
        companyCodeText = findViewById(R.id.tv_company_code);
        currentPriceText = findViewById(R.id.tv_current_price);
        currentPricePreText = findViewById(R.id.tv_current_price_pre);
        priceRaiseOrDownText = findViewById(R.id.tv_price_raise_or_down);
        totalReleaseText = findViewById(R.id.tv_total_release);
        currentValueText = findViewById(R.id.tv_current_value);
        profitPreText = findViewById(R.id.tv_profit_pre);
        capitalAmountText = findViewById(R.id.tv_amount_of_capital);
        quarterProfitText = findViewById(R.id.tv_quarter_profit);
        openingPriceText = findViewById(R.id.tv_opening_price);
        firstReleaseText = findViewById(R.id.tv_first_release);
        cancelImage = findViewById(R.id.iv_cancel);
        companyBgImage = findViewById(R.id.iv_company_bg_image);
        stockPriceTrendImage = findViewById(R.id.iv_stock_price_down_or_raise);
        companyBuyImage = findViewById(R.id.iv_company_buy);
        companySellImage = findViewById(R.id.iv_company_sell);

        // One listener handles all three images, and onClick dispatches on the view id.
        cancelImage.setOnClickListener(this);
        companyBuyImage.setOnClickListener(this);
        companySellImage.setOnClickListener(this);
        // All three responses are routed into this presenter, which calls back into the show*
        // methods above.
        CompanyTradePresenter detailPresenter = (CompanyTradePresenter) presenter;
        // Company detail request; its callback leads to showCompanyDetail or one of its error and
        // tip methods.
        CommonUtils.sendGetRequest(String.format("http://rest.stock-api.example/api/company/rest/company/getCompanyDetailById?companyId=%s",
                companyId), new CompanyDetailCallback(detailPresenter));
        // memberId is always empty here, so the TextUtils check always picks the URL that has no
        // memberId parameter.
        String memberId = "";
        CommonUtils.sendGetRequest(TextUtils.isEmpty(memberId)
                ? String.format("http://rest.stock-api.example/api/shares/rest/sharesUser/getSharesNum?companyId=%s", companyId)
                : String.format("http://rest.stock-api.example/api/shares/rest/sharesUser/getSharesNum?companyId=%s&memberId=%s",
                companyId, memberId), new StockHoldCallback(detailPresenter));
        // Wallet data is fetched through the presenter's repository rather than a direct request.
        detailPresenter.profileRepository.getMyWalletAsync(new WalletInfoCallback(detailPresenter));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_company_buy:
                // Buying needs detail and wallet; a click before both arrive is silently ignored.
                // The hold count may still be null when it is passed on.
                if (null != companyDetail && null != wallet) {
                    openBuyDialog();
                }
                break;
            case R.id.iv_company_sell:
                // Selling needs detail and the hold count; the wallet may still be null.
                if (null != companyDetail && null != currentStockHoldNum) {
                    openSellDialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 886 is the buy screen and 887 the sell screen (see the two methods below); a cancelled
        // result or any other code shows nothing.
        if (resultCode == RESULT_OK && (requestCode == 886 || requestCode == 887)) {
            StockTradingSuccessDialog dialog = new StockTradingSuccessDialog(this);
            dialog.listener = new CompanyTradingDialogListener(this);
            dialog.show();
        }
    }

    /**
     * Passes all three beans as extras, so they must be Parcelable or Serializable; a null bean is
     * sent as a null extra.
     */
    public final void openBuyDialog() {
        Intent buyIntent = new Intent(CompanyActivity.this, NewBuyDialogActivity.class);
        buyIntent.putExtra("companyDetailBean", companyDetail);
        buyIntent.putExtra("walletBean", wallet);
        buyIntent.putExtra("currentStockHoldNumBean", currentStockHoldNum);
        startActivityForResult(buyIntent, 886);
    }

    public final void openSellDialog() {
        // With zero shares held, a toast is shown and no screen opens; for example, getSharesNum()
        // of 0 never reaches request code 887.
        if (currentStockHoldNum.getSharesNum() == 0) {
            ToastUtils.show("您还没有持有当前公司的谷票哦~");
        } else {
            Intent sellIntent = new Intent(CompanyActivity.this, NewSellDialogActivity.class);
            sellIntent.putExtra("companyDetailBean", companyDetail);
            sellIntent.putExtra("walletBean", wallet);
            sellIntent.putExtra("currentStockHoldNumBean", currentStockHoldNum);
            startActivityForResult(sellIntent, 887);
        }
    }
}
