/*
 * Of the two QuickMultipleListCallback adapters for RankingLastSeasonPresenter, this one targets
 * showTopEntities and QuickListPagingCallback targets showHotEntities; which one is passed to a
 * request decides where its list appears.
 */
package app.presenter;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.QuickMultipleListCallback;

/**
 * Hands the top list to RankingLastSeasonPresenter's view. It is dropped when the presenter holds no activity.
 */
public class QuickListCallback implements QuickMultipleListCallback {

    public final RankingLastSeasonPresenter presenter;

    public QuickListCallback(RankingLastSeasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuickMultipleList(int sourceType, List<QuickMultipleEntity> dataList) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        // sourceType is passed on untouched, so the view receives the same tag the
                        // loader reported with the list.
                        presenter.getView().showTopEntities(sourceType, dataList);
                    }
                }
            });
        }
    }
}
