/*
 * Defines the greenDAO schema at version 2: the DDL for PLAYER and PLAYER_CHAT_INFO, an open
 * helper bound to that version, and a master that registers both DAO classes. That registration
 * lets each new session build DAOs from their configs.
 */
package com.pelvavik.baogu.greendao.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper compares this with the stored version; raising it makes the helper run
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates the PLAYER and PLAYER_CHAT_INFO tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Two column names differ from the Player fields they hold: playerName for name and
        // playerHeadIma for headImage.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"PLAYER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"playerNo\" TEXT NOT NULL ,\"playerName\" TEXT,\"playerHeadIma\" TEXT,\"toPlayerId\" TEXT);");
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "\"PLAYER_CHAT_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"playerId\" INTEGER NOT NULL ,\"readState\" INTEGER NOT NULL ,\"type\" INTEGER NOT NULL ,\"text_content\" TEXT,\"imagePath\" TEXT,\"localPath\" TEXT,\"contentType\" INTEGER NOT NULL ,\"date\" TEXT,\"width\" INTEGER NOT NULL ,\"height\" INTEGER NOT NULL );");
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PlayerDao.class);
        registerDaoClass(PlayerChatInfoDao.class);
    }

    @Override
    public AbstractDaoSession newSession() {
        // The no-argument session uses the Session identity scope; PlayerChatDbManager calls the
        // other overload with None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
