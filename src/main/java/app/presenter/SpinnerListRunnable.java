package app.presenter;

import java.util.List;

/**
 * Passes the raw list unchanged to showFiscalSigns. It checks view attachment again when it runs.
 */
public class SpinnerListRunnable implements Runnable {

    public final SearchMemberHolder holder;
    public final List items;

    public SpinnerListRunnable(SearchMemberHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void run() {
        if (holder.presenter.isViewAttached()) {
            holder.presenter.getView().showFiscalSigns(items);
        }
    }
}
