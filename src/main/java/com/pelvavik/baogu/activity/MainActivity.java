/*
 * Main screen with four tab pages held in a NoScrollViewPager, switched by bottom icons and labels
 * through selectTab. Each time it starts, it posts requests for unread-message status and player
 * info through the ContextPresenter. Results come back through the SwitchStateView methods, which
 * toggle dot badges on the manage and mine icons, show toasts, or forward refresh flags to the
 * attached MainFragmentCallback fragment. Tapping the market tab spins its icon and reloads market
 * data; requestRefresh stops the spin.
 */
package com.pelvavik.baogu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.NoScrollViewPager;
import com.pelvavik.baogu.utils.MyApplication;

import app.fragment.HomepageFragment;
import app.fragment.ManageFragment;
import app.fragment.MinePageFragment;
import app.fragment.ProductListFragment;
import app.fragment.StockMarketFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.presenter.ContextPresenter;
import app.presenter.MessageStatusCallback;
import app.presenter.PlayerInfoCallback;
import app.ui.adapter.ViewPagerFragmentAdapter;
import app.ui.listeners.BaseActivity;
import app.util.CommonUtils;
import app.view.callback.SwitchStateView;

import okhttp3.FormBody;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

//主页面，四大模块
public class MainActivity extends BaseActivity implements View.OnClickListener, SwitchStateView, StockMarketFragment.RefreshCallback {


    public ImageView marketIcon;
    public ImageView productIcon;
    public ImageView manageIcon;
    public ImageView mineIcon;

    public TextView marketLabel;
    public TextView productLabel;
    public TextView manageLabel;
    public TextView mineLabel;



    public ImageView createProductButton, createCompanyButton;
    public ImageView guideCreateIcon;

    public Context context;
    public HomepageFragment marketFragment;

    public Badge manageBadge;
    public Badge mineBadge;

    /**
     * The most recently attached fragment that implements MainFragmentCallback; setStateFlags
     * needs it to be set.
     */
    public MainFragmentCallback refreshableFragment;
    public SharedPreferences prefs;
    public boolean companyCreated;

    /**
     * The flag is stored under a key prefixed with MyApplication.imageCacheName, so it is kept
     * separately for each value of that field.
     */
    public final String createCompanyKey = MyApplication.imageCacheName + "createCompany";

    public NoScrollViewPager viewPager;
    public List<Fragment> fragments;
    /**
     * Indexed in the same order as fragments and the page index: market, product, manage, mine.
     */
    public List<TextView> tabLabels;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return new ContextPresenter(this.getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // Whether the create-company guide has already been used is read once here; onClick
        // updates both the stored flag and the field.
        prefs = getSharedPreferences("NewbieGuide", MODE_PRIVATE);
        companyCreated = prefs.getBoolean(createCompanyKey, false);

        marketIcon = findViewById(R.id.iv_market);
        productIcon = findViewById(R.id.iv_product);
        manageIcon = findViewById(R.id.iv_manage);
        mineIcon = findViewById(R.id.iv_mine);

        marketLabel = findViewById(R.id.tv_market);
        productLabel = findViewById(R.id.tv_product);
        manageLabel = findViewById(R.id.tv_manage);
        mineLabel = findViewById(R.id.tv_mine);

        viewPager = findViewById(R.id.viewpager_main);

        createProductButton = findViewById(R.id.iv_create_product);
        createCompanyButton = findViewById(R.id.iv_create_company);
        guideCreateIcon = findViewById(R.id.iv_guide_create);

        findViewById(R.id.ll_market).setOnClickListener(this);
        findViewById(R.id.ll_product).setOnClickListener(this);
        findViewById(R.id.ll_manage).setOnClickListener(this);
        findViewById(R.id.ll_mine).setOnClickListener(this);
        createProductButton.setOnClickListener(this);
        createCompanyButton.setOnClickListener(this);

        fragments = new ArrayList<>();
        tabLabels = new ArrayList<>();

        tabLabels.add(marketLabel);
        tabLabels.add(productLabel);
        tabLabels.add(manageLabel);
        tabLabels.add(mineLabel);

        marketFragment = new HomepageFragment();
        fragments.add(marketFragment);
        fragments.add(new ProductListFragment());
        fragments.add(new ManageFragment());
        fragments.add(new MinePageFragment());
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 with four pages keeps every page alive instead of recreating it when the
        // user switches away.
        viewPager.setOffscreenPageLimit(3);
        selectTab(0);
    }

    /**
     * 切换标签页
     */
    // 就改了底部按钮的样式，中间用的viewPager，通过改变位置，变换视图
    public void selectTab(int index) {
        // Tab 0 shows the create-company button in place of the create-product one and hides its
        // label, leaving only the icon. The guide icon appears there only while no company has
        // been created and MyApplication.screenWidth equals 1.
        if (index == 0) {
            createCompanyButton.setVisibility(View.VISIBLE);
            createProductButton.setVisibility(View.GONE);
            if (!companyCreated && MyApplication.screenWidth == 1) {
                guideCreateIcon.setVisibility(View.VISIBLE);
            }
            marketLabel.setVisibility(View.GONE);
        } else {
            createCompanyButton.setVisibility(View.GONE);
            createProductButton.setVisibility(View.VISIBLE);
            guideCreateIcon.setVisibility(View.GONE);
            marketLabel.setVisibility(View.VISIBLE);
        }
        for (TextView tv : tabLabels) {
            tv.setTextColor(getResources().getColor(R.color.colorFF1D2023));
        }
        // index must be 0 to 3; anything else makes tabLabels.get throw before the pager moves.
        tabLabels.get(index).setTextColor(getResources().getColor(R.color.colorFF6C5927));
        marketIcon.setImageResource(R.mipmap.market_unselected);
        productIcon.setImageResource(R.mipmap.product_unselected);
        manageIcon.setImageResource(R.mipmap.manage_unselected);
        mineIcon.setImageResource(R.mipmap.mine_unselected);

        switch (index) {
            case 0:
                marketIcon.setImageResource(R.mipmap.market_refresh);
                break;
            case 1:
                productIcon.setImageResource(R.mipmap.product_selected);
                break;
            case 2:
                manageIcon.setImageResource(R.mipmap.manage_selected);
                break;
            case 3:
                mineIcon.setImageResource(R.mipmap.mine_selected);
                break;
        }

        // Passing false switches the page without a scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    public final void fetchUserMessages() {
        // presenter is the ContextPresenter returned by createPresenter, so the cast holds. The
        // request's result is handled by MessageStatusCallback.
        ContextPresenter contextPresenter = (ContextPresenter) presenter;
        MessageStatusCallback callback = new MessageStatusCallback(contextPresenter);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("appId", "YOUR_APP_ID");
        builder.add("version", CommonUtils.getVersionName(contextPresenter.context));
        builder.add("playerId", String.valueOf(MyApplication.imageCacheName));
        CommonUtils.postForm("https://rest.service.example/service/user/getInfoMessage", builder.build(), callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests are sent each time the screen becomes visible, so the badges and player
        // data refresh after returning from other screens.
        fetchUserMessages();
        ContextPresenter contextPresenter = (ContextPresenter) presenter;
        PlayerInfoCallback callback = new PlayerInfoCallback(contextPresenter);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("playerId", String.valueOf(MyApplication.imageCacheName));
        builder.add("observer", String.valueOf(MyApplication.imageCacheName));
        CommonUtils.postForm("https://rest.service.example/service/player/playerInfo", builder.build(), callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_market:
                // The rotation keeps running until requestRefresh clears it.
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                if (anim != null) {
                    marketIcon.startAnimation(anim);
                }
                if (marketFragment != null) {
                    // controller may be null before the market page has set it up, in which case
                    // only the tab switch happens.
                    StockMarketFragment controller = marketFragment.controller;
                    if (controller != null) {
                        controller.loadMarketData(true);
                    }
                }
                selectTab(0);
                break;
            case R.id.ll_product:
                selectTab(1);
                break;
            case R.id.ll_manage:
                selectTab(2);
                break;
            case R.id.ll_mine:
                selectTab(3);
                break;

            // Opening the create screen once is enough to mark the guide as used for good.
            case R.id.iv_create_company:
                Intent intent = new Intent(this, CreateCompanyActivity.class);
                startActivity(intent);
                prefs.edit().putBoolean(createCompanyKey, true).apply();
                companyCreated = true;
                guideCreateIcon.setVisibility(View.GONE);
                // The create buttons return here, so only the four tab clicks reach the message
                // refresh at the end.
                return;
            case R.id.iv_create_product:
                startActivity(new Intent(this, CreateProductActivity.class));
                return;
            default:
                return;
        }

        fetchUserMessages();
    }

    @Override
    public void setLoadingEnabled(boolean isLoading) {
        // runOnUiThread lets this be called from any thread. The badge is built on first use and
        // then reused. A number of -1 makes QBadgeView show a plain dot, and 0 hides it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (manageBadge == null) {
                    QBadgeView badgeView = new QBadgeView(context);
                    badgeView.bindTarget(manageIcon);
                    badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
                    badgeView.setGravityOffset(0.0F, 0.0F, false);
                    // Both badges use the same drawable and position; only the icon they are bound
                    // to differs.
                    badgeView.setBadgeBackground(getDrawable(R.mipmap.icon_message_unread));
                    badgeView.setShowShadow(false);
                    badgeView.invalidate();
                    manageBadge = badgeView;
                }
                ((QBadgeView) manageBadge).setBadgeNumber(isLoading ? -1 : 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public long lastBackTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮的时候，当前时间与上一次点击的时间间隔如果大于2s，就不退出，否则退出。
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Same double-press rule as the login screen: a second back press within 2000 ms
            // finishes, otherwise the hint shows and the timer resets.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 停止市场图标的刷新动画
    @Override
    public void requestRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                marketIcon.clearAnimation();
            }
        });
    }

    @Override
    public void showHint(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setCheckable(final boolean hasNewMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Mirrors setLoadingEnabled but marks the mine icon, showing a dot when
                // hasNewMessage is true and hiding it otherwise.
                if (mineBadge == null) {
                    QBadgeView badgeView = new QBadgeView(context);
                    badgeView.bindTarget(mineIcon);
                    badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
                    badgeView.setGravityOffset(0.0F, 0.0F, false);
                    badgeView.setBadgeBackground(getDrawable(R.mipmap.icon_message_unread));
                    badgeView.setShowShadow(false);
                    badgeView.invalidate();
                    mineBadge = badgeView;
                }
                ((QBadgeView) mineBadge).setBadgeNumber(hasNewMessage ? -1 : 0);
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // If more than one attached fragment implements the interface, the last one attached
        // replaces the earlier ones.
        if (fragment instanceof MainFragmentCallback) {
            refreshableFragment = ((MainFragmentCallback) fragment);
        }
        super.onAttachFragment(fragment);
    }

    //  通知fragment进行数据刷新
    @Override
    public void setStateFlags(final boolean isRefreshing, final boolean isNoTransactionMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Throws if no MainFragmentCallback fragment has attached yet.
                refreshableFragment.refreshData(isRefreshing, isNoTransactionMessage);
            }
        });
    }

    public interface MainFragmentCallback {
        void refreshData(boolean isRefreshing, boolean isNoTransactionMessage);
    }
}
