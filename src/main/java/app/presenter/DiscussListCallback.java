/*
 * Forwards a discussion list from DiscussDataListener to ProductListPresenter's view by
 * showDiscussions, run through the activity's runOnUiThread. The list is handed on as received;
 * without an activity the call is dropped, and with a detached view the runnable does nothing.
 */
package app.presenter;

import com.pelvavik.baogu.entity.DiscussDataInfo;

import java.util.List;

import app.api.DiscussDataListener;

public class DiscussListCallback implements DiscussDataListener {

    public final ProductListPresenter presenter;

    public DiscussListCallback(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDiscussLoaded(final List<DiscussDataInfo> dataList) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showDiscussions(dataList);
                    }
                }
            });
        }
    }
}
