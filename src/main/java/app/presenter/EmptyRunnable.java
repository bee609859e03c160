/*
 * Runnable whose run does nothing; the PlayerChatPresenter argument is ignored.
 */
package app.presenter;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(PlayerChatPresenter presenter) {

    }

    @Override
    public void run() {

    }
}
