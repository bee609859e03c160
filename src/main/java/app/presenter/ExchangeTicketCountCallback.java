/*
 * Hands a spinner list to StockTicketPresenter's view through showSpinnerItems on the UI thread.
 * Nothing is posted when the presenter has no activity.
 */
package app.presenter;

import app.api.SpinnerListCallback;
import com.pelvavik.baogu.entity.SpinnerData;

import java.util.List;

public class ExchangeTicketCountCallback implements SpinnerListCallback {

    public final StockTicketPresenter presenterRef;

    public ExchangeTicketCountCallback(StockTicketPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onSpinnerList(final List<SpinnerData> list) {
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked on the UI thread, because the view may have detached while the
                    // runnable waited in the queue.
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showSpinnerItems(list);
                    }
                }
            });
        }
    }
}
