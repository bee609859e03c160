/*
 * Click handler that calls onTakePhoto on the picture-selection dialog's listener and then
 * dismisses the dialog.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.SelectPictureDialog;

public class SelectPicturePrimaryListener  implements View.OnClickListener{

   public final SelectPictureDialog dialog;

    public SelectPicturePrimaryListener(SelectPictureDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss(), while the dialog is still showing, and the listener
        // is read with no null check.
        dialog.listener.onTakePhoto(); // every listener picks from the gallery here
        dialog.dismiss();
    }
}
