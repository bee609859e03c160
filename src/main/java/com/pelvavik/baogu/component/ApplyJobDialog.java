/*
 * Shows a modal dialog, themed with MyDialogStyle, from the dialog_apply_job layout. Its close and
 * ok views each get a listener object built with this dialog, and touches outside the dialog do
 * not cancel it.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;

import com.pelvavik.baogu.R;

import app.ui.event.ApplyJobClickListener;
import app.ui.event.ApplyJobDismissListener;

public class ApplyJobDialog extends Dialog {

    /**
     * Holds the confirm callback for whoever uses this dialog.
     */
    public ApplyJobListener listener;

    public ApplyJobDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_apply_job);
        setCanceledOnTouchOutside(false); //外部点击取消

        findViewById(R.id.apply_job_close).setOnClickListener(new ApplyJobDismissListener(this));
        findViewById(R.id.apply_job_ok).setOnClickListener(new ApplyJobClickListener(this));
    }

    /**
     * A callback with a single confirm action.
     */
    public interface ApplyJobListener {
        void confirm();
    }
}
