/*
 * Relays a result to StockTicketPresenter's view through toggleLoading on the UI thread. The
 * granted flag, the message string and the extra strings are forwarded unchanged.
 */
package app.presenter;

import app.permission.PermissionCallback;

public class ExchangeByPeCallback implements PermissionCallback {

    public final StockTicketPresenter presenterRef;

    public ExchangeByPeCallback(StockTicketPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onResult(final boolean granted, final String permission, final String... permissions) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Guards against a view that detached after the post was queued but before
                    // this runnable ran.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().toggleLoading(granted, permission, permissions);
                    }
                }
            });
        }
    }
}
