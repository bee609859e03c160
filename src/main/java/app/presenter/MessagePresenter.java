/*
 * Presenter for an ItemListView that keeps the given Context and builds a ServiceContainer from
 * it. It uses the superclass's no-argument constructor rather than passing an activity.
 */
package app.presenter;

import android.content.Context;

import app.api.ServiceContainer;
import app.mvp.presenter.AbstractMvpPresenter;
import app.view.callback.ItemListView;

public class MessagePresenter extends AbstractMvpPresenter<ItemListView> {

    public ServiceContainer settingsRepo;
    public Context context;

    public MessagePresenter(Context context) {
        this.context = context;
        settingsRepo = new ServiceContainer(context);
    }

}
