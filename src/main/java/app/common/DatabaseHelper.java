/*
 * Creates and migrates the encrypted SQLCipher schema that holds login state, profile text, an
 * install flag, verification error records and guidance-page read flags. onCreate builds every
 * table in its latest shape in one pass. onUpgrade walks each version step after the stored one
 * and applies only that step's statements, so a fresh install and an upgraded install end with the
 * same tables and columns.
 */
package app.common;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * loadLibs runs in the constructor, so the native SQLCipher code is loaded before
     * getReadableDatabase or getWritableDatabase first opens the file.
     */
    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table login_info " // 表名
                + "("
                + "baogu_token text,"         // token
                + "player_id integer,"        // 当前用户id
                + "nickName text,"            // 昵称
                + "head_url text,"            // 头像
                + "headCode text,"            // 头像
                + "isFirstLogin integer,"     // 是否首次个人登录
                + "isReadMessageForRanking integer,"  // 用户是否读过用于影响盈利排行榜的消息
                + "newMemberState integer"            // 用户新会员状态
                + ")");

        db.execSQL("create table profile_info(profile text)");
        db.execSQL("create table install_info(isInit integer)");
        db.execSQL("create table verification_error_info(phone text, create_date text)");
        db.execSQL("create table novice_guidance_page_info(activityName text,inRead integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {

            // 逐个版本执行升级语句，未列出的版本不做处理
            for (int i = oldVersion + 1; i <= newVersion; i++) {

                // ddl holds each case's last statement; its empty start value never reaches
                // execSQL, because the default branch continues past it.
                String ddl = "";
                switch (i) {
                    case 2:
                        // 增加了用户昵称与是否读过排行榜消息的字段
                        db.execSQL("ALTER TABLE login_info ADD nickName text");
                        db.execSQL("ALTER TABLE login_info ADD isReadMessageForRanking integer");

                        // 用于记录app是否初始化了
                        db.execSQL("create table install_info(isInit integer)");

                        ddl = "create table profile_info(profile text)";
                        break;
                    case 3:

                        // 记录用户验证码错误
                        ddl = "create table verification_error_info(phone text, create_date text)";
                        break;

                    case 4:

                        // 添加用户新会员状态
                        db.execSQL("ALTER TABLE login_info ADD newMemberState integer");
                        // 记录用户是否已经查看过某个引导页面
                        ddl = "create table novice_guidance_page_info(activityName text,inRead integer)";
                        break;

                    case 5:

                        // 新增 headCode 字段
                        ddl = "ALTER TABLE login_info ADD headCode text";
                        break;

                    default:
                        continue;
                }

                db.execSQL(ddl);
            }
        }
    }
}
