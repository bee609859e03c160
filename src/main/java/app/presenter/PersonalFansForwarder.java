/*
 * Forwards a personal fans result to the attention presenter's view by posting it onto the UI
 * thread. It is shown only if the activity still exists and the view is attached when the task
 * runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalFansBean;

import app.api.PersonalFansCallback;

public class PersonalFansForwarder implements PersonalFansCallback {
    public final PersonalAttentionMorePresenter presenter;

    public PersonalFansForwarder(PersonalAttentionMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalFans(final PersonalFansBean fans) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showFans(fans);
                    }
                }
            });
        }
    }
}
