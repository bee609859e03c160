/*
 * Delivers a help center list from HelpCenterListListener to the HelpCenterDetailPresenter's view
 * by posting to the activity's UI thread; the list is dropped when no activity is present.
 */
package app.presenter;

import com.pelvavik.baogu.entity.HelpCenterListInfo;

import java.util.List;

import app.api.HelpCenterListListener;

public class HelpCenterRelay implements HelpCenterListListener {

    public final HelpCenterDetailPresenter host;

    public HelpCenterRelay(HelpCenterDetailPresenter host) {
        this.host = host;
    }

    @Override
    public void onHelpCenterList(final List<HelpCenterListInfo> helpCenter) {
        if (host.getActivity() != null) {
            host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Tested when the runnable runs rather than when it is posted, so a view that
                    // detached in between is skipped.
                    if (host.isViewAttached()) {
                        host.getView().showHelpCenterList(helpCenter);
                    }
                }
            });
        }
    }
}
