/*
 * A dialog offering take-photo, album and cancel choices. Each button is handed to a listener
 * object built with this dialog, and the window is pinned to the bottom of the screen with the
 * DialogBottomAnimation style.
 */
package com.pelvavik.baogu.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.pelvavik.baogu.R;

import app.ui.event.SelectPictureSecondaryListener;
import app.ui.event.SelectPicturePrimaryListener;
import app.ui.event.SelectPictureCancelListener;

public class SelectPictureDialog extends Dialog {

    /**
     * Callback for the chosen picture source, assigned from outside the constructor.
     */
    public OnPictureSourceListener listener;

    public SelectPictureDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_select_picture);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_take_photo).setOnClickListener(new SelectPictureSecondaryListener(this));
        findViewById(R.id.tv_album).setOnClickListener(new SelectPicturePrimaryListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new SelectPictureCancelListener(this));
        // getWindow is nullable, so gravity and the enter and exit animation are applied only when
        // a window exists.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
    }

    public interface OnPictureSourceListener {
        //从相册选择 (every implementor picks from the gallery here, despite the name)
        void onTakePhoto();

        //照相机
        void onPickFromAlbum();
    }
}
