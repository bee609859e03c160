/*
 * Picks the top-ranked members out of a mixed entity list and sends their head images and head
 * codes to the RankingPresenter view on the UI thread.
 */
package app.presenter;

import app.api.QuickMultipleListCallback;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankMemberIncomeRateInfo;

import java.util.ArrayList;
import java.util.List;

public class RankMemberCallback implements QuickMultipleListCallback {

    public final RankingPresenter presenterRef;

    public RankMemberCallback(RankingPresenter presenter) {
        presenterRef = presenter;
    }

    @Override
    public void onQuickMultipleList(int type, List<QuickMultipleEntity> entities) {
        // Built before posting and final so the posted task can read them; both lists grow
        // together, so index i in each belongs to the same member.
        final List<String> heads = new ArrayList<>();
        final List<String> headCodes = new ArrayList<>();
        // A null list still sends two empty lists to the view.
        if (entities != null) {
            // 收集前三名的头像和头像编号
            for (QuickMultipleEntity entity : entities) {
                if (entity instanceof RankMemberIncomeRateInfo) {
                    RankMemberIncomeRateInfo info = (RankMemberIncomeRateInfo) entity;
                    // Any rank of 3 or below counts, in list order: ranks 2, 5, 1, 3 give three
                    // entries ordered 2, 1, 3.
                    if (info.getRank() <= 3) {
                        heads.add(info.getHead());
                        headCodes.add(info.getHeadCode());
                    }
                }
            }
        }
        if (presenterRef.getActivity() != null) {
            presenterRef.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (presenterRef.isViewAttached()) {
                        presenterRef.getView().showStringLists(heads, headCodes);
                    }
                }
            });
        }
    }
}
