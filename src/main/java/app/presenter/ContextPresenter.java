/*
 * Presenter for a SwitchStateView that keeps the Context it was given and creates a
 * PlaceholderHolder2 in userRepository; it sends no requests itself.
 */
package app.presenter;

import android.content.Context;

import app.api.PlaceholderHolder2;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.SwitchStateView;

public class ContextPresenter extends AbstractMvpPresenter<SwitchStateView> {
    public PlaceholderHolder2 userRepository;
    public Context context;

    public ContextPresenter(Context context) {
        this.context = context;
        this.userRepository = new PlaceholderHolder2();
    }
}
