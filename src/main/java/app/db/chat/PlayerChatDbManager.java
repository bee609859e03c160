/*
 * Opens PlayerChat.db through greenDAO once per process and exposes its DAOs. Player lookups and
 * saves are limited to rows whose toPlayerId equals MyApplication.imageCacheName. On a schema
 * version change, the inner helper first copies each existing table to a temporary table. It then
 * drops and recreates both tables and copies back the columns the new schema still has.
 */
package app.db.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;

import android.text.TextUtils;
import android.util.Log;

import com.pelvavik.baogu.greendao.db.PlayerChatInfoDao;
import com.pelvavik.baogu.greendao.db.PlayerDao;
import com.pelvavik.baogu.utils.MyApplication;

import com.pelvavik.baogu.greendao.db.DaoMaster;
import com.pelvavik.baogu.greendao.db.DaoSession;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlayerChatDbManager {
    /**
     * Set once by getInstance; holds only the application context taken in the constructor.
     */
    @SuppressLint("StaticFieldLeak")
    public static PlayerChatDbManager instance = null;
    public Context context;
    public DaoMaster daoMaster;
    public DaoSession daoSession;
    public PlayerChatInfoDao chatInfoDao;
    public PlayerDao playerDao;

    public PlayerChatDbManager(Context context) {
        // The application context is kept because the instance is static and outlives any activity
        // passed in.
        this.context = context.getApplicationContext();
        File file = this.context.getDatabasePath("PlayerChat.db");
        UpgradeOpenHelper helper = new UpgradeOpenHelper(this.context, file.getAbsolutePath());
        this.daoMaster = new DaoMaster(helper.getWritableDb());
        // With IdentityScopeType.None there is no entity cache, so each query builds new objects
        // and edits to one loaded copy are not seen in another.
        daoSession = (DaoSession) daoMaster.newSession(IdentityScopeType.None);
        chatInfoDao = daoSession.playerChatInfoDao;
        playerDao = daoSession.playerDao;
    }

    /**
     * Looks up by playerNo for the current user (toPlayerId equal to MyApplication.imageCacheName).
     * Inserts when absent and returns the new row id; otherwise updates
     * just name and head image and returns the stored id. playerNo and toPlayerId keep their
     * stored values.
     */
    public Long savePlayer(Player player) {
        // 查询用户数据
        Player queryPlayer = playerDao.queryBuilder().where(PlayerDao.Properties.PlayerNo.eq(player.playerNo),
                        PlayerDao.Properties.ToPlayerId.eq(MyApplication.imageCacheName))
                .build()
                .unique();
        // unique() gives null when no row matches and throws when more than one does, so playerNo
        // plus toPlayerId is expected to match at most one row.
        if (queryPlayer == null) {
            // 保存用户数据
            return playerDao.insert(player);
        } else {
            queryPlayer.name = player.name;
            queryPlayer.headImage = player.headImage;
            // 更新用户数据
            playerDao.update(queryPlayer);
            // 返回用户id
            return queryPlayer.id;
        }
    }

    /**
     * Uses the same filter as savePlayer; returns null when the player has not been saved for the
     * current user.
     */
    public Player findPlayer(String playerNo) {
        return playerDao.queryBuilder().where(PlayerDao.Properties.PlayerNo.eq(playerNo),PlayerDao.Properties.ToPlayerId.eq(MyApplication.imageCacheName)).build().unique();
    }


    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PlayerChatDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayerChatDbManager.class) {
                if (instance == null) {
                    instance = new PlayerChatDbManager(context);
                }
            }
        }
        return instance;
    }

    public class UpgradeOpenHelper extends DaoMaster.OpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            // Drops and recreates both tables by their quoted names, the same names
            // createAllTables uses.
            MigrationHelper.ReCreateAllTableListener listener = new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    db.execSQL(new StringBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append(
                            "\"PLAYER\""
                    ).toString());
                    db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYER_CHAT_INFO\"");
                }

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }
            };

            // Both the copy pass and the restore pass walk these DAO classes in this order.
            Class[] daoClasses = {PlayerDao.class, PlayerChatInfoDao.class};
            // If this reference has been cleared when it is read back below, tables are dropped
            // and created through reflection on the DAO classes instead.
            MigrationHelper.weakListener = new WeakReference<>(listener);

            // copy every existing table into a temporary table
            for (int i = 0; i < daoClasses.length; i++) {
                String tempTableName = null;
                DaoConfig config = new DaoConfig(database, daoClasses[i]);
                String tableName = config.tablename;
                // The false flag checks regular tables; a table absent in the old schema is not
                // copied, and the restore pass then skips it.
                if (MigrationHelper.isTableExists(database, false, tableName)) {
                    try {
                        tempTableName = config.tablename.concat("_TEMP");
                        // Removes a leftover temporary table so the copy starts from the current
                        // rows.
                        database.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                        database.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM " + tableName + ";");
                        // the column list is built but not used
                        StringBuilder columnList = new StringBuilder();
                        for (int j = 0; j < config.allColumns.length; j++) {
                            columnList.append(config.allColumns[j]);
                            columnList.append(",");
                        }
                        if (columnList.length() > 0) {
                            columnList.deleteCharAt(columnList.length() - 1);
                        }
                        columnList.toString();
                    } catch (SQLException e) {
                        // On failure the table is logged and skipped; with no temporary table, its
                        // rows are not restored after the recreate.
                        Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                    }
                }
            }

            // recreate all tables
            MigrationHelper.ReCreateAllTableListener recreateListener = MigrationHelper.weakListener.get();
            if (recreateListener != null) {
                // Dropping uses IF EXISTS so a table missing in the old schema does not fail;
                // creating omits IF NOT EXISTS since both tables were just dropped.
                recreateListener.onDropAllTables(database, true);
                recreateListener.onCreateAllTables(database, false);
            } else {
                MigrationHelper.reflectMethod(database, "dropTable", true, daoClasses);
                MigrationHelper.reflectMethod(database, "createTable", false, daoClasses);
            }

            // restore the data of the columns that still exist, then drop the temporary tables
            for (int i = 0; i < daoClasses.length; i++) {
                DaoConfig config = new DaoConfig(database, daoClasses[i]);
                String tableName = config.tablename;
                String tempTableName = tableName.concat("_TEMP");
                // The true flag looks for the temporary table made in the first pass.
                if (MigrationHelper.isTableExists(database, true, tempTableName)) {
                    try {
                        List<String> tempColumns = MigrationHelper.getColumns(database, tempTableName);
                        ArrayList<String> keptColumns = new ArrayList<>(tempColumns.size());
                        // Keeps the new-schema columns that the old copy also has, in new-schema
                        // order. For example, if the old PLAYER lacked toPlayerId, only _id,
                        // playerNo, playerName and playerHeadIma are copied, and toPlayerId stays
                        // null.
                        for (Property property : config.properties) {
                            String columnName = property.columnName;
                            if (tempColumns.contains(columnName)) {
                                keptColumns.add(columnName);
                            }
                        }
                        // With no shared columns nothing is copied, but the temporary table is
                        // still dropped.
                        if (keptColumns.size() > 0) {
                            String columns = TextUtils.join(",", keptColumns);
                            // Copying _id keeps the old row ids, so PLAYER_CHAT_INFO playerId
                            // values still point at the same players.
                            database.execSQL("REPLACE INTO " + tableName + " (" + columns + ") SELECT " + columns + " FROM "
                                    + tempTableName + ";");
                        }
                        database.execSQL("DROP TABLE " + tempTableName);
                    } catch (SQLException e) {
                        // On failure this table's data is not restored, and its temporary table
                        // may remain until the connection closes.
                        Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                    }
                }
            }
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // A new database gets both tables; IF NOT EXISTS is not needed since none exist yet.
            DaoMaster.createAllTables(db, false);
        }

    }

}
