/*
 * When this popup closes with no company chosen, meaning companyId is still -1, the
 * unselected-company icon is shown again; otherwise nothing changes.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.pelvavik.baogu.activity.CreateProductActivity;

public class CreateProductPopupDismissListener implements PopupWindow.OnDismissListener {

    public final CreateProductActivity activity;

    public CreateProductPopupDismissListener(CreateProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.companyId == -1) {
            activity.companyUnselectedIcon.setVisibility(View.VISIBLE);
        }
    }

}
