/*
 * Shows a collect company's remaining time in a TextView each interval and, on expiry, reports the
 * outcome to the owning fragment's listener.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.common.DateUtils;

public class CollectCountDownTimer extends CountDownTimer {

    public final CompanyCollectInfoFragment owner;
    public final TextView textView;

    public CollectCountDownTimer(CompanyCollectInfoFragment owner, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.textView = textView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText("剩余时间：" + DateUtils.formatDuration(String.valueOf(millisUntilFinished)));
    }

    @Override
    public void onFinish() {
        if (owner.listener != null) {
            // Sends 4 while recruits still fall short of the target, else 5, matching the failure
            // and success states in refreshView; 10 needed and 7 collected gives 4.
            owner.listener.onCollectFinished(owner.company.getId(), owner.company.getRecruitmentNum() > owner.company.getCollectNumber() ? 4 : 5);
        }
        textView.setText("已结束");
    }
}
