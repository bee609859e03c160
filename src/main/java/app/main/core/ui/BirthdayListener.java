package app.main.core.ui;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.pelvavik.baogu.activity.EditUserInfoActivity;

import java.util.Date;

import app.common.DateUtils;

/**
 * Shows the chosen birthday; its epoch milliseconds go in the view's tag, which the save reads.
 */
public class BirthdayListener implements OnTimeSelectListener {
    public final EditUserInfoActivity activity;

    public BirthdayListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.birthdayView.setText(DateUtils.formatDay(date.getTime()));
        activity.birthdayView.setTag(String.valueOf(date.getTime()));
    }
}
