/*
 * Declares four callbacks over AppMvpView; showEmptyList matches ListStateView's, so one method
 * serves both.
 */
package app.view.callback;

import app.mvp.presenter.AppMvpView;
import app.db.chat.Player;

import java.util.List;

public interface ItemListView extends AppMvpView {
    void showEmptyList();

    void showItemList(List<Player> sortedList);

    void onRefreshDone();

    void showPageInfo(int i, int itemsPerPage, int pageCount);
}
