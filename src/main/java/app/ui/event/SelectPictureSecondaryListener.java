/*
 * Click handler that calls onPickFromAlbum on the picture-selection dialog's listener and then
 * dismisses the dialog.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.SelectPictureDialog;

public class SelectPictureSecondaryListener implements View.OnClickListener {

   public final SelectPictureDialog dialog;

    public SelectPictureSecondaryListener(SelectPictureDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss(), while the dialog is still showing, and the listener
        // is read with no null check.
        dialog.listener.onPickFromAlbum(); // every listener takes a photo here
        dialog.dismiss();
    }
}
