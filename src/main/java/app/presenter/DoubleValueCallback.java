/*
 * Carries a key chosen by the caller so that, when a double arrives, the view's showCollectUpdate
 * learns which value it is; the call is posted to the UI thread and skipped if there is no
 * activity or no attached view.
 */
package app.presenter;

import app.api.DoubleCallback;

public class DoubleValueCallback implements DoubleCallback {

    public final MagicCirclePresenter presenterRef;
    public final String valueKey;

    public DoubleValueCallback(MagicCirclePresenter presenter, String valueKey) {
        presenterRef = presenter;
        this.valueKey = valueKey;
    }

    @Override
    public void onValue(final double result) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showCollectUpdate(valueKey, result);
                    }
                }
            });
        }
    }
}
