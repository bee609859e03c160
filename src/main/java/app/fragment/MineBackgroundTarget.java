/*
 * A Glide target that receives the blurred head image requested in MinePageFragment.bindPlayerInfo
 * and sets it as the fragment's headBgView background. headBgView is read when the image arrives,
 * so the image goes to the view bound by the fragment's latest onCreateView.
 */
package app.fragment;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MineBackgroundTarget extends SimpleTarget<Drawable> {
    public final MinePageFragment mineFragment;

    public MineBackgroundTarget(MinePageFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        mineFragment.headBgView.setBackground(drawable);
    }
}
