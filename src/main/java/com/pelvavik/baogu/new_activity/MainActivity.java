/*
 * Home screen with four bottom tabs (market, product, business, personal), each backed by one
 * lazily created fragment that is hidden or shown in a shared container rather than replaced.
 * Selecting a tab also reconfigures the top bar, the create-product tip and a floating novice
 * button that appears only on the market tab. onCreate reattaches fragments restored after
 * recreation, selects the product tab, and for a new member marks the local state and chains
 * sign-prize and guidance dialogs. Fragments implementing RefreshListener are captured on attach
 * so that setStateFlags can forward refresh requests to the most recently attached one on the UI
 * thread.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.StaticWebActivity;
import com.pelvavik.baogu.component.FlowRadioGroup;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listeners.BaseActivity;
import app.ui.event.FloatingView2;
import app.ui.event.SignPrizeDialog;
import app.ui.event.NoviceGuidanceDialog;
import app.client.core.fragment.main.business.BusinessFragment;
import market.main.ui.MarketMainFragment;
import app.home.listeners.ProductMainFragment;
import app.personal.ui.PersonalMainFragment;
import app.ui.listener.ChatRegisterThread;
import app.presenter.ContextPresenter;
import app.util.CommonUtils;
import app.view.callback.SwitchStateView;
import app.common.KeyboardAdjuster;
import app.common.DatabaseHelper;
import app.common.FirstTimePrefs;
import app.database.DatabaseManager;
import app.database.ChatDatabaseHelper;
import app.mvp.presenter.AbstractMvpPresenter;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, FlowRadioGroup.OnCheckedChangeListener, SwitchStateView {
    //底部Tab键
    public FlowRadioGroup tabGroup;
    //市场
    public MarketMainFragment marketFragment;
    //首页
    public ProductMainFragment productFragment;
    //公司
    public BusinessFragment businessFragment;
    //我的
    public PersonalMainFragment personalFragment;
    //当前的Fragment
    public Fragment currentFragment;
    //第一次创建公司的标记键
    public final String createCompanyKey = MyApplication.imageCacheName + "createCompany";
    /**
     * Top-right create button; its icon and target screen depend on the checked tab.
     */
    public ImageView createIcon;
    //顶部标题
    public TextView titleView;
    //提示布局
    public FrameLayout tipsLayout;
    //头像
    public SimpleDraweeView personalAvatar;
    //头像框
    public ImageView headFrame;
    //新手引导配置
    public SharedPreferences newbiePrefs;
    //顶部布局：
    public FrameLayout topLayout;
    //创建公司
    public ImageView createCompanyIcon;
    //收藏
    public ImageView collectIcon;
    //提示是否已关闭(关闭后创建产品就不再提示了)
    public boolean tipsClosed = false;
    //接收刷新回调的fragment
    public RefreshListener refreshFragment;
    //新手悬浮按钮
    public FloatingView2 noviceFloat;


    @Override
    public AbstractMvpPresenter createPresenter() {
        // Built from the application context rather than the activity.
        return new ContextPresenter(getApplicationContext());
    }

    /**
     * 默认界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Mode 0 is MODE_PRIVATE; the read that follows discards its result.
        newbiePrefs = getSharedPreferences("NewbieGuide", 0);
        newbiePrefs.getBoolean(createCompanyKey, false);
        new KeyboardAdjuster(this);
        //数据库初始化
        DatabaseManager.initializeInstance(new ChatDatabaseHelper(getApplicationContext(), MyApplication.imageCacheName));

        //底部导航控制按钮
        tabGroup = findViewById(R.id.rg_tab);
        tabGroup.setOnCheckedChangeListener(this);

        //顶部按钮
        titleView = findViewById(R.id.tv_title);
        topLayout = findViewById(R.id.fl_top);
        findViewById(R.id.iv_search).setOnClickListener(this);
        createIcon = findViewById(R.id.iv_create);
        createIcon.setOnClickListener(this);
        createCompanyIcon = findViewById(R.id.iv_create_company);
        createCompanyIcon.setOnClickListener(this);
        collectIcon = findViewById(R.id.iv_collect);
        collectIcon.setOnClickListener(this);
        findViewById(R.id.iv_rank).setOnClickListener(this);
        findViewById(R.id.iv_plate).setOnClickListener(this);

        personalAvatar = findViewById(R.id.sdv_personal);
        headFrame = findViewById(R.id.iv_head_frame);

        //创建产品提示
        tipsLayout = findViewById(R.id.fl_tips);
        FirstTimePrefs.getInstance(getApplicationContext());
        // Once v_close has stored true, the tip stays hidden on every later launch and tipsClosed
        // blocks it in onCheckedChanged.
        boolean createProductTip = FirstTimePrefs.preferences.getBoolean("PRODUCT_CREATE_TIPS", false);
        //提示已关闭
        if (createProductTip) {
            tipsLayout.setVisibility(View.GONE);
            tipsClosed = true;
        } else {
            tipsLayout.setOnClickListener(this);
        }
        findViewById(R.id.v_close).setOnClickListener(this);

        //IM注册：
        new ChatRegisterThread(this).start();

        // After a recreation the tabs' fragments are restored by the fragment manager; they are
        // picked up again, so the tab checked below shows them instead of adding copies.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // Each known fragment type refills its field; other fragments, such as dialogs, are
            // skipped by the continue.
            if (restored instanceof MarketMainFragment) {
                marketFragment = (MarketMainFragment) restored;
            } else if (restored instanceof ProductMainFragment) {
                productFragment = (ProductMainFragment) restored;
            } else if (restored instanceof BusinessFragment) {
                businessFragment = (BusinessFragment) restored;
            } else if (restored instanceof PersonalMainFragment) {
                personalFragment = (PersonalMainFragment) restored;
            } else {
                continue;
            }
            // The fragment left visible before recreation becomes current, so switchFragment hides
            // it when the product tab is shown.
            if (!restored.isHidden()) {
                currentFragment = restored;
            }
        }
        // Must run after tipsClosed is set above, because the product branch of onCheckedChanged reads
        // it.
        tabGroup.check(R.id.rb_product);
        // 新用户：标记状态并依次弹出签到奖励和新手引导
        if (MyApplication.logLevel == 1) {
            // logLevel 1 marks a new member; it is set to 2 in both the database and memory before
            // any dialog opens, so this sequence runs once.
            DatabaseHelper dataHelper = new DatabaseHelper(getApplicationContext(), "baogu.db", null, 5);
            SQLiteDatabase db = dataHelper.getReadableDatabase("YOUR_DB_PASSWORD");
            db.execSQL("update login_info set newMemberState=? ", new String[]{String.valueOf(2)});
            MyApplication.logLevel = 2;
            db.close();
            // Dialogs are chained through their close callbacks: sign prize, guidance with
            // argument 5, a second sign prize, then guidance with argument 6, each shown only
            // after the previous one closes.
            SignPrizeDialog signPrizeDialog = SignPrizeDialog.newInstance(1, 100, 0.0);
            signPrizeDialog.listener = new SignPrizeDialog.SignPrizeListener() {
                @Override
                public void onSignPrizeClosed() {
                    NoviceGuidanceDialog guidanceDialog = NoviceGuidanceDialog.newInstance(MainActivity.class.getSimpleName(), 5);
                    guidanceDialog.listener = new NoviceGuidanceDialog.GuidanceFinishedListener() {
                        @Override
                        public void onGuidanceFinished() {
                            SignPrizeDialog signPrizeDialog1 = SignPrizeDialog.newInstance(3, 1, 0.0);
                            signPrizeDialog1.listener = new SignPrizeDialog.SignPrizeListener() {
                                @Override
                                public void onSignPrizeClosed() {
                                    NoviceGuidanceDialog guidanceDialog1 = NoviceGuidanceDialog.newInstance(MainActivity.class.getSimpleName(), 6);
                                    // This and the second sign-prize dialog share one fragment
                                    // tag, but the first has closed before the other is shown.
                                    guidanceDialog1.show(getSupportFragmentManager(), "signPrizeDialog_Extra");
                                }
                            };
                            signPrizeDialog1.show(getSupportFragmentManager(), "signPrizeDialog_Extra");
                        }
                    };
                    guidanceDialog.show(getSupportFragmentManager(), NoviceGuidanceDialog.class.getSimpleName());
                }
            };
            signPrizeDialog.show(getSupportFragmentManager(), SignPrizeDialog.class.getSimpleName());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        //展示引导提示
        if (noviceFloat != null && !noviceFloat.attached && checkedId == R.id.rb_market) {
            // The float is attached only when moving to the market tab while detached, and
            // detached on any other tab change; it stays null until the first onResume.
            noviceFloat.addToWindow();
        } else if (noviceFloat != null && noviceFloat.attached) {
            noviceFloat.removeFromWindow();
        }
        switch (checkedId) {
            case R.id.rb_market:
                // Each branch sets every top-bar widget itself, so the result does not depend on
                // which tab was shown before.
                tipsLayout.setVisibility(View.GONE);
                createCompanyIcon.setVisibility(View.INVISIBLE);
                collectIcon.setVisibility(View.INVISIBLE);
                createIcon.setImageResource(R.mipmap.icon_create);
                titleView.setText(R.string.main_page_bottom_tab_1);
                topLayout.setVisibility(View.VISIBLE);
                if (marketFragment == null) {
                    marketFragment = new MarketMainFragment();
                    Bundle bundle = new Bundle();
                    marketFragment.setArguments(bundle);
                }
                switchFragment(marketFragment);
                break;
            case R.id.rb_product:
                // The tip reappears on the product tab only while it has not been closed.
                if (!tipsClosed) {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
                createCompanyIcon.setVisibility(View.VISIBLE);
                collectIcon.setVisibility(View.VISIBLE);
                createIcon.setImageResource(R.mipmap.icon_public);
                titleView.setText(R.string.main_page_bottom_tab_2);
                if (productFragment == null) {
                    productFragment = new ProductMainFragment();
                    Bundle bundle = new Bundle();
                    productFragment.setArguments(bundle);
                    // An empty anonymous listener is attached, so the fragment's callbacks do
                    // nothing here.
                    productFragment.tabListener = new ProductMainFragment.ProductTabListener() {
                    };
                }
                switchFragment(productFragment);
                topLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_business:
                tipsLayout.setVisibility(View.GONE);
                createCompanyIcon.setVisibility(View.INVISIBLE);
                collectIcon.setVisibility(View.INVISIBLE);
                createIcon.setImageResource(R.mipmap.icon_public);
                if (businessFragment == null) {
                    businessFragment = new BusinessFragment();
                    Bundle bundle = new Bundle();
                    businessFragment.setArguments(bundle);
                }
                switchFragment(businessFragment);
                // Business and personal tabs hide the whole top bar, since they draw their own
                // header.
                topLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_personal:
                tipsLayout.setVisibility(View.GONE);
                createCompanyIcon.setVisibility(View.INVISIBLE);
                collectIcon.setVisibility(View.INVISIBLE);
                createIcon.setImageResource(R.mipmap.icon_public);
                if (personalFragment == null) {
                    personalFragment = new PersonalMainFragment();
                    Bundle bundle = new Bundle();
                    personalFragment.setArguments(bundle);
                }
                switchFragment(personalFragment);
                topLayout.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_collect://点击收藏按钮
                intent = new Intent(this, CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_rank://点击排行榜按钮

                intent = new Intent(this, RankingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_search:
            case R.id.iv_plate:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_create_company://点击创建公司按钮
                intent = new Intent(this, CreateCompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_create://点击创建按钮
                // On the market tab the create button opens company creation; on all other tabs it
                // opens product creation with request code 10001.
                if (tabGroup.getCheckedRadioButtonId() == R.id.rb_market) {
                    intent = new Intent(this, CreateCompanyActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, CreateProductActivity.class);
                    startActivityForResult(intent, 10001);
                }
                break;
            // Closing hides the tip now and persists the flag, so onCreate hides it on later
            // launches too.
            case R.id.v_close:
                tipsClosed = true;
                tipsLayout.setVisibility(View.GONE);
                // Ensures the static preferences exist before the editor is taken.
                FirstTimePrefs.getInstance(getApplicationContext());
                SharedPreferences.Editor editor = FirstTimePrefs.preferences.edit();
                editor.putBoolean("PRODUCT_CREATE_TIPS", true);
                editor.apply();
                break;
        }
    }

    /**
     * 切换显示的Fragment
     *
     * @param fragment 要显示的Fragment
     */
    public void switchFragment(Fragment fragment) {
        // Hide and show keep every visited fragment alive with its state, instead of recreating
        // it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        if (currentFragment != null) {
            // Selecting the shown fragment again leaves the transaction uncommitted, so nothing
            // changes.
            if (currentFragment == fragment) {
                return;
            }
            if (fragment.isAdded()) {
                transaction.hide(currentFragment).show(fragment);
            } else {
                // A first visit adds the fragment; later visits only show it, which avoids adding
                // a duplicate to the container.
                transaction.hide(currentFragment).add(R.id.container, fragment);
            }
        } else {
            // With no current fragment, e.g. the first tab selection, it is added without hiding
            // anything.
            transaction.add(R.id.container, fragment);
        }
        transaction.commit();
        // Updated right after commit, before the transaction actually runs, so an immediate second
        // call already sees the new fragment.
        currentFragment = fragment;
    }

    @Override
    public void showHint(String message) {
        // May be called off the main thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setLoadingEnabled(boolean enable) {
    }

    @Override
    public void setCheckable(boolean checkable) {
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each attached fragment implementing RefreshListener replaces the previous one, so only
        // the latest receives refresh calls.
        if (fragment instanceof RefreshListener) {
            refreshFragment = (RefreshListener) fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Same two-press rule as the login screen: a second back press within 2000 ms finishes
            // the activity, otherwise a toast is shown.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(MainActivity.this.getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                MainActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public long lastBackTime = 0L;

    /**
     * 刷新页面接口
     */
    public interface RefreshListener {
        /**
         * collapse and isMarket are passed through from setStateFlags unchanged.
         */
        void onRefresh(boolean collapse, boolean isMarket);
    }


    @Override
    public void setStateFlags(boolean collapse, boolean isMarket) {
        // Forwarded on the UI thread to the listener captured in onAttachFragment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshFragment.onRefresh(collapse, isMarket);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查是否需要显示提示
        if (noviceFloat == null) {
            // Created only when null; onStop nulls it after detaching, so it is rebuilt on the
            // next onResume.
            noviceFloat = new FloatingView2(this);
            if (tabGroup.getCheckedRadioButtonId() == R.id.rb_market) {
                noviceFloat.addToWindow();
            }
            noviceFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), StaticWebActivity.class);
                    intent.putExtra("type", 0);
                    //查询当前运行环境
                    DatabaseHelper dataHelper = new DatabaseHelper(getApplicationContext(), "baogu.db", null, 5);
                    SQLiteDatabase db = dataHelper.getReadableDatabase("YOUR_DB_PASSWORD");
                    // The environment comes from the first profile_info row; without a row it
                    // stays "prod", and any other value selects the second address.
                    Cursor cursor = db.rawQuery("select profile from profile_info limit 1", new String[0]);
                    String profile = "prod";
                    if (cursor.moveToFirst()) {
                        profile = cursor.getString(cursor.getColumnIndex("profile"));
                    }
                    cursor.close();
                    intent.putExtra("jumpAddress", "prod".equals(profile) ? "http://h5.portal.example/invite" : "http://h5.prev.portal.example/invite");
                    startActivity(intent);
                    // The database is closed after startActivity because the profile value is
                    // already read into a local.
                    db.close();
                }
            });
            CommonUtils.loadResourceImageSimple(R.mipmap.icon_get_novice_float_button, noviceFloat.imageView);
        }
        //更新头像
        CommonUtils.loadImageWithOptionalPrefix(MyApplication.channelName, personalAvatar, true);
        // Avatar and frame are reloaded on every resume so changes made in other screens show on
        // return.
        headFrame.setImageResource(CommonUtils.getAvatarFrameRes(MyApplication.versionName));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only an attached float is removed and dropped; a detached one is kept and reused on the
        // next onResume.
        if (noviceFloat != null && noviceFloat.attached) {
            noviceFloat.removeFromWindow();
            noviceFloat = null;
        }
    }
}
