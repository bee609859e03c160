/*
 * Declares nine callbacks over AppMvpView: four entity-list methods led by an int, three
 * RankDataInfo results and two varargs toggles.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankDataInfo;

import java.util.List;

public interface RankView extends AppMvpView {
    void showRankInfo(RankDataInfo respond);
    void toggleLoading(boolean what, String msg, String...param);
    void showTopEntities(int flag, List<QuickMultipleEntity> items);
    void showHotEntities(int flag, List<QuickMultipleEntity> items);
    void showNewEntities(int flag, List<QuickMultipleEntity> items);
    /**
     * Unlike showRankInfo and showRankSummary, this RankDataInfo result comes with a leading int.
     */
    void showRankItem(int i, RankDataInfo item);
    void toggleDialog(boolean what, String msg, String...param);
    void showRankSummary(RankDataInfo respond);

    /**
     * Same parameter shape as the other three entity methods; its int parameter is named RECOMMEND
     * but is an ordinary argument.
     */
    void showRecommendEntities(int RECOMMEND, List<QuickMultipleEntity> items);
}
