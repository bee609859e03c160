/*
 * Builds its own layout on DialogPanel's white column: a centered, padded message over a row of
 * two equal-width buttons. The buttons come from a local helper rather than DialogPanel.button.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

/**
 * 屏蔽确认弹窗：确定后关闭并调用传入的监听，取消只关闭。
 */
public class ShieldDialog extends Dialog {
    /**
     * confirmListener must be non-null, because confirming calls it with no check.
     */
    public ShieldDialog(Context context, final View.OnClickListener confirmListener) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = DialogPanel.column(context);

        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.BLACK);
        message.setText("屏蔽后将不再看到它的内容，确定屏蔽吗？");
        // 24dp of padding on every side, which is 72px at density 3.
        int pad = (int) (24 * dp);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        button(buttons, "取消", Color.GRAY, dp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button(buttons, "屏蔽", context.getResources().getColor(R.color.colorFDC10A), dp)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs, so the listener is
                        // called with the dialog already closing.
                        dismiss();
                        confirmListener.onClick(v);
                    }
                });
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Works like DialogPanel.button, but without its 15sp text size and with the label set. Weight
     * 1 still splits the row evenly.
     */
    private static TextView button(LinearLayout row, String text, int color, float dp) {
        TextView view = new TextView(row.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setText(text);
        view.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }
}
