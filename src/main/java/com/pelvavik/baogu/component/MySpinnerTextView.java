/*
 * Text view that acts as a drop-down: it keeps a list of SpinnerData, shows the selected entry's
 * text and stores its value as the view tag. A click opens a SpinnerDialogFragment placed from the
 * view's screen position and width. A selection there updates the text, tag and selected flags,
 * then notifies the optional OnItemSelectedListener. The list starts from the order type strings
 * and can be replaced with setSpinnerData.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.SpinnerData;

import app.ui.event.SpinnerDialogFragment;

import java.util.ArrayList;

public class MySpinnerTextView extends AppCompatTextView implements View.OnClickListener {

    /**
     * The popup's selection listener; keeps the spinner whose text and tag a selection sets.
     */
    public static abstract class SpinnerSelectionListener implements SpinnerDialogFragment.SelectionListener {
        public final MySpinnerTextView spinner;

        public SpinnerSelectionListener(MySpinnerTextView spinner) {
            this.spinner = spinner;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(SpinnerData item);
    }

    public final String tag = MySpinnerTextView.class.getSimpleName();
    /**
     * Holds the entries shown in the popup; after a popup selection at most one of them is flagged
     * selected.
     */
    public ArrayList<SpinnerData> spinnerData = new ArrayList<>();
    /**
     * Reused on every click to receive the view's screen coordinates.
     */
    public int[] location = new int[2];

    public SpinnerDialogFragment popupFragment;

    public OnItemSelectedListener itemSelectedListener;

    public MySpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.spinner_drop_down_shape);
        setPadding(
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_25),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_5),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_15),
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_5)
        );

        setOnClickListener(this);

        getPaint();

        // The array needs at least one entry, because orderTypes[0] is read below. Entries get the
        // values "1", "2" and so on by position, and only the first starts selected.
        String[] orderTypes = getContext().getResources().getStringArray(R.array.order_type_select_values);
        boolean selected = false;
        for (int i = 0, len = orderTypes.length; i < len; i++) {
            selected = i == 0;
            spinnerData.add(new SpinnerData(String.valueOf(i + 1), orderTypes[i], selected));
        }
        setText(orderTypes[0]);
        // The tag starts as the Integer 1, matching the first entry's value "1". Later tags come
        // from item.getValue() or are an empty string, so the tag's type can change.
        setTag(1);
    }

    @Override
    public void onClick(View v) {
        // The screen coordinates of this view's top-left corner and its measured width let the
        // popup position itself against this view.
        getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = Math.round(v.getMeasuredWidth());
        // A new fragment is built on each click, and popupFragment holds only the latest one.
        SpinnerDialogFragment fragment = new SpinnerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putInt("width", width);
        bundle.putSerializable("data", spinnerData);
        fragment.setArguments(bundle);
        popupFragment = fragment;
        // Runs when the popup reports a selection; a null item changes nothing.
        popupFragment.selectionListener = new SpinnerSelectionListener(this) {
            @Override
            public void onSpinnerItemSelected(SpinnerData item) {
                if (item != null) {
                    // 显示选中的结果
                    setText(item.getText());
                    setTag(item.getValue());

                    // 将状态重置为未选中
                    for (SpinnerData data : spinnerData) {
                        data.setSelected(false);
                    }
                    // 保存状态
                    for (SpinnerData data : spinnerData) {
                        // Values are compared as strings, so entries match whatever type getValue
                        // returns; only the first match is marked.
                        if (String.valueOf(data.getValue()).equals(String.valueOf(item.getValue()))) {
                            data.setSelected(true);
                            break;
                        }
                    }

                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(item);
                    }
                }
            }
        };

        popupFragment.setCancelable(true);
        // The popup is shown only when the context is a FragmentActivity; otherwise the click builds it and
        // nothing appears.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity c = (FragmentActivity) getContext();
            popupFragment.show(c.getSupportFragmentManager(), tag);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Replaces the entries with the given items themselves, not copies. Text and tag are blanked
     * first. If several items are selected, the last one decides the text and tag; if none is,
     * both stay empty.
     */
    public void setSpinnerData(ArrayList<SpinnerData> spinnerData) {
        this.spinnerData.clear();
        setText("");
        setTag("");
        for (SpinnerData item :
                spinnerData) {
            if (item.isSelected()) {
                setText(item.getText());
                setTag(item.getValue());
            }
            this.spinnerData.add(item);
        }


    }
}
