/*
 * Hands ranking data to the RankingLastSeasonPresenter's view after switching onto the activity's
 * UI thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.RankDataInfo;

import app.api.RankDataInfoListener;

public class RankDataListener implements RankDataInfoListener {

    public final RankingLastSeasonPresenter presenter;

    public RankDataListener(RankingLastSeasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final RankDataInfo info) {
        // A missing activity drops the data. The view check runs inside the Runnable, since the
        // view may detach before it runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showRankInfo(info);
                    }
                }
            });
        }
    }
}
