/*
 * Collects the head values of ranked company income entries with rank at most 3 and shows them as
 * a list of names on the SharesRankPresenter's view, posted to the UI thread.
 */
package app.presenter;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankCompanyIncomeInfo;

import java.util.ArrayList;
import java.util.List;

import app.api.QuickMultipleListCallback;

public class RankHeadCallback implements QuickMultipleListCallback {

    public final SharesRankPresenter presenter;

    public RankHeadCallback(SharesRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuickMultipleList(int code, List<QuickMultipleEntity> entities) {
        final List<String> names = new ArrayList<>();
        // A null list yields an empty names list that is still shown, and entries of other types
        // are skipped.
        if (entities != null) {
            for (QuickMultipleEntity entity : entities) {
                if (entity instanceof RankCompanyIncomeInfo) {
                    RankCompanyIncomeInfo incomeInfo = (RankCompanyIncomeInfo) entity;
                    // Order follows the input: for example, ranks 1, 5, 2, 3 give the heads of
                    // ranks 1, 2 and 3. Any rank below 1 also passes.
                    if (incomeInfo.getRank() <= 3) {
                        names.add(incomeInfo.getHead());
                    }
                }
            }
        }
        if (presenter.getActivity() != null) {
            presenter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenter.isViewAttached()) {
                        presenter.getView().showNames(names);
                    }
                }
            });
        }
    }

}
