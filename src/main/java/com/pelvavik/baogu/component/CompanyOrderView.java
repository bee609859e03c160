/*
 * Shows a rotating notice banner of company orders inside a RelativeLayout. Callers pass the list
 * to setBannerOrderDate, then call startBanner, which queues one order view and starts a Handler
 * loop. scrollRunnable runs every 2500 ms: it slides the incoming view up from 90 px below while
 * the older one moves up to -90 px. New item views come from getBannerOrderView, which cycles
 * through the orders, and slideInBannerView's listener adds them to the queue and the layout.
 * After showEmptyView sets mode 0, each tick only bounces the empty-state image, and window attach
 * and detach restart and stop the loop.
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

import app.common.BoundedQueue;
import app.ui.event.CompanyOrderAnimatorListener;
import app.ui.listeners.CompanyOrderItemListener;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CompanyOrder;
import com.pelvavik.baogu.entity.ViewAndLocalBean;

import app.util.CommonUtils;

import java.util.List;

//公告栏
public class CompanyOrderView extends RelativeLayout {

    /**
     * Callback for a tapped order item; it receives the clicked view and the order that view was
     * built from.
     */
    public interface OrderItemClickListener {
        void onItemClick(View view, CompanyOrder order);
    }

    public OrderItemClickListener itemClickListener;
    public Context context;
    /**
     * Built with capacity argument 2; the tick logic handles a size of 1 or 2, treating index 1 as
     * incoming and index 0 as outgoing.
     */
    public BoundedQueue<ViewAndLocalBean> bannerViews = new BoundedQueue<>(2);
    public List<CompanyOrder> orders;
    public int currentIndex = 0;
    /**
     * Created lazily by startBanner or showEmptyView on the calling thread's looper; while it is
     * null the loop has never started, so attach and detach leave it alone.
     */
    public Handler handler;
    public ImageView emptyImage;

    /**
     * Value 0 selects the empty-state bounce in scrollRunnable; setBannerOrderDate sets 2, and any
     * value other than 0 runs the banner branches.
     */
    public int mode = 2;

    public CompanyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * Reattaching restarts ticking only if a loop was started earlier; removing the callback first
     * keeps one pending post instead of two chained loops.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, 2500);
        }
    }

    /**
     * Dropping the pending tick stops the runnable from reposting itself while the view is
     * off-screen; onAttachedToWindow resumes it.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(scrollRunnable);
        }
        super.onDetachedFromWindow();
    }

    //展示新的公告信息
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mode == 0) {//emply
                //开个动画
                synchronized (CompanyOrderView.this) {
                    // Bounces the empty image through 10, -20, 15 and -5 px over 500 ms, so it
                    // comes to rest at -5 px, not 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(emptyImage, "translationY", 10, -20, 15, -5); //动画内容
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.setDuration(500);
                    animatorSet.start();
                }
            } else if (bannerViews.size() == 2) {
                //1快速滑入，然后添加避让动画
                slideInBannerView(bannerViews.get(1));
                ViewAndLocalBean offsetView = bannerViews.get(0);
                synchronized (CompanyOrderView.this) {
                    // The older view rises from 0 to -90 px, the same 90 px distance the new view
                    // covers, so the two stay stacked while they move;
                    // CompanyOrderAnimatorListener is attached to this move and given this view.
                    ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(offsetView.getView(), "translationY", 0, -90); //动画内容
                    AnimatorSet offsetAnimatorSet = new AnimatorSet();
                    offsetAnimatorSet.play(offsetAnimator);
                    offsetAnimatorSet.setDuration(500);
                    offsetAnimatorSet.addListener(new CompanyOrderAnimatorListener(CompanyOrderView.this));
                    offsetAnimatorSet.start();
                }

            } else {
                //只有1显示在下方，直接slide
                slideInBannerView(bannerViews.get(0));
            }
            // Reposting from inside run() keeps the loop going every 2500 ms; it stops only when a
            // removeCallbacks call drops the pending post.
            handler.postDelayed(this, 2500);
        }
    };

    /**
     * Builds the view for the next order in rotation and advances the index. Example with 3
     * orders: currentIndex 3 wraps to 0, order 0 is used, and the index becomes 1. The orders list
     * must be set and non-empty, or the modulo throws ArithmeticException (NullPointerException
     * when null).
     */
    private View getBannerOrderView() {
        currentIndex = currentIndex % orders.size();
        CompanyOrder order = orders.get(currentIndex);
        View view = createOrderItemView(order);
        // The handler captures this view's own order, so each item reports the right order even
        // after currentIndex has moved on.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    ((CompanyOrderItemListener) itemClickListener).onItemClick(v, order);
                }
            }
        });
        currentIndex++;
        return view;
    }

    /**
     * Fills a fresh item view for one order. Statuses 7 and 8 hide price, first text and icon and
     * show only a count and a side label; any other status shows the price and a type label. Types
     * outside those checked leave tv_text3 as the layout defines it.
     */
    @SuppressLint("SetTextI18n")
    public final View createOrderItemView(CompanyOrder order) {
        // Inflated without a parent, so any layout parameters on the item's root are dropped and
        // addView later applies the container's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_company_order_item, null);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
        ImageView ivShareGrade = (ImageView) view.findViewById(R.id.iv_share_grade);
        TextView tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) view.findViewById(R.id.tv_text3);

        tvPrice.setText(String.valueOf(order.getPrice()));

        // Example: status 7, number 50 and type 2 give tv_text2 "撤销50谷" and tv_text3 "卖单".
        if (order.getStatus() == 7 || order.getStatus() == 8) {
            //撤单：隐藏价格，显示撤销数量
            tv_text1.setVisibility(GONE);
            tvPrice.setVisibility(GONE);
            ivShareGrade.setVisibility(GONE);
            tv_text2.setText("撤销" + order.getNumber() + "谷");
            if (order.getType() == 1) {
                tv_text3.setText("买单");
            }
            if (order.getType() == 2) {
                tv_text3.setText("卖单");
            }
        } else {
            tv_text1.setVisibility(VISIBLE);
            tvPrice.setVisibility(VISIBLE);
            ivShareGrade.setVisibility(VISIBLE);
            tvPrice.setText(String.valueOf(order.getPrice()));
            if (order.getType() == 1) {
                tv_text3.setText("买入");
                tv_text3.setTextColor(getResources().getColor(R.color.colorFDC10A));
            }
            if (order.getType() == 2) {
                tv_text3.setText("卖出");
                tv_text3.setTextColor(getResources().getColor(R.color.colorB5C8FC));
            }
            // Type 3 keeps the layout's own text color; only types 1 and 2 set a color.
            if (order.getType() == 3) {
                tv_text3.setText("成交");
            }
        }

        return view;
    }

    /**
     * Replaces the banner with the empty-state item and sets mode 0, so later ticks only bounce
     * its image. If a handler already exists, the running loop is reused; otherwise a new one
     * starts right away.
     */
    public void showEmptyView() {
        removeAllViews();
        mode = 0;
        View view = LayoutInflater.from(context).inflate(R.layout.view_company_order_empty_item, null);
        emptyImage = (ImageView) view.findViewById(R.id.iv_no_order);
        emptyImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    // The cast means itemClickListener must be a CompanyOrderItemListener here,
                    // because the click reaches into its activity: a hidden buy/sell panel is
                    // shown and slid in, and a visible one is slid out and back in.
                    CompanyOrderItemListener listener = (CompanyOrderItemListener) itemClickListener;
                    if (listener.activity.buySellLayout.getVisibility() == GONE) {
                        listener.activity.buySellLayout.setVisibility(VISIBLE);
                        CommonUtils.slideIn(listener.activity.buySellLayout, 150.0F);
                    } else if (listener.activity.buySellLayout.getVisibility() == VISIBLE) {
                        CommonUtils.slideOut(listener.activity.buySellLayout, 150.0F);
                        CommonUtils.slideIn(listener.activity.buySellLayout, 150.0F);
                    }
                    // The release view slides out horizontally only when the product adapter has
                    // data and the view is currently visible.
                    if (listener.activity.productAdapter.getData().size() > 0 && listener.activity.release.getVisibility() == VISIBLE) {
                        CommonUtils.slideOutHorizontal(listener.activity.release, 200.0F);
                    }
                }
            }
        });
        addView(view);
        if (handler == null) {
            handler = new Handler();
            handler.post(scrollRunnable);
        }
    }

    /**
     * Moves a view from 90 px below its place up to 0 over 500 ms, synchronized on this view like
     * the runnable's animation blocks.
     */
    synchronized public void slideInBannerView(ViewAndLocalBean viewLocal) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(viewLocal.getView(), "translationY", 90, 0); //动画内容
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(mAnimator);
        mAnimatorSet.setDuration(500);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the queue holds two views, the newest one was only queued and never added
                // to the layout, so it is added here at animation start and draws on top.
                if (bannerViews.size() != 1) {//之前存在了
                    addView(bannerViews.items.getLast().getView());//加入新的到顶层显示
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the first slide-in, the next order view is queued but not added; the
                // following tick finds size 2 and adds it in onAnimationStart.
                if (bannerViews.size() == 1) {//之前是没添加的
                    //将这个view保存到新的
                    bannerViews.add(new ViewAndLocalBean(peekBannerOrderView(CompanyOrderView.this)));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mAnimatorSet.start();
    }

    /**
     * Static route the end listener uses to fetch the next order view; like a direct call, it
     * advances currentIndex.
     */
    public static View peekBannerOrderView(CompanyOrderView view) {
        return view.getBannerOrderView();
    }

    public void startBanner() {
        if (bannerViews.size() == 0) {
            // Runs while nothing is queued. One view is added below the visible area and queued, so
            // the first tick slides it in.
            View bView = getBannerOrderView();
            addView(bView);//先添加一个下面不显示的
            bannerViews.add(new ViewAndLocalBean(bView));
        }
        // The handler and loop are created once; a later startBanner call leaves the running loop
        // as it is.
        if (handler == null) {
            handler = new Handler();
            handler.post(scrollRunnable);
        }
    }

    /**
     * Removes every child and switches back to banner mode; it neither clears bannerViews nor
     * resets currentIndex, and startBanner queues a first view only while bannerViews is empty.
     */
    public void setBannerOrderDate(List<CompanyOrder> orders) {
        //移除所有view
        removeAllViews();
        mode = 2;
        this.orders = orders;

    }

    /**
     * Stored under the interface type, but item clicks and empty-image clicks both cast it to
     * CompanyOrderItemListener.
     */
    public void setItemOnclick(OrderItemClickListener listener) {
        itemClickListener = listener;
    }
}
