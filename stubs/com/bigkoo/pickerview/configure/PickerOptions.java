// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): the settings a picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public Calendar date, startDate, endDate;
    public Context context;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF, textColorCancel = 0xFF057DFF, textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17, textSizeTitle = 18;

    /**
     * The build type is ignored here; Android-PickerView uses it to choose the options or the time
     * layout.
     */
    public PickerOptions(int buildType) {
    }
}
