/*
 * Delivers a loaded personal shares follow list to the view of PersonalAttentionMorePresenter by
 * posting to the activity's UI thread. Nothing happens when the activity is null, and the view is
 * checked again inside the posted task, since it may detach before the task runs.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

import app.api.PersonalSharesFollowListener;

public class PersonalSharesFollowForwarder implements PersonalSharesFollowListener {
    public final PersonalAttentionMorePresenter presenter;

    public PersonalSharesFollowForwarder(PersonalAttentionMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalSharesFollowLoaded(final PersonalSharesFollowBean follow) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showFollowList(follow);
                    }
                }
            });
        }
    }
}
