/*
 * Animation listener that, when its animation ends, removes the finished animation from the given
 * view and marks the view GONE, so it disappears after animating out.
 */
package app.common;

import android.view.View;
import android.view.animation.Animation;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {

    /**
     * View表示的时候执行动画，隐藏的时候，就会变为GONE，注意这里应该根据调用的场景具体分析逻辑
     * 该类是一个内部工具类
     */

    public final View group;

    public HideOnAnimationEndListener(View group) {
        // 在动画执行完成之后，设置为不可见
        this.group = group;
    }

    @Override public void onAnimationStart(Animation animation) {}

    @Override public void onAnimationRepeat(Animation animation) {}

    @Override public void onAnimationEnd(Animation animation) {
        group.clearAnimation();
        // GONE also releases the view's layout space.
        group.setVisibility(View.GONE);
    }
}
