/*
 * Shows a list of fiscal sign entries on the holder presenter's view, and does nothing if that
 * view has detached by the time run is called.
 */
package app.presenter;

import java.util.List;

public class FiscalSignsRunnable implements Runnable {

    public final FiscalSignHolder holder;
    public final List items;

    public FiscalSignsRunnable(FiscalSignHolder holder, List items) {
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
