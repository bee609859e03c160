/*
 * Shows an animated circle screen in which companies that are collecting money sit along a
 * half-circle arc in a RecyclerView, and the first of them is shown in a slide-in panel hosted by
 * a child CompanyCollectInfoFragment. initView binds the views, starts the rotations, builds the
 * share row, bottom sheet and tabs, and posts a delayed task that derives the arc from iv_out's
 * position. It then calls loadCompanies, whose presenter callback reaches showCollectCompanies.
 * Supporting a company opens showCollectUpdate's amount dialog, which posts a form, and a success
 * result in toggleLoading updates the matching adapter bean in place. The adapter, the panel
 * fragment and the share fields are shared state, so initView must have run before any of these
 * callbacks arrive.
 */
package com.pelvavik.baogu.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.MagicCircleAdapter;
import com.pelvavik.baogu.component.CanvasView;
import com.pelvavik.baogu.component.CollectSupportDialog;
import com.pelvavik.baogu.component.MyTabHostViewGroup;
import com.pelvavik.baogu.entity.CollectCompanyBean;
import com.pelvavik.baogu.entity.CollectCompanyListBean;
import com.pelvavik.baogu.utils.MyApplication;
import com.wuyr.pathlayoutmanager.PathLayoutManager;

import app.util.CommonUtils;
import app.fragment.CompanyCollectInfoFragment;
import app.fragment.CompanyIntroduceFragment;
import app.fragment.CompanyShareClickListener;
import app.fragment.FollowPersonFragment;
import app.fragment.MagicCircleItemClickListener;
import app.fragment.MagicCircleShareListener;
import app.fragment.MagicCircleSheetCallback;
import app.fragment.MagicCircleTabListener;
import app.fragment.MagicCircleToggleClick;
import app.fragment.MagicCircleTouchListener;
import app.network.ResponseHandler;
import app.presenter.CollectCompanyCallback;
import app.presenter.MagicCirclePresenter;
import app.main.core.presenter.PartakeCollectCallback;
import app.main.core.presenter.SupportCompanyCallback;
import app.view.callback.CollectCompanyListView;
import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 魔法阵
 */
public class MagicCircleFragment extends BaseFragment implements CollectCompanyListView, View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;
    public RelativeLayout rl_company;
    public SimpleDraweeView sdv_head;
    public TextView tv_name;
    public TextView tv_founder;
    public ImageView iv_out;
    public FrameLayout fl_company;
    public TextView tv_col;
    public ImageView iv_col;
    public RelativeLayout rl_share;

    public RecyclerView rv;
    public PathLayoutManager pathLayoutManager;
    public CanvasView cv;
    public CompanyCollectInfoFragment fragment;
    public MagicCircleAdapter adapter;
    public ImageView iv_explain;
    public BottomSheetBehavior bottomSheetBehavior;
    public MyTabHostViewGroup th;
    public boolean isCollectOpen = true;
    public CompanyIntroduceFragment companyIntroduceFragment;
    public FollowPersonFragment h5Fragment;
    public Fragment currentFragment;
    /**
     * Defaults are set in initView and replaced with the first company's name, description and
     * head image in showCollectCompanies.
     */
    public String shareTitle, shareContent, shareLogoUrl;
    /**
     * JPEG bytes of the launcher icon, encoded once in initView.
     */
    public byte[] thumbImage;
    public CollectCallback callback;
    /**
     * Rebuilt on every showCollectUpdate call, so only the latest dialog is referenced.
     */
    public CollectSupportDialog supportDialog;


    public interface CollectCallback{
        void onCollected();
        void onCollectCancelled();
    }

    /**
     * Opens the support dialog for one company. The double cap is cast to int, which truncates, so
     * 99.9 becomes 99. A chosen amount is sent as the companyId and collectAmount form fields, and
     * the same id and amount string go to ResponseHandler.
     */
    @Override
    public void showCollectUpdate(final String companyId,double maxUnitPrice){
        supportDialog=new CollectSupportDialog(activity,(int)maxUnitPrice);
        supportDialog.listener = new CollectSupportDialog.SupportListener() {
            @Override
            public void onSupport(int money) {
                MagicCirclePresenter magicCirclePresenter = (MagicCirclePresenter) presenter;
                // Widening to double makes the form value read like "100.0" rather than "100".
                double amount = money;
                PartakeCollectCallback partakeCallback = new PartakeCollectCallback(magicCirclePresenter);
                okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
                formBuilder.add("companyId", companyId);
                formBuilder.add("collectAmount", String.valueOf(amount));
                CommonUtils.postForm("http://rest.example/api/company/rest/company/partakeCollect", formBuilder.build(),
                        new ResponseHandler(magicCirclePresenter, partakeCallback, companyId, String.valueOf(amount)));
            }
        };
        supportDialog.show();
    }


    @Override
    public AbstractMvpPresenter createPresenter() {
        return new MagicCirclePresenter(getActivity());
    }

    /**
     * Finds and wires every view in order. The share layout is collapsed before its listeners
     * exist, and the path layout manager is created with a null path that the delayed task fills
     * in later. loadCompanies runs last because its callback needs the adapter, rv and rl_company
     * set here.
     */
    @Override
    public void initView(View view) {
        rl_company = view.findViewById(R.id.rl_company);
        sdv_head = view.findViewById(R.id.sdv_head);
        tv_name = view.findViewById(R.id.tv_name);
        tv_founder = view.findViewById(R.id.tv_founder);
        ImageView iv_front = view.findViewById(R.id.iv_front);
        ImageView iv_back = view.findViewById(R.id.iv_back);
        RotateAnimation animFront = createRotateAnimation(-15f, 345f, 5000L);
        iv_front.setAnimation(animFront);
        RotateAnimation animBack = createRotateAnimation(-30f, 330f, 4000L);
        iv_back.setAnimation(animBack);
        fl_company = view.findViewById(R.id.fl_company);
        tv_col = view.findViewById(R.id.tv_col);
        iv_col = view.findViewById(R.id.iv_col);
        tv_col.setOnClickListener(this);
        iv_col.setOnClickListener(this);
        rl_share = view.findViewById(R.id.rl_share);
        // isCollectOpen starts true, so this first call passes the equality guard and shifts
        // rl_share right by dp_220, showing tv_col and hiding iv_col.
        toggleShareLayout(false);
        sdv_head.setOnClickListener(new CompanyShareClickListener(this));
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        thumbImage = CommonUtils.bitmapToJpegBytes(bitmap);
        shareTitle = "魔法阵";
        shareContent = "魔法阵";
        shareLogoUrl = "";
        RecyclerView rv_share = view.findViewById(R.id.rv_share);
        rv_share.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        String[] shares = getResources().getStringArray(R.array.dialog_product_more_function_share);
        BaseQuickAdapter<String, BaseViewHolder> functionAdapter = new FunctionAdapter(Arrays.asList(shares));
        functionAdapter.setOnItemClickListener(new MagicCircleShareListener(this));
        rv_share.setAdapter(functionAdapter);
        ImageView iv_1 = view.findViewById(R.id.iv_in);
        ImageView iv_2 = view.findViewById(R.id.iv_mid);
        iv_out = view.findViewById(R.id.iv_out);
        // The same instance is set on iv_1 and iv_out, so both turn in step, clockwise, once every
        // 10 seconds.
        RotateAnimation anim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(10000);
        anim.setRepeatMode(RotateAnimation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        iv_1.setAnimation(anim);
        iv_1.startAnimation(anim);
        iv_out.setAnimation(anim);
        iv_out.startAnimation(anim);
        // A fresh instance turning the opposite way is needed for iv_2. Reusing the first object
        // would make it spin in the same direction.
        anim = new RotateAnimation(0, -360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(10000);
        anim.setRepeatMode(RotateAnimation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        iv_2.setAnimation(anim);
        iv_2.startAnimation(anim);
        cv = view.findViewById(R.id.cv);
        pathLayoutManager = new PathLayoutManager(null, 500);
        // Loop scrolling, auto select, and items that keep their direction along the path
        pathLayoutManager.setScrollMode(PathLayoutManager.SCROLL_MODE_LOOP);
        pathLayoutManager.setAutoSelect(true);
        pathLayoutManager.setItemDirectionFixed(true);
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(pathLayoutManager);
        adapter = new MagicCircleAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new MagicCircleItemClickListener(this));
        rv.setAdapter(adapter);
        rv.setOnTouchListener(new MagicCircleTouchListener(this));
        iv_explain = view.findViewById(R.id.iv_explain);
        th = view.findViewById(R.id.th);
        String[] tabArray = getResources().getStringArray(R.array.collect_list_item);
        th.setTabArray(tabArray);
        View llCollect = view.findViewById(R.id.ll_follow_and_company_introduce);
        bottomSheetBehavior = BottomSheetBehavior.from(llCollect);
        // 4 is BottomSheetBehavior.STATE_COLLAPSED.
        bottomSheetBehavior.setState(4);
        bottomSheetBehavior.setBottomSheetCallback(new MagicCircleSheetCallback(this));
        iv_explain.setOnClickListener(new MagicCircleToggleClick(this));
        th.setOnTabClickListener(new MagicCircleTabListener(this));
        // The follow page is added to collect_h5_content and recorded as currentFragment, which
        // switchFragment later hides or swaps against.
        h5Fragment = FollowPersonFragment.newInstance("");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.collect_h5_content, h5Fragment);
        transaction.commit();
        currentFragment = h5Fragment;
        // Reads iv_out's top and bottom after a 50 ms delay. Before layout has run, both read zero
        // and the arc would be centred on y = 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != iv_out) {
                    int top = iv_out.getTop();
                    int bottom = iv_out.getBottom();
                    float height = bottom - top;
                    float y = (height / 2.0f) + top;
                    // Example: with r = 400 and iv_out spanning 100 to 900, y = 500 and rectTop =
                    // 100. The oval runs from x = -400 to 400 and y = 100 to 900.
                    float r = MyApplication.cacheSize * 3.0f / 4.0f;
                    float rectTop = y - r;
                    final Path pathEven = new Path();
                    // Starting at 270 degrees (the top) and sweeping 180 degrees clockwise traces
                    // the right half of the circle, from its top through x = r down to its bottom.
                    // The circle is centred on the view's left edge, x = 0.
                    pathEven.arcTo(new RectF(-r, rectTop, r, 2.0f * r + rectTop), 270f, 180f);
                    // The half-arc is πr long, so this spacing is a quarter of it. For r = 400 it
                    // is round(314.16) = 314, which fits about five items from the top of the arc
                    // to the bottom.
                    int d = (int) Math.round((r * Math.PI) / 4);
                    // Spacing of the items along the arc
                    pathLayoutManager.setItemOffset(d);
                    pathLayoutManager.updatePath(pathEven);
                    pathLayoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() { @Override public void onSelected(int position) { } });
                    // After a further 100 ms the canvas is handed an empty path and then the arc.
                    // The drawn outline therefore comes from the same pathEven used for the item
                    // layout.
                    cv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cv.setPath(new Path());
                            cv.setPath(pathEven);
                        }
                    }, 100);
                }
            }
        }, 50);
        loadCompanies();
    }

    /**
     * Handles the result of a support request. On success, args[0] is the company id and args[1]
     * the amount as a string, and only the first bean with that id is changed. On failure, msg is
     * shown as a toast.
     */
    @Override
    public void toggleLoading(boolean success, String msg, String... args) {
        if(success){
            if(null!=callback){
                callback.onCollected();
            }
            double updateCollectGoldBySelf=0;
            String updateCompanyId=args[0];
            updateCollectGoldBySelf=Double.parseDouble(args[1]);
            for(int i=0;i<adapter.getItemCount();i++){
                CollectCompanyBean b=adapter.getItem(i);
                if(b==null){
                    continue;
                }
                if(TextUtils.isEmpty(b.getId())){
                    continue;
                }
                if(b.getId().equals(updateCompanyId)){
                    // Example: recruitment gold of 500 with args[1] = "100.0" becomes 600.
                    b.setRecruitmentGold(b.getRecruitmentGold()+updateCollectGoldBySelf);
                    ArrayList<String> shareHolderHeadImgList = b.getShareHolderHeadImg();
                    // The user counts as a new backer only if MyApplication.channelName is not
                    // already in the head list. A repeat support adds gold but leaves
                    // collectNumber unchanged.
                    if(shareHolderHeadImgList!=null) {
                        boolean haveSelfHead=false;
                        for(int sh=0;sh<shareHolderHeadImgList.size();sh++) {
                            String selfHead = shareHolderHeadImgList.get(sh);
                            if(TextUtils.isEmpty(selfHead)){
                                continue;
                            }
                            if(selfHead.equals(MyApplication.channelName)){
                                haveSelfHead=true;
                                break;
                            }
                        }
                        if(!haveSelfHead){
                            b.setCollectNumber(b.getCollectNumber()+1);
                            shareHolderHeadImgList.add(MyApplication.channelName);
                        }
                    }else{
                        b.setCollectNumber(b.getCollectNumber()+1);
                        ArrayList<String> shareHeadList=new ArrayList<>();
                        shareHeadList.add(MyApplication.channelName);
                        b.setShareHolderHeadImg(shareHeadList);
                    }
                    // The panel fragment gets the updated bean. Its running timer is cancelled
                    // first, presumably so refreshView can start over from the new data.
                    fragment.company = b;
                    CountDownTimer countDownTimer = fragment.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    fragment.refreshView();
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }else{
            ToastUtils.show(msg);
        }
    }

    /**
     * The four integer arguments are passed through to getCollectList unchanged. The result comes
     * back through CollectCompanyCallback.
     */
    public void loadCompanies(){
        MagicCirclePresenter magicCirclePresenter = (MagicCirclePresenter) presenter;
        magicCirclePresenter.homeRepo.getCollectList(1, 3, 1, 9, magicCirclePresenter, new CollectCompanyCallback(magicCirclePresenter));
    }

    /**
     * Fills the arc and the top panel from a fetched page. It returns early on a null bean or a
     * null list. It then converts each remaining time into an absolute deadline: "60000" becomes
     * the current time plus 60000 ms, and beans with an empty value keep no deadline.
     */
    @Override
    public void showCollectCompanies(CollectCompanyListBean collectCompanyListBean) {
        if(null==collectCompanyListBean){
            return;
        }
        List<CollectCompanyBean> l=collectCompanyListBean.getList();
        if(null==l){
            return;
        }
        for (CollectCompanyBean b : l) {
            String surplusCollectTime = b.getSurplusCollectTime();
            if(!TextUtils.isEmpty(surplusCollectTime)){
                long time = Long.parseLong(surplusCollectTime);
                b.setCollectTimeCountDown(System.currentTimeMillis()+time);
            }
        }
        // A blank bean is appended after the real companies, so the adapter always ends with one
        // placeholder item.
        l.add(new CollectCompanyBean());
        adapter.replaceData(l);
        rv.scrollToPosition(0);
        // The size check counts that placeholder. One real company gives a size of 2 and hides the
        // panel, while two real companies give 3 and show it.
        if(l.isEmpty()||l.size()<3){
            rl_company.setVisibility(View.INVISIBLE);
            // The empty company-id tag marks that the panel has no company.
            rl_company.setTag(R.id.key_company_id,"");
        }else{
            rl_company.setVisibility(View.VISIBLE);
            CollectCompanyBean b=adapter.getItem(0);
            if(b==null){
                return;
            }
            // The panel, its tags and the share fields all describe adapter item 0, the first
            // company after the scroll to position 0.
            CommonUtils.loadImageWithOptionalPrefix(b.getHeadImg(),sdv_head, true);
            rl_company.setTag(R.id.key_company_id,b.getId());
            rl_company.setTag(R.id.key_state,b.getState());
            shareTitle = b.getName();
            shareContent = b.getDescription();
            shareLogoUrl = "http://cdn.example/" + b.getHeadImg();
            tv_name.setText(b.getName());
            tv_founder.setText(b.getFounderName());
            slideCompanyPanel(true);
            // The info fragment is created once, with the first bean under the "info" argument.
            // Later loads reuse it by replacing its company, cancelling its timer and refreshing
            // it.
            if(null==fragment){
                fragment=new CompanyCollectInfoFragment();
                Bundle args=new Bundle();
                args.putSerializable("info",b);
                fragment.setArguments(args);
                fragment.listener = new CompanyCollectInfoFragment.CollectActionListener() {
                    @Override
                    public void onSupport(String companyId) {
                        MagicCirclePresenter magicCirclePresenter = (MagicCirclePresenter) presenter;
                        // Fetches the company's maximum collectable amount through the profile
                        // repository. SupportCompanyCallback carries the company id along with the
                        // request.
                        magicCirclePresenter.profileRepo.getMostCollectGold(companyId, magicCirclePresenter, new SupportCompanyCallback(magicCirclePresenter, companyId));
                    }

                    @Override
                    public void onCollectFinished(String companyId,int finalState) {
                        // Sets the final state on the first bean with a matching id and redraws
                        // the whole list. Unknown ids change nothing.
                        for(int i=0;i<adapter.getItemCount();i++){
                            CollectCompanyBean b=adapter.getItem(i);
                            if(b==null){
                                continue;
                            }
                            if(TextUtils.isEmpty(b.getId())){
                                continue;
                            }
                            if(b.getId().equals(companyId)) {
                                b.setState(finalState);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                };
            }else{
                fragment.company = b;
                CountDownTimer countDownTimer = fragment.timer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                fragment.refreshView();
            }
            // The fragment is attached to fl_company only once. Later refreshes update it in place
            // without adding it again.
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_company, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_magic_circle, container, false);
    }

    /**
     * Slides fl_company in from its right edge when show is true, or out to the right when it is
     * false, over 100 ms. The tag holds the last requested state as a Boolean, and a repeated
     * request with the same value returns early without animating.
     */
    public final void slideCompanyPanel(final boolean show) {
        if(fl_company.getTag()!=null&&Boolean.parseBoolean(fl_company.getTag().toString())==show){
            return;
        }
        TranslateAnimation animation;
        if(show){
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF ,0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
        }else{
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF ,1,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0);
        }
        animation.setDuration(100);//设置动画持续时间
        // fillAfter keeps the view at its end offset after the animation, so a hidden panel stays
        // pushed off to the right.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fl_company.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view stays visible while sliding out and becomes invisible only when the
                // slide has finished.
                fl_company.setVisibility(show?View.VISIBLE:View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fl_company.setAnimation(animation);
        fl_company.setTag(show);
    }



    /**
     * Opens or closes the share row by shifting rl_share horizontally by dp_220. Calls that match
     * the current state are ignored. Because translationXBy is relative, each real toggle must
     * alternate with the previous one, or the offsets would accumulate.
     */
    public final void toggleShareLayout(boolean isOpen) {
        if (isCollectOpen == isOpen) {
            return;
        }
        isCollectOpen = isOpen;
        if (isCollectOpen) {
            tv_col.setVisibility(View.INVISIBLE);
            iv_col.setVisibility(View.VISIBLE);
        } else {
            tv_col.setVisibility(View.VISIBLE);
            iv_col.setVisibility(View.INVISIBLE);
        }
        ViewPropertyAnimator pro = rl_share.animate();
        // Opening moves the row left by dp_220 and closing moves it right by the same distance, so
        // an open followed by a close returns it to its start.
        pro.translationXBy(isCollectOpen ? -1f * getResources().getDimensionPixelSize(R.dimen.dp_220) : getResources().getDimensionPixelSize(R.dimen.dp_220));
        pro.setDuration(200);
        pro.setInterpolator(new LinearInterpolator());
        pro.start();
    }

    /**
     * Shows one share target per array entry as an icon only.
     */
    public static class FunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public int[] shareIcons;

        public FunctionAdapter(List<String> shares) {
            super(R.layout.item_shares,shares);
            shareIcons = new int[]{R.mipmap.wechat_without_bg, R.mipmap.friends_circle_without_bg, R.mipmap.qq_without_bg, R.mipmap.qq_zone_without_bg, R.mipmap.weibo_without_bg};
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_name, item);
            // setGone(..., true) hides the label, so only the icon is seen.
            holder.setGone(R.id.tv_name, true);
            // Icons repeat when there are more entries than the five icons. Position 6 uses index
            // 6 % 5 = 1.
            int resId = shareIcons[holder.getLayoutPosition() % shareIcons.length];
            holder.setImageResource(R.id.iv_icon, resId);
        }
    }


    /**
     * Builds an endless linear spin about the view's centre. The caller picks the start and end
     * angles, for example -15 to 345 for one full turn that begins tilted.
     */
    public final RotateAnimation createRotateAnimation(float start, float end, long duration) {
        RotateAnimation animation = new RotateAnimation(start,end, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        // No fill, so the view returns to its unrotated pose if the animation is cleared.
        animation.setFillAfter(false);
        return animation;
    }

    /**
     * Swaps the fragment shown in collect_h5_content by hiding the current one and adding or
     * showing the target with a fade. Hidden fragments stay attached, so returning to one keeps
     * its state. Passing the fragment that is already current does nothing.
     */
    public void switchFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment);
                transaction.add(R.id.collect_h5_content, fragment);
            } else {
                transaction.hide(currentFragment);
                transaction.show(fragment);
            }
            transaction.commit();
            currentFragment = fragment;
        }
    }


    @Override
    public void onClick(View v) {
        // The text and the icon both toggle the share row, since only one of them is visible at a
        // time.
        switch (v.getId()){
            case R.id.iv_col:
            case R.id.tv_col:
                toggleShareLayout(!isCollectOpen);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
