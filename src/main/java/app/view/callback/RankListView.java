/*
 * Declares seven callbacks over AppMvpView, four of them led by an int type.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import com.pelvavik.baogu.entity.QuickMultipleEntity;
import com.pelvavik.baogu.entity.RankDataInfo;

import java.util.List;

public interface RankListView extends AppMvpView {
    void showRankData(int type, RankDataInfo rankDataInfo);

    void toggleLoading(boolean isLoading, String warning, String...param);

    /**
     * These three take identical parameters (int, List of QuickMultipleEntity), so only the method
     * name distinguishes them.
     */
    void showQuickEntities(int type, List<QuickMultipleEntity> items);

    void showMoreQuickEntities(int type, List<QuickMultipleEntity> items);

    void showPagedEntities(int type, List<QuickMultipleEntity> items);

    /**
     * showStringLists and showStringPairs both take two List of String, again told apart only by
     * name.
     */
    void showStringLists(List<String> markets, List<String> options);

    void showStringPairs(List<String> markets, List<String> options);
}
