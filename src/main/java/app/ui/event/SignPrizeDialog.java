/*
 * Shows a full-screen prize pop-up built from a gift type, a gift count and a discount that arrive
 * as fragment arguments. newInstance stores the three values in a Bundle, onCreate reads them back
 * into fields, and onCreateView uses them to pick images. onCreateView also runs a staged set of
 * entrance animations: the title and prize scale in at once and the background fades in and spins
 * endlessly, while the count image, the prize flip and the star GIF start after 800 ms. onStart
 * makes the window transparent and full size, and the close button gets a SignPrizeCloseListener
 * bound to this fragment.
 */
package app.ui.event;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;

/**
 * 签到奖励
 */
public class SignPrizeDialog extends DialogFragment {
    /**
     * Set in onCreateView and read later by StarAnimationStarter, so it is null until the view has
     * been created.
     */
    public SimpleDraweeView starView;
    /**
     * Chooses the prize image and its slot size. A value of 1 gives a square 72dp slot, and any
     * other value gives a 108x72dp slot.
     */
    public int giftType;
    public SignPrizeListener listener;
    /**
     * Chooses the count image. Only 5, 10, 20, 30, 50 and 100 have their own image, and every
     * other value shows the 1-coin image.
     */
    public int giftNum;
    /**
     * Read only for giftType 2. There, exactly 0.6 selects the 40-discount image and any other
     * value selects the 20-discount one.
     */
    public double discount;

    public interface SignPrizeListener {
        void onSignPrizeClosed();
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_sign_prize, viewGroup, false);

        ImageView imageView = inflate.findViewById(R.id.iv_title);
        // Scales from zero to full size around the view's centre. Each 1 is
        // Animation.RELATIVE_TO_SELF, so 0.5f means half of the view's own width or height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(700);
        // A tension of 1.5 lets the title grow briefly past full size before it settles.
        scaleAnimation.setInterpolator(new OvershootInterpolator(1.5f));
        imageView.setAnimation(scaleAnimation);
        imageView.startAnimation(scaleAnimation);

        ImageView imageView2 = inflate.findViewById(R.id.iv_bg);
        // false means each child keeps its own interpolator instead of sharing one, so the spin
        // stays linear while the fade decelerates.
        AnimationSet animationSet = new AnimationSet(false);
        RotateAnimation rotateAnimation2 = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        //无限循环属性
        rotateAnimation2.setDuration(9000);//设置动画持续时间
        rotateAnimation2.setRepeatMode(Animation.RESTART);
        // -1 is Animation.INFINITE, so the background turns once every 9 s for as long as the
        // animation runs.
        rotateAnimation2.setRepeatCount(-1);
        rotateAnimation2.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(rotateAnimation2);

        // Both children start together, so the fade-in covers the first 800 ms of the spin.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(800);//设置动画持续时间
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(alphaAnimation);

        imageView2.setAnimation(animationSet);
        imageView2.startAnimation(animationSet);

        /* 展示闪光动画 */
        starView = inflate.findViewById(R.id.sdv_star);
        // getActivity is null when the fragment is not attached. In that case no star controller
        // is built here.
        if (getActivity() != null) {
            DraweeController kamiFactoryController = Fresco.newDraweeControllerBuilder().setUri(
                    Uri.parse(new StringBuilder().append("asset://").append(getActivity().getPackageName()).append("/anim_star.gif").toString()))
                    .setAutoPlayAnimations(false).build();
            starView.setController(kamiFactoryController);
        }
        // After 800 ms StarAnimationStarter starts the GIF, in line with the start of the count
        // and flip animations.
        new Handler().postDelayed(new StarAnimationStarter(this), 800);


        ImageView imageView6 = inflate.findViewById(R.id.iv_count);
        // Fallback count image for any giftNum without its own case below, such as 7 or 0.
        int i = R.mipmap.img_prize_pe_1_coins;
        switch (giftNum) {
            case 5:
                i = R.mipmap.img_prize_pe_5_coins;
                break;
            case 10:
                i = R.mipmap.img_prize_pe_10_coins;
                break;
            case 20:
                i = R.mipmap.img_prize_pe_20_coins;
                break;
            case 30:
                i = R.mipmap.img_prize_pe_30_coins;
                break;
            case 50:
                i = R.mipmap.img_prize_pe_50_coins;
                break;
            case 100:
                i = R.mipmap.img_prize_pe_100_coins;
                break;
        }
        imageView6.setImageResource(i);

        ScaleAnimation scaleAnimation3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation3.setDuration(300);
        scaleAnimation3.setInterpolator(new OvershootInterpolator(1.5f));
        // Starts at 800 ms, when the prize scale-in ends, and runs for 300 ms.
        scaleAnimation3.setStartOffset((long) 800);
        imageView6.setAnimation(scaleAnimation3);
        imageView6.startAnimation(scaleAnimation3);

        ImageView imageView7 = inflate.findViewById(R.id.iv_prize);
        RelativeLayout.LayoutParams layoutParams;
        if (giftType == 1) {
            layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_72),
                    getResources().getDimensionPixelSize(R.dimen.dp_72));
        } else {
            layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_108),
                    getResources().getDimensionPixelSize(R.dimen.dp_72));
        }
        // -1 is RelativeLayout.TRUE, so the image is centred in its parent. The rule is needed
        // because the new params replace those set in the layout file.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        imageView7.setLayoutParams(layoutParams);
        // Reuses i for the prize image. Types outside 1 to 4 fall back to the coin image, the same
        // as type 1.
        switch (giftType) {
            case 1:
                i = R.mipmap.img_sign_prize_pe_coin;
                break;
            case 2:
                // Plain double equality, so only a value of precisely 0.6 picks the 40 image. For
                // example, 0.8 or 0.0 both pick the 20 image.
                if (discount == 0.6) {
                    i = R.mipmap.icon_clock_in_prize_40_discount_available;
                } else {
                    i = R.mipmap.icon_clock_in_prize_20_discount_available;
                }
                break;
            case 3:
                i = R.mipmap.icon_clock_in_prize_coupon_create_available;
                break;
            case 4:
                i = R.mipmap.img_sign_prize_kami;
                break;
            default:
                i = R.mipmap.img_sign_prize_pe_coin;
                break;

        }
        imageView7.setImageResource(i);

        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setInterpolator(new OvershootInterpolator());
        imageView7.setAnimation(scaleAnimation2);
        imageView7.startAnimation(scaleAnimation2);

        // Flips the prize around its vertical axis for 1 s, starting at 800 ms, after its
        // scale-in. This is a property animator, so it runs alongside the view animation on the
        // same image.
        ObjectAnimator rotateTransition = ObjectAnimator.ofFloat(imageView7, "rotationY", 0.0f, 360.0f);
        rotateTransition.setDuration(1000).setStartDelay(800);
        rotateTransition.start();

        inflate.findViewById(R.id.btn_close).setOnClickListener(new SignPrizeCloseListener(this));
        return inflate;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog and getWindow can return null, for example when the fragment is shown embedded
        // instead of as a dialog, so each is checked.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.windowAnimations = R.style.DialogFadeAnimation;
                // MATCH_PARENT in both directions, together with the transparent background, lets
                // the layout itself fill the screen.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.CENTER;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * i is the gift type, i2 the gift count and d2 the discount. Passing them through setArguments
     * keeps them when the fragment is re-created, whereas fields set directly would be lost. For
     * example, newInstance(2, 10, 0.6) shows the 10-coin count and the 40-discount image.
     */
    public static SignPrizeDialog newInstance(int i, int i2, double d2) {
        SignPrizeDialog signPrizeDialog = new SignPrizeDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("giftType", i);
        bundle.putInt("giftNum", i2);
        bundle.putDouble("discount", d2);
        signPrizeDialog.setArguments(bundle);
        return signPrizeDialog;
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, all three fields stay 0, which gives the 1-coin count image and the
        // coin prize image.
        if (getArguments() != null) {
            this.giftType = getArguments().getInt("giftType");
            this.giftNum = getArguments().getInt("giftNum");
            this.discount = getArguments().getDouble("discount");
        }
    }
}
