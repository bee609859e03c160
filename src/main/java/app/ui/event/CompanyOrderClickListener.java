/*
 * Click handler bound to one order: a tap passes the tapped view and that order to the order
 * view's item listener, which the cast requires to be a CompanyOrderItemListener; with no listener
 * set the tap does nothing.
 */
package app.ui.event;

import android.view.View;

import com.pelvavik.baogu.component.CompanyOrderView;
import com.pelvavik.baogu.entity.CompanyOrder;

import app.ui.listeners.CompanyOrderItemListener;

public class CompanyOrderClickListener implements View.OnClickListener {
    public final CompanyOrderView view;
    public final CompanyOrder order;

    public CompanyOrderClickListener(CompanyOrderView view, CompanyOrder order) {
        this.view = view;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (view.itemClickListener != null) {
            ((CompanyOrderItemListener) view.itemClickListener).onItemClick(v, order);
        }
    }
}
