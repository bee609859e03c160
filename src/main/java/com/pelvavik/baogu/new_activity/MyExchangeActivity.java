/*
 * Shows one exchange type, picked by the launching intent's "code" extra, as three ticket lists
 * behind a tab bar, along with the user's ticket count and an image that opens an exchange dialog.
 * onCreate styles the header from the code and builds three TicketListFragment pages of types 1 to
 * 3 in tab order. It then asks the presenter's model for the ticket count and the wallet. Results
 * come back through the view methods: showSpinnerItems fills the count, showWallet stores the
 * balance the dialog needs, and showStockTicketAt sends a page of tickets to the fragment for its
 * type. toggleLoading(true) is handled as a finished exchange and reloads the first list, the
 * count and the wallet.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.component.StockTicketExchangeDialog;
import com.pelvavik.baogu.entity.SpinnerData;
import com.pelvavik.baogu.entity.StockTicketBean;
import com.pelvavik.baogu.entity.WalletBean;

import app.fragment.TicketListFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.ExchangeByPeCallback;
import app.presenter.MyExchangeWalletCallback;
import app.presenter.StockTicketPresenter;
import app.presenter.ExchangeTicketCountCallback;
import app.ui.adapter.PagerFragmentAdapter;
import app.ui.listener.MyExchangeTabPageListener;
import app.ui.listener.MyExchangeTabStyler;
import app.ui.listeners.BaseActivity;
import app.view.callback.WalletStockView;

import java.util.ArrayList;
import java.util.List;

public class MyExchangeActivity extends BaseActivity implements WalletStockView, MyTabSelector.TabSelectorClickListener, View.OnClickListener {

    public ViewPager2 viewPager;
    public MyTabSelector tabSelector;
    public TicketListFragment fragmentType1, fragmentType2, fragmentType3;
    public TextView stockTicketNumView;
    /**
     * Read once in onCreate. It selects the header styling and is passed to every fragment, count
     * query, ticket reload and exchange request, so it stays fixed for the activity's life.
     */
    public String exchangeCode;
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing. Each click on the ticket
     * image replaces it with a new dialog.
     */
    public StockTicketExchangeDialog exchangeDialog;

    @Override
    public AbstractMvpPresenter createPresenter() {
        // Later code casts the inherited presenter field to StockTicketPresenter, so the object
        // created here must stay of that type.
        return new StockTicketPresenter(this);
    }

    /**
     * Shared with the page callback. A tab click moves the pager only when it finds the flag
     * clear, and holds the flag set while doing so.
     */
    public boolean tabSwitching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_exchange);

        Intent intent = getIntent();
        exchangeCode = intent.getStringExtra("code");
        MyActionBar actionBar = (MyActionBar) findViewById(R.id.actionBar);
        TextView discountTips = (TextView) findViewById(R.id.tv_discount_tips);
        RelativeLayout rlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        stockTicketNumView = (TextView) findViewById(R.id.my_stock_ticket_num);
        TextView tvMy = (TextView) findViewById(R.id.tv_my_stock_tickets);
        ImageView stockTicket = (ImageView) findViewById(R.id.iv_my_stock_tickets);
        // Only four codes are handled; any other code leaves the layout's default title and
        // images. ACGN00004 hides the image header and shows the discount tips instead of setting
        // artwork.
        switch (exchangeCode){
            case "ACGN00001":
                actionBar.setTitleText(getString(R.string.my_exchange_title_type_1));
                rlBg.setBackgroundResource(R.mipmap.bg_stock_ticks);
                stockTicket.setImageResource(R.mipmap.button_stock_ticket);
                tvMy.setText(R.string.my_exchange_subtitle_type_1);
                break;
            case "ACGN00003":
                actionBar.setTitleText(getString(R.string.my_exchange_title_type_2));
                rlBg.setBackgroundResource(R.mipmap.bg_exchange_for_title_modify);
                stockTicket.setImageResource(R.mipmap.btn_exchange_cost_for_title_modify);
                tvMy.setText(R.string.my_exchange_subtitle_type_2);
                break;
            case "ACGN00002":
                actionBar.setTitleText(getString(R.string.my_exchange_title_type_3));
                rlBg.setBackgroundResource(R.mipmap.bg_exchange_for_information_modify);
                stockTicket.setImageResource(R.mipmap.btn_exchange_cost_for_information_modify);
                tvMy.setText(R.string.my_exchange_subtitle_type_3);
                break;
            case "ACGN00004":
                actionBar.setTitleText(getString(R.string.my_exchange_title_type_4));
                rlBg.setVisibility(View.GONE);
                discountTips.setVisibility(View.VISIBLE);
                break;
        }

        stockTicket.setOnClickListener(this);

        tabSelector = findViewById(R.id.selector);
        tabSelector.setCustomStyle(new MyExchangeTabStyler(this));
        tabSelector.setTabArray(getResources().getStringArray(R.array.my_exchange_valid_type));
        tabSelector.setOnTabClickListener(this);

        viewPager = findViewById(R.id.vp);
        // Swiping is off, so pages change only through setCurrentItem, which onTabClick calls.
        viewPager.setUserInputEnabled(false);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment gets the code and a type of 1, 2 or 3. List position 0 to 2 matches both
        // the tab index and the type numbers that showStockTicketAt switches on.
        fragmentType1 = TicketListFragment.newInstance(exchangeCode, 1);
        fragmentType2 = TicketListFragment.newInstance(exchangeCode, 2);
        fragmentType3 = TicketListFragment.newInstance(exchangeCode, 3);
        fragments.add(fragmentType1);
        fragments.add(fragmentType2);
        fragments.add(fragmentType3);

        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(this, fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new MyExchangeTabPageListener(this));

        // The one-element list asks for the count of this code only. The same query runs again in
        // toggleLoading after a successful exchange.
        ArrayList<String> spinnerTypes = new ArrayList<>();
        spinnerTypes.add(exchangeCode);
        StockTicketPresenter exchangePresenter = (StockTicketPresenter) presenter;
        exchangePresenter.model.queryExchangeNum(spinnerTypes, exchangePresenter, new ExchangeTicketCountCallback(exchangePresenter));

        // This is the same presenter object as exchangePresenter, cast a second time. Both
        // requests go through its model with callbacks bound to it.
        StockTicketPresenter walletPresenter = (StockTicketPresenter) presenter;
        walletPresenter.model.getMyWallet(walletPresenter, new MyExchangeWalletCallback(walletPresenter));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_my_stock_tickets){
            // walletBean stays null until showWallet delivers data, and it is also null if null
            // was delivered. Until then a click shows a loading toast instead of a dialog with no
            // balance.
            if (walletBean == null){
                ToastUtils.show(R.string.common_data_loading);
                return;
            }
            // The dialog is seeded with the gold balance stored at click time. A stale balance
            // persists until the wallet is fetched again.
            exchangeDialog = new StockTicketExchangeDialog(this, walletBean.getGold());
            exchangeDialog.exchangeListener = new StockTicketExchangeDialog.ExchangeListener() {
                @Override
                public void onExchange(int payAmount) {
                    StockTicketPresenter exchangePresenter = (StockTicketPresenter) presenter;
                    // The chosen amount is sent as a decimal string together with this screen's
                    // exchange code.
                    exchangePresenter.model.getExchangeByPE(exchangePresenter, new ExchangeByPeCallback(exchangePresenter),
                            exchangeCode, String.valueOf(payAmount));
                }
            };
            exchangeDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window does not outlive the activity. The
        // field is cleared only in that case.
        if (exchangeDialog != null && exchangeDialog.isShowing()){
            exchangeDialog.dismiss();
            exchangeDialog = null;
        }
    }

    @Override
    public void onTabClick(View tab, int index) {
        // When the flag is clear, it is held set only for the setCurrentItem call and then
        // cleared. When it is already set, the click does not move the pager.
        if (viewPager != null && !tabSwitching){
            tabSwitching = true;
            viewPager.setCurrentItem(index);
            tabSwitching = false;
        } else {
            tabSwitching = true;
        }
    }

    @Override
    public void showSpinnerItems(List<SpinnerData> items) {
        // Only the first item's value is shown, which matches the one-code query. A null or empty
        // list leaves the previous text in place.
        if (items != null && !items.isEmpty()){
            stockTicketNumView.setText(items.get(0).getValue());
        }
    }

    @Override
    public void showStockTicketAt(int type, StockTicketBean data) {
        if (data == null){
            return;
        }
        TicketListFragment fragment;
        // Types 1 to 3 select the matching fragment. totalPages is stored before showList is
        // called. Any other type is dropped without effect.
        switch (type){
            case 1:{
                fragment = fragmentType1;
                fragmentType1.totalPages = data.getTotalPage();
                break;
            }
            case 2:{
                fragment = fragmentType2;
                fragmentType2.totalPages = data.getTotalPage();
                break;
            }
            case 3:{
                fragment = fragmentType3;
                fragmentType3.totalPages = data.getTotalPage();
                break;
            }
            default:
                return;
        }
        fragment.showList(data.getList());
    }

    /**
     * This is the balance the exchange dialog reads. It is null until the first wallet result
     * arrives.
     */
    public WalletBean walletBean = null;
    @Override
    public void showWallet(WalletBean data) {
        walletBean = data;
    }

    @Override
    public void toggleLoading(boolean show, String msg, String... args) {
        // On success, page 1 of type 1 is reloaded with that fragment's page size, and its
        // pageNumber is reset to match. The count and wallet are then fetched again, so the header
        // and the next dialog show the new figures. With show false, only msg is shown.
        if (show){
            ToastUtils.show(R.string.my_exchange_successful);
            fragmentType1.pageNumber = 1;
            ((StockTicketPresenter) presenter).loadStockTickets(exchangeCode, 1, 1, fragmentType1.pageSize);
            ArrayList<String> spinnerTypes = new ArrayList<>();
            spinnerTypes.add(exchangeCode);
            StockTicketPresenter exchangePresenter = (StockTicketPresenter) presenter;
            exchangePresenter.model.queryExchangeNum(spinnerTypes, exchangePresenter, new ExchangeTicketCountCallback(exchangePresenter));
            StockTicketPresenter walletPresenter = (StockTicketPresenter) presenter;
            walletPresenter.model.getMyWallet(walletPresenter, new MyExchangeWalletCallback(walletPresenter));
        } else {
            ToastUtils.show(msg);
        }
    }
}
