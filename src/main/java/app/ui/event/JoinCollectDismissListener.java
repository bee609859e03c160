/*
 * Closes the join-collect dialog when the view it is set on is clicked, without calling the join
 * callback.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.JoinCollectDialog;

/**
 * 集资支持
 */
public class JoinCollectDismissListener implements View.OnClickListener {

    public final JoinCollectDialog dialog;

    public JoinCollectDismissListener(JoinCollectDialog joinCollectDialog) {
        this.dialog = joinCollectDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
