/*
 * Records focus changes of one edit field on its bean and forwards each change, with the bean's
 * list position and the field, to the adapter's optional focus listener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.EditText;

import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;


public class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditTextAndImageAdapter adapter;
    public final EditTextImageBean bean;
    public final EditText editText;

    public EditTextFocusListener(EditTextAndImageAdapter adapter, EditTextImageBean bean, EditText editText) {
        this.adapter = adapter;
        this.bean = bean;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // isFocusEnabled works as a one-shot skip flag: when it is set, this change is not stored
        // on the bean and the flag is cleared, so only that one change is ignored.
        if (!adapter.isFocusEnabled)
            bean.setFocus(hasFocus);
        else
            adapter.isFocusEnabled = false;
        if (adapter.focusListener != null) {
            // The position is found with equals and is -1 when the bean is no longer in the data.
            int position = adapter.getData().indexOf(bean);
            adapter.focusListener.onFocusChanged(position, editText, hasFocus);
        }
    }
}
