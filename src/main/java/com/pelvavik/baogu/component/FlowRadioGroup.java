/*
 * Keeps one RadioButton checked among buttons nested anywhere inside a flow layout. After
 * inflation it walks the view tree, records every RadioButton and gives each a click listener
 * built with this group. check clears the old button, sets the new one, then updates checkedId
 * through setCheckedId, which decides whether the listener is called.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import app.ui.event.FlowRadioGroupClickListener;

/**
 * 流式排列的单选组：子孙中的 RadioButton 互斥选中。onlyForChange 为 false 时，再点已选中的按钮也回调监听。
 */
public class FlowRadioGroup extends FlowLayout {
    public List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * -1 means nothing is checked. If several buttons start checked in the layout, the last one
     * found wins.
     */
    public int checkedId = -1;
    /**
     * This is true only while check is toggling the buttons itself.
     */
    public boolean protectFromCheckedChange;
    public boolean onlyForChange = true;
    public OnCheckedChangeListener listener;

    public FlowRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // collect runs only here, after inflation, so buttons added to the group later are not
        // recorded and get no click listener.
        collect(this);
    }

    private void collect(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                radioButtons.add(button);
                button.setOnClickListener(new FlowRadioGroupClickListener(this));
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    public void setOnlyForChange(boolean onlyForChange) {
        this.onlyForChange = onlyForChange;
    }

    public int getRadioButtonCount() {
        return radioButtons.size();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Checks the button with this id (-1 clears the group) and notifies the listener.
     */
    public void check(int id) {
        // Checking the current id again is ignored only while onlyForChange is on. With it off,
        // the same id goes through and the listener fires again.
        if (id != -1 && id == checkedId && onlyForChange) {
            return;
        }
        protectFromCheckedChange = true;
        if (checkedId != -1) {
            setCheckedStateForView(checkedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        protectFromCheckedChange = false;
        setCheckedId(this, id);
    }

    public void setCheckedStateForView(int viewId, boolean checked) {
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    public static void setCheckedId(FlowRadioGroup group, int id) {
        // changed is worked out before checkedId is overwritten. For example, with 5 checked and
        // onlyForChange off, check(5) gives changed false but still notifies the listener.
        boolean changed = id != group.checkedId;
        group.checkedId = id;
        if (group.listener != null && (changed || !group.onlyForChange)) {
            group.listener.onCheckedChanged(group, id);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }
}
