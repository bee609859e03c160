/*
 * Rotates a vertical stack of order banners. On each tick, rotateRunnable slides the newest view
 * up into place while the previous one shrinks and fades upward, and the oldest of three moves
 * further off. Views come from getBannerOrderView, which cycles through the BannerOrder's banners
 * and inflates one item layout per banner. The animation listeners queue the next view depending
 * on the queue size, so the step a tick takes depends on how many views are queued.
 * setBannerOrderDate must come before startRotation, and calling it again stops the loop and
 * clears the views until startRotation runs again.
 */
package com.pelvavik.baogu.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Banner;
import com.pelvavik.baogu.entity.BannerOrder;
import com.pelvavik.baogu.entity.ViewAndLocalBean;

import app.util.CommonUtils;
import app.ui.event.OrderCircleAnimatorListener;
import app.common.BoundedQueue;

public class BannerOrderCircleView extends RelativeLayout {

    public Context context;
    public OnItemClickListener2 itemClickListener;
    /**
     * Created with capacity 3 and replaced by setBannerOrderDate; index 0 is the oldest view and
     * the last item is the one most recently added, and the listeners read its size to decide when
     * to queue the next view.
     */
    public BoundedQueue<ViewAndLocalBean> bannerQueue = new BoundedQueue<>(3);

    /**
     * Created by startRotation and cleared by setBannerOrderDate; null means no rotation has been
     * started since the data was set.
     */
    public Handler handler;
    public BannerOrder bannerOrder;
    /**
     * Counts banners built so far and is wrapped modulo the list size at each use, so it names the
     * next banner to build, not the one on screen.
     */
    public int displayIndex = 0;   // 当前显示的广告位

    public Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // With three queued, the newest enters and the middle one exits, and the oldest goes
            // on from -90 to -180 while fading from 0.6 to 0, picking up where animateOut left it;
            // its listener gets the view and its bean.
            if (bannerQueue.size() == 3) {
                animateIn(bannerQueue.get(2));
                animateOut(bannerQueue.get(1));

                synchronized (BannerOrderCircleView.this) {
                    ViewAndLocalBean bannerView = bannerQueue.get(0);

                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(bannerView.getView(), "translationY", -90, -180);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(bannerView.getView(), "alpha", 0.6f, 0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(animatorY, alpha);
                    set.setDuration(500);
                    set.addListener(new OrderCircleAnimatorListener(BannerOrderCircleView.this, bannerView));
                    set.start();
                }

            } else if (bannerQueue.size() == 2) {
                // With two queued, the second enters and the first exits; animateOut's end then
                // queues a third view.
                animateIn(bannerQueue.get(1));
                animateOut(bannerQueue.get(0));
            } else {
                // With one queued (the first tick after startRotation), only that view enters, and
                // animateIn's end queues a second.
                animateIn(bannerQueue.get(0));
            }

            // Reposts every 2500 ms while each animation lasts 500 ms, so the next view is queued
            // before the next tick; setBannerOrderDate stops the loop, and detaching pauses it.
            handler.postDelayed(this, 2500);
        }
    };

    public BannerOrderCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
    }

    public View getBannerOrderView() {
        // Needs at least one banner, since an empty list makes the modulo divide by zero; e.g.
        // with 3 banners and displayIndex 4 it builds banner 1 and leaves displayIndex at 2.
        displayIndex = displayIndex % bannerOrder.getBanners().size();
        final Banner banner = bannerOrder.getBanners().get(displayIndex);

        final View view = createBannerView(banner);

        // The click handler calls itemClickListener with no null check, so setItemOnclick must be
        // called before a banner can be clicked.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, banner);
            }
        });

        displayIndex++;
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final View createBannerView(Banner banner) {
        // No parent is passed, so the item's root layout attributes are not applied, and addView
        // later attaches it with default parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_order_item, null);

        SimpleDraweeView headImg = view.findViewById(R.id.order_head_img);
        TextView playerName = view.findViewById(R.id.order_player_name);
        TextView price = view.findViewById(R.id.tv_price);
        TextView text1 = view.findViewById(R.id.tv_text1);
        ImageView shareGrade = view.findViewById(R.id.iv_share_grade);
        TextView text2 = view.findViewById(R.id.tv_text2);
        TextView text3 = view.findViewById(R.id.tv_text3);

        playerName.setText(banner.getCompanyName());
        price.setText(String.valueOf(banner.getPrice()));

        CommonUtils.loadPlayerImage(banner.getHeadAddress(), headImg);

        // Status 7 or 8 gives the cancellation form: price, first text and grade icon are hidden,
        // the second text shows the cancelled number, and types 1 and 2 pick the buy or sell order
        // label.
        if (banner.getStatus() == 7 || banner.getStatus() == 8) {//撤销
            text1.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            shareGrade.setVisibility(View.GONE);

            text2.setText("撤销" + banner.getNumber() + "谷");

            if (banner.getType() == 1) {
                text3.setText("买单");
            }

            if (banner.getType() == 2) {
                text3.setText("卖单");
            }

            return view;
        }

        // Other statuses show price and icon; types 1 and 2 set both label and color, type 3 sets
        // only the label, and any other type keeps the layout's own text3.
        text1.setVisibility(View.VISIBLE);
        price.setVisibility(View.VISIBLE);
        shareGrade.setVisibility(View.VISIBLE);

        price.setText(String.valueOf(banner.getPrice()));

        if (banner.getType() == 1) {
            text3.setText("买入");
            text3.setTextColor(getResources().getColor(R.color.colorFDC10A));
        }

        if (banner.getType() == 2) {
            text3.setText("卖出");
            text3.setTextColor(getResources().getColor(R.color.colorB5C8FC));
        }

        if (banner.getType() == 3) {
            text3.setText("成交");
        }

        return view;
    }

    /**
     * 图片显示的动作 轮播图入场
     */
    public synchronized void animateIn(ViewAndLocalBean bannerView) {
        ObjectAnimator transitionUp = ObjectAnimator.ofFloat(bannerView.getView(), "translationY", 80, 0);
        ObjectAnimator scalex = ObjectAnimator.ofFloat(bannerView.getView(), "scaleX", 0.6f, 1.0f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(bannerView.getView(), "scaleY", 0.6f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transitionUp, scalex, scaley);
        set.setDuration(500);

        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Skipped while only the first view is queued, because startRotation already added
                // it; on later ticks the last queued view is attached as its entry starts.
                if (bannerQueue.size() != 1) {
                    addView(bannerQueue.items.getLast().getView());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the first entry, this queues the second view so the next tick takes the
                // two-view branch.
                if (bannerQueue.size() == 1) {
                    bannerQueue.add(new ViewAndLocalBean(getBannerOrderView()));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    /**
     * 图片隐藏的动作 轮播图出场
     */
    public synchronized void animateOut(ViewAndLocalBean bannerView) {
        ObjectAnimator transitionUp = ObjectAnimator.ofFloat(bannerView.getView(), "translationY", 0, -90);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bannerView.getView(), "alpha", 1, 0.6f);
        ObjectAnimator scalex = ObjectAnimator.ofFloat(bannerView.getView(), "scaleX", 1.0f, 0.6f);
        ObjectAnimator scaley = ObjectAnimator.ofFloat(bannerView.getView(), "scaleY", 1.0f, 0.6f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transitionUp, alpha, scalex, scaley);
        set.setDuration(500);

        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the exit finishes with two queued, the next view is queued so the following
                // tick takes the three-view branch.
                if (bannerQueue.size() == 2) {
                    bannerQueue.add(new ViewAndLocalBean(getBannerOrderView()));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.start();
    }

    /**
     * 开始订单轮播
     */
    public void startRotation() {
        // The handler check makes repeated calls do nothing while running; the first view is added
        // and queued at once, and the first tick runs on the next message loop pass.
        if (null == handler) {
            View orderView = getBannerOrderView();
            addView(orderView);
            bannerQueue.add(new ViewAndLocalBean(orderView));

            handler = new Handler();
            handler.post(rotateRunnable);
        }
    }

    /**
     * 给订单轮播设置数据
     *
     * @param bannerOrder 订单数据
     */
    public void setBannerOrderDate(BannerOrder bannerOrder) {
        // Stops pending ticks and drops the handler so a later startRotation can begin again with
        // a fresh queue and no views.
        if (null != handler) {
            handler.removeCallbacks(rotateRunnable);
            this.handler = null;
        }
        this.removeAllViews();
        bannerQueue = new BoundedQueue<>(3);
        this.bannerOrder = bannerOrder;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a rotation paused by detaching one full interval later; removing first keeps a
        // second copy from being posted.
        if (null != handler) {
            handler.removeCallbacks(rotateRunnable);
            handler.postDelayed(rotateRunnable, 2500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only pending ticks are removed; the handler stays set so reattaching can resume.
        if (null != handler) {
            handler.removeCallbacks(rotateRunnable);
        }
        super.onDetachedFromWindow();
    }

    public void setItemOnclick(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, Banner banner);
    }
}
