/*
 * Bridges PersonalSharesFollowListener to PersonalAttentionPresenter, the same presenter
 * PersonalFansCallback feeds, so fans and follow results reach one presenter's view through
 * separate callbacks.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalSharesFollowBean;

import app.api.PersonalSharesFollowListener;

/**
 * Posts the follow data to PersonalAttentionPresenter's view. It does nothing without an activity.
 */
public class PersonalFollowCallback implements PersonalSharesFollowListener {

    public final PersonalAttentionPresenter presenter;

    public PersonalFollowCallback(PersonalAttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPersonalSharesFollowLoaded(PersonalSharesFollowBean followBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The attach check runs inside the runnable, so a view detached between
                    // arrival and execution gets no showFollowList call.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showFollowList(followBean);
                    }
                }
            });
        }
    }
}
