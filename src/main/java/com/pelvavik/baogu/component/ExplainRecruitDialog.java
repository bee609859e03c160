/*
 * A dialog showing fixed recruitment notes from its layout, closed by an outside tap or by the
 * acknowledge button, whose listener receives the dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;

import app.ui.event.ExplainRecruitDismissListener;

import com.pelvavik.baogu.R;

/**
 * Describe:招募须知Dialog
 */
public class ExplainRecruitDialog extends Dialog {
    public ExplainRecruitDialog(final Context context) {
        super(context, R.style.MyDialogStyle);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.dialog_explain_recruit);

        findViewById(R.id.tv_know).setOnClickListener(new ExplainRecruitDismissListener(this));

    }
}
