/*
 * Opens the stock trading screen for an order's company when an order row is clicked, asking it to
 * show the sell or buy dialog according to the order type.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.adapter.TradOrderAdapter;
import com.pelvavik.baogu.entity.TradAllOrDealtOrder;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class TradOrderClickListener implements View.OnClickListener {

    public final TradOrderAdapter adapter;
    public final TradAllOrDealtOrder order;

    public TradOrderClickListener(TradOrderAdapter adapter, TradAllOrDealtOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        //跳转到股市交易界面
        Intent intent = new Intent(adapter.getContext(), SharesMainActivity.class);
        // Type 1 requests the sell dialog, and types 2 to 5 the buy dialog. Any other type opens
        // the screen with neither flag; for example, type 6 passes only companyId.
        if (order.getType() == 1) {
            intent.putExtra("isShowSellDialog", true);
        } else if (order.getType() == 2 || order.getType() == 3 || order.getType() == 4 || order.getType() == 5) {
            intent.putExtra("isShowBuyDialog", true);
        }
        intent.putExtra("companyId", order.getCompanyId());
        adapter.getContext().startActivity(intent);
    }
}
