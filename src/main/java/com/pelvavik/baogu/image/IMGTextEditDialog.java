/*
 * Dialog for entering overlay text and picking its color. The color group recolors the text field
 * whenever the selection changes, and each start clears the field and sets the group to the
 * field's current color. Done and Cancel both close the dialog.
 */
package com.pelvavik.baogu.image;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.image.view.IMGColorGroup;

/**
 * 文字编辑弹窗
 */
public class IMGTextEditDialog extends Dialog implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

    public EditText textEdit;
    public IMGColorGroup colorGroup;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_done:
                String text = textEdit.getText().toString();
                TextUtils.isEmpty(text);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The color is read from the group rather than worked out from the checked id i.
        textEdit.setTextColor(colorGroup.getCheckColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        colorGroup = (IMGColorGroup) findViewById(R.id.cg_colors);
        colorGroup.setOnCheckedChangeListener(this);
        textEdit = (EditText) findViewById(R.id.et_text);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        textEdit.setText("");
        // This keeps the group and the field in step when the dialog is reopened, because the text
        // is cleared but the color from an earlier pick stays on the field.
        colorGroup.setCheckColor(textEdit.getCurrentTextColor());
    }

    protected IMGTextEditDialog() {
        super(null);
    }
}
