/*
 * Opens CompanyDataActivity for the host activity's company when an order item is tapped, with
 * showPosition set to 1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.activity.CompanyActivity;
import com.pelvavik.baogu.activity.CompanyDataActivity;
import com.pelvavik.baogu.component.CompanyOrderView.OrderItemClickListener;
import com.pelvavik.baogu.entity.CompanyOrder;

public class CompanyOrderItemListener implements OrderItemClickListener {

    public final CompanyActivity activity;

    public CompanyOrderItemListener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, CompanyOrder order) {
        Intent intent = new Intent(activity, CompanyDataActivity.class);
        intent.putExtra("companyId", activity.companyId);
        intent.putExtra("showPosition", 1);
        activity.startActivity(intent);
    }
}
