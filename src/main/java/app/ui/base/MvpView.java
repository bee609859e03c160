package app.ui.base;

/**
 * Root of the views a presenter drives (AbstractMvpPresenter.attachView / getView).
 */
public interface MvpView {

    /**
     * Drops the requests the view still waits for; the base classes call it when the view is destroyed.
     */
    void cancelPendingRequests();
}
