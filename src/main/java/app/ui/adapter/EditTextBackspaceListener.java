/*
 * Handles delete on a text row of a mixed text-and-image editor. When the field is already empty,
 * it removes that row and moves focus to the nearest earlier row of type 0. It always returns
 * false, so the EditText still processes the key itself.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;

public class EditTextBackspaceListener implements View.OnKeyListener{
    private final EditTextAndImageAdapter adapter;
    private final EditText editText;
    private final EditTextImageBean bean;

    public EditTextBackspaceListener(EditTextAndImageAdapter adapter, EditText editText, EditTextImageBean bean) {
        this.adapter = adapter;
        this.editText = editText;
        this.bean = bean;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down event acts, so one press removes at most one row rather than acting
        // again on release.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(editText.getText().toString()) ) {
                try {
                    // If the bean is not found, indexOf returns -1, the loop starts at -2 and
                    // nothing happens.
                    int currentIndex = adapter.getData().indexOf(bean);
                    // Move focus to the nearest text item above and drop the current one
                    for(int i = currentIndex - 1;i >=0 ;i--) {
                        // Example: with rows [text, image, empty text], currentIndex is 2, row 1
                        // is skipped as an image, row 0 gets focus and row 2 is removed. With no
                        // earlier text row, nothing is removed.
                        if (adapter.getData().get(i).getType() == 0) {

                            adapter.getData().get(i).setFocus(true);
                            adapter.getData().get(i).setShowHint(false);
                            adapter.remove(currentIndex);
                            // A full refresh rebinds every row so the new focus and hint flags
                            // take effect.
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
        return false;
    }
}
