/*
 * Shows a member's profile page: a header with avatar, frame, name with sex icon, signature, fan
 * count and balance, a follow button, and four tabbed lists in a pager. The intent's memberId
 * picks whose profile it is, and an empty id means the viewer's own page. On the own page the
 * share, chat and follow controls are hidden or inactive, and the share buttons get different
 * labels. onCreate builds the views and fragments, and onResume asks the MemberProductPresenter to
 * load the profile and the balance. The presenter answers through the MemberView methods below,
 * which fill the header, feed the fragments and report like and follow results. Follow state lives
 * in personalInfo.ifFollow: it is changed locally on click, then confirmed or reverted when the
 * result arrives.
 */
package com.pelvavik.baogu.new_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.activity.AssetsActivity;
import com.pelvavik.baogu.component.MyTabSelector;
import com.pelvavik.baogu.entity.MemberProductBean;
import com.pelvavik.baogu.entity.PersonalInformationInfo;
import com.pelvavik.baogu.utils.MyApplication;

import app.util.CommonUtils;
import app.ui.adapter.PagerFragmentAdapter;
import app.ui.listeners.BaseActivity;
import app.personal.ui.PersonalAttentionFragment;
import app.personal.ui.PersonalProductCollectionFragment;
import app.personal.ui.PersonalProductFragment;
import app.ui.listener.BackPressClickListener;
import app.ui.listener.PersonalInfoOffsetListener;
import app.ui.listener.PersonalInformationPageListener;
import app.ui.listener.ShareProfileClickListener;
import app.ui.listener.TabStyleAdapter;
import app.feature.ui.presenter.BalanceCallback;
import app.feature.ui.presenter.FollowCallback;
import app.presenter.MemberProductPresenter;
import app.presenter.PersonalInfoCallback;
import app.view.callback.MemberView;
import app.mvp.presenter.AbstractMvpPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Acts as the MemberView the presenter reports into, as the tab selector's click listener and as
 * the click listener for every header button.
 */
public class PersonalInformationActivity extends BaseActivity implements MemberView, MyTabSelector.TabSelectorClickListener, View.OnClickListener {
    public ImageView backButton;
    public ImageView moreButton;
    public SimpleDraweeView bgImage;
    public SimpleDraweeView headImage;
    public SimpleDraweeView headImageExtra;
    public ImageView headFrame;
    public FrameLayout headLayout;
    public TextView followTextButton;
    public LinearLayout followLayout;
    public TextView nameText;
    public TextView fansNumText;
    public TextView assetsText;
    public TextView signatureText;
    public TextView concernButton;
    public TextView chatButton;
    public MyTabSelector tabSelector;
    public ViewPager2 viewPager;

    /**
     * Balance format with grouping and two fixed decimals: 1234.5 becomes "1,234.50" and 0 becomes
     * "0.00".
     */
    public DecimalFormat priceFormat = new DecimalFormat("#,##0.00");
    /**
     * Flag read and written only by onTabClick.
     */
    public boolean tabChanging = false;
    /**
     * Empty for the viewer's own profile, otherwise the viewed member's id. It is passed unchanged
     * to every fragment, request and started activity.
     */
    public String memberId = "";
    /**
     * Pager index 0, built with queryType 1, so showMemberProduct case 1 feeds it.
     */
    public PersonalProductFragment fansFragment;
    /**
     * Pager index 1, the list that showMemberProduct case 3 and toggleProgress update through its
     * collectionAdapter.
     */
    public PersonalProductCollectionFragment productFragment;
    /**
     * Pager index 2; nothing in this class sends data to it after creation.
     */
    public PersonalAttentionFragment dynamicFragment;
    /**
     * Pager index 3, built with queryType 2, so showMemberProduct case 2 feeds it.
     */
    public PersonalProductFragment attentionFragment;
    /**
     * Null until the first non-null showPersonalInfo call. The follow click, toggleDialog and
     * onBackPressed all do nothing with it while it is null.
     */
    public PersonalInformationInfo personalInfo;
    /**
     * ifFollow value from just before the last follow click, used by toggleDialog to restore 1 or
     * 3 on failure.
     */
    private int followBeforeClick = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // An id that is missing, empty or equal to MyApplication.imageCacheName is stored as "",
        // so later checks for the own profile reduce to an emptiness test.
        memberId = TextUtils.isEmpty(getIntent().getStringExtra("memberId")) || MyApplication.imageCacheName.equals(getIntent().getStringExtra("memberId")) ? "" : getIntent().getStringExtra("memberId");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new PersonalInfoOffsetListener(this));
        backButton = findViewById(R.id.iv_back);
        moreButton = findViewById(R.id.iv_more_function);
        backButton.setImageResource(R.mipmap.icon_back_white);
        backButton.setOnClickListener(new BackPressClickListener(this));
        moreButton = findViewById(R.id.iv_more_function);
        // The more button gets a share listener only on another member's profile. On the own
        // profile it stays invisible, though it still takes up space.
        if (TextUtils.isEmpty(memberId) || memberId.equals(MyApplication.imageCacheName)) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setOnClickListener(new ShareProfileClickListener(this));
        }
        bgImage = findViewById(R.id.sdv_bg);
        bgImage.setImageResource(R.mipmap.bg_personal_page);
        headImage = findViewById(R.id.sdv_head);
        headImageExtra = findViewById(R.id.sdv_head_extra);
        headFrame = findViewById(R.id.iv_head_frame);
        headLayout = findViewById(R.id.fl_head);
        followTextButton = findViewById(R.id.tv_follow);
        followLayout = findViewById(R.id.lin_follow);
        nameText = findViewById(R.id.tv_name);
        fansNumText = findViewById(R.id.tv_fans_num);
        assetsText = findViewById(R.id.tv_assets);
        signatureText = findViewById(R.id.tv_signature);
        concernButton = findViewById(R.id.btn_concern);
        findViewById(R.id.lin_assets).setOnClickListener(this);
        findViewById(R.id.rl_fans).setOnClickListener(this);
        chatButton = findViewById(R.id.tv_chat);
        chatButton.setOnClickListener(this);
        // An empty memberId leaves nothing to chat with, so the chat button is hidden but keeps
        // its layout space.
        if (TextUtils.isEmpty(memberId)) {
            chatButton.setVisibility(View.INVISIBLE);
        }
        tabSelector = findViewById(R.id.tab);
        tabSelector.setCustomStyle(new TabStyleAdapter(this));
        tabSelector.setTabArray(getResources().getStringArray(R.array.personal_information_tag));
        tabSelector.setOnTabClickListener(this);
        viewPager = findViewById(R.id.vp);
        // Swiping is disabled, so pages change only through onTabClick or code.
        viewPager.setUserInputEnabled(false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fansFragment = new PersonalProductFragment();
        Bundle fansArgs = new Bundle();
        fansArgs.putString("memberId", memberId);
        // queryType tells the fragment which list to request. The same number comes back to
        // showMemberProduct to route the result.
        fansArgs.putInt("queryType", 1);
        fansFragment.setArguments(fansArgs);
        productFragment = new PersonalProductCollectionFragment();
        Bundle productArgs = new Bundle();
        productArgs.putString("memberId", memberId);
        productFragment.setArguments(productArgs);
        dynamicFragment = new PersonalAttentionFragment();
        Bundle dynamicArgs = new Bundle();
        dynamicArgs.putString("memberId", memberId);
        dynamicFragment.setArguments(dynamicArgs);
        attentionFragment = new PersonalProductFragment();
        Bundle attentionArgs = new Bundle();
        attentionArgs.putString("memberId", memberId);
        attentionArgs.putInt("queryType", 2);
        attentionFragment.setArguments(attentionArgs);
        // The add order fixes the page indices that tab clicks map onto directly, so it must match
        // the order of the personal_information_tag array.
        fragments.add(fansFragment);
        fragments.add(productFragment);
        fragments.add(dynamicFragment);
        fragments.add(attentionFragment);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new PersonalInformationPageListener(this));
        TextView ownerShareText = findViewById(R.id.btn_owner);
        ownerShareText.setOnClickListener(this);
        TextView staffShareText = findViewById(R.id.btn_staff);
        staffShareText.setOnClickListener(this);
        TextView manageShareText = findViewById(R.id.btn_manage);
        manageShareText.setOnClickListener(this);
        // The three share buttons always open PersonalSharesActivity. Only their labels change
        // between the own profile and another member's.
        if (TextUtils.isEmpty(memberId) || memberId.equals(MyApplication.imageCacheName)) {
            ownerShareText.setText(R.string.dialog_my_share_type_1);
            staffShareText.setText(R.string.dialog_my_share_type_2);
            manageShareText.setText(R.string.dialog_my_share_type_3);
        } else {
            ownerShareText.setText(R.string.dialog_my_share_for_others_type_1);
            staffShareText.setText(R.string.dialog_my_share_for_others_type_2);
            manageShareText.setText(R.string.dialog_my_share_for_others_type_3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MemberProductPresenter infoPresenter = (MemberProductPresenter) presenter;
        // Runs on every resume, not only the first, so the header and balance are fetched again
        // when the user returns from a screen opened here.
        infoPresenter.memberRepo.loadUserInfo(memberId, infoPresenter, new PersonalInfoCallback(infoPresenter));
        MemberProductPresenter balancePresenter = (MemberProductPresenter) presenter;
        balancePresenter.personalRepo.getUserAssets(memberId, balancePresenter, new BalanceCallback(balancePresenter));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // The presenter is built with this activity as its view, which is why onResume and onClick
        // can cast the inherited presenter to MemberProductPresenter.
        return new MemberProductPresenter(this);
    }

    @Override
    public void showPersonalInfo(PersonalInformationInfo personalInformationInfo) {
        // A null result leaves the header and personalInfo untouched.
        if (personalInformationInfo == null) return;
        personalInfo = personalInformationInfo;
        // On the own profile both follow controls are removed from layout and get no click
        // listener. Otherwise both are shown and wired to onClick.
        if (TextUtils.isEmpty(memberId) || memberId.equals(MyApplication.imageCacheName)) {
            concernButton.setVisibility(View.GONE);
            followLayout.setVisibility(View.GONE);
        } else {
            concernButton.setVisibility(View.VISIBLE);
            followTextButton.setVisibility(View.VISIBLE);
            concernButton.setOnClickListener(this);
            followTextButton.setOnClickListener(this);
            // ifFollow 2 shows the concern_extra label in dark text. 1 shows concerned and any
            // other value shows concerned_each_other, both with the gold style.
            if (personalInformationInfo.getIfFollow() == 2) {
                followTextButton.setText(R.string.common_concern_extra);
                concernButton.setText(R.string.common_concern_extra);
                concernButton.setTextColor(getApplicationContext().getColor(R.color.color1D2023));
                concernButton.setBackgroundResource(R.drawable.bg_corner16_ffffffff_ff1d2023);
            } else {
                concernButton.setBackgroundResource(R.drawable.bg_rect_color_fede60_stroke_ffffff_with_corner_16_shape);
                concernButton.setTextColor(getApplicationContext().getColor(R.color.colorB29751));
                if (personalInformationInfo.getIfFollow() == 1) {
                    followTextButton.setText(R.string.common_concerned);
                    concernButton.setText(R.string.common_concerned);
                } else {
                    followTextButton.setText(R.string.common_concerned_each_other);
                    concernButton.setText(R.string.common_concerned_each_other);
                }
            }
        }
        // The trailing space separates the nickname from the sex icon appended below. setText also
        // clears any icon left by an earlier call.
        nameText.setText(personalInformationInfo.getNickName() + " ");
        int sexRes;
        // Sex 0 and 1 pick male and female icons, and 2 a transparent colour resource. Any other
        // value leaves resource id 0.
        switch (personalInformationInfo.getSex()) {
            case 0:
                sexRes = R.mipmap.icon_sex_male;
                break;
            case 1:
                sexRes = R.mipmap.icon_sex_female;
                break;
            case 2:
                sexRes = R.color.transparent;
                break;
            default:
                sexRes = 0;
                break;
        }
        Bitmap sexBitmap = BitmapFactory.decodeResource(getResources(), sexRes);
        // The decoded bitmap is scaled to a dp_24 square so the icon matches the name's line
        // height regardless of the source image size.
        Bitmap newSexBitmap = CommonUtils.scaleBitmap(sexBitmap, getResources().getDimensionPixelSize(R.dimen.dp_24), getResources().getDimensionPixelSize(R.dimen.dp_24));
        ImageSpan icon = new ImageSpan(getApplicationContext(), newSexBitmap);
        SpannableString spannableString = new SpannableString("[icon]");
        // The span covers all six characters of "[icon]", so the placeholder text is fully drawn
        // as the image.
        spannableString.setSpan(icon, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.append(spannableString);
        fansNumText.setText(String.valueOf(personalInformationInfo.getFollowAmount()));
        // A null or empty signature shows a fixed placeholder sentence. Otherwise each "<br/>" tag
        // becomes a real line break, so "a<br/>b" shows on two lines.
        signatureText.setText(TextUtils.isEmpty(personalInformationInfo.getSignature()) ? "这家伙很懒,什么都没有留下" : personalInformationInfo.getSignature().replaceAll("<br/>", "\n"));
        CommonUtils.loadImageWithOptionalPrefix(personalInformationInfo.getHeadImg(), headImage, true);
        CommonUtils.loadImageWithOptionalPrefix(personalInformationInfo.getHeadImg(), headImageExtra, true);
        // The frame drawable is chosen from the member's headCode by CommonUtils.getAvatarFrameRes
        // and laid over the avatar.
        headFrame.setImageResource(CommonUtils.getAvatarFrameRes(personalInformationInfo.getHeadCode()));
    }

    @Override
    public void showMemberProduct(MemberProductBean memberProductBean, int queryType) {
        if (memberProductBean == null) {
            return;
        }
        // queryType is the value each fragment was created with. 1 and 2 go to the two
        // PersonalProductFragment pages, 3 to the collection page, and other values are ignored.
        switch (queryType) {
            case 1:
                fansFragment.pageCount = memberProductBean.getTotalPage();
                fansFragment.showProducts(memberProductBean.getList());
                break;
            case 2:
                attentionFragment.pageCount = memberProductBean.getTotalPage();
                attentionFragment.showProducts(memberProductBean.getList());
                break;
            case 3: {
                productFragment.pageCount = memberProductBean.getTotalPage();
                ArrayList<MemberProductBean.ProductEntity> products = memberProductBean.getList();
                // The pull-to-refresh spinner is stopped before any early return, so it never
                // stays spinning after a reply.
                productFragment.refreshLayout.setRefreshing(false);
                BaseQuickAdapter adapter = productFragment.collectionAdapter;
                // With no adapter yet nothing can be shown, and the load-more state is left as it
                // is.
                if (adapter == null) {
                    return;
                }
                // A non-null list, even an empty one, counts as a successful page and leaves
                // load-more open for further pages.
                if (products != null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    // the first page replaces the list, later pages are appended
                    if (productFragment.page == 1) {
                        adapter.replaceData(products);
                    } else {
                        adapter.addData(products);
                    }
                    return;
                }
                // A null list on page 1 clears any old rows. On later pages the rows already
                // loaded stay, and either way load-more is marked finished.
                if (productFragment.page == 1) {
                    adapter.setNewData(new ArrayList<>());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
                break;
            }
        }
    }

    @Override
    public void showMemberBalance(double balance) {
        // Replaces the text on each call, so the latest balance reply wins.
        assetsText.setText(priceFormat.format(balance));
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Only when another member's profile is shown and loaded is the current ifFollow returned,
        // with result code 3333, on the intent that started this screen. Otherwise no result is
        // set.
        if (!TextUtils.isEmpty(memberId) && !memberId.equals(MyApplication.imageCacheName) && personalInfo != null) {
            intent.putExtra("ifFollow", personalInfo.getIfFollow());
            setResult(3333, intent);
        }
        super.onBackPressed();
    }

    /**
     * A tab click switches the page only when tabChanging is clear, and holds the flag set while
     * doing so; otherwise it just sets the flag and returns. clickIndex is used directly as the
     * page index.
     */
    @Override
    public void onTabClick(View view, int clickIndex) {
        if (viewPager == null || tabChanging) {
            tabChanging = true;
            return;
        }
        tabChanging = true;
        // clickIndex follows the fragment order from onCreate: 0 and 3 are the queryType 1 and 2
        // product lists, 1 the collection list and 2 the attention list.
        viewPager.setCurrentItem(clickIndex);
        tabChanging = false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent intent;
        // Buttons that need another member (follow, chat) are only wired or visible when memberId
        // is set, so their cases assume a non-empty id.
        switch (view.getId()) {
            case R.id.btn_concern:
            case R.id.tv_follow:
                if (personalInfo == null) {
                    return;
                }
                // The follow state is flipped locally before the request is sent: 2 becomes 1, and
                // any other value, including 3, becomes 2. The new value is what is sent, and
                // the earlier value is kept so it can be restored if the request fails.
                followBeforeClick = personalInfo.getIfFollow();
                personalInfo.setIfFollow(personalInfo.getIfFollow() == 2 ? 1 : 2);
                // The button is redrawn at once to the new state, before the server answers.
                // toggleDialog later keeps it or reverts it.
                if (personalInfo.getIfFollow() == 2) {
                    concernButton.setBackgroundResource(R.drawable.bg_corner16_ffffffff_ff1d2023);
                    concernButton.setTextColor(getApplicationContext().getColor(R.color.color1D2023));
                    concernButton.setText(R.string.common_concern_extra);
                    followTextButton.setText(R.string.common_concern_extra);
                } else {
                    concernButton.setBackgroundResource(R.drawable.bg_corner16_000000);
                    concernButton.setTextColor(getApplicationContext().getColor(R.color.colorB0BFCC));
                    concernButton.setText(R.string.common_concerned);
                    followTextButton.setText(R.string.common_concerned);
                }
                MemberProductPresenter followPresenter = (MemberProductPresenter) presenter;
                // The new ifFollow is sent as a string, for example "2" after clicking a button
                // whose state was 1.
                followPresenter.accountRepo.followUser(followPresenter, new FollowCallback(followPresenter), memberId, String.valueOf(personalInfo.getIfFollow()), String.valueOf(-1));
                break;
            case R.id.lin_assets:
                // Assets open only from the own profile. On another member's page the tap is
                // ignored.
                if (!TextUtils.isEmpty(memberId) && !memberId.equals(MyApplication.imageCacheName)) {
                    return;
                }
                intent = new Intent(getApplicationContext(), AssetsActivity.class);
                startActivity(intent, null);
                break;
            case R.id.tv_chat:
                intent = new Intent(getApplicationContext(), ChatActivity.class);
                // The chat screen receives the viewed member's id as friend_jid.
                intent.putExtra("friend_jid", memberId);
                startActivity(intent);
                return;
            case R.id.rl_fans:
                // type 3 with the member id opens the follow list screen for this profile.
                intent = new Intent(getApplicationContext(), PersonalAttentionMoreActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                return;
            case R.id.btn_owner:
                // The three share buttons differ only in the type extra: 0 for owner, 1 for staff
                // and 2 for manage.
                intent = new Intent(getApplicationContext(), PersonalSharesActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                return;
            case R.id.btn_staff:
                intent = new Intent(getApplicationContext(), PersonalSharesActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                return;
            case R.id.btn_manage:
                intent = new Intent(getApplicationContext(), PersonalSharesActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                return;
            default:
                break;
        }
    }

    @Override
    public void toggleProgress(boolean ifSuccess, String failedMessage, String... str) {
        // On success str carries the list position in str[0] and the price in str[1]. For "3" and
        // "5.5", row 3 goes from thumbs 7 and gold 10.0 to thumbs 8 and gold 15.5.
        if (ifSuccess) {
            ToastUtils.show(R.string.common_like_successful);
            // The strings are parsed with CommonUtils.parseIntSafe and parseDoubleSafe rather than
            // Integer.parseInt.
            int position = CommonUtils.parseIntSafe(str[0]);
            double price = CommonUtils.parseDoubleSafe(str[1]);
            BaseQuickAdapter adapter = productFragment.collectionAdapter;
            if (adapter != null) {
                // A position without an item yields null and is skipped, so a stale index changes
                // nothing.
                MemberProductBean.ProductEntity entity = (MemberProductBean.ProductEntity) adapter.getItem(position);
                if (entity != null) {
                    entity.setThumbsState(2);
                    entity.setThumbs(entity.getThumbs() + 1);
                    entity.setGold(entity.getGold() + price);
                    // Passing a payload (10000) makes the adapter do a partial rebind of that row
                    // instead of a full redraw.
                    productFragment.collectionAdapter.notifyItemChanged(position, 10000);
                }
            }
        } else {
            ToastUtils.show(failedMessage);
        }
    }

    @Override
    public void toggleLoading(boolean ifSuccess, String failedMessage, String... str) {
        // Only shows a toast. The follow button state is handled in toggleDialog.
        if (ifSuccess) {
            ToastUtils.show(R.string.common_follow_successful);
        } else {
            ToastUtils.show(failedMessage);
        }
    }

    @Override
    public void toggleDialog(boolean ifSuccess, String failedMessage, String... str) {
        // Without loaded profile data there is no state to confirm or revert.
        if (personalInfo == null) {
            return;
        }
        int ifFollow;
        if (ifSuccess) {
            // A success reply with fewer than two values is dropped, and the optimistic state set
            // in onClick stays.
            if (str == null || str.length < 2) {
                return;
            }
            // the first value is only checked to be numeric
            Integer.parseInt(str[0]);
            ifFollow = Integer.parseInt(str[1]);
            // A returned 2 is reported as a cancelled follow. Any other value is reported as a
            // successful follow.
            ToastUtils.show(ifFollow == 2 ? R.string.common_follow_cancel_successful : R.string.common_follow_successful);
            // Only 3 changes the display here, upgrading the local 2 set in onClick to the mutual
            // label. For 1 or 2 the state from onClick already matches.
            if (ifFollow == 3) {
                personalInfo.setIfFollow(3);
                concernButton.setBackgroundResource(R.drawable.bg_rect_color_fede60_stroke_ffffff_with_corner_16_shape);
                concernButton.setTextColor(getApplicationContext().getColor(R.color.colorB29751));
                concernButton.setText(R.string.common_concerned_each_other);
                followTextButton.setText(R.string.common_concerned_each_other);
            }
        } else {
            // On failure the flip made in onClick is undone: 2 goes back to the state from before
            // the click (1 or 3), and anything else to 2.
            ifFollow = personalInfo.getIfFollow();
            if (ifFollow == 2) {
                // For example, if the state was 3 before the click, onClick set it to 2 and a
                // failure brings it back to 3 with the mutual label. A state of 1 before the click
                // comes back as 1.
                int restored = followBeforeClick == 3 ? 3 : 1;
                personalInfo.setIfFollow(restored);
                concernButton.setBackgroundResource(R.drawable.bg_rect_color_fede60_stroke_ffffff_with_corner_16_shape);
                concernButton.setTextColor(getApplicationContext().getColor(R.color.colorB29751));
                concernButton.setText(restored == 3 ? R.string.common_concerned_each_other : R.string.common_concerned);
                followTextButton.setText(restored == 3 ? R.string.common_concerned_each_other : R.string.common_concerned);
            } else {
                // A failed unfollow (the click turned 2 into 1) puts back 2 and the concern_extra
                // look.
                personalInfo.setIfFollow(2);
                concernButton.setBackgroundResource(R.drawable.bg_corner16_ffffffff_ff1d2023);
                concernButton.setTextColor(getApplicationContext().getColor(R.color.color1D2023));
                concernButton.setText(R.string.common_concern_extra);
                followTextButton.setText(R.string.common_concern_extra);
            }
        }
    }
}
