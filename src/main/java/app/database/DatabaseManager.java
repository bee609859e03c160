/*
 * Shares one SQLiteDatabase among callers through a reference count kept on the single instance.
 * openDatabase raises the count and closeDatabase lowers it. insert copies a bean's column fields
 * into ContentValues by reflection and wraps the write in its own open/close pair. replaceAll
 * opens once around a loop of insert calls. Its inner open/close pairs therefore only move the
 * count between 1 and 2, so every row and the optional transaction use the same connection.
 */
package app.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.util.List;

import app.database.binding.DbRowWriter;
import app.database.binding.DbTable;

/**
 * 聊天数据库的共享入口：openDatabase 与 closeDatabase 成对调用，最后一个使用者关闭时才关库。
 * 登录后按用户重新初始化（每个用户一个库文件）。
 */
public class DatabaseManager {
    /**
     * Replaced by each initializeInstance call; getInstance throws until the first call has been
     * made.
     */
    public static DatabaseManager instance;

    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;
    public int openCount;

    public DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager is not initialized, call initializeInstance first");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // The count rises before the test. The helper is asked for a database on the first open,
        // e.g. count 0 to 1, or when the cached one was closed. A second open, 1 to 2, reuses it.
        if (++openCount == 1 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // Lowers the count only while it is positive, so extra closes leave it at 0; after close
        // the field still holds the closed database, which the isOpen test in openDatabase
        // notices.
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
        }
    }

    /**
     * Runs the writer first (it removes the row the bean replaces), then inserts the bean's column
     * fields into its table.
     */
    public <T> void insert(T bean, Class<T> type, DbRowWriter writer) throws IllegalAccessException {
        SQLiteDatabase db = openDatabase();
        try {
            if (writer != null) {
                writer.write(db, bean);
            }
            ContentValues values = new ContentValues();
            for (Field field : type.getDeclaredFields()) {
                // Only column fields are written, named after the Java field; auto-increment
                // fields are left out so SQLite assigns the key.
                if (!ChatDatabaseHelper.isColumn(field) || ChatDatabaseHelper.isAutoIncrement(field)) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(bean);
                // Mapping by runtime type: Boolean stays boolean, Float and Double go in as double
                // (1.5f becomes 1.5), other Numbers as long (Integer 5 becomes 5L), anything else
                // as its toString text.
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            // insertOrThrow throws on a failed insert; the finally block still releases this
            // call's open.
            db.insertOrThrow(ChatDatabaseHelper.getTableName(type), null, values);
        } finally {
            closeDatabase();
        }
    }

    /**
     * Inserts every bean of the list (each after the writer, if any); with inTransaction the whole
     * list is one transaction of its own.
     */
    public <T> void replaceAll(List<T> beans, Class<T> type, boolean inTransaction, DbRowWriter writer)
            throws IllegalAccessException {
        // Held open for the whole loop so the nested inserts never bring the count to zero and all
        // share this connection and its transaction.
        SQLiteDatabase db = openDatabase();
        try {
            if (inTransaction) {
                db.beginTransaction();
            }
            for (T bean : beans) {
                insert(bean, type, writer);
            }
            if (inTransaction) {
                db.setTransactionSuccessful();
            }
        } finally {
            // If the loop threw, setTransactionSuccessful was skipped and endTransaction rolls
            // back every row; without inTransaction, rows inserted before the failure stay.
            if (inTransaction) {
                db.endTransaction();
            }
            closeDatabase();
        }
    }
}
