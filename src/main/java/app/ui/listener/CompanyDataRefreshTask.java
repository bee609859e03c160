/*
 * Runnable that opens the company activity's sell dialog, but only after both its held-quantity
 * field and its company-detail field have been filled.
 */
package app.ui.listener;

import com.pelvavik.baogu.new_activity.CompanyActivity;

public class CompanyDataRefreshTask implements Runnable {
    private final CompanyActivity activity;

    public CompanyDataRefreshTask(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentStockHoldNum != null && activity.companyDetail != null) {
            activity.openSellDialog();
        }
    }
}
