/*
 * A non-cancelable dialog that counts down in whole seconds on a Handler and shows the remaining
 * time with an S suffix. When the count reaches zero it notifies the timeout listener and
 * dismisses itself. Nothing ticks until startCountdown is called after construction.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.pelvavik.baogu.R;

/**
 * Describe:审核中Dialog
 */
public class ExaminingDialog extends Dialog {
    public TextView       countdownText;
    public TextView       tipText;
    /**
     * Starting from 3, the text reads 3S, 2S, 1S and 0S one second apart, and timeout fires one
     * tick after 0S appears, about four seconds after startCountdown.
     */
    public int            remainingSeconds = 3;
    public Handler        handler          = new Handler();
    public TimeoutListener timeoutListener;

    public ExaminingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_examining);
        setCancelable(false);
        countdownText = (TextView) findViewById(R.id.tv_time);
        tipText = (TextView) findViewById(R.id.tv_tip);
    }

    public void startCountdown(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
        countdownText.setText(remainingSeconds + "S");
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * 倒计时任务
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds == 0) {
                if (timeoutListener != null) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    timeoutListener.timeout();
                }
                dismiss();
            } else {
                --remainingSeconds;
                countdownText.setText(remainingSeconds + "S");
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * 超时接口
     */
    public interface TimeoutListener {
        void timeout();
    }

}
