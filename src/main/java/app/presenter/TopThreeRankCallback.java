/*
 * Reduces a price-rank list to the head values of entries ranked 3 or better. The result goes to
 * the price-rank presenter's view on the UI thread, and entries of other types are skipped.
 */
package app.presenter;

import app.client.core.presenter.PriceRankPresenter;

import app.api.QuickMultipleListCallback;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyPriceInfo;

import java.util.ArrayList;
import java.util.List;

public class TopThreeRankCallback implements QuickMultipleListCallback {
    public final PriceRankPresenter presenter;

    public TopThreeRankCallback(PriceRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuickMultipleList(int type, List<QuickMultipleEntity> entities) {
        // A null list still produces an empty headList that is delivered.
        List<String> headList = new ArrayList<>();
        if (entities != null) {
            for (QuickMultipleEntity entity : entities) {
                if (entity instanceof RankCompanyPriceInfo) {
                    RankCompanyPriceInfo info = (RankCompanyPriceInfo) entity;
                    // Example: ranks 1, 2, 3, 5 yield three heads in list order; two entries both
                    // ranked 3 both count.
                    if (info.getRank() <= 3) {
                        headList.add(info.getHead());
                    }
                }
            }
        }
        // Without an activity the result is dropped; the attachment check happens only when the
        // Runnable runs.
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showTags(headList);
                    }
                }
            });
        }
    }
}
