/*
 * Makes RadioButtons spread over nested rows act as one group. After inflation it finds every
 * RadioButton in the subtree, becomes its click listener and records the one checked in the
 * layout. A click goes through check, which unchecks the old button, checks the new one and
 * notifies the listener only when the id changes.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 多行单选组：RadioButton 可放在子布局的多行里，整组只选中一个。
 */
public class MutilRadioGroup extends LinearLayout implements View.OnClickListener {
    public int checkedId = -1;
    public OnCheckedChangeListener listener;

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    private void collect(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                child.setOnClickListener(this);
                if (((RadioButton) child).isChecked()) {
                    // If several buttons are checked in the layout, the last one visited wins.
                    checkedId = child.getId();
                }
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        check(v.getId());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void check(int id) {
        if (checkedId != -1 && checkedId != id) {
            setChecked(checkedId, false);
        }
        if (id != -1) {
            setChecked(id, true);
        }
        // The visual state is set before this early return. So tapping the button that is already
        // checked re-checks it without calling the listener, while check(-1) unchecks the current
        // button and reports -1.
        if (id == checkedId) {
            return;
        }
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void setChecked(int id, boolean checked) {
        View view = findViewById(id);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }
}
