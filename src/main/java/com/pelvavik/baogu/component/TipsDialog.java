/*
 * Tip dialog built from DialogPanel: a padded message over a two-button row, with a gray cancel on
 * the left and a white-text confirm on a drawable background on the right. Clicks go to
 * TipsCancelClick and TipsConfirmClick, each given this dialog. Callers fill messageText and may
 * relabel the buttons through setButton.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.baogu.R;

import app.ui.event.TipsCancelClick;
import app.ui.event.TipsConfirmClick;

/**
 * 提示弹窗：一段提示文字，左边取消（BUTTON_CANCEL）、右边确认（BUTTON_CONFIRM）；按钮先关闭弹窗再回调 listener。
 */
public class TipsDialog extends Dialog {
    /**
     * These two ids are compared only in setButton. Any value other than BUTTON_CANCEL, including
     * BUTTON_CONFIRM, picks the right button.
     */
    public static final int BUTTON_CANCEL = 11222;
    public static final int BUTTON_CONFIRM = 11000;

    public TextView messageText;
    public TextView leftButton;
    public TextView rightButton;
    public OnTipsConfirmListener listener;

    public TipsDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = DialogPanel.column(context);

        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextSize(15);
        messageText.setTextColor(Color.BLACK);
        // 24dp of padding around the message, which is 48px at density 2.
        int pad = (int) (24 * dp);
        messageText.setPadding(pad, pad, pad, pad);
        root.addView(messageText);

        LinearLayout buttons = new LinearLayout(context);
        leftButton = DialogPanel.button(buttons, Color.GRAY);
        // Buttons sit in the order they are added, so this one takes the right half of the row.
        rightButton = DialogPanel.button(buttons, Color.WHITE);
        rightButton.setBackgroundResource(R.drawable.bg_corner8_rightbottom_6cc4f8);
        leftButton.setText(R.string.action_cancel);
        rightButton.setText(R.string.common_confirm);
        root.addView(buttons);
        setContentView(root);

        leftButton.setOnClickListener(new TipsCancelClick(this));
        rightButton.setOnClickListener(new TipsConfirmClick(this));
    }


    /**
     * Sets the text of the cancel (BUTTON_CANCEL) or confirm (BUTTON_CONFIRM) button.
     */
    public void setButton(int which, String text) {
        (which == BUTTON_CANCEL ? leftButton : rightButton).setText(text);
    }

    public interface OnTipsConfirmListener {
        void confirm();

        void cancel();
    }
}
