/*
 * Builds a player's profile page: counts, income, profit or loss, role icons, head image and a
 * blurred header background, plus menu entries that open other activities. PlayerApi.getPlayerInfo
 * posts its reply to handler, which stores playerInfo, profitLoss and productIncome and then calls
 * bindPlayerInfo to fill the views. Loading waits until the view exists and the page is visible,
 * so loadPlayerInfo is called from onStart and from setUserVisibleHint. The root view is kept
 * across view recreation, and scrolling fades the header against the action bar through
 * setHeaderAlpha.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.activity.FansActivity;
import com.pelvavik.baogu.activity.FeedbackActivity;
import com.pelvavik.baogu.activity.HelpCenterActivity;
import com.pelvavik.baogu.activity.HelpDetailsActivity;
import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.activity.MainActivity;
import com.pelvavik.baogu.activity.MessageActivity;
import com.pelvavik.baogu.activity.MyFollowActivity;
import com.pelvavik.baogu.activity.SettingActivity;
import com.pelvavik.baogu.component.MineActionBar;
import com.pelvavik.baogu.component.MineItemView;
import com.pelvavik.baogu.component.MineScrollView;
import com.pelvavik.baogu.entity.PlayerInfo;
import com.pelvavik.baogu.utils.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import api.player.PlayerApi;
import app.common.ImageUtils;
import app.util.CommonUtils;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class MinePageFragment extends Fragment implements View.OnClickListener, MainActivity.MainFragmentCallback {

    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    public SharedPreferences sharedPreferences;
    /**
     * Set to 107 dp in pixels in onResume; the scroll delta is divided by it to get the fade
     * amount.
     */
    public float scrollThreshold;

    // 后台刷新数据使用
    public String playerId = "";
    public PlayerInfo playerInfo;
    /**
     * profitLoss and productIncome are set by handler before bindPlayerInfo reads them from the
     * fragment.
     */
    public double profitLoss;
    public double productIncome;
    /**
     * viewCreated is set at the end of onCreateView, and visibleToUser follows setUserVisibleHint;
     * loadPlayerInfo sends nothing unless both are true.
     */
    public boolean viewCreated = false;
    public boolean visibleToUser = false;

    // UI组件
    public View rootView;
    public TextView nicknameView, idView, productNumView, fansNumView;
    public TextView productIncomeView, profitLossView;
    public ImageView chairmanIcon, staffIcon, shareholderIcon, boardMemberIcon;
    public SimpleDraweeView headImageView;
    public ImageView headBgView;
    public MineScrollView scrollView;
    public LinearLayout playerInfoLayout;

    public PlayerApi userRepository;

    public MineItemView messageItem, settingItem;
    public FrameLayout tipsLayout;
    public MineActionBar actionBar; //top bar


    // 后台异步获取数据
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every message is parsed whatever its what value, and handler binds to the Looper of
            // the thread that constructs the fragment. A reply whose code is not 200 leaves all
            // fields and views unchanged, and an unparsable one is only logged.
            try {
                JSONObject data = new JSONObject((String) msg.obj);
                if (data.getInt("code") == 200) {
                    String playerInfoStr = data.getString("playerInfo");
                    Gson gson = new Gson();
                    playerInfo = gson.fromJson(playerInfoStr, PlayerInfo.class);
                    profitLoss = data.getDouble("profitLoss");
                    productIncome = data.getDouble("productIncome");
                    // The fields are assigned first because bindPlayerInfo reads profitLoss and
                    // productIncome from the fragment, not from its parameters.
                    bindPlayerInfo(MinePageFragment.this, playerInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    //加载数据
    public final void loadPlayerInfo() {
        // userRepository is created in onCreateView, so requiring viewCreated also ensures it
        // exists before a request is sent.
        if (viewCreated == true && visibleToUser == true) {
            if (TextUtils.isEmpty(playerId)) {
                // Once filled, playerId is kept, so later loads skip this fallback.
                playerId = MyApplication.imageCacheName;
            }
            userRepository.getPlayerInfo(playerId, handler);
        }

    }

    /**
     * Static, and it takes the fragment whose views and fields it reads. onCreateView must already
     * have bound every view it touches, actionBar included.
     */
    public static void bindPlayerInfo(final MinePageFragment fragment, PlayerInfo playerInfo) {
        fragment.nicknameView.setText(playerInfo.getNickName());
        // For a playerId of 12345 the label reads "ID:12345".
        fragment.idView.setText(
                new StringBuilder("ID:")
                        .append(playerInfo.getPlayerId()).toString()
        );
        fragment.productNumView.setText(String.valueOf(playerInfo.getProductNum()));
        fragment.fansNumView.setText(String.valueOf(playerInfo.getFansNum()));

        // 加载产品收益
        fragment.productIncomeView.setText(
                String.valueOf(CommonUtils.formatMoney(fragment.productIncome))
        );

        // 设置当前盈亏文本样式
        if (fragment.profitLoss >= 0) {
            // Zero counts with gains and takes the first color.
            fragment.profitLossView.setTextColor(Color.parseColor("#FFF96993"));
        } else {
            fragment.profitLossView.setTextColor(Color.parseColor("#FF21D09A"));
        }
        // Only the magnitude is shown: a profitLoss of -12.5 shows formatMoney(12.5) in the second
        // color, so the color alone carries the sign.
        fragment.profitLossView.setText(String.valueOf(
                CommonUtils.formatMoney(Math.abs(fragment.profitLoss)))
        );

        CommonUtils.loadPlayerImage(playerInfo.getHead(), fragment.headImageView);
        // The same head image goes into the action bar, which grows more opaque as the header
        // fades.
        CommonUtils.loadPlayerImage(playerInfo.getHead(), fragment.actionBar.getIv_image_head());

        // 加载背景图
        if (!fragment.activity.isDestroyed()) {
            // Glide rejects loads for a destroyed activity, so the background is skipped once the
            // activity is gone. The blurred result goes to MineBackgroundTarget, which sets it on
            // headBgView.
            Glide.with(fragment.activity)
                    .load(ImageUtils.toCdnUrl(playerInfo.getHead()))
                    .apply(RequestOptions.bitmapTransform(
                            new BlurTransformation(
                                    20, 3)
                    ))
                    .into(new MineBackgroundTarget(fragment));
        }

        // 设置身份
        String career = playerInfo.getCareer();
        // career is matched by substring, so one string can carry several roles; "1,3" shows the
        // chairman and staff icons. Icons for roles not present are hidden. career must be
        // non-null.
        fragment.chairmanIcon.setVisibility(career.contains("1") ? View.VISIBLE : View.GONE);

        fragment.boardMemberIcon.setVisibility(career.contains("2") ? View.VISIBLE : View.GONE);

        fragment.staffIcon.setVisibility(career.contains("3") ? View.VISIBLE : View.GONE);

        fragment.shareholderIcon.setVisibility(career.contains("4") ? View.VISIBLE : View.GONE);

    }

    /**
     * The scroll listener passes alpha from -0.5 to 0. Header views get 1 + alpha, and the
     * action bar gets 0.5 - alpha, from 0.5 to 1.0; for example, -0.25 gives 0.75.
     */
    public final synchronized void setHeaderAlpha(float alpha) {
        float headerAlpha = 1f + alpha;
        playerInfoLayout.setAlpha(headerAlpha);
        nicknameView.setAlpha(headerAlpha);
        idView.setAlpha(headerAlpha);
        headImageView.setAlpha(headerAlpha);

        actionBar.setAlpha(0.5f - alpha);

        // Role icons take the new alpha only while visible; hidden icons keep whatever alpha they
        // last had.
        if (chairmanIcon.getVisibility() == View.VISIBLE) {
            chairmanIcon.setAlpha(headerAlpha);
        }

        if (staffIcon.getVisibility() == View.VISIBLE) {
            staffIcon.setAlpha(headerAlpha);
        }

        if (shareholderIcon.getVisibility() == View.VISIBLE) {
            shareholderIcon.setAlpha(headerAlpha);
        }

        if (boardMemberIcon.getVisibility() == View.VISIBLE) {
            boardMemberIcon.setAlpha(headerAlpha);
        }

        if (Math.abs(alpha) <= 0.5f) {
            actionBar.setOnHeadClick(this);
        } else {
            actionBar.setOnHeadClick(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once. onDestroyView detaches it from its parent so a later onCreateView
        // can return the same root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        nicknameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        idView = (TextView) rootView.findViewById(R.id.tv_id);
        headImageView = (SimpleDraweeView) rootView.findViewById(R.id.iv_head_img);
        productNumView = (TextView) rootView.findViewById(R.id.tv_product_num);
        fansNumView = (TextView) rootView.findViewById(R.id.tv_fans_num);
        chairmanIcon = (ImageView) rootView.findViewById(R.id.iv_chairman);
        staffIcon = (ImageView) rootView.findViewById(R.id.iv_staff);
        shareholderIcon = (ImageView) rootView.findViewById(R.id.iv_shareholder);
        boardMemberIcon = (ImageView) rootView.findViewById(R.id.iv_board_member);
        messageItem = (MineItemView) rootView.findViewById(R.id.miv_my_message);
        settingItem = (MineItemView) rootView.findViewById(R.id.miv_setting);
        tipsLayout = (FrameLayout) rootView.findViewById(R.id.fl_tips);

        // 添加点击监听器
        rootView.findViewById(R.id.miv_my_stock).setOnClickListener(this);
        messageItem.setOnClickListener(this);
        rootView.findViewById(R.id.miv_help_center).setOnClickListener(this);
        rootView.findViewById(R.id.miv_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.miv_about_us).setOnClickListener(this);
        settingItem.setOnClickListener(this);
        rootView.findViewById(R.id.rl_info).setOnClickListener(this);
        rootView.findViewById(R.id.ll_follow).setOnClickListener(this);
        rootView.findViewById(R.id.ll_fans).setOnClickListener(this);
        rootView.findViewById(R.id.ll_product).setOnClickListener(this);
        rootView.findViewById(R.id.rl_assets).setOnClickListener(this);
        productIncomeView = (TextView) rootView.findViewById(R.id.tv_product_income);
        profitLossView = (TextView) rootView.findViewById(R.id.tv_profit_loss);
        headBgView = (ImageView) rootView.findViewById(R.id.iv_head_bg);
        scrollView = (MineScrollView) rootView.findViewById(R.id.mineScrollView);
        actionBar = rootView.findViewById(R.id.mine_action_bar);

        playerInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_player_info);
        rootView.findViewById(R.id.banner_image).setOnClickListener(this);

        // The action bar's head click is routed to onClick, and setHeaderAlpha later sets or
        // clears it.
        actionBar.setOnHeadClick(this);
        userRepository = new PlayerApi();
        // The preferences file name includes MyApplication.imageCacheName, so each value gets its
        // own tip flag.
        sharedPreferences = activity.getSharedPreferences(
                new StringBuilder("MineTip").append(MyApplication.imageCacheName).toString(),
                Context.MODE_PRIVATE);
        // The tip stays until it is tapped. onClick then stores "followPosition" as true, so later
        // views no longer show it.
        if (!sharedPreferences.getBoolean("followPosition", false)) {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsLayout.setOnClickListener(this);
        }

        // No load starts here. onStart runs after onCreateView and calls loadPlayerInfo once this
        // flag is set.
        viewCreated = true;
        return rootView;
    }

    /**
     * Shows or hides the badges on the message and setting items; onCreateView must have bound
     * those items first.
     */
    @Override
    public void refreshData(boolean message, boolean setting) {
        messageItem.setBadgeVisible(message);
        settingItem.setBadgeVisible(setting);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // Every case that breaks leaves intent set. fl_tips and unknown ids return before
        // startActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.banner_image:
                intent = new Intent(activity, HomepageActivity.class);
                // The banner opens the homepage of a fixed player id.
                intent.putExtra("playerId", 1000020);
                break;
            case R.id.ll_follow:
                // 我的关注
                intent = new Intent(activity, MyFollowActivity.class);
                intent.putExtra("playerId", playerId);
                break;
            case R.id.ll_fans:
                // 我的粉丝
                intent = new Intent(activity, FansActivity.class);
                intent.putExtra("playerId", playerId);
                break;
            case R.id.rl_assets:
                // 我的资产
                intent = new Intent(activity, AssetsActivity.class);
                break;
            case R.id.rl_info:
                // 基本信息
            case R.id.ll_product:
                // 持有产品
            case R.id.iv_image_head:
                // rl_info, ll_product and iv_image_head fall through to this case and open the
                // homepage for this fragment's playerId.
                intent = new Intent(activity, HomepageActivity.class);
                intent.putExtra("playerId", playerId);
                break;
            case R.id.miv_my_stock:
                // 我的股权
                intent = new Intent(activity, AssetsActivity.class);
                break;
            case R.id.miv_my_message:
                intent = new Intent(activity, MessageActivity.class);
                break;
            case R.id.miv_help_center:
                // 帮助中心
                intent = new Intent(activity, HelpCenterActivity.class);
                break;
            case R.id.miv_feedback:
                // 反馈建议
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.miv_about_us:
                // 关于我们
                intent = new Intent(activity, HelpDetailsActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.miv_setting:
                // 设置
                intent = new Intent(activity, SettingActivity.class);
                break;
            case R.id.fl_tips:
                // Stores the tip's dismissal and hides it without opening anything.
                sharedPreferences.edit().putBoolean("followPosition", true).apply();
                tipsLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }

        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the kept root from its parent lets it be attached again, because a View that
        // still has a parent cannot be added to another ViewGroup.
        if (rootView != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The threshold is recomputed and the listener replaced on every resume.
        scrollThreshold = CommonUtils.dpToPx(activity, 107);
        scrollView.setOnScrollListener(new MineScrollView.OnScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {

                // Only moves where t falls by at most the threshold change the fade. With a 300 px
                // threshold, t - oldt = -150 gives -0.5, so setHeaderAlpha(-0.25) sets the header
                // alpha to 0.75 and the action bar alpha to 0.75. Moves where t grows leave the
                // alphas unchanged.
                if (t - oldt >= -scrollThreshold && t - oldt <= 0) {
                    float alphePage = (float) (t - oldt) / scrollThreshold;
                    setHeaderAlpha(alphePage * 0.5f);
                }

                if (t == 0) {
                    playerInfoLayout.setVisibility(View.VISIBLE);
                }
                // A change of at least the threshold in one event hides playerInfoLayout; any
                // smaller change shows it again.
                if (Math.abs(t - oldt) < scrollThreshold) {
                    playerInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    playerInfoLayout.setVisibility(View.GONE);
                }


            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads on every start, so coming back to the page refreshes the profile when it is
        // visible.
        loadPlayerInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            visibleToUser = true;
            // This can arrive before the view exists. In that case the flag is kept, and the later
            // onStart load uses it.
            loadPlayerInfo();
        } else {
            visibleToUser = false;
        }
    }
}
