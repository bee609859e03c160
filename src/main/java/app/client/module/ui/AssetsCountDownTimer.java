/*
 * A CountDownTimer that formats the remaining milliseconds as hours, minutes and seconds and
 * writes the same text to both views through show.
 */
package app.client.module.ui;

import android.os.CountDownTimer;

import com.pelvavik.baogu.activity.AssetsActivity;

import java.util.Locale;

/**
 * Counts down the effective time left today in both time texts of the assets screen.
 */
public class AssetsCountDownTimer extends CountDownTimer {
    public final AssetsActivity activity;

    public AssetsCountDownTimer(AssetsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated, so 3,725,400 ms is 3725 s and shows as 01时02分05秒; hours are not
        // capped.
        long seconds = millisUntilFinished / 1000;
        show(String.format(Locale.getDefault(), "%02d时%02d分%02d秒", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // The last tick can stop short of zero, so the zero text is set here.
        show("00时00分00秒");
    }

    private void show(String text) {
        activity.timeText.setText(text);
        activity.headTimeText.setText(text);
    }
}
