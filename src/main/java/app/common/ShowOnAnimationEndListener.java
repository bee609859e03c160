package app.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class ShowOnAnimationEndListener implements Animation.AnimationListener {

    public final ViewGroup group;

    public ShowOnAnimationEndListener(ViewGroup group) {
        this.group = group;
    }

    @Override public void onAnimationStart(Animation animation) {}

    @Override public void onAnimationRepeat(Animation animation) {}

    /**
     * The group becomes VISIBLE when the animation finishes; clearAnimation stops the finished
     * animation from still applying to it.
     */
    @Override public void onAnimationEnd(Animation animation) {
        group.clearAnimation();
        group.setVisibility(View.VISIBLE);
    }
}
