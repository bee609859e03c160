/*
 * Forwards loaded personal labels to the attention presenter's view. The call is posted onto the
 * activity's UI thread, and the labels are shown only if the view is still attached when it runs.
 */
package app.presenter;

import app.api.PersonalLabelListener;

import com.pelvavik.baogu.entity.PersonalLabelBean;

public class PersonalLabelCallback implements PersonalLabelListener {
    public final PersonalAttentionMorePresenter presenter;

    public PersonalLabelCallback(PersonalAttentionMorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLabelLoaded(final PersonalLabelBean label) {
        // Without an activity there is no UI thread to post to, so the labels are dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showLabels(label);
                    }
                }
            });
        }
    }
}
