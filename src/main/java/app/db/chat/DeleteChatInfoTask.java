/*
 * Runs one chat message deletion as a Runnable: when run, it passes the held entity to the delete
 * method of the manager's chat info DAO.
 */
package app.db.chat;

public class DeleteChatInfoTask implements Runnable {
    public final PlayerChatDbManager manager;

    public final PlayerChatInfo chatInfo;

    public DeleteChatInfoTask(PlayerChatDbManager manager, PlayerChatInfo info) {
        this.manager = manager;
        chatInfo = info;
    }

    @Override
    public void run() {
        manager.chatInfoDao.delete(chatInfo);
    }

}
