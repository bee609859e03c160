/*
 * Opens a separate SQLite database for each member and builds its tables from annotated entity
 * classes by reflection. onCreate makes the message and user tables through createTable.
 * createTable reads each class's DbTable annotation for the table name and its fields' DbTable
 * annotations to choose columns and autoincrement keys. onUpgrade applies schema changes one
 * version step at a time.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvavik.baogu.entity.chat.ChatMessageInfo;
import com.pelvavik.baogu.entity.chat.ChatUserInfo;

import app.database.binding.DbTable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Locale;

public class ChatDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;

    public ChatDatabaseHelper(Context context, String memberId) {
        // Each member gets its own file. For example, memberId 42 opens baogu_chat_42.db.
        super(context, String.format(Locale.getDefault(), "baogu_chat_%s.db", memberId), null, DATABASE_VERSION);
    }

    /**
     * Example: a class whose annotated columns are int id, marked autoincrement, and String
     * content yields CREATE TABLE IF NOT EXISTS <name>(id INTEGER PRIMARY KEY
     * AUTOINCREMENT,content text).
     */
    public static void createTable(Class<?> beanType, SQLiteDatabase db) {
        StringBuilder sQLBuilder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sQLBuilder.append(getTableName(beanType))
                .append("(");
        Field[] fields = beanType.getDeclaredFields();
        for (Field field : fields) {
            final String itemName = field.getName();
            StringBuilder itemNameBuilder = new StringBuilder("");
            if (isColumn(field)) {
                itemNameBuilder.append(itemName)
                        .append(" ");
            } else {
                // Fields without a DbTable annotation, or with isColumn false, are left out of the
                // table.
                continue;
            }
            Class<?> type = field.getType();
            if (type.equals(String.class)) {
                itemNameBuilder.append("text");
            } else if (type.equals(Float.class) || type.equals(float.class)) {
                itemNameBuilder.append("float");
            } else if (type.equals(Integer.class) || type.equals(int.class)) {
                itemNameBuilder.append("INTEGER");
                if (isAutoIncrement(field)) {
                    itemNameBuilder.append(" PRIMARY KEY AUTOINCREMENT");
                }
            } else if (type.equals(Long.class) || type.equals(long.class)) {
                itemNameBuilder.append("INTEGER");
                if (isAutoIncrement(field)) {
                    itemNameBuilder.append(" PRIMARY KEY AUTOINCREMENT");
                }
            } else if (type.equals(Double.class) || type.equals(double.class)) {
                itemNameBuilder.append("float");
            } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                itemNameBuilder.append("BOOL");
            } else {
                // Unsupported field types are dropped by emptying the builder, so the length check
                // below writes no column for them.
                itemNameBuilder.delete(0, itemNameBuilder.length());
            }
            if (itemNameBuilder.length() > 0) {
                sQLBuilder.append(itemNameBuilder.toString())
                        .append(",");
            }
        }
        // delete last ','
        sQLBuilder.delete(sQLBuilder.length() - 1, sQLBuilder.length()).append(")");
        db.execSQL(sQLBuilder.toString());
    }

    public static boolean isColumn(Field field) {
        Annotation[] annotations = field.getDeclaredAnnotations();
        // Only the first DbTable annotation decides. A field without one is not a column.
        for (Annotation annotation : annotations) {
            if (annotation instanceof DbTable) {
                if (((DbTable) annotation).isColumn()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isAutoIncrement(Field field) {
        Annotation[] annotations = field.getDeclaredAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof DbTable) {
                return ((DbTable) annotation).autoincrement();
            }
        }
        return false;
    }

    public static String getTableName(Class<?> beanType) {
        DbTable table = null;
        Annotation[] annotations = beanType.getDeclaredAnnotations();
        for (Annotation annotation : annotations){
            if (annotation instanceof DbTable){
                table = (DbTable) annotation;
                break;
            }
        }
        // Falls back to the class's simple name when the class has no DbTable annotation.
        return table != null ? table.tableName() : beanType.getSimpleName();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //chat_message_info
        createTable(ChatMessageInfo.class, db);
        //chat_user_info
        createTable(ChatUserInfo.class, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == newVersion) return;
        // Steps through each version after oldVersion up to newVersion, so a jump across several
        // versions runs every step in order. Going from 1 to 2 adds the headCode column to
        // chat_user_info.
        while (++oldVersion <= newVersion) {
            switch (oldVersion) {
                case 2:
                    String sql = "ALTER TABLE chat_user_info ADD headCode text";
                    db.execSQL(sql);
                    break;
            }
        }

    }
}
