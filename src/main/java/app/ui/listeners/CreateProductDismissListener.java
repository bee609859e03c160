/*
 * When the company panel closes, this clears companyPanelShown, shows the label icon and hides the
 * platform icon. If a company has been chosen, meaning companyId is not -1, it also hides the
 * unselected icon and shows the company label.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.pelvavik.baogu.activity.CreateProductActivity;

public class CreateProductDismissListener implements PopupWindow.OnDismissListener {

    public final CreateProductActivity activity;

    public CreateProductDismissListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.companyPanelShown = false;
        activity.labelIcon.setVisibility(View.VISIBLE);
        activity.platformIcon.setVisibility(View.GONE);
        if (activity.companyId != -1) {
            activity.companyUnselectedIcon.setVisibility(View.GONE);
            activity.companyLabelView.setVisibility(View.VISIBLE);
        }
    }

}
