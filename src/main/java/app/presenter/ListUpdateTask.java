/*
 * Runnable that pushes a list of search market entries to the view of the LabelSearchPresenter
 * reached through the proxy's target; nothing is shown if that view has detached when it runs.
 */
package app.presenter;

import java.util.List;

public class ListUpdateTask implements Runnable {

    public final ForwardingProxy presenter;
    public final List entities;

    public ListUpdateTask(ForwardingProxy presenter, List entities) {
        this.presenter = presenter;
        this.entities = entities;
    }

    @Override
    public void run() {
        if (presenter.target.isViewAttached()) {
            presenter.target.getView().showSearchMarkets(entities);
        }
    }
}
