/*
 * Posts a double received as a UserAssetsListener result to the UI thread as the member balance on
 * the MemberProductPresenter view, dropping it if the activity is gone or the view has detached.
 */
package app.presenter;

import app.api.UserAssetsListener;

public class DoubleValueCallback2 implements UserAssetsListener {

    public final MemberProductPresenter presenterRef;

    public DoubleValueCallback2(MemberProductPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onDoubleResult(final double result) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showMemberBalance(result);
                    }
                }
            });
        }
    }
}
