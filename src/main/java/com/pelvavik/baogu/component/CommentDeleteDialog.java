/*
 * An abstract bottom action sheet with delete and cancel rows. Subclasses supply `onDeleteClick`
 * and `onCancelClick`. `onCreate` sets the content, wires both rows to this dialog's `onClick`,
 * and sizes and places the window at full width along the bottom. After either row's callback, the
 * dialog is cancelled.
 */
package com.pelvavik.baogu.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelvavik.baogu.R;

public abstract class CommentDeleteDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public RelativeLayout deleteButton;
    public RelativeLayout cancelButton;

    public CommentDeleteDialog(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_delete);

        deleteButton = (RelativeLayout) findViewById(R.id.rl_delete);
        cancelButton = (RelativeLayout) findViewById(R.id.rl_cancel);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The screen height in pixels is read to position the window.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int measuredHeight = dm.heightPixels;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.x = 0;
        // Setting y to the full screen height pushes the window toward the bottom edge.
        wl.y = measuredHeight;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This applies the changed x, y, width and height to the window.
        onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete:
                onDeleteClick();
                break;
            case R.id.rl_cancel:
                onCancelClick();
                break;
            default:
                // Unknown ids return early so the dialog is not cancelled.
                return;
        }
        // Cancelling runs after the subclass callback, so the callback runs while the dialog is
        // still showing.
        cancel();
    }

    public abstract void onCancelClick();

    public abstract void onDeleteClick();
}
