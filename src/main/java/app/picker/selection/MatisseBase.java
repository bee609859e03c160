package app.picker.selection;

import com.zhihu.matisse.internal.model.SelectedItemCollection;

import app.mvp.presenter.AbstractMvpPresenter;

/**
 * What a media picker screen offers to the album grid it hosts.
 */
public class MatisseBase {

    /** Keeps the media picked so far. */
    public interface SelectionProvider {
        SelectedItemCollection getSelectionManager();
    }

    /** Hears when the grid's picked media change (onRefresh) or are reset (onReset). */
    public interface Refreshable {
        void onReset();

        void onRefresh();
    }

    /** Hands out the screen's presenter, if it has one. */
    public interface PresenterProvider {
        AbstractMvpPresenter getPresenter();
    }
}
