/*
 * Drives a per-row countdown for a collecting item: on each tick it stores the remaining whole
 * seconds on the Collecting entity and writes the formatted remainder, after a fixed label, into
 * the row's time view through the holder.
 */
package app.ui.adapter;

import android.os.CountDownTimer;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.CollectingAdapter;
import com.pelvavik.baogu.entity.Collecting;

import app.util.CommonUtils;

public class CollectingCountDownTimer extends CountDownTimer {
    public final Collecting collecting;
    public final CollectingAdapter.CollectingViewHolder timeHolder;

    public CollectingCountDownTimer(CollectingAdapter adapter, long millisInFuture, long countDownInterval, Collecting collecting, CollectingAdapter.CollectingViewHolder timeHolder) {
        super(millisInFuture, countDownInterval);
        this.collecting = collecting;
        this.timeHolder = timeHolder;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 4,999 ms remaining stores 4 seconds, and the label shows
        // the same truncated value.
        collecting.setHaveTime(millisUntilFinished / 1000);
        timeHolder.setText(R.id.tv_have_time, new StringBuilder("募集时间剩余：").append(CommonUtils.formatDuration(millisUntilFinished / 1000)).toString());
    }

    @Override
    public void onFinish() {
    }
}
