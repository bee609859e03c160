package app.presenter;

import android.content.Context;

import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.ProtocolView;

/**
 * The protocol screen's presenter; ProtocolCallback reports to its view.
 */
public class ProtocolPresenter extends AbstractMvpPresenter<ProtocolView> {

    public Context context;

    public ProtocolPresenter(Context context) {
        this.context = context;
    }
}
