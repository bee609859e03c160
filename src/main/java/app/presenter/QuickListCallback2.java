package app.presenter;

import app.api.RankListCallback;
import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

/**
 * Passes a paged rank result to the RankPresenter3 view on the UI thread.
 */
public class QuickListCallback2 implements RankListCallback {

    public final RankPresenter3 presenterRef;

    public QuickListCallback2(RankPresenter3 presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final int type, final List<QuickMultipleEntity> entities) {
        // The type and entities reach showPagedEntities unchanged. Nothing is shown without an
        // activity or an attached view.
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showPagedEntities(type, entities);
                    }
                }
            });
        }
    }
}
