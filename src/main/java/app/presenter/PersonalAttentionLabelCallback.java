/*
 * Delivery goes through runOnUiThread, so showLabels runs on the UI thread, and only if the view
 * is still attached when the runnable executes.
 */
package app.presenter;

import com.pelvavik.baogu.entity.PersonalLabelBean;

import app.api.PersonalLabelListener;

/**
 * Posts the loaded labels to PersonalAttentionPresenter's view. It does nothing without an activity.
 */
public class PersonalAttentionLabelCallback implements PersonalLabelListener {

    public final PersonalAttentionPresenter presenter;

    public PersonalAttentionLabelCallback(PersonalAttentionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLabelLoaded(PersonalLabelBean labelBean) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check happens at run time, not at posting, because the view can detach
                    // while the runnable waits in the queue.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showLabels(labelBean);
                    }
                }
            });
        }
    }
}
