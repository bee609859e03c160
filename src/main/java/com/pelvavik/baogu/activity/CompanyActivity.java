/*
 * Shows one company's page: a header with price, rank, follow state, orders, shareholders and
 * staff, placed above a paged list of the company's products. onCreate reads companyId from the
 * intent, binds the header views and starts two requests whose JSON replies come back as messages
 * on handler2. The company-info reply (8001) fills the header and only then fires the order check,
 * shareholder and staff requests, which also answer through handler2; so the staff code can read
 * `company`, which is already set. Buy and sell open dialog activities whose OK result shows a
 * success dialog, and EventBus events patch like, follow and comment counts in the products
 * already loaded.
 */
package com.pelvavik.baogu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.ProductWithLikeAnimateAdapter;
import com.pelvavik.baogu.component.ApplyJobDialog;
import com.pelvavik.baogu.component.CompanyActionBar;
import com.pelvavik.baogu.component.CompanyOrderView;
import com.pelvavik.baogu.component.CompanyShareHoldersDialog;
import com.pelvavik.baogu.component.CompanyStaffsDialog;
import com.pelvavik.baogu.component.ExplainRecruitDialog;
import com.pelvavik.baogu.component.ShareWithPictureDialog;
import com.pelvavik.baogu.component.YellowStrokeDialog;
import com.pelvavik.baogu.entity.Company;
import com.pelvavik.baogu.entity.CompanyOrder;
import com.pelvavik.baogu.entity.OpenShare;
import com.pelvavik.baogu.entity.OrderCheck;
import com.pelvavik.baogu.entity.Product;
import com.pelvavik.baogu.entity.ProductLikeBean;
import com.pelvavik.baogu.entity.Shareholder;
import com.pelvavik.baogu.entity.Staff;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;
import com.pelvavik.baogu.respondBeans.OtherPersonInfor;
import com.pelvavik.baogu.utils.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import app.ui.listeners.CompanyDetailClickSpan;
import app.ui.listeners.CompanyProductLoadMoreListener;
import app.ui.listeners.ProductListListener;
import app.ui.listeners.QqLoginHelper;
import app.ui.listeners.CompanyOrderCallback;
import app.ui.listeners.CompanyOrderItemListener;
import app.ui.adapter.StaffAdapter;
import app.ui.adapter.ShareholderAdapter;
import app.ui.event.CompanyOrderClickListener;
import api.player.PlayerProductApi;
import api.player.CompanyApi;
import api.player.OrderApi;
import api.player.ShareholderListCallback;
import api.player.StaffListCallback;
import app.common.ImageUtils;
import app.common.ShareholderCareerComparator;
import app.util.CommonUtils;
import app.event.EventBusUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides handling its own clicks, the activity is the callback for the shareholder and staff list
 * dialogs, which call ito and accept when a row is tapped.
 */
public class CompanyActivity extends QqLoginHelper implements View.OnClickListener, CompanyShareHoldersDialog.HoldersCallback, CompanyStaffsDialog.StaffsCallback {

    public CompanyActionBar companyActionBar;
    public ImageView release;
    public RecyclerView productList;
    public LinearLayout buySellLayout;
    public ImageView companyBuy;
    public ImageView companySell;
    public View headView;
    public TextView companyNameText;
    public TextView guCodeText;
    public TextView fansNumText;
    public RelativeLayout quarterProfitLayout;
    public TextView quarterProfitText;
    public TextView quarterRankText;
    public ImageView raiseDown;
    public RelativeLayout valueProfitLayout;
    public TextView currentPriceText;
    public TextView riseFallAmountText;
    public TextView riseFallRateText;
    public TextView detailText;
    public ImageView rankUpOrDown;
    public TextView marketValueText;
    public TextView profitText;
    public ImageView shieldButton;
    public ImageView background;
    public ImageView explainRecruit;
    public RelativeLayout fansInfoLayout;
    public TextView stockHolderNum;
    public ImageView moreStockHolder;
    public RecyclerView stockHolderList;
    public ImageView moreStaff;
    public RelativeLayout staffInfoLayout;
    public TextView staffNum;
    public TextView announceRecruit;
    public TextView staffInfo;
    public RecyclerView staffList;
    public CompanyOrderView companyOrderView;
    public ImageView stateRecruit;
    public static final int DEFAULT_INT = 0;
    public TextView staffEmpty;
    public ApplyJobDialog applyJobDialog;
    public CompanyApi companyApi;
    public PlayerProductApi productApi;
    public OrderApi followApi;
    /**
     * Taken from the "companyId" intent extra, 0 when the extra is absent, and sent with every
     * request this screen makes.
     */
    public int companyId;
    public ProductWithLikeAnimateAdapter productAdapter;
    public ShareholderAdapter stockHolderAdapter;
    public StaffAdapter staffAdapter;
    /**
     * Replaced on each company-info reply; updateCompanyInfo swaps a null parse result for an
     * empty list.
     */
    public List<CompanyOrder> companyOrders = new ArrayList<>();
    /**
     * Stays null until the 9001 reply arrives, and the sell button does nothing while it is null.
     */
    public OrderCheck orderCheck;
    /**
     * Null until the first company-info reply parses; the release, buy, sell and share paths read
     * it, and the release, buy and sell paths check it for null first.
     */
    public Company company;
    /**
     * The same list instance is kept and only its contents are replaced, so a shareholder dialog
     * opened earlier sees later refreshes.
     */
    public List<Shareholder> shareholders = new ArrayList<>();
    /**
     * Null until the first staff reply; the more-staff button returns early while it is null.
     */
    public List<Staff> staffs;
    /**
     * The shareholder whose playerId equals MyApplication.imageCacheName; it is passed to the
     * share dialog and may still be null when that dialog opens.
     */
    public Shareholder myShareholder;
    /**
     * Paging cursor for products: 0 for the first page, then the reply's "nextIndex", where -1
     * means there are no more pages.
     */
    public int nextIndex = 0;
    public Context context;
    /**
     * Built on the first successful order and reused afterwards.
     */
    public YellowStrokeDialog sellDialog;
    /**
     * From the "showBuyDialog" intent extra; when true, the buy dialog opens after a company-info
     * reply has filled the header.
     */
    public boolean showBuyDialog;

    /**
     * Created with no explicit Looper while the activity is constructed, so it runs messages on
     * that thread's looper; each case casts msg.obj to a String holding a JSON reply and acts only
     * when its "code" is 200.
     */
    public Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 8001:
                    updateCompanyInfo((String) msg.obj);
                    break;
                case 8003:
                    updateFollowStatus((String) msg.obj);
                    break;
                case 8004:
                    // Shareholder list reply: the "data" array becomes Shareholder objects and is
                    // handed to updateShareholders; a reply without "code" or "data" throws
                    // JSONException, which is caught and printed.
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.getInt("code") == 200) {
                            String shareholdersJson = jsonObject.getString("data");
                            List<Shareholder> shareholders = new Gson().fromJson(shareholdersJson, new TypeToken<List<Shareholder>>() {
                            }.getType());
                            updateShareholders(CompanyActivity.this, shareholders);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8005:
                    // Staff list reply, handled the same way and passed to updateStaffs, which
                    // reads company.getGrade().
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.getInt("code") == 200) {
                            String staffsJson = jsonObject.getString("data");
                            List<Staff> staffs = new Gson().fromJson(staffsJson, new TypeToken<List<Staff>>() {
                            }.getType());
                            updateStaffs(CompanyActivity.this, staffs);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    // A page of products: the items are appended to what is already loaded, not
                    // put in its place.
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.getInt("code") == 200) {
                            String productsJson = jsonObject.getString("data");
                            List<Product> products = new Gson().fromJson(productsJson, new TypeToken<List<Product>>() {
                            }.getType());
                            productAdapter.addData(products);
                            nextIndex = jsonObject.getInt("nextIndex");
                            // -1 ends load-more, so the listener stops asking; any other value
                            // marks this page done so the next scroll can request from nextIndex.
                            if (nextIndex == -1) {
                                productAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                productAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Only when no product has loaded at all: an empty-state footer goes
                            // in while the adapter has no empty layout, and the release button
                            // slides in if it was hidden.
                            if (productAdapter.getData().size() == 0) {
                                if (productAdapter.getEmptyLayout() == null) {
                                    View emptyView = LayoutInflater.from(CompanyActivity.this).inflate(R.layout.view_company_product_empty, null);
                                    productAdapter.setFooterView(emptyView);
                                }
                                if (release.getVisibility() == View.GONE) {
                                    CommonUtils.slideInHorizontal(release, 200f);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9001:
                    // Order check reply; orderCheck.getBuyAmount() later decides whether selling
                    // is allowed.
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if (jsonObject.getInt("code") == 200) {
                            String jsonObject1 = jsonObject.getString("data");
                            orderCheck = new Gson().fromJson(jsonObject1, OrderCheck.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8006:
                    // Apply-job reply; "state" is read before the code check, so a reply without
                    // it throws and is caught even when the code is not 200.
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        int code = jsonObject.getInt("code");
                        String state = jsonObject.getString("state");
                        if (code == 200) {
                            // State "1" closes the apply dialog, shows the release button and
                            // reloads the main info, so the staff section is rebuilt from fresh
                            // data; any other state only shows a toast.
                            if (state.equals("1")) {
                                if (applyJobDialog != null && applyJobDialog.isShowing()) {
                                    applyJobDialog.dismiss();
                                }
                                release.setVisibility(View.VISIBLE);
                                companyApi.loadMainPageInfo(companyId, 10, handler2);
                                ToastUtils.show("应聘成功");
                            } else {
                                android.widget.Toast.makeText(CompanyActivity.this, "应聘人数已满~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // True for every what, known or not, so the Handler's own handleMessage never runs.
            return true;
        }
    });
    public Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById; EventBus is registered here and unregistered
        // in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_company);
        EventBusUtils.register(this);
        context = this;
        companyId = getIntent().getIntExtra("companyId", DEFAULT_INT);
        showBuyDialog = getIntent().getBooleanExtra("showBuyDialog", false);

        companyActionBar = findViewById(R.id.company_actionbar);
        companyActionBar.moreImage.setOnClickListener(this);
        companyActionBar.backImage.setOnClickListener(this);
        release = findViewById(R.id.iv_release);
        release.setOnClickListener(this);
        productList = findViewById(R.id.rv_company_product);
        buySellLayout = findViewById(R.id.rl_company_buy_sell);
        companyBuy = findViewById(R.id.iv_company_buy);
        companySell = findViewById(R.id.iv_company_sell);

        companyBuy.setOnClickListener(this);
        companySell.setOnClickListener(this);

        // The header views sit in a separate layout that becomes the product adapter's header, so
        // they are looked up on headView, not on the activity.
        if (headView == null) {
            headView = getLayoutInflater().inflate(R.layout.view_company_product_head, null);
        }
        companyNameText = headView.findViewById(R.id.tv_company_name);
        guCodeText = headView.findViewById(R.id.tv_gu_code);
        fansNumText = headView.findViewById(R.id.tv_fans_num);
        quarterProfitLayout = headView.findViewById(R.id.rl_current_quarter_profit);
        quarterProfitLayout.setOnClickListener(this);
        quarterProfitText = headView.findViewById(R.id.tv_current_quarter_profit);
        quarterRankText = headView.findViewById(R.id.tv_current_quarter_rank);
        raiseDown = headView.findViewById(R.id.iv_raise_down);
        valueProfitLayout = headView.findViewById(R.id.rl_current_value_and_profit);
        valueProfitLayout.setOnClickListener(this);
        currentPriceText = headView.findViewById(R.id.tv_current_price);
        riseFallAmountText = headView.findViewById(R.id.raise_and_fall_amount);
        riseFallRateText = headView.findViewById(R.id.raise_and_fall_amount_rate);

        detailText = headView.findViewById(R.id.tv_company_detail_text);

        rankUpOrDown = headView.findViewById(R.id.iv_rank_up_or_down);
        marketValueText = headView.findViewById(R.id.tv_current_market_value);
        profitText = headView.findViewById(R.id.tv_current_profit);
        shieldButton = headView.findViewById(R.id.iv_shield);
        background = headView.findViewById(R.id.iv_background);
        explainRecruit = headView.findViewById(R.id.iv_explain_recruit);
        explainRecruit.setOnClickListener(this);
        fansInfoLayout = headView.findViewById(R.id.rl_fans_info);
        fansInfoLayout.setOnClickListener(this);
        stockHolderNum = headView.findViewById(R.id.tv_stock_holder_num);
        moreStockHolder = headView.findViewById(R.id.more_stock_holder);
        moreStockHolder.setOnClickListener(this);
        stockHolderList = headView.findViewById(R.id.rl_stock_holders);
        // The shareholder and staff rows scroll sideways, each with its own layout manager, since
        // a layout manager can serve only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stockHolderList.setLayoutManager(linearLayoutManager);
        stockHolderAdapter = new ShareholderAdapter(this, new ArrayList<Shareholder>());
        stockHolderList.setAdapter(stockHolderAdapter);
        moreStaff = headView.findViewById(R.id.iv_more_staff);
        moreStaff.setOnClickListener(this);
        staffInfoLayout = headView.findViewById(R.id.rl_staff_info);
        staffNum = headView.findViewById(R.id.tv_staff_num);
        announceRecruit = headView.findViewById(R.id.tv_chairman_announce_recruit);
        staffInfo = headView.findViewById(R.id.tv_staff_info);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        staffList = headView.findViewById(R.id.rv_staff);
        staffList.setLayoutManager(linearLayoutManager1);
        staffAdapter = new StaffAdapter(this, new ArrayList<Staff>());
        staffList.setAdapter(staffAdapter);

        stateRecruit = headView.findViewById(R.id.iv_state_recruit);

        staffEmpty = headView.findViewById(R.id.tv_staff_empty);

        companyOrderView = headView.findViewById(R.id.company_order);


        productAdapter = new ProductWithLikeAnimateAdapter(R.layout.item_with_like_animate_product, new ArrayList<>(), 3);
        // Scrolling to the end of the list triggers the load-more listener, which asks for the
        // page at nextIndex; the 1002 handler then ends or completes load-more.
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(new CompanyProductLoadMoreListener(this));
        productAdapter.setOwnItemChildClickListener(null);
        productList.setLayoutManager(new LinearLayoutManager(this));
        productList.setAdapter(productAdapter);
        // The header goes in as the adapter's first row, so it scrolls away with the products.
        productAdapter.addHeaderView(headView);

        // shareImageListener is a field initializer, so it is already set when onCreate runs.
        companyActionBar.setOnShareClickListener(shareImageListener);

        productList.addOnScrollListener(new ProductListListener(this));

        companyApi = new CompanyApi();
        productApi = new PlayerProductApi();
        followApi = new OrderApi();
        // Both requests go out at once: main info with 10 and the first product page with 20 from
        // index 0; their replies may arrive in either order.
        companyApi.loadMainPageInfo(companyId, 10, handler2);
        productApi.loadCompanyProducts(companyId, 20, nextIndex, handler2);
    }

    @Override
    public void onClick(View v) {
        Dialog shareDialog;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_more:
                // company and myShareholder go in as they are now, which is null if tapped before
                // the replies arrive.
                shareDialog = new ShareWithPictureDialog(this, company, myShareholder);
                ((ShareWithPictureDialog) shareDialog).shareListener = shareImageListener;
                ((ShareWithPictureDialog) shareDialog).blockListener = shareCallback;
                shareDialog.show();
                break;

            case R.id.iv_release:
                Intent intent = new Intent(v.getContext(), CreateProductActivity.class);
                intent.putExtra("id", companyId);
                // The create screen opens only once the company info has been loaded.
                if (company != null) {
                    intent.putExtra("head", company.getHeadAddress());
                    startActivity(intent);
                }

                break;

            case R.id.iv_company_buy:
                openBuyDialog();
                break;

            case R.id.iv_company_sell:
                // Selling needs both the company and the order check; holders (buy amount above 0)
                // get the sell screen with request code 887, others get a centered toast.
                if (company != null && orderCheck != null) {
                    if (orderCheck.getBuyAmount() > 0) {
                        Intent intent1 = new Intent(context, SellDialogActivity.class);
                        intent1.putExtra("company", company);
                        startActivityForResult(intent1, 887);
                    } else {
                        // Cancelling the last toast keeps repeated taps from queueing several
                        // toasts.
                        if (this.toast != null) {
                            toast.cancel();
                        }

                        toast = android.widget.Toast.makeText(this, "你还没持有这只谷票哦Σ( ° △ °|||)︴", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;

            case R.id.iv_explain_recruit:
                shareDialog = new ExplainRecruitDialog(this);
                shareDialog.show();
                break;

            case R.id.more_stock_holder:
                // The dialog gets the live shareholders list and this activity as callback, so a
                // row tap reaches ito.
                shareDialog = new CompanyShareHoldersDialog(this, shareholders, this);
                shareDialog.show();
                break;
            case R.id.rl_fans_info:
                intent = new Intent(this, FansOfCompanyActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.iv_shield:
                // Toggles follow; the reply (8003) goes to updateFollowStatus. The shield button's
                // listener is set only by updateFollowButton, after company has loaded.
                companyApi.followCompany(companyId, handler2);
                break;
            case R.id.rl_current_quarter_profit:
                intent = new Intent(this, RankingListActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.rl_current_value_and_profit:
                intent = new Intent(this, CompanyDataActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.rl_company_info:
                intent = new Intent(v.getContext(), CompanyDataActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
            case R.id.iv_more_staff:
                // The staff list is still unknown until the staff reply; with nothing to show, no
                // dialog opens.
                if (staffs == null) {
                    return;
                }
                shareDialog = new CompanyStaffsDialog(this, staffs, this);
                shareDialog.show();
                break;
            case R.id.tv_staff_info:
                // Kept in applyJobDialog so the 8006 reply can dismiss it once the application
                // succeeds.
                shareDialog = new ApplyJobDialog(this);
                applyJobDialog = (ApplyJobDialog) shareDialog;
                ((ApplyJobDialog) shareDialog).listener = new ApplyJobListener(this);
                shareDialog.show();
                break;

            case R.id.tv_chairman_announce_recruit:
                {
                    // The OkHttp callback runs off the main thread: the body is read there, and
                    // parsing and UI work move to the main thread through runOnUiThread; a failed
                    // call is dropped with no message.
                    Callback callback = new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {

                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            final String responseBody;
                            try {
                                responseBody = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        if (jsonObject.getInt("code") == 200) {
                                            ToastUtils.show("发布成功");
                                            // Reloading the main info refetches the company and,
                                            // through it, the staff list, so the recruit state
                                            // shown is the new one.
                                            companyApi.loadMainPageInfo(companyId, 10, handler2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    };

                    FormBody.Builder body = new FormBody.Builder();
                    // The player is identified by MyApplication.imageCacheName, as in the
                    // shareholder matching in updateShareholders.
                    body.add("playerId",String.valueOf(MyApplication.imageCacheName));
                    body.add("companyId",String.valueOf(companyId));
                    CommonUtils.postBodyRequest("http://rest.app.example/service/job/release-recruit-info", body.build(), callback);
                }
                break;
        }
    }

    private void updateCompanyInfo(String result) {
        // company is assigned before the orders are parsed, so if "companyOrder" is missing the
        // order view is skipped but the header below is still filled.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String companyStr = jsonObject.getString("data");
            company = new Gson().fromJson(companyStr, Company.class);

            String companyOrderStr = jsonObject.getString("companyOrder");
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            // The order timestamps come as "yyyy-MM-dd HH:mm:ss", which the Gson built here parses
            // into Date fields.
            companyOrders = gsonBuilder.create().fromJson(companyOrderStr, new CompanyOrderCallback(this).getType());
            if (companyOrders == null) {
                companyOrders = new ArrayList<>();
            }

            // No orders shows the empty view, exactly one shows a static row, two or more run a
            // scrolling banner.
            if (companyOrders.size() > 0) {
                if (companyOrders.size() == 1) {
                    // The ticker of an earlier empty state or banner is stopped, as on the market
                    // page, so no tick runs on the replaced views.
                    if (companyOrderView.handler != null) {
                        companyOrderView.handler.removeCallbacks(companyOrderView.scrollRunnable);
                        companyOrderView.handler = null;
                    }
                    companyOrderView.removeAllViews();
                    companyOrderView.mode = 2;
                    CompanyOrder companyOrder = companyOrders.get(0);
                    View view = companyOrderView.createOrderItemView(companyOrder);
                    view.setOnClickListener(new CompanyOrderClickListener(companyOrderView, companyOrder));
                    companyOrderView.addView(view);
                } else {
                    companyOrderView.setBannerOrderDate(companyOrders);
                    companyOrderView.startBanner();
                }
            } else {
                companyOrderView.showEmptyView();
            }

            // The item click listener is set in all three cases, after the order view has been
            // rebuilt.
            companyOrderView.setItemOnclick(new CompanyOrderItemListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If this reply's "data" could not be parsed, company keeps its earlier value, null on a
        // first load, and the header is filled from that.
        if (company != null) {
            companyNameText.setText(String.valueOf(company.getName()));
            guCodeText.setText(String.valueOf(company.getSharesCode()));
            quarterProfitText.setText(CommonUtils.formatMoney(company.getCurrNumCompIncome()));
            currentPriceText.setText(CommonUtils.formatMoney(company.getCurrentPrice()));
            updateFollowButton(company.getIsFollowCompany(), company.getIfBlocked());
            //升降
            if (company.getRiseFall() != 0) {//不平
                raiseDown.setImageResource(company.getRiseFall() > 0 ? R.mipmap.company_up : R.mipmap.company_down);
            } else {
                //持平
                raiseDown.setImageResource(R.mipmap.company_balance);
            }
            fansNumText.setText(String.valueOf(company.getFollowNumber()));

            // The amount is shown unsigned, as "0" when flat; direction comes from the raiseDown
            // icon and the "+" prefix on the rate.
            double riseAmount = company.getRiseFall();
            riseFallAmountText.setText(riseAmount == 0 ? "0" : CommonUtils.formatMoney(Math.abs(riseAmount)));
            // The rate is a fraction scaled to percent: 0.0123 becomes formatMoney(1.23) followed
            // by "%".
            String riseRate = CommonUtils.formatMoney(company.getRiseFallPercent() * 100) + "%";
            String description = company.getChairmanInfo().getDescription();
            if (description != null) {
                // The pattern strips every whitespace character: "Big  news\n today" becomes
                // "Bignewstoday".
                description = Pattern.compile("\\s*|\t|\r|\n").matcher(description).replaceAll("");
            } else {
                description = "";
            }
            // Capped at 36 characters, then "..." is always appended, so an empty description
            // still shows "..." and the text below is always set.
            if (description.length() > 36) {
                description = description.substring(0, 36);
            }
            description += "...";
            TextView mTextView = detailText;
            int mWidth = mTextView.getMaxWidth();
            CompanyDetailClickSpan mCompanyDetailClickSpan = new CompanyDetailClickSpan(this);
            if (!TextUtils.isEmpty(description)) {
                // Width budget for ellipsizing: max width minus two 20dp margins, times 2.5; with
                // a max width of 1000px and 20dp = 60px this is (1000 - 120) * 2.5 = 2200px.
                int fakeWidth = (int) ((mWidth - CommonUtils.dpToPx(mTextView.getContext(), 20) * 2) * 2.5);
                String mellipsize = (String) TextUtils.ellipsize(description, mTextView.getPaint(), fakeWidth, TextUtils.TruncateAt.END);
                String essential = "详情";
                boolean essentialIsEmpty = TextUtils.isEmpty(essential);
                String mContent = essentialIsEmpty ? mellipsize : mellipsize + essential;
                SpannableString sp = new SpannableString(mContent);
                if (!essentialIsEmpty) {
                    // The span covers only the appended "详情" characters, so only they respond to
                    // taps; LinkMovementMethod is what lets the span receive them.
                    sp.setSpan(mCompanyDetailClickSpan, mellipsize.length(), mContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                mTextView.setText(sp);
            }


                // The rank change is current minus previous: 120 after 100 gives 20, which shows
                // the up icon; the rate text is set the same way in all three branches.
                if (company.getCurrNumCompIncomeRank() - company.getPreNumCompIncomeRank() > 0) {
                    rankUpOrDown.setBackgroundResource(R.mipmap.stock_price_up);
                quarterRankText.setTextColor(getResources().getColor(R.color.colorFF78A6));
                    riseFallRateText.setText(riseAmount > 0 ? "+" + riseRate : riseRate);
                } else if (company.getCurrNumCompIncomeRank() - company.getPreNumCompIncomeRank() < 0) {
                    rankUpOrDown.setBackgroundResource(R.mipmap.stock_price_down);
                quarterRankText.setTextColor(getResources().getColor(R.color.color21D09A));
                    riseFallRateText.setText(riseAmount > 0 ? "+" + riseRate : riseRate);
                } else {
                    rankUpOrDown.setBackgroundResource(R.mipmap.stock_price_keep);
                quarterRankText.setTextColor(getResources().getColor(R.color.colorFF78A6));
                    riseFallRateText.setText(riseAmount > 0 ? "+" + riseRate : riseRate);
            }

                // The rank font shrinks as the number grows: 1 to 999 uses sp_42, 1000 to 9999
                // sp_34, 10000 to 99999 sp_26, 1000000 and above sp_18; any other value keeps the
                // current size.
                if (company.getCurrNumCompIncomeRank() > 0 && company.getCurrNumCompIncomeRank() < 1000) {
                    quarterRankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_42));
                } else if (company.getCurrNumCompIncomeRank() > 999 && company.getCurrNumCompIncomeRank() < 10000) {
                    quarterRankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_34));
                } else if (company.getCurrNumCompIncomeRank() > 9999 && company.getCurrNumCompIncomeRank() < 100000) {
                    quarterRankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_26));
                } else if (company.getCurrNumCompIncomeRank() > 999999) {
                    quarterRankText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp_18));
                }
                // With no previous rank (0), the rank and arrow are hidden, and the rank number is
                // written only when they are shown.
                if (company.getPreNumCompIncomeRank() == 0) {
                    quarterRankText.setVisibility(View.INVISIBLE);
                    rankUpOrDown.setVisibility(View.INVISIBLE);
                } else {
                    quarterRankText.setVisibility(View.VISIBLE);
                    rankUpOrDown.setVisibility(View.VISIBLE);
                quarterRankText.setText(String.valueOf(company.getCurrNumCompIncomeRank()));
                }


            marketValueText.setText(CommonUtils.formatMoney(company.getReferenceMarket()));
            profitText.setText(CommonUtils.formatMoney(company.getEps()));

            ((RequestBuilder) Glide.with(this).load(ImageUtils.toCdnUrl(company.getBackgroundAddress())).placeholder(R.mipmap.company_bg)).into(background);
            companyActionBar.setMidImage(company.getHeadAddress());

            // These follow-up requests start only after company is set, because the staff reply
            // handler reads company's grade and recruit state.
            followApi.checkBuyOrder(companyId, handler2);

            // request the shareholder and staff lists of this company
            FormBody.Builder shareholderForm = new FormBody.Builder();
            // Shareholder and staff lists are posted with the player and company ids; their
            // callbacks forward the replies to handler2 as 8004 and 8005.
            CommonUtils.postBodyRequest("http://rest.app.example/service/company/shareholder-list",
                    shareholderForm.add("playerId", companyApi.playerId).add("companyId", String.valueOf(companyId)).build(),
                    new ShareholderListCallback(companyApi, handler2));
            FormBody.Builder staffForm = new FormBody.Builder();
            CommonUtils.postBodyRequest("http://rest.app.example/service/company/staff-list",
                    staffForm.add("playerId", companyApi.playerId).add("companyId", String.valueOf(companyId)).build(),
                    new StaffListCallback(companyApi, handler2));

            // showBuyDialog is not cleared here, so this runs on every company-info reply that
            // fills the header while the flag is true.
            if (showBuyDialog) {
                openBuyDialog();
            }
        }
    }


    /**
     * Called with the follow toggle's reply; company is set by then, since the shield button only
     * gets a listener after the header has loaded.
     */
    private void updateFollowStatus(String result) {
        try {
            JSONObject jsonObject = new JSONObject((result));
            int code = jsonObject.getInt("code");
            if (code == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The server's "amount" is the new follower count, shown in place of the old one.
                int amount = data.getInt("amount");
                company.setFollowNumber(amount);
                int isFollow = company.getIsFollowCompany();
                ToastUtils.show(isFollow == 1 ? "已取消关注" : "关注成功");
                // Flips 0 and 1: a followed company (1) gives (1+1) % 2 = 0 with an "unfollowed"
                // toast, and 0 gives 1.
                company.setIsFollowCompany((++isFollow) % 2);
                fansNumText.setText(String.valueOf(company.getFollowNumber()));
                updateFollowButton(company.getIsFollowCompany(), company.getIfBlocked());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, with the activity passed in, for the 8004 reply; a null list counts as empty.
     */
    public static void updateShareholders(CompanyActivity activity, List<Shareholder> shareholders) {
        if (shareholders == null) {
            shareholders = new ArrayList<>();
        }
        // Sorted in place by ShareholderCareerComparator, then copied into the activity's existing
        // list instance.
        Collections.sort(shareholders, new ShareholderCareerComparator());
        activity.shareholders.clear();
        activity.shareholders.addAll(shareholders);

        // Each match overwrites the last, so the last entry with the current player's id wins;
        // with no match, myShareholder keeps its earlier value.
        for (Shareholder shareholder : activity.shareholders) {
            if (shareholder.getPlayerId().equals((MyApplication.imageCacheName))) {
                activity.myShareholder = shareholder;
            }
        }
        activity.stockHolderNum.setText(shareholders.size() + "人");

        // The header shows at most the first six sorted holders while the count uses the full
        // list: nine holders show "9人" and six avatars.
        List<Shareholder> showShares = shareholders.size() > 0 && shareholders.size() > 6 ? shareholders.subList(0, 6) : shareholders;

        activity.stockHolderAdapter.shareholders = showShares;
        activity.stockHolderAdapter.notifyDataSetChanged();
    }

    /**
     * A new list instance on each refresh, so a staff dialog opened earlier keeps the old list.
     */
    public static void updateStaffs(CompanyActivity activity, List<Staff> staffs) {
        activity.staffs = new ArrayList<>();
        if (staffs == null) {
            staffs = new ArrayList<>();
        }
        activity.staffs.addAll(staffs);

        if (activity.staffs.size() == 0) {
            activity.staffEmpty.setVisibility(View.VISIBLE);
        } else {
            activity.staffEmpty.setVisibility(View.GONE);
        }
        activity.staffList.setVisibility(View.VISIBLE);

        // Maximum staff by company grade 1 to 6: 50, 35, 25, 15, 10, 5; any other grade gives 0.
        // Grade 3 with 4 staff shows "可招聘4/25人".
        int max = 0;
        int grade = activity.company.getGrade();
        if (grade == 1) {
            max = 50;
        } else if (grade == 2) {
            max = 35;
        } else if (grade == 3) {
            max = 25;
        } else if (grade == 4) {
            max = 15;
        } else if (grade == 5) {
            max = 10;
        } else if (grade == 6) {
            max = 5;
        }
        activity.staffNum.setText(new StringBuilder("可招聘").append(activity.staffs.size()).append("/").append(max).append("人").toString());

        // Like the shareholder row, only the first six staff are shown.
        List<Staff> showStaffs = staffs.size() > 6 ? staffs.subList(0, 6) : staffs;
        activity.staffAdapter.staffs = showStaffs;
        activity.staffAdapter.notifyDataSetChanged();

        // Both listeners are cleared first, so each refresh starts with no click handlers and only
        // the branch taken below adds one back.
        activity.staffInfo.setOnClickListener(null);
        activity.announceRecruit.setOnClickListener(null);

        // The section is chosen by getIsCareer() (1, 0 or anything else) and then by
        // getIsRecruit(); only isCareer 1 with isRecruit 1 makes the announce button clickable.
        if (activity.company.getIsCareer() == 1) {
            if (activity.company.getIsRecruit() == 0) {
                activity.stateRecruit.setImageResource(R.mipmap.assets_recruit);
                if(activity.staffs.size() != 0){
                    activity.staffInfo.setVisibility(View.VISIBLE);
                    activity.staffInfo.setText("已发布招聘");
                }else{
                    activity.staffInfo.setVisibility(View.GONE);
                }
                activity.staffEmpty.setVisibility(View.GONE);
                activity.announceRecruit.setVisibility(View.GONE);
            } else if (activity.company.getIsRecruit() == 1) {
                activity.stateRecruit.setImageResource(R.mipmap.assets_no_recruit);
                activity.announceRecruit.setText("发布招聘");
                activity.announceRecruit.setVisibility(View.VISIBLE);
                activity.staffInfo.setVisibility(View.GONE);
                activity.moreStaff.setVisibility(View.GONE);
                activity.staffEmpty.setVisibility(View.GONE);
                activity.announceRecruit.setOnClickListener(activity);
            } else if (activity.company.getIsRecruit() == 2) {
                //招聘完毕
                activity.announceRecruit.setVisibility(View.GONE);
                activity.stateRecruit.setImageResource(R.mipmap.assets_recruit_finish);
                activity.staffInfo.setText("本季已招满");
                activity.staffInfo.setVisibility(View.VISIBLE);
                activity.moreStaff.setVisibility(View.VISIBLE);
            }
        } else if (activity.company.getIsCareer() == 0) {
            // Only here does the staff text open the apply-job dialog, through onClick's
            // tv_staff_info case; the two branches differ only in showing the empty label.
            if (activity.company.getIsRecruit() == 0) {
                if (activity.staffs.size() == 0) {
                    activity.stateRecruit.setImageResource(R.mipmap.assets_recruit);
                    activity.staffInfo.setText("应聘");
                    activity.staffInfo.setTextColor(activity.getResources().getColor(R.color.colorffff3e20));
                    activity.staffInfo.setOnClickListener(activity);
                    activity.staffEmpty.setVisibility(View.VISIBLE);
                } else {
                    activity.stateRecruit.setImageResource(R.mipmap.assets_recruit);
                    activity.staffInfo.setText("应聘");
                    activity.staffInfo.setTextColor(activity.getResources().getColor(R.color.colorffff3e20));
                    activity.staffInfo.setOnClickListener(activity);
                }
            } else if (activity.company.getIsRecruit() == 1) {
                activity.staffInfoLayout.setVisibility(View.GONE);
            }
        } else {
            // Reached for any isCareer other than 0 and 1; the "满员" case also requires isCareer to
            // be exactly 3.
            if (activity.company.getIsRecruit() == 0) {
                activity.stateRecruit.setImageResource(R.mipmap.assets_recruit);
                activity.staffInfo.setText("应聘成功");
                activity.staffInfo.setTextColor(activity.getResources().getColor(R.color.colorD8E2EB));
            } else if (activity.company.getIsRecruit() == 1) {
                activity.staffInfoLayout.setVisibility(View.GONE);
            } else if (activity.company.getIsRecruit() == 2 && activity.company.getIsCareer() == 3) {
                activity.staffInfo.setText("满员");
                activity.staffInfo.setTextColor(activity.getResources().getColor(R.color.colorD8E2EB));
                activity.stateRecruit.setImageResource(R.mipmap.assets_recruit_finish);
            }
        }
    }

    /**
     * Needs company and its chairman info to be non-null; the share link is built from companyId.
     */
    public final OpenShare buildShareInfo(String imagePath) {
        OpenShare share = new OpenShare();
        share.setWebUrl(new StringBuilder("http://share.app.example/company/").append(companyId).toString());
        share.setTitle("入谷“" + company.getName() + "”做谷东吧~");
        share.setDescription(company.getChairmanInfo().getDescription());
        share.setImagePath(imagePath);
        return share;
    }

    /**
     * A blocked company (ifBlocked 1) shows the shield image and loses its click listener, whether
     * or not it is followed; otherwise the follow or followed icon routes taps to the iv_shield
     * case.
     */
    public final void updateFollowButton(int isFollow, int ifBlocked) {
        if (isFollow == 1) {
            shieldButton.setImageResource(ifBlocked == 1 ? R.mipmap.bg_button_shield : R.mipmap.btn_followed);
            shieldButton.setOnClickListener(ifBlocked == 1 ? null : this);
        } else {
            shieldButton.setImageResource(ifBlocked == 1 ? R.mipmap.bg_button_shield : R.mipmap.btn_follow);
            shieldButton.setOnClickListener(ifBlocked == 1 ? null : this);
        }
    }

    /**
     * Block toggle reply: the body is read on OkHttp's thread, and the company and button are
     * changed on the main thread.
     */
    public Callback shieldCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String s = response.body().string();

            try {
                JSONObject jsonObject = new JSONObject(s);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("");
                            String msg;
                            // Flips between 1 (blocked) and 2 (unblocked), not 0, then refreshes
                            // the button so a blocked company cannot be followed.
                            if (company.getIfBlocked() == 1) {
                                company.setIfBlocked(2);
                                msg = "已取消屏蔽";
                            } else {
                                company.setIfBlocked(1);
                                msg = "已屏蔽";
                            }
                            ToastUtils.show(msg);
                            updateFollowButton(company.getIsFollowCompany(), company.getIfBlocked());
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    public ShareWithPictureDialog.PictureShareListener shareImageListener = new CompanyShareListener(this);

    /**
     * Static, with the activity passed in; it shares the image file at imagePath, and type 0
     * selects a chat session while any other value selects the timeline.
     */
    public static void shareImageToWeChat(CompanyActivity activity, int type, String imagePath) {
        activity.buildShareInfo(imagePath).setScene(type);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // A toast tells the user when the WeChat app is missing, and nothing is sent.
        boolean available = api.isWXAppInstalled();
        if (!available) {
            ToastUtils.show(R.string.common_wxApp_not_installed);
        }
        if (available) {
            if (!new File(imagePath).exists()) {
                System.out.println("图片不存在");
                return;
            }
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imagePath);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The file is decoded only to build a 100x100 thumbnail; the full bitmap is recycled
            // right after.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            if (bmp == null) {
                return;
            }
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
            msg.setThumbImage(thumbBmp);
            bmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds tags this request so its reply can be matched.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    /**
     * The share dialog's block listener; keeps this screen, whose company the dialog blocks or
     * unblocks.
     */
    public static abstract class CompanyBlockCallback implements ShareWithPictureDialog.BlockListener {
        public final CompanyActivity activity;

        public CompanyBlockCallback(CompanyActivity activity) {
            this.activity = activity;
        }
    }

    public ShareWithPictureDialog.BlockListener shareCallback = new CompanyBlockCallback(this) {

        @Override
        public void shield(Dialog curDialog) {

        }

        @Override
        public void fix(Dialog curDialog, int i, ShareWithPictureDialog shareDialog) {
        }
    };

    /**
     * Called by the shareholder dialog on a row tap; it opens that player's homepage.
     */
    @Override
    public void ito(Shareholder shareholder) {
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.putExtra("playerId", shareholder.getPlayerId());
        intent.putExtra("name", shareholder.getPlayerName());
        startActivity(intent);
    }

    /**
     * Does nothing until company has loaded; the buy screen returns under request code 886.
     */
    public final void openBuyDialog() {
        if (company != null) {
            Intent intent = new Intent(context, BuyDialogActivity.class);
            intent.putExtra("company", company);
            startActivityForResult(intent, 886);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 886) {
            showOrderSuccessDialog();
        }
        if (resultCode == RESULT_OK && requestCode == 887) {
            showOrderSuccessDialog();
        }
    }

    /**
     * Built once and reused; confirming opens the assets screen at index 1 and closes this page,
     * cancelling only closes the dialog.
     */
    public final void showOrderSuccessDialog() {
        if (sellDialog == null){
            sellDialog = new YellowStrokeDialog(context);
            //订单提交成功，查看谷票订单
            sellDialog.titleText.setText("订单提交成功，查看谷票订单");
            //去看看
            sellDialog.confirmText.setText("去看看");
            //不用
            sellDialog.cancelText.setText("不用");

            sellDialog.confirmListener = new YellowStrokeDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(context, AssetsActivity.class);
                    intent.putExtra("defaultIndex", 1);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onCancel() {
                    sellDialog.dismiss();
                }
            };
        }
        sellDialog.show();
    }

    @Override
    public void accept(Staff staffs) {
        Intent intent = new Intent(this, HomepageActivity.class);
        intent.putExtra("playerId", staffs.getPlayerId());
        intent.putExtra("name", staffs.getPlayerName());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductLike(ProductLikeBean productLikeBean) {
        List<Product> list = productAdapter.getData();
        for (Product product : list) {
            if (product.getProductId() == productLikeBean.getProductId()) {
                product.setProductLike(1);
                product.setGoodNum(product.getGoodNum() + 1);
            }
        }
        productAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProducPlayerIsFollow(OtherPersonInfor otherPersonInfor) {
        List<Product> list = productAdapter.getData();
        for (Product product : list) {
            if (product.getPlayerId() == otherPersonInfor.getPlayerId()) {
                product.setIsFollow(otherPersonInfor.getIsFollow());
            }
        }
        productAdapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCommentNum(CommentReplyProductRespond commentReplyProductRespond) {
        List<Product> list = productAdapter.getData();
        for (Product product : list) {
            if (product.getProductId() == commentReplyProductRespond.getProductId()) {
                product.setCommentNum(product.getCommentNum() + 1);
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The apply-job dialog's listener; its confirm button sends the application for outer's company.
     */
    public static class ApplyJobListener implements ApplyJobDialog.ApplyJobListener {
        public final CompanyActivity outer;

        public ApplyJobListener(CompanyActivity outer) {
            this.outer = outer;
        }

        @Override
        public void confirm() {
        }
    }
}
