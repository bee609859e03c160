/*
 * Counts down the fund-raising time and updates the activity's needTimeText on each tick. onFinish
 * does nothing, so the text keeps the value from the last tick.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.pelvavik.baogu.activity.CompanyCollectActivity;

import app.util.CommonUtils;

/**
 * Writes the fund-raising time left into the screen's need-time text every tick.
 */
public class CollectCountDownTimer extends CountDownTimer {

    public final CompanyCollectActivity activity;

    public CollectCountDownTimer(CompanyCollectActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Milliseconds are cut to whole seconds before formatting, so 90500 ms becomes 90.
        activity.needTimeText.setText("募集时间剩余：" + CommonUtils.formatDuration(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
    }
}
