/*
 * View callbacks for ranking: a numbered page of rank entries, a label list, a rank data bean, and
 * a hint with a finish flag and extra text.
 */
package app.rank;

import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankDataInfo;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface RankView extends AppMvpView {

    void showRankList(int page, List<QuickMultipleEntity> data);

    void showLabels(List<String> tags);

    void showHint(boolean finish, String message, String... text);

    void showRank(RankDataInfo rankDataInfo);
}
