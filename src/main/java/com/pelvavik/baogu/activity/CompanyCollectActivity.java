/*
 * Shows a company's crowdfunding page: onCreate builds the three tab fragments and asks
 * CompanyCollectHelper for the main page, and the reply arrives on messageHandler. When that reply
 * parses, homepage is stored, the attached HomepageListener fragment is told, and bindHomepage
 * fills the header, countdown and supporter avatars from it. The bottom support button and the
 * actionbar's support action both lead to onClick, which opens a JoinCollectDialog whose chosen
 * amount is posted as a form. A successful join reply reloads the main page and calls the
 * RefreshListener fragment, while createShare builds share content from companyId and, once
 * loaded, homepage.
 */
package com.pelvavik.baogu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.CompanyCollectActionbar;
import com.pelvavik.baogu.component.JoinCollectDialog;
import com.pelvavik.baogu.component.ShareDialog;
import com.pelvavik.baogu.entity.CollectHomepage;
import com.pelvavik.baogu.entity.OpenShare;

import app.ui.listeners.CollectCountDownTimer;
import app.ui.listeners.QqLoginHelper;
import app.ui.adapter.ViewPagerFragmentAdapter;
import app.fragment.CollectIntroduceFragment;
import app.fragment.CollectStaffFragment;
import app.fragment.SupporterFragment;
import app.util.CommonUtils;
import app.share.ShareHelper;
import api.player.CompanyCollectHelper;
import api.player.CompanyCollectCallback;

import com.facebook.drawee.drawable.ScalingUtils;
import com.google.gson.Gson;

import okhttp3.FormBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 谷票上市众筹页面
 */
public class CompanyCollectActivity extends QqLoginHelper implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read from the launching intent, and 0 when the extra is absent. It is used in the main page
     * request, the join form, the share link and the supporter fragment's arguments.
     */
    public int companyId;
    /**
     * Null until the first successful main page reply. onClick and createShare check for null, but
     * bindHomepage assumes it is set.
     */
    public CollectHomepage homepage;
    /**
     * Kept so that a reload or onDestroy can cancel the countdown that is running.
     */
    public CountDownTimer countDownTimer;
    /**
     * Sends the main page requests and supplies playerId for the join form.
     */
    public CompanyCollectHelper presenter;

    public SimpleDraweeView backgroundImage;
    public CompanyCollectActionbar actionbar;
    public AppBarLayout appBar;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The order must match tabTitles: introduction, supporters, staff.
     */
    public List<Fragment> fragments;

    public String[] tabTitles = {"谷票简介", "支持者", "员工"};
    public JoinCollectDialog joinDialog;

    /**
     * Set in onAttachFragment from an attached fragment that implements the interface. Both
     * listeners stay null until then, so every caller checks them first.
     */
    public HomepageListener homepageListener;
    public RefreshListener refreshListener;

    // view
    public TextView nameText;
    public TextView needTimeText;
    public TextView goldText;
    public TextView supportNumText;
    public TextView supportButton;
    public ImageView supportIcon;
    /**
     * Holds up to five shareholder avatars, rebuilt each time the page is bound.
     */
    public LinearLayout supportAvatarLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_collect);

        Intent intent = getIntent();
        companyId = intent.getIntExtra("companyId", 0);
        // When true, the company is under review: the checking label is shown, and the support
        // button, actionbar support action and remaining time are hidden.
        boolean isChecking = intent.getBooleanExtra("checking", false);

        backgroundImage = findViewById(R.id.sdv_background);
        actionbar = findViewById(R.id.actionbar);
        appBar = findViewById(R.id.app_bar);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.vp_container);

        nameText = findViewById(R.id.tv_company_name);
        needTimeText = findViewById(R.id.tv_need_time);
        goldText = findViewById(R.id.tv_gold);
        supportNumText = findViewById(R.id.tv_support_num);
        supportAvatarLayout = findViewById(R.id.ll_support_num);
        supportIcon = findViewById(R.id.iv_support_num);
        supportButton = findViewById(R.id.tv_support);
        supportButton.setOnClickListener(this);

        // The actionbar's support action shares onClick with the bottom button, so both open the
        // same join dialog.
        actionbar.setOnSupportListener(this);
        actionbar.setOnShareClickListener(shareListener);

        fragments = new ArrayList<>();
        fragments.add(new CollectIntroduceFragment());
        // Only the supporter fragment receives companyId in its arguments.
        Fragment supporterFragment = new SupporterFragment();
        Bundle supporterArgs = new Bundle();
        supporterArgs.putInt("companyId", companyId);
        supporterFragment.setArguments(supporterArgs);
        fragments.add(supporterFragment);
        fragments.add(new CollectStaffFragment());

        // With three pages, a limit of 2 keeps the other two pages' fragments retained from any
        // page instead of recreating them on each swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, tabTitles);
        // The first tab starts selected, so its title is bolded here.
        tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        if (isChecking) {
            findViewById(R.id.tv_checking).setVisibility(View.VISIBLE);
            supportButton.setVisibility(View.GONE);
            needTimeText.setVisibility(View.GONE);
        }
        actionbar.setShowSupport(!isChecking);
        // The actionbar restyles itself from the collapse offset as the header scrolls.
        appBar.addOnOffsetChangedListener(offsetListener);

        presenter = new CompanyCollectHelper();
        // The reply is delivered to messageHandler.
        presenter.requestCollectMainPage(companyId, messageHandler);
    }

    /**
     * The same web-page share is sent with scene 0 from onShareFriends and scene 1 from onShareWx;
     * onShareQq sends it through shareToQq.
     */
    public ShareDialog.ShareActionListener shareListener = new ShareDialog.ShareActionListener() {

        @Override
        public void onShareFriends() {
            OpenShare share = createShare();
            share.setScene(0);
            new ShareHelper(CompanyCollectActivity.this).shareWebPage(share);
        }

        @Override
        public void onShareWx() {
            OpenShare share = createShare();
            share.setScene(1);
            new ShareHelper(CompanyCollectActivity.this).shareWebPage(share);
        }

        @Override
        public void onShareQq() {
            shareToQq(createShare());
        }
    };

    /**
     * Description and picture come from homepage; before the main page has loaded, the share has
     * neither.
     */
    public final OpenShare createShare() {
        OpenShare share = new OpenShare();
        // The link depends only on companyId, so it is complete even before homepage loads.
        String webUrl = "http://share.shares.example/raise/" + companyId;
        share.setWebUrl(webUrl);
        share.setTitle("快来支持我的公司上市吧");
        if (homepage != null) {
            share.setDescription(homepage.getDescribe());
            share.setImagePath(homepage.getHeadAddress());
        }
        return share;
    }

    /**
     * AppBarLayout滑动监听
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            actionbar.setActionbarStyle(verticalOffset);
        }
    };

    /**
     * Created as a field initializer on the activity's thread, so its callback runs on the main
     * looper and may update views directly.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Only code 200 with a parseable data object replaces homepage. Any other code
                // leaves the previous homepage and views untouched.
                case 3501:
                    try {
                        JSONObject jsonResult = new JSONObject((String) msg.obj);
                        int code = jsonResult.getInt("code");
                        if (code == 200) {
                            String data = jsonResult.getString("data");
                            // Gson returns null for a JSON null, and that case skips both the
                            // listener and the binding.
                            homepage = new Gson().fromJson(data, CollectHomepage.class);
                            if (homepage != null) {
                                if (homepageListener != null) {
                                    // The fragment receives homepage before the header views are
                                    // bound.
                                    homepageListener.showHomepage(homepage);
                                }
                                bindHomepage(CompanyCollectActivity.this);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the page keeps its previous state.
                        e.printStackTrace();
                    }
                    break;
                // On code 200, the main page is requested again so the gold, supporter count and
                // avatars show the new stake, and the listening fragment reloads its own data. Any
                // other code shows the insufficient-balance toast.
                case 3503:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        int code = object.getInt("code");
                        if (code == 200) {
                            ToastUtils.show("参与成功！若谷票未能上市资金将会退回哦~");
                            presenter.requestCollectMainPage(companyId, messageHandler);
                            if (refreshListener != null) {
                                refreshListener.refresh();
                            }
                        } else {
                            ToastUtils.show("余额不足");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Reads every value from the activity's fields, so homepage must already be non-null. It runs
     * again after each reload, which is why it restarts the timer and rebuilds the avatar row.
     */
    public static void bindHomepage(CompanyCollectActivity activity) {
        // 公司头像
        activity.actionbar.setMidImage(activity.homepage.getHeadAddress());

        String bgImage = activity.homepage.getBackgroundAddress();
        // The stored background path becomes a full CDN URL with a query asking for webp format.
        bgImage = "http://cdn.studio.example/" + bgImage + "?x-oss-process=image/format,webp";
        com.facebook.drawee.view.DraweeView cImage = activity.backgroundImage;
        com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(bgImage);
        // Animated images start playing as soon as they load.
        controllerBuilder.setAutoPlayAnimations(true);
        cImage.setController(controllerBuilder.build());

        // The placeholder shows while loading and the error image on failure, and both are
        // center-cropped like the final image.
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = activity.backgroundImage.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.company_bg, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(R.mipmap.load_error, ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

        activity.nameText.setText(activity.homepage.getName());
        activity.goldText.setText(CommonUtils.formatMoney(activity.homepage.getGold()));
        long needTime = activity.homepage.getNeedTime();
        // 重新加载时先停止旧的倒计时
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        // needTime is in seconds. For example, 90 becomes a 90000 ms countdown that ticks every
        // 1000 ms, giving 90 ticks.
        activity.countDownTimer = new CollectCountDownTimer(activity, needTime * 1000L, 1000L).start();
        int supportNum = activity.homepage.getShareholderNumber();
        // Counts of 5 and above get the highlight color, while lower counts keep the layout's
        // color.
        if (supportNum >= 5) {
            activity.supportNumText.setTextColor(Color.parseColor("#FF64CFE3"));
        }
        activity.supportNumText.setText(String.valueOf(supportNum));

        // Counts 1 to 5 pick the matching icon, and every other value uses collect_5_more.
        switch (supportNum) {
            case 1:
                activity.supportIcon.setBackgroundResource(R.mipmap.collect_1);
                break;
            case 2:
                activity.supportIcon.setBackgroundResource(R.mipmap.collect_2);
                break;
            case 3:
                activity.supportIcon.setBackgroundResource(R.mipmap.collect_3);
                break;
            case 4:
                activity.supportIcon.setBackgroundResource(R.mipmap.collect_4);
                break;
            case 5:
                activity.supportIcon.setBackgroundResource(R.mipmap.collect_5);
                break;
            default:
                activity.supportIcon.setBackgroundResource(R.mipmap.collect_5_more);
                break;
        }

        // Each avatar is a dp_36 square with a dp_19 end margin, and one params object is shared
        // by all of them.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_36);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.dp_19);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMarginEnd(margin);
        List<CollectHomepage.Shareholder> shareholders = activity.homepage.getShareholder();
        // Cleared first so that a reload does not append a second set of avatars.
        activity.supportAvatarLayout.removeAllViews();
        // Shows at most five avatars: 8 shareholders give 5 views, and 3 give 3.
        for (int i = 0, n = Math.min(5, shareholders.size()); i < n; i++) {
            CollectHomepage.Shareholder shareHolder = shareholders.get(i);
            SimpleDraweeView headImage = new SimpleDraweeView(activity);
            headImage.setLayoutParams(params);
            CommonUtils.loadPlayerHeadImage(shareHolder.getHeadPic(), headImage);
            activity.supportAvatarLayout.addView(headImage);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            // An attached fragment that implements either interface becomes the single listener
            // for it. A fragment attached later replaces an earlier one.
            if (fragment instanceof HomepageListener) {
                homepageListener = (HomepageListener) fragment;
            }
            if (fragment instanceof RefreshListener) {
                refreshListener = (RefreshListener) fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttachFragment(fragment);
    }

    /**
     * Implemented by a tab fragment that wants the parsed homepage after each successful main page
     * reply.
     */
    public interface HomepageListener {

        /**
         * 显示正在众筹
         * 
         * @param homepage 公司信息
         */
        void showHomepage(CollectHomepage homepage);
    }

    /**
     * Implemented by a tab fragment that reloads its own data after a successful join.
     */
    public interface RefreshListener {

        /**
         * 刷新数据
         */
        void refresh();
    }

    @Override
    public void onClick(View v) {
        // Does nothing until homepage has loaded, because the dialog needs the player's gold from
        // it. Each click builds a new dialog and callback.
        if (homepage != null) {
            joinDialog = new JoinCollectDialog(this, homepage.getPlayerGold());
            joinDialog.callback = new JoinCollectDialog.JoinCollectCallback() {
                @Override
                public void onJoin(int gold) {
                    // The chosen gold is posted together with the player and company ids. The
                    // reply goes through CompanyCollectCallback to messageHandler.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    formBuilder.add("playerId", String.valueOf(presenter.playerId));
                    formBuilder.add("companyId", String.valueOf(companyId));
                    formBuilder.add("gold", String.valueOf(gold));
                    CommonUtils.postForm("http://rest.shares.example/service/company/join-collection",
                            formBuilder.build(), new CompanyCollectCallback(presenter, messageHandler));
                }
            };
            joinDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
