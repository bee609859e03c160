/*
 * Provides a share sheet that slides up from the bottom of the screen. The constructor loads the
 * layout and gives each share, cancel, report and shield button its own listener object, each
 * built with this dialog. It then makes the window full width and only as tall as its content. The
 * two public callback fields stay null until a caller sets them.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelvavik.baogu.R;

import app.ui.event.ShareDialogShieldListener;
import app.ui.event.ShareDialogReportListener;
import app.ui.event.ShareDialogDismissListener;
import app.ui.event.ShareDialogWxListener;
import app.ui.event.ShareDialogFriendsListener;
import app.ui.event.ShareDialogQqListener;

/**
 * 分享的弹窗
 */

public class ShareDialog extends Dialog {

    public interface ShareActionListener {
        void onShareWx();
        void onShareQq();
        void onShareFriends();
    }

    public interface ShareDialogCallback {
        void onReport();
        void onShield();
    }


    public ShareActionListener shareListener;
    public ShareDialogCallback dialogCallback;
    public ShareDialog(Context context, boolean showShield) {
        // MyDialogStyle supplies the dialog theme; the content view must be set before the
        // findViewById calls that follow.
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);


        findViewById(R.id.share_wx).setOnClickListener(new ShareDialogWxListener(ShareDialog.this));
        findViewById(R.id.share_friends).setOnClickListener(new ShareDialogFriendsListener(ShareDialog.this));
        findViewById(R.id.share_qq).setOnClickListener(new ShareDialogQqListener(ShareDialog.this));
        findViewById(R.id.share_cancel).setOnClickListener(new ShareDialogDismissListener(ShareDialog.this));
        findViewById(R.id.share_report).setOnClickListener(new ShareDialogReportListener(ShareDialog.this));
        findViewById(R.id.share_shield).setOnClickListener(new ShareDialogShieldListener(ShareDialog.this));

        // When showShield is false, the shield row and its divider keep whatever visibility the
        // layout gives them.
        if (showShield) {
            (findViewById(R.id.ll_share_shield)).setVisibility(View.VISIBLE);
            (findViewById(R.id.line)).setVisibility(View.VISIBLE);
        }

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        // Removing the decor view's padding lets the sheet reach both screen edges; MATCH_PARENT
        // below stretches it across the full width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度
        dialogWindow.setAttributes(lp);

    }
}
