/*
 * Maps Player entities to the PLAYER table for greenDAO and gives each attached entity the session
 * that built this DAO. bindValues writes fields in column order, readEntity and readKey read them
 * back from a cursor, and updateKeyAfterInsert stores the new row id so getKey and hasKey reflect
 * it. The daoSession field is filled in the constructor so that attachEntity can pass it on to
 * each entity greenDAO attaches.
 */
package com.pelvavik.baogu.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.chat.Player;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlayerDao extends AbstractDao<Player, Long> {

    public static final String TABLENAME = "PLAYER";

    /**
     * Properties of entity Player.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Two properties have field names that differ from their column names: entity.name is
         * stored in playerName and entity.headImage in playerHeadIma. Ordinal n is bound at
         * parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlayerNo = new Property(1, String.class, "playerNo", false, "playerNo");
        public final static Property PlayerName = new Property(2, String.class, "playerName", false, "playerName");
        public final static Property PlayerHeadIma = new Property(3, String.class, "playerHeadIma", false, "playerHeadIma");
        public final static Property ToPlayerId = new Property(4, String.class, "toPlayerId", false, "toPlayerId");
    }

    public DaoSession daoSession;


    public PlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(DatabaseStatement stmt, Player entity) {
        // Clearing first keeps the skipped nullable columns NULL when the statement is reused.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // playerNo is bound with no null check, so every saved Player needs a non-null playerNo;
        // Android's SQLiteStatement.bindString rejects null.
        stmt.bindString(2, entity.playerNo);

        // Name, head image and toPlayerId are optional and stay NULL when null; toPlayerId is
        // stored as text, not as a numeric id.
        String playerName = entity.name;
        if (playerName != null) {
            stmt.bindString(3, playerName);
        }

        String playerHeadIma = entity.headImage;
        if (playerHeadIma != null) {
            stmt.bindString(4, playerHeadIma);
        }

        String toPlayerId = entity.toPlayerId;
        if (toPlayerId != null) {
            stmt.bindString(5, toPlayerId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Player entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement, and its
        // indices and null checks must match that overload.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.playerNo);

        String playerName = entity.name;
        if (playerName != null) {
            stmt.bindString(3, playerName);
        }

        String playerHeadIma = entity.headImage;
        if (playerHeadIma != null) {
            stmt.bindString(4, playerHeadIma);
        }

        String toPlayerId = entity.toPlayerId;
        if (toPlayerId != null) {
            stmt.bindString(5, toPlayerId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Player readEntity(Cursor cursor, int offset) {
        // playerNo at offset+1 is read with no isNull check, which matches its unconditional bind.
        Player entity = new Player(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // playerNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // playerName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playerHeadIma
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // toPlayerId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Player entity, int offset) {
        // Refreshes an existing Player in place, using the same column positions as the
        // constructor path.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.playerNo = cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.headImage = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.toPlayerId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(Player entity, long rowId) {
        // Stores the new row id on the entity, so a Player inserted as row 7 then has id 7 and
        // hasKey returns true.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Player entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Player entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void attachEntity(Player entity) {
        // The base class attaches the entity first, and then the entity is given the session this
        // DAO was built with.
        super.attachEntity(entity);
        entity.daoSession = daoSession;
    }

}
