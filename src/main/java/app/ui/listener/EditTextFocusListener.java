/*
 * Adjusts CreateProductActivity when a row's EditText gains or loses focus. On gain it enlarges
 * the bottom padding, records the row, swaps the bottom bars, syncs iv_h1 and opens the keyboard.
 * On loss it only shrinks the padding again.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;
import com.pelvavik.baogu.new_activity.CreateProductActivity;

import app.common.KeyboardAdjuster;

public class EditTextFocusListener implements EditTextAndImageAdapter.FocusListener {

    public final CreateProductActivity activity;

    public EditTextFocusListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(int position, EditText editText, boolean hasFocus) {
        if (hasFocus) {
            // Only the bottom padding changes: dp_50 while focused and dp_10 after. Start, top and
            // end padding are reread and kept as they are.
            editText.setPadding(editText.getPaddingStart(), editText.getPaddingTop(),
                    editText.getPaddingEnd(),
                    activity.getResources().getDimensionPixelSize(R.dimen.dp_50));
            // Records the focused row in selectedPosition and swaps ll_default_bottom for the
            // bottom bar.
            activity.selectedPosition = position;
            activity.ll_default_bottom.setVisibility(View.GONE);
            activity.ll_bottom.setVisibility(View.VISIBLE);
            // The item at position must be an EditTextImageBean; iv_h1 mirrors its title state.
            activity.iv_h1.setSelected(activity.adapter.getItem(position).isTitle());
            // The keyboard is opened for this EditText only when it gains focus; losing focus does
            // not close it here.
            KeyboardAdjuster.toggleKeyboardForView(activity.getApplicationContext(), editText, true);
        } else {
            // Losing focus restores the dp_10 bottom padding but leaves selectedPosition, both
            // bottom bars and iv_h1 unchanged.
            editText.setPadding(editText.getPaddingStart(), editText.getPaddingTop(),
                    editText.getPaddingEnd(),
                    activity.getResources().getDimensionPixelSize(R.dimen.dp_10));
        }
    }
}
