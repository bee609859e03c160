/*
 * Single callback that hands a page number and its QuickMultipleEntity items to the view.
 */
package app.rank;

import com.pelvavik.baogu.entity.QuickMultipleEntity;

import app.mvp.presenter.AppMvpView;

import java.util.List;

public interface QuickPageView extends AppMvpView {

    void showQuickPage(int page, List<QuickMultipleEntity> data);

}
