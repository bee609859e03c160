/*
 * Toggles a single ticket selection in the discount selection list. Tapping the selected ticket
 * clears the choice, tapping another ticket selects it, and the adapter is redrawn in both cases.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelvavik.baogu.entity.Ticket;
import com.pelvavik.baogu.new_activity.ExchangeForDiscountSelectionActivity;

public class TicketItemClickListener
        implements OnItemClickListener
{
    public final ExchangeForDiscountSelectionActivity activity;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position)
    {
        Ticket ticket = this.activity.adapter.getItem(position);

        String selectId = this.activity.adapter.selectedTicketId;

        if (ticket != null)
        {
            String id = ticket.getId();
            // An empty or null id never matches, so tapping such a ticket stores its id rather
            // than clearing. For example, when "7" is selected, tapping ticket "7" clears the
            // selection, and tapping "8" selects it.
            if ((!TextUtils.isEmpty(id)) && (id.equals(selectId)))
            {
                this.activity.adapter.selectedTicketId = "";
                this.activity.adapter.notifyDataSetChanged();
            } else
            {
                this.activity.adapter.selectedTicketId = id;
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public TicketItemClickListener(ExchangeForDiscountSelectionActivity paramExchangeForDiscountSelectionActivity)
    {
        this.activity = paramExchangeForDiscountSelectionActivity;
    }
}
