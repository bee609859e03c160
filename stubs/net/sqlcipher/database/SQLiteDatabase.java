// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: delegates to android.database.sqlite, unencrypted.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.SQLException;

public class SQLiteDatabase {
    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) { this.db = db; }

    /** Nothing to load: the platform SQLite is used. */
    public static void loadLibs(Context context) {}

    public void execSQL(String sql) {
        try { db.execSQL(sql); } catch (android.database.SQLException e) { throw new SQLException(e.getMessage()); }
    }

    public void execSQL(String sql, Object[] args) {
        try { db.execSQL(sql, args); } catch (android.database.SQLException e) { throw new SQLException(e.getMessage()); }
    }

    public Cursor rawQuery(String sql, String[] args) {
        try { return db.rawQuery(sql, args); } catch (android.database.SQLException e) { throw new SQLException(e.getMessage()); }
    }

    public void beginTransaction() { db.beginTransaction(); }

    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }

    public void endTransaction() { db.endTransaction(); }

    public void close() { db.close(); }

    /**
     * Empty here, whereas SQLCipher's CursorFactory declares a method that builds cursors; the
     * helper ignores any factory.
     */
    public interface CursorFactory {}
}
