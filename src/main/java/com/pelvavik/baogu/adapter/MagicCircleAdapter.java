/*
 * Lays out circle items that show a head image and a name over two stacked ring images that rotate
 * without stopping. The last item is a "more" entry. Ring styles cycle through two parallel arrays
 * by position. Each ring keeps its current attach listener in its view tag, so that a rebind can
 * remove it before adding a new one. The listener starts a fresh infinite rotation each time the
 * view is attached.
 */
package com.pelvavik.baogu.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.CollectCompanyBean;

import java.util.List;

import app.util.CommonUtils;

public class MagicCircleAdapter extends BaseQuickAdapter<CollectCompanyBean, BaseViewHolder> {
    public static final int startIndex = 0;

    /**
     * Index i of this array pairs with index i of backImages. Both arrays hold 10 entries and are
     * indexed by position modulo their length, so position 12 uses style index 2.
     */
    public int[] frontImages = new int[]{
            R.drawable.bg_magic_style_1,
            R.drawable.bg_magic_style_2,
            R.drawable.bg_magic_style_3,
            R.drawable.bg_magic_style_4,
            R.drawable.bg_magic_style_5,
            R.drawable.bg_magic_style_6,
            R.drawable.bg_magic_style_8,
            R.drawable.bg_magic_style_9,
            R.drawable.bg_magic_style_10,
            R.drawable.bg_magic_style_7,
    };
    public int[] backImages = new int[]{
            R.drawable.bg_magic_style_1_1,
            R.drawable.bg_magic_style_2_2,
            R.drawable.bg_magic_style_3_3,
            R.drawable.bg_magic_style_4_4,
            R.drawable.bg_magic_style_5_5,
            R.drawable.bg_magic_style_6_6,
            R.drawable.bg_magic_style_8_8,
            R.drawable.bg_magic_style_9_9,
            R.drawable.bg_magic_style_10_10,
            R.drawable.bg_magic_style_7_7,
    };

    public MagicCircleAdapter(List<CollectCompanyBean> data) {
        super(R.layout.item_magic_circle, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollectCompanyBean item) {
        final int position = helper.getLayoutPosition();
        // The last position is always rendered as the "more" entry, with a fixed icon and an empty
        // name, whatever its data holds.
        if(position != getItemCount() - 1){
            CommonUtils.loadImage(item.getHeadImg(), (SimpleDraweeView) helper.getView(R.id.sdv_head), true);
            helper.setText(R.id.tv_name, item.getName());
        }else{
            ((SimpleDraweeView)helper.getView(R.id.sdv_head)).setImageResource(R.mipmap.icon_magic_more);
            helper.setText(R.id.tv_name, "");
        }
        ImageView front = helper.getView(R.id.iv_front);
        ImageView back = helper.getView(R.id.iv_back);
        front.setImageResource(frontImages[position % frontImages.length]);
        back.setImageResource(backImages[position % backImages.length]);
        // Without removing the previous listener, a recycled ring would collect one listener per
        // bind and reset its animation repeatedly on attach.
        if(front.getTag() != null){
            front.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) front.getTag());
        }
        // Each range spans a full 360 degrees, from -15 to 345 in 3000 ms at the front and from
        // -30 to 330 in 2500 ms at the back, so every cycle ends at the angle where it starts.
        RotateAttachListener frontRotate = new RotateAttachListener(front, -15, 345, 3000);
        front.addOnAttachStateChangeListener(frontRotate);
        front.setTag(frontRotate);

        if(back.getTag() != null){
            back.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) back.getTag());
        }
        RotateAttachListener backRotate = new RotateAttachListener(back, -30, 330, 2500);
        back.addOnAttachStateChangeListener(backRotate);
        back.setTag(backRotate);
    }

    /**
     * Holds one view and its rotation settings. A new animation is assigned on every attach, and
     * detaching does nothing.
     */
    public class RotateAttachListener implements View.OnAttachStateChangeListener{
        public View view;
        public float fromDegrees;
        public float toDegrees;
        public long durationMs;
        public RotateAttachListener(View view, float fromDegrees, float toDegress, long durationMs){
            this.view = view;
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegress;
            this.durationMs = durationMs;
        }
        @Override
        public void onViewAttachedToWindow(View v) {
            view.setAnimation(getRotateAnimation(fromDegrees, toDegrees, durationMs));
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    }

    /**
     * 获取旋转动画
     */
    private RotateAnimation getRotateAnimation(float fromDegrees, float toDegrees, long durationMillis) {

        //RotateAnimation（fromDegrees, toDegrees）
        //第一个参数 fromDegrees为动画起始时的旋转角度
        //第二个参数 toDegrees为动画旋转到的角度
        //第三个参数 pivotXType为动画在X轴相对于物件位置类型
        //第四个参数 pivotXValue为动画相对于物件的X坐标
        //第五个参数 pivotYType为动画在Y轴相对于物件位置类型
        //第六个参数 pivotYValue为动画相对于物件的Y坐标
        RotateAnimation mRotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        //使其匀速转动
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // RESTART jumps back to fromDegrees after each cycle. Because the callers pass ranges of
        // exactly 360 degrees, the jump does not show.
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        //设置动画的时间长度
        mRotateAnimation.setDuration(durationMillis);
        //设置动画是否保持动画最后的动画状态，true表示保持，false表示不保持
        mRotateAnimation.setFillAfter(false);
        //设置动画的重复次数   INFINITE表示一直重复
        mRotateAnimation.setRepeatCount(Animation.INFINITE);

        return mRotateAnimation;
    }
}
