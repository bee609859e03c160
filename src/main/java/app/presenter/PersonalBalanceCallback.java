/*
 * Delivers a double from a UserAssetsListener to PersonalMainPresenter's view as the balance,
 * posting it to the UI thread.
 */
package app.presenter;

import app.api.UserAssetsListener;

public class PersonalBalanceCallback implements UserAssetsListener {

    public final PersonalMainPresenter presenter;

    public PersonalBalanceCallback(PersonalMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDoubleResult(final double v) {
        // With no activity, the value is dropped.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked at run time, since the view may detach before the posted runnable
                    // runs.
                    if (presenter.isViewAttached()) {
                        presenter.getView().showBalance(v);
                    }
                }
            });
        }
    }

}
