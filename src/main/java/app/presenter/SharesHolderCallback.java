/*
 * Posts a loaded SharesHolderBean to the UI thread for the ShareUserPresenter view's showHolders,
 * dropping it when the presenter has no activity on arrival or the view has detached before the
 * task runs.
 */
package app.presenter;

import app.api.SharesHolderListener;
import com.pelvavik.baogu.entity.SharesHolderBean;

public class SharesHolderCallback implements SharesHolderListener {

    public final ShareUserPresenter presenterRef;

    public SharesHolderCallback(ShareUserPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onSharesHolderLoaded(final SharesHolderBean bean) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showHolders(bean);
                    }
                }
            });
        }
    }
}
