/*
 * Binds Collecting items to rows that each run their own countdown. convert sets the name,
 * collected gold and background, restarts the row's CollectingCountDownTimer, and builds up to
 * five avatar views sized from the screen width. createBaseViewHolder returns a
 * CollectingViewHolder, so each holder carries its timer from one bind to the next. The public
 * timers list holds the timers started by convert. The adapter's context must be an Activity,
 * because the screen size is read from its window manager.
 */
package com.pelvavik.baogu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.Collecting;

import app.util.CommonUtils;
import app.ui.adapter.CollectingCountDownTimer;

import java.util.ArrayList;
import java.util.List;

public class CollectingAdapter extends BaseQuickAdapter<Collecting, BaseViewHolder> {

    public List<CountDownTimer> timers = new ArrayList<>();

    public CollectingAdapter(int layoutResId, List<Collecting> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Without this override the base would not produce CollectingViewHolder instances, and the
        // cast at the top of convert would fail.
        return new CollectingViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Collecting collecting) {
        // 初始化界面
        CollectingViewHolder helper = (CollectingViewHolder) baseViewHolder;
        helper.setText(R.id.tv_name, collecting.getCompanyName())
                .setText(R.id.tv_collect_gold, CommonUtils.formatMoney(collecting.getCollectGold()));

        // 背景图
        CommonUtils.loadImageWithErrorPlaceholder(collecting.getBackgroundAddress(), helper.getView(R.id.sdv_bg));

        // 倒计时
        if (helper.timer != null) {
            // Cancelling the holder's previous timer keeps a reused holder from running two
            // countdowns for different items.
            helper.timer.cancel();
            timers.remove(helper.timer);
        }
        // getHaveTime is treated as seconds and multiplied as a long, so 90 becomes 90000 ms with
        // a 1000 ms tick. start() returns the timer itself, so it can be stored directly.
        helper.timer = new CollectingCountDownTimer(this, collecting.getHaveTime() * 1000L, 1000, collecting, helper).start();
        // Every timer started here is also appended to timers, and is removed again when its holder
        // is rebound.
        timers.add(helper.timer);

        TextView tvPlayerNum = helper.getView(R.id.tv_support_num); // 支持人数
        LinearLayout llNum = helper.getView(R.id.ll_support_num); // 头像列表的容器
        ImageView ivImage = helper.getView(R.id.iv_support_num);

        // 头像尺寸与间距按屏幕宽度的比例计算
        List<Collecting.playerInfoList> playerInfoLists = collecting.getPlayerInfoList();
        // The cast requires getContext() to be an Activity and throws ClassCastException
        // otherwise.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        double screenWidth = outPoint.x;
        // The avatar size and end margin scale with the screen width. At 1080 px wide, px = (int)
        // 92.124 = 92 and the margin is (int) 43.2 = 43.
        int px = (int) (0.0853 * screenWidth);

        // One params object is shared by all avatar views created in this bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
        params.setMarginEnd((int) (screenWidth * 0.04));
        // Clearing the container before adding avatars keeps rebinding from stacking them.
        llNum.removeAllViews();// 刷新头像

        // At most five avatars are drawn, even when the list is longer. The count text below still
        // shows the full size.
        for (int i = 0; i < Math.min(5, playerInfoLists.size()); i++) {
            Collecting.playerInfoList playerInfo = playerInfoLists.get(i);
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            draweeView.setLayoutParams(params);

            CommonUtils.loadPlayerHeadImage(playerInfo.getHeadPic(), draweeView);
            llNum.addView(draweeView);
        }

        // Gives the count badge the same square size as the avatars.
        FrameLayout.LayoutParams tvImageParams = (FrameLayout.LayoutParams) tvPlayerNum.getLayoutParams();
        tvImageParams.width = px;
        tvImageParams.height = px;
        tvPlayerNum.setText(String.valueOf(playerInfoLists.size()));// 显示数量
        int num = playerInfoLists.size();
        // Five or more participants switch the count to the alternate colour. Fewer than five keep
        // it white.
        tvPlayerNum.setTextColor(Color.parseColor(num >= 5 ? "#FF64CFE3" : "#FFFFFFFF"));
        // Picks a separate image for each count from 1 to 5. Both 0 and anything above 5 fall
        // through to collect_5_more.
        ivImage.setImageResource(num == 1 ? R.mipmap.collect_1 :
                num == 2 ? R.mipmap.collect_2 :
                        num == 3 ? R.mipmap.collect_3 :
                                num == 4 ? R.mipmap.collect_4 :
                                        num == 5 ? R.mipmap.collect_5 :
                                                R.mipmap.collect_5_more
        );

        // 显示封面、隐藏倒计时
        helper.setGone(R.id.iv_cover, collecting.getState() != 4);
        // In state 4 the cover shows and the countdown text is hidden. In every other state it is
        // the reverse.
        helper.setGone(R.id.tv_have_time, collecting.getState() == 4);
    }

    /**
     * Non-static inner holder whose timer field remembers the countdown started by the last bind,
     * so the next bind can cancel it.
     */
    public class CollectingViewHolder extends BaseViewHolder {

        public CountDownTimer timer;

        protected CollectingViewHolder() {
            super(null);
        }

        protected CollectingViewHolder(View view) {
            super(view);
        }
    }
}
