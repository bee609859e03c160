/*
 * A dialog for entering an amount of PE coins up to a limit. It shows the limit as text and hands
 * the close and confirm clicks to listener classes built with this dialog. Those classes can read
 * `peEdit`, `remainingPe` and `listener`. Touching outside cancels the dialog.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.CollectSupportDismissListener;
import app.ui.event.CollectSupportConfirmListener;

import java.util.Locale;

public class CollectSupportDialog extends Dialog {
    public TextView peText;
    public EditText peEdit;
    public SupportListener listener;
    public int remainingPe;

    public CollectSupportDialog(Context context, int remainingPe) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_collect_support);
        setCanceledOnTouchOutside(true);

        peText = (TextView) findViewById(R.id.tv_collect_pe);
        peEdit = (EditText) findViewById(R.id.et_collect_pe);
        findViewById(R.id.iv_collect_close).setOnClickListener(new CollectSupportDismissListener(this));

        findViewById(R.id.tv_collect_support).setOnClickListener(new CollectSupportConfirmListener(this));

        // The limit is stored so the confirm listener can check the entered amount against it.
        this.remainingPe = remainingPe;
        // The limit is formatted with the default locale. For example, 30 produces
        // "你最多还可以支持30PE币".
        peText.setText(String.format(Locale.getDefault(), "你最多还可以支持%dPE币", remainingPe));
    }

    /**
     * Callback that receives the chosen PE amount.
     */
    public interface SupportListener {
        void onSupport(int pe);
    }
}
