/*
 * Sends a QuickMultipleEntity list with its sourceType to RankingLastSeasonPresenter's view
 * through showHotEntities, posted with the activity's runOnUiThread. Its flow matches
 * QuickListCallback apart from the view method; the list is dropped if there is no activity or the
 * view is not attached.
 */
package app.presenter;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.QuickMultipleListCallback;

public class QuickListPagingCallback implements QuickMultipleListCallback {

    public final RankingLastSeasonPresenter presenter;

    public QuickListPagingCallback(RankingLastSeasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuickMultipleList(int sourceType, List<QuickMultipleEntity> dataList) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showHotEntities(sourceType, dataList);
                    }
                }
            });
        }
    }
}
