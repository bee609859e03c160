/*
 * Opens the stock trading screen for a TradUnDealOrder's company when its row is clicked, asking
 * it to show the sell or buy dialog according to the order type.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.pelvavik.baogu.adapter.TradOrderUnDealAdapter;
import com.pelvavik.baogu.entity.TradUnDealOrder;
import com.pelvavik.baogu.new_activity.SharesMainActivity;

public class TradOrderUnDealClickListener implements View.OnClickListener {

    public final TradOrderUnDealAdapter adapter;
    public final TradUnDealOrder order;

    public TradOrderUnDealClickListener(TradOrderUnDealAdapter adapter, TradUnDealOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        //跳转到股市交易界面
        Intent intent = new Intent(adapter.getContext(), SharesMainActivity.class);
        intent.putExtra("companyId", order.getCompanyId());
        // Type 1 requests the sell dialog, and types 2 to 5 the buy dialog. Any other type opens
        // the screen with only companyId set; for example, type 0 adds no dialog flag.
        if (order.getType() == 1) {
            intent.putExtra("isShowSellDialog", true);
        } else if (order.getType() == 2 || order.getType() == 3 || order.getType() == 4 || order.getType() == 5) {
            intent.putExtra("isShowBuyDialog", true);
        }
        adapter.getContext().startActivity(intent);
    }
}
