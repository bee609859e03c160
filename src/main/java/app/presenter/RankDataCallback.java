/*
 * Third adapter into RankingLastSeasonPresenter besides the two list callbacks: the single
 * RankDataInfo from RankDataInfoListener is posted with runOnUiThread and reaches showRankSummary
 * only if isViewAttached() holds when the runnable runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.RankDataInfo;

import app.api.RankDataInfoListener;

/**
 * Posts the rank summary to RankingLastSeasonPresenter's view. It is skipped when no activity is held.
 */
public class RankDataCallback implements RankDataInfoListener {

    public final RankingLastSeasonPresenter presenter;

    public RankDataCallback(RankingLastSeasonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(RankDataInfo rankDataList) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showRankSummary(rankDataList);
                    }
                }
            });
        }
    }
}
