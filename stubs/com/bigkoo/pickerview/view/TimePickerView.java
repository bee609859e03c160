// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): picks a date between the options' start and end.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Only a day is picked, so the Date given to the listener is midnight of it, whereas the library
 * can also show hours, minutes and seconds.
 */
public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
        datePicker = new DatePicker(options.context);
        datePicker.setCalendarViewShown(false);
        if (options.startDate != null) datePicker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) datePicker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        contentContainer.addView(datePicker);
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), submitButton);
        }
    }
}
