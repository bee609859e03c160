/*
 * Shows a received text through ProductListPresenter's view as a recommend message, posted to the
 * UI thread and dropped if the activity is gone or the view has detached.
 */
package app.presenter;

import app.api.ResultListener;

public class RandomBuyCallback implements ResultListener {

    public final ProductListPresenter presenter;

    public RandomBuyCallback(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTextReceived(String message) {
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showRecommendMessage(message);
                    }
                }
            });
        }
    }
}
