package app.presenter;

import com.pelvavik.baogu.entity.RankDataInfo;

import app.api.RankDataCallback2;

public class RankDataListener implements RankDataCallback2 {

    public final RankPresenter2 presenter;

    public RankDataListener(RankPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(final RankDataInfo info) {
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
