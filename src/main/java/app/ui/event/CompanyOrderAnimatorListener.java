package app.ui.event;

import android.animation.Animator;

import com.pelvavik.baogu.component.CompanyOrderView;
import com.pelvavik.baogu.entity.ViewAndLocalBean;

public class CompanyOrderAnimatorListener implements Animator.AnimatorListener {
    public final CompanyOrderView view;

    public CompanyOrderAnimatorListener(CompanyOrderView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * When the queue holds 2 views at the end of the animation, the view from
     * peekBannerOrderView is wrapped and queued; any other size leaves the banner alone.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.bannerViews.size() == 2) {
            view.bannerViews.add(
                    new ViewAndLocalBean(CompanyOrderView.peekBannerOrderView(view))
            );
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
