/*
 * Confirmation dialog on DialogPanel's column with a 2dp yellow stroke added. It has a padded
 * title on top and a row with confirm on the left and cancel on the right, each wired to a
 * listener class that holds this dialog. titleText, confirmText and cancelText start without text,
 * so callers set it.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.YellowStrokeCancelListener;
import app.ui.event.YellowStrokeConfirmListener;

/**
 * 黄色描边的确认弹窗：一行提示，左边确认、右边取消；按钮先关闭弹窗再回调 confirmListener。
 */
public class YellowStrokeDialog extends Dialog {
    public TextView titleText;
    public TextView confirmText;
    public TextView cancelText;
    public ConfirmListener confirmListener;

    public YellowStrokeDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        int yellow = context.getResources().getColor(R.color.colorFDC10A);
        // The stroke cast that follows relies on DialogPanel.column having set a GradientDrawable
        // as the background, and it adds the stroke to that same drawable.
        LinearLayout root = DialogPanel.column(context);
        ((GradientDrawable) root.getBackground()).setStroke((int) (2 * dp), yellow);

        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(16);
        titleText.setTextColor(Color.BLACK);
        int pad = (int) (24 * dp);
        titleText.setPadding(pad, pad, pad, pad);
        root.addView(titleText);

        LinearLayout buttons = new LinearLayout(context);
        // Confirm is added first, so it takes the left half of the row.
        confirmText = DialogPanel.button(buttons, yellow);
        cancelText = DialogPanel.button(buttons, Color.GRAY);
        root.addView(buttons);
        setContentView(root);

        confirmText.setOnClickListener(new YellowStrokeConfirmListener(this));
        cancelText.setOnClickListener(new YellowStrokeCancelListener(this));
    }


    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
