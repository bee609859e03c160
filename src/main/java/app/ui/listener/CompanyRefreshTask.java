/*
 * Deferred action that opens CompanyActivity's buy dialog once both the wallet and the company
 * detail are loaded; until then it does nothing.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.CompanyActivity;

public class CompanyRefreshTask implements Runnable {

    public final CompanyActivity activity;

    public CompanyRefreshTask(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.wallet == null || activity.companyDetail == null) return;
        activity.openBuyDialog();
    }
}
