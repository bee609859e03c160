// Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): picks one item per level (e.g. province, city).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Two platform NumberPickers stand in for the library's wheels, so only two linked levels exist,
 * where Android-PickerView offers three, and the third option passed to listeners is always 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1, wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = new NumberPicker(options.context);
        wheel2 = new NumberPicker(options.context);
        contentContainer.addView(wheel1);
        contentContainer.addView(wheel2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, options2Items != null ? options2Items.get(newVal) : null);
            changed();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> changed());
    }

    /** Two linked levels: the second wheel shows the list that belongs to the first wheel's item. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        fill(wheel1, options1Items);
        fill(wheel2, options2Items != null && !options2Items.isEmpty() ? options2Items.get(0) : null);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) return;
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2.getValue(), 0);
        }
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, submitButton);
        }
    }
}
