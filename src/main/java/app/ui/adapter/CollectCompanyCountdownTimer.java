/*
 * Counts down a collected company's remaining time into a TextView and settles the item's state
 * when the time runs out. Each timer is bound to one adapter position, which it reads back on
 * finish to update that bean and refresh the list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.pelvavik.baogu.adapter.CollectCompanyAdapter;
import com.pelvavik.baogu.entity.CollectCompanyBean;

import app.common.DateUtils;

public class CollectCompanyCountdownTimer extends CountDownTimer {

    public final CollectCompanyAdapter adapter;
    public final TextView textView;
    public final int position;

    public CollectCompanyCountdownTimer(CollectCompanyAdapter adapter, long millisInFuture, long countDownInterval, TextView textView, int position) {
        super(millisInFuture, countDownInterval);

        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void onFinish() {
        CollectCompanyBean bean = adapter.getItem(position);
        if (bean != null) {
            // The state becomes 4 when fewer were collected than the recruitment number, and 5
            // otherwise; for example, 3 collected of 10 gives 4, and 10 of 10 gives 5.
            bean.setState(bean.getCollectNumber() < bean.getRecruitmentNum() ? 4 : 5);
            adapter.notifyDataSetChanged();
        }
        // The finished text is set even when no bean is found at the position.
        textView.setText("已结束");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(new StringBuilder("剩余时间：").append(DateUtils.formatDuration(String.valueOf(millisUntilFinished))).toString());
    }
}
