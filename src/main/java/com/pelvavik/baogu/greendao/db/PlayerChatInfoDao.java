/*
 * Maps PlayerChatInfo chat-message entities to the PLAYER_CHAT_INFO table for greenDAO, which
 * calls these hooks itself. On write, one of the two bindValues overloads copies entity fields
 * into statement parameters in column order. On read, readEntity builds or refreshes an entity
 * from a cursor row, and readKey pulls just the primary key. After an insert, updateKeyAfterInsert
 * stores the new row id on the entity so getKey and hasKey see it from then on. Every method here
 * depends on the column order set in Properties, so a change to that order must be made in all of
 * them together.
 */
package com.pelvavik.baogu.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.chat.PlayerChatInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

public class PlayerChatInfoDao extends AbstractDao<PlayerChatInfo, Long> {

    public static final String TABLENAME = "PLAYER_CHAT_INFO";

    /**
     * Properties of entity PlayerChatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based cursor positions counted from the row offset, while statement
         * parameters are 1-based, so the column at ordinal n is bound at n+1; for example Width
         * has ordinal 9, is read at offset+9 and is bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlayerId = new Property(1, Long.class, "playerId", false, "playerId");
        /**
         * readState is a boolean stored as an integer: bindValues writes 1 or 0, and readEntity
         * treats any nonzero short as true.
         */
        public final static Property ReadState = new Property(2, boolean.class, "readState", false, "readState");
        public final static Property Type = new Property(3, int.class, "type", false, "type");
        public final static Property Text_content = new Property(4, String.class, "text_content", false, "text_content");
        public final static Property ImagePath = new Property(5, String.class, "imagePath", false, "imagePath");
        public final static Property LocalPath = new Property(6, String.class, "localPath", false, "localPath");
        public final static Property ContentType = new Property(7, int.class, "contentType", false, "contentType");
        public final static Property Date = new Property(8, String.class, "date", false, "date");
        public final static Property Width = new Property(9, int.class, "width", false, "width");
        public final static Property Height = new Property(10, int.class, "height", false, "height");
    }

    public Query<PlayerChatInfo> chatQuery;


    public PlayerChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(DatabaseStatement stmt, PlayerChatInfo entity) {
        // Clearing first makes every nullable column skipped below end up NULL, instead of keeping
        // a value bound for an earlier entity when the statement is reused.
        stmt.clearBindings();

        // A null id is not bound, so the id parameter stays NULL for a new row.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // playerId, readState, type, contentType, width and height are bound with no null check.
        stmt.bindLong(2, entity.playerId);
        stmt.bindLong(3, entity.readState ? 1L : 0L);
        stmt.bindLong(4, entity.type);

        // Text, image path, local path and date are optional: each is bound only when non-null and
        // is otherwise left NULL.
        String text_content = entity.textContent;
        if (text_content != null) {
            stmt.bindString(5, text_content);
        }

        String imagePath = entity.imagePath;
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }

        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
        stmt.bindLong(8, entity.contentType);

        String date = entity.date;
        if (date != null) {
            stmt.bindString(9, date);
        }
        stmt.bindLong(10, entity.width);
        stmt.bindLong(11, entity.height);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PlayerChatInfo entity) {
        // Does the same binding as the DatabaseStatement overload, but on a raw Android
        // SQLiteStatement; both overloads must keep identical indices and null handling.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.playerId);
        stmt.bindLong(3, entity.readState ? 1L : 0L);
        stmt.bindLong(4, entity.type);

        String text_content = entity.textContent;
        if (text_content != null) {
            stmt.bindString(5, text_content);
        }

        String imagePath = entity.imagePath;
        if (imagePath != null) {
            stmt.bindString(6, imagePath);
        }

        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }
        stmt.bindLong(8, entity.contentType);

        String date = entity.date;
        if (date != null) {
            stmt.bindString(9, date);
        }
        stmt.bindLong(10, entity.width);
        stmt.bindLong(11, entity.height);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the row's offset, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PlayerChatInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; nullable columns are checked with isNull so
        // they come back as null, while numeric columns are read directly.
        PlayerChatInfo entity = new PlayerChatInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // playerId
                cursor.getShort(offset + 2) != 0, // readState
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text_content
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imagePath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localPath
                cursor.getInt(offset + 7), // contentType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // date
                cursor.getInt(offset + 9), // width
                cursor.getInt(offset + 10) // height
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PlayerChatInfo entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // path, so the two readEntity versions must stay in step.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.playerId = cursor.getLong(offset + 1);
        entity.readState = cursor.getShort(offset + 2) != 0;
        entity.type = cursor.getInt(offset + 3);
        entity.textContent = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.imagePath = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.localPath = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.contentType = cursor.getInt(offset + 7);
        entity.date = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.width = cursor.getInt(offset + 9);
        entity.height = cursor.getInt(offset + 10);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(PlayerChatInfo entity, long rowId) {
        // Copies the row id from the insert into the entity: an insert that returns row 42 leaves
        // entity.id at 42 and returns 42 as the key.
        entity.id = rowId;
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PlayerChatInfo entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayerChatInfo entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null; an entity
        // counts as keyed only once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
