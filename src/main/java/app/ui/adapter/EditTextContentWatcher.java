/*
 * Copies text typed into one edit field back to its EditTextImageBean, but only while the field is
 * still bound to that bean and has focus; the before-change and on-change callbacks do nothing.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.entity.EditTextImageBean;

public class EditTextContentWatcher implements TextWatcher {
    public final EditText textView;
    public final EditTextImageBean bean;

    public EditTextContentWatcher(EditTextAndImageAdapter adapter, EditText textView, EditTextImageBean bean) {

        this.textView = textView;
        this.bean = bean;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A view whose tag is missing, not a Long, or not the bean's uuid is ignored, so text is
        // never written to a different bean.
        if (!(textView.getTag() instanceof Long) || (Long) textView.getTag() != bean.getUuid())
            return;
        // Only focused edits are stored; text set by code on an unfocused field leaves the bean
        // unchanged.
        if (textView.hasFocus()) {
            bean.setContent(s.toString());
        }
    }
}
