package app.presenter;

import android.app.Activity;

import app.api.ServiceContainer;
import app.model.PlayerModel;

/**
 * The chat screen's presenter: the chat store's context (chatModel) and the logged-in player
 * (playerModel).
 */
public class PlayerChatPresenter extends ContextPresenter {

    public ServiceContainer chatModel;
    public PlayerModel playerModel = new PlayerModel();

    public PlayerChatPresenter(Activity activity) {
        super(activity);
        this.chatModel = new ServiceContainer(activity);
    }

    public void startWorker() {
        new Thread(new EmptyRunnable(this)).start();
    }
}
