/*
 * Closes the resting-order explanation dialog it was built with whenever the view this listener is
 * set on is clicked.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.RestingOrderExplainDialog;

public class RestingOrderExplainCloseListener  implements View.OnClickListener {

    public final RestingOrderExplainDialog dialog;
    public RestingOrderExplainCloseListener(RestingOrderExplainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
       dialog.dismiss();
    }
}
