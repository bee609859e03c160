/*
 * Receives the loaded notification switches on the listener's thread and hands them to the
 * presenter's view on its activity's UI thread.
 */
package app.main.core.presenter;

import com.pelvavik.baogu.entity.NotifySwitchInfo;

import app.api.NotifySwitchListener;
import app.presenter.PushSettingPresenter;

/**
 * Shows the loaded notification switches on the presenter's view, on the UI thread.
 */
public class NotifySwitchLoadCallback implements NotifySwitchListener {
    public final PushSettingPresenter presenter;

    public NotifySwitchLoadCallback(PushSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNotifySwitch(final NotifySwitchInfo info) {
        // With no activity the loaded info is simply discarded.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the Runnable because the view can detach before it runs.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showNotifySwitch(info);
                    }
                }
            });
        }
    }
}
