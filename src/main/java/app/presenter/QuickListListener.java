/*
 * Forwards a typed list of QuickMultipleEntity items to the RankingLastSeasonPresenter's view on
 * the activity's UI thread, keeping the type alongside the list.
 */
package app.presenter;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.QuickMultipleListCallback;

public class QuickListListener implements QuickMultipleListCallback {

    public final RankingLastSeasonPresenter presenter;

    public QuickListListener(RankingLastSeasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuickMultipleList(final int type, final List<QuickMultipleEntity> entities) {
        // Without an activity the list is dropped. type and entities are final so the Runnable can
        // use them, and attachment is checked when it runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showNewEntities(type, entities);
                    }
                }
            });
        }
    }
}
