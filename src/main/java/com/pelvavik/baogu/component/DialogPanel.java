/*
 * Static helpers for the dialogs built in code. column makes the root of a dialog. button adds one
 * text button to a row and returns it, so the caller can set its text and click listener.
 */
package com.pelvavik.baogu.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plain panel that the dialogs built in code share: a white column with rounded corners, and equal-width text
 * buttons side by side in a row.
 */
final class DialogPanel {
    /**
     * The private constructor means only the static helpers are used.
     */
    private DialogPanel() {
    }

    static LinearLayout column(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Width and corner radius are given in dp and multiplied by density. On a density-2
        // screen, 280dp becomes 560px and 8dp becomes 16px.
        root.setMinimumWidth((int) (280 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        root.setBackground(background);
        return root;
    }

    static TextView button(LinearLayout row, int color) {
        float dp = row.getResources().getDisplayMetrics().density;
        TextView view = new TextView(row.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(color);
        view.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        // A width of 0 with weight 1 splits the row equally among all the buttons added. With two
        // buttons, each gets half.
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }
}
