/*
 * Player entity for one row of the PLAYER table. It carries a to-many list of chat messages that
 * getChatInfos loads lazily on its first call. The load runs a shared query on the session's chat
 * info DAO, matching playerId to this id.
 */
package app.db.chat;

import com.pelvavik.baogu.greendao.db.PlayerChatInfoDao;

import com.pelvavik.baogu.greendao.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class Player {
    public Long id;
    public String playerNo;
    public String name;
    public String headImage;
    public String toPlayerId;
    /**
     * Stays null until getChatInfos loads it; once set it is not reloaded, so rows inserted later
     * are not seen through this object.
     */
    public List<PlayerChatInfo> chatInfos;
    /** Session used to resolve the chat info relation. */
    public transient DaoSession daoSession;

    public Player(Long id, String playerNo, String name, String headImage,
            String toPlayerId) {
        this.id = id;
        this.playerNo = playerNo;
        this.name = name;
        this.headImage = headImage;
        this.toPlayerId = toPlayerId;
    }
    public Player() {
    }
    /**
     * To-many relationship, resolved on first access.
     */
    public List<PlayerChatInfo> getChatInfos() {
        if (chatInfos == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlayerChatInfoDao targetDao = daoSession.playerChatInfoDao;
            Long playerId = id;
            // the query by player id is built once and shared
            synchronized (targetDao) {
                if (targetDao.chatQuery == null) {
                    QueryBuilder<PlayerChatInfo> queryBuilder = targetDao.queryBuilder();
                    // The null is a placeholder; each call binds the real id as parameter 0.
                    queryBuilder.where(PlayerChatInfoDao.Properties.PlayerId.eq(null));
                    targetDao.chatQuery = queryBuilder.build();
                }
            }
            // forCurrentThread returns a per-thread copy of the shared query, so setting the
            // parameter does not disturb other threads using it.
            Query<PlayerChatInfo> query = targetDao.chatQuery.forCurrentThread();
            query.setParameter(0, playerId);
            List<PlayerChatInfo> chatInfosNew = query.list();
            // If two threads load at once, the first list stored wins and the other result is
            // dropped.
            synchronized (this) {
                if (chatInfos == null) {
                    chatInfos = chatInfosNew;
                }
            }
        }
        return chatInfos;
    }
}
