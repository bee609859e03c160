package app.presenter;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

import app.api.QuickMultipleListCallback;

public class QuickListListener implements QuickMultipleListCallback {

    public final RankPresenter2 presenter;

    public QuickListListener(RankPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuickMultipleList(final int type, final List<QuickMultipleEntity> entities) {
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
