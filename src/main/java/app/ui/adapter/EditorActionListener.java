/*
 * Handles the keyboard action key in a text row of EditTextAndImageAdapter, inserting a new text
 * item directly below the row on send, done or an Enter key press.
 */
package app.ui.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final EditTextAndImageAdapter adapter;
    public final BaseViewHolder holder;

    public EditorActionListener(EditTextAndImageAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions may arrive with a null event; requiring ACTION_DOWN keeps one Enter press
        // from adding two rows.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null &&
                        KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                        event.getAction() == KeyEvent.ACTION_DOWN)) {

            EditTextAndImageAdapter.addTextItem(adapter, holder.getLayoutPosition() + 1);
        }
        // Every action is consumed, even unmatched ones, so default editor handling never runs.
        return true;
    }
}
