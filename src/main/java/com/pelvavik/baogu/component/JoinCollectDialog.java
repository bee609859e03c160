/*
 * Builds a modal for contributing to a collection. The constructor inflates the layout, hands this
 * dialog to the listener objects on the close and support buttons, and fills the hint with the
 * remaining allowance. The input field, the amount and the callback are public fields, reachable
 * through the dialog reference each listener receives.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.JoinCollectConfirmListener;
import app.ui.event.JoinCollectDismissListener;

/**
 * 参与集资弹窗
 */
public class JoinCollectDialog extends Dialog {
    public TextView hintText;
    public EditText inputEdit;
    public int collectedAmount;
    public JoinCollectCallback callback;
    public JoinCollectDialog(Context context,int collectedAmount) {
        super(context,R.style.MyDialogStyle);
        setContentView(R.layout.dialog_partake_collect);
        // A tap outside the dialog dismisses it, the same as the close icon.
        setCanceledOnTouchOutside(true);
        hintText=findViewById(R.id.tv_collect_pe);
        inputEdit=findViewById(R.id.et_collect_pe);
        findViewById(R.id.iv_collect_close).setOnClickListener(new JoinCollectDismissListener(this));
        findViewById(R.id.tv_collect_support).setOnClickListener(new JoinCollectConfirmListener(this));
        this.collectedAmount=collectedAmount;
        // The allowance is 1000 minus the amount already collected. For collectedAmount 300 the
        // hint shows 700.
        hintText.setText("你最多还可以支持"+(1000-collectedAmount)+"PE币");
    }
    public interface JoinCollectCallback{
        void onJoin(int gold);
    }
}
