package app.listeners.business.title;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelvavik.baogu.adapter.market.business.BusinessChairmanTitleModifyAdapter;

/**
 * 企业标题输入框监听器.
 */

public class TitleTextWatcher implements TextWatcher {

    private final BusinessChairmanTitleModifyAdapter adapter;
    private final EditText editText;
    private final int position;

    public TitleTextWatcher(BusinessChairmanTitleModifyAdapter adapter, EditText editText, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Places the cursor right after the changed text, so typing in the middle of the text
        // keeps the caret where the edit happened.
        editText.setSelection(start + count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        s.toString();
        // Stores the latest text under this row's position. The position is fixed at construction,
        // so it must match the row this EditText belongs to.
        adapter.editedTitles.put(position, s.toString());
    }
}
