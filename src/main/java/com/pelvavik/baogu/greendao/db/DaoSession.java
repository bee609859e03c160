/*
 * Builds one greenDAO session's DAOs from the master's config map, giving each DAO a copy of its
 * config with the requested identity scope.
 */
package com.pelvavik.baogu.greendao.db;

import app.db.chat.Player;
import app.db.chat.PlayerChatInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig playerConfig;
    public final DaoConfig chatInfoConfig;

    public final PlayerDao playerDao;
    public final PlayerChatInfoDao playerChatInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so the identity scope set here belongs to this session only; if PlayerDao was not
        // registered in DaoMaster, get returns null and this line throws.
        playerConfig = daoConfigMap.get(PlayerDao.class).clone();
        playerConfig.initIdentityScope(type);

        chatInfoConfig = daoConfigMap.get(PlayerChatInfoDao.class).clone();
        chatInfoConfig.initIdentityScope(type);

        playerDao = new PlayerDao(playerConfig, this);
        playerChatInfoDao = new PlayerChatInfoDao(chatInfoConfig, this);

        // Maps each entity class to its DAO for the session's generic entity calls.
        registerDao(Player.class, playerDao);
        registerDao(PlayerChatInfo.class, playerChatInfoDao);
    }
}
