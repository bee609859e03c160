/*
 * View callbacks for a tag list and for one numbered page of QuickMultipleEntity items.
 */
package app.rank;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface QuickListView extends AppMvpView {

    void showTags(List<String> tags);

    void showQuickList(int page, List<QuickMultipleEntity> data);

}
