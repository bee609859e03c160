/*
 * Simple notice dialog for company creation; touching outside closes it, and the OK button gets a
 * listener constructed with this dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;

import com.pelvavik.baogu.R;

import app.ui.event.CreateCompanyDismissListener;

public class CreateCompanyDialog extends Dialog {

    public CreateCompanyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_create_company);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_ok).setOnClickListener(new CreateCompanyDismissListener(this));
    }
}
