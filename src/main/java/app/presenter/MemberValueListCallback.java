/*
 * Forwards the type and entity list it receives, unchanged, to showPagedEntities; it skips the
 * post when the presenter has no activity and skips the call when no view is attached.
 */
package app.presenter;

import app.api.RankListCallback;
import com.pelvavik.baogu.entity.QuickMultipleEntity;

import java.util.List;

/**
 * Passes a paged rank result to the RankingPresenter view on the UI thread.
 */
public class MemberValueListCallback implements RankListCallback {

    public final RankingPresenter presenterRef;

    public MemberValueListCallback(RankingPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final int type, final List<QuickMultipleEntity> entities) {
        // Without an activity there is no UI thread to post to, so the result is dropped.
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
