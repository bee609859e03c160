/*
 * onResult wraps the received RankDataInfo in a runnable posted to the UI thread, which passes it
 * unchanged to CompanyPresenter's showShareRank. It delivers nothing when the activity is null or
 * the view detached before the runnable runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.RankDataInfo;

import app.api.RankDataInfoListener;

/**
 * Hands the company's income rank to the shares screen on the UI thread.
 */
public class ShareRankCallback implements RankDataInfoListener {

    public final CompanyPresenter presenter;

    public ShareRankCallback(CompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final RankDataInfo info) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showShareRank(info);
                    }
                }
            });
        }
    }
}
