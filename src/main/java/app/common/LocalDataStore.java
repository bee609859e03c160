/*
 * Wraps the encrypted database at schema version 5, opened once in the constructor through
 * DatabaseHelper. It counts recent verification errors, reads guidance read flags and replaces
 * guidance records.
 */
package app.common;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelvavik.baogu.entity.SpinnerData;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

public class LocalDataStore {
    // 不统计验证错误次数的号码
    public String[] whitelistPhones = { "10000000000" };
    public SQLiteDatabase db;

    public LocalDataStore(Context ctx) {
        DatabaseHelper helper = new DatabaseHelper(ctx, "baogu.db", null, 5);
        db = helper.getReadableDatabase("DATABASE_PASSPHRASE");
    }

    public int getVerificationErrorCount(String phone) {

        // Whitelisted numbers return 0 without a query.
        for (String number : whitelistPhones) {
            if (!TextUtils.isEmpty(phone) && phone.equals(number))
                return 0;
        }


        int errorCountIn30Mins = 0;

        // The comparison is on text, which orders correctly only because both sides use the
        // yyyy-MM-dd HH:mm:ss form; strftime with now gives UTC, so stored create_date values must
        // be UTC in that form.
        Cursor cursor =
                db.rawQuery(
                "select count(*) as c from verification_error_info where phone=? " +
                        "and create_date > strftime('%Y-%m-%d %H:%M:%S', 'now', '-30 minute')",
                new String[]{phone});

        if (cursor.moveToNext())
            errorCountIn30Mins = cursor.getInt(cursor.getColumnIndex("c"));

        cursor.close();
        return errorCountIn30Mins;
    }

    public int isGuidanceUnread(String nameStamp) {

        // Defaults to 1 when no row exists or the query fails; 0 is returned only when the row's
        // inRead is 0.
        int isUnread = 1;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select activityName, inRead from novice_guidance_page_info where activityName=?", new String[]{nameStamp});

            if (cursor.moveToFirst()) {
                int val = cursor.getInt(cursor.getColumnIndex("inRead"));
                if (val == 0) isUnread = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }

        return isUnread;

    }

    public void saveGuidanceRecord(SpinnerData guidance) {
        // 先删再加
        try {
            // The delete and the insert share one transaction, so each name keeps a single row; a
            // SQLException skips setTransactionSuccessful, and endTransaction then rolls back
            // both.
            db.beginTransaction();
            db.execSQL("delete from novice_guidance_page_info where activityName=?",
                    new String[] {guidance.getText()});
            db.execSQL("insert into novice_guidance_page_info(activityName, inRead) values (?,?)",
                    new String[] { guidance.getText(), guidance.getValue() });

            db.setTransactionSuccessful();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        finally {
            db.endTransaction();
        }
    }
}
