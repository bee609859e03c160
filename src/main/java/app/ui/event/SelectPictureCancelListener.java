/*
 * Click handler that only dismisses the picture-selection dialog, without calling the dialog's
 * listener.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.SelectPictureDialog;

public class SelectPictureCancelListener implements View.OnClickListener {

    public final SelectPictureDialog dialog;

    public SelectPictureCancelListener(SelectPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
