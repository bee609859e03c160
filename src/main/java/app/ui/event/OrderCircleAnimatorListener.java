/*
 * Animation listener that acts only when a banner item's animation ends. It hides that item's
 * view, removes it from the circle view and queues a new item built from the circle view's
 * getBannerOrderView(). The start, cancel and repeat callbacks do nothing.
 */
package app.ui.event;

import android.animation.Animator;
import android.view.View;

import com.pelvavik.baogu.component.BannerOrderCircleView;
import com.pelvavik.baogu.entity.ViewAndLocalBean;

public class OrderCircleAnimatorListener implements Animator.AnimatorListener {

    public final BannerOrderCircleView circleView;
    public final ViewAndLocalBean bean;

   public OrderCircleAnimatorListener(BannerOrderCircleView circleView, ViewAndLocalBean bean) {
       this.circleView = circleView;
       this.bean = bean;
   }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override

    public void onAnimationEnd(Animator animation) {


        // The view is hidden first and then detached from the circle view.
        bean.getView().setVisibility(View.GONE);
        circleView.removeView(bean.getView());

        circleView.bannerQueue.add(new ViewAndLocalBean(circleView.getBannerOrderView()));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
