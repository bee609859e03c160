/*
 * Posts a loaded PersonalShareBean to DetailPresenter's view through showShare on the UI thread;
 * nothing is shown when there is no activity or the view has detached.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalShareBean;

import app.api.PersonalShareListener;

public class PersonalSharesOwnerCallback implements PersonalShareListener {
    public final DetailPresenter presenter;

    public PersonalSharesOwnerCallback(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalShareLoaded(PersonalShareBean share) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Evaluated at run time rather than at posting time.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showShare(share);
                    }
                }
            });
        }
    }
}
