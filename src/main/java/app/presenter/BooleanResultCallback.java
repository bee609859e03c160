package app.presenter;

import app.api.BooleanCallback;

/**
 * Moves a boolean result onto the UI thread as the switch state on the CreateProductPresenter view.
 */
public class BooleanResultCallback implements BooleanCallback {

    public final CreateProductPresenter presenterRef;

    public BooleanResultCallback(CreateProductPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onBooleanResult(final boolean result) {
        // The result is dropped when the activity is gone or the view has detached before the task
        // runs.
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().setSwitchState(result);
                    }
                }
            });
        }
    }
}
