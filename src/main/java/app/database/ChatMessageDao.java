/*
 * Reads and deletes chat messages in the database obtained from DatabaseManager, pairing each
 * openDatabase with closeDatabase in a finally block. queryMessages fetches one page of a
 * conversation, oldest first, and marks which messages the given user sent. It attaches a display
 * timestamp only to messages that start a new time group. deleteMessage removes one message by id
 * inside a transaction.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvavik.baogu.entity.chat.ChatMessageInfo;

import app.common.DateUtils;
import app.database.binding.DbRowWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatMessageDao {

  public static ChatMessageDao instance;

  /**
   * Created on the first call and reused afterwards.
   */
  public static ChatMessageDao getInstance() {
    if (instance == null) {
      instance = new ChatMessageDao();
    }
    return instance;
  }

  public List<ChatMessageInfo> queryMessages(String userId, int page, int pageSize) {
    String[] weekNames = DateUtils.weekNames;
    List<ChatMessageInfo> items = new ArrayList<>();
    Cursor cursor = null;
    Date prevDate = null;
    try {
      SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
      // The inner query takes the newest pageSize messages after skipping (page - 1) * pageSize,
      // and the outer ORDER BY flips them to ascending. Page is 1-based, so page 2 with size 20
      // returns messages 21 to 40 counted from the newest, shown oldest first.
      String sql = "SELECT * FROM (SELECT CASE" +
          "     WHEN   msgFrom = ? THEN " +
          "   1 ELSE 0 " +
          "    END AS isFrom,  " +
          " content ," +
          "  msgFrom," +
          "   msgTo," +
          "   id," +
          "  createDate" +
          "  FROM " +
          "  chat_message_info" +
          "   WHERE  " +
          " msgTo = ? " +
          "   OR msgFrom = ? " +
          "  ORDER BY " +
          " createDate desc " +
          " LIMIT ? OFFSET ?)" +
          " ORDER BY createDate ";
      cursor = db.rawQuery(sql, new String[]{
          userId,
          userId,
          userId,
          String.valueOf(pageSize),
          String.valueOf((page - 1) * pageSize)
      });
      while (cursor.moveToNext()) {
        // isFrom is 1 when msgFrom equals userId and 0 otherwise. The anonymous subclass maps it
        // to the same item type.
        final int isFrom = cursor.getInt(cursor.getColumnIndex("isFrom"));
        ChatMessageInfo chatMessageInfo = new ChatMessageInfo() {
          @Override
          public int getItemType() {
            if (isFrom == 1) {
              return 1;
            } else {
              return 0;
            }
          }
        };
        chatMessageInfo.setFrom(isFrom);
        chatMessageInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
        chatMessageInfo.setMsgFrom(cursor.getString(cursor.getColumnIndex("msgFrom")));
        chatMessageInfo.setMsgTo(cursor.getString(cursor.getColumnIndex("msgTo")));
        chatMessageInfo.setId(cursor.getString(cursor.getColumnIndex("id")));
        chatMessageInfo.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
        // A createDate that does not parse in this format leaves the message without a timestamp,
        // but the message is still added.
        Date currentDate = DateUtils.parseDate(chatMessageInfo.getCreateDate(), "yyyy/MM/dd HH:mm:ss");
        Date nowDate = new Date();
        if (currentDate != null) {
          Calendar calendar = Calendar.getInstance();
          calendar.setTime(currentDate);
          int year = calendar.get(Calendar.YEAR);
          int month = calendar.get(Calendar.MONTH);
          int day = calendar.get(Calendar.DAY_OF_MONTH);
          int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
          calendar.setTime(nowDate);
          int currentYear = calendar.get(Calendar.YEAR);
          int currentMonth = calendar.get(Calendar.MONTH);
          int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
          // Buckets by distance from now. The same calendar day shows HH:mm; otherwise, within 24
          // hours shows 昨天 HH:mm, within 7 days shows a weekday name, and anything older shows the
          // full date.
          if (year == currentYear && month == currentMonth && day == currentDay) {
            // 今天
            if (cursor.isFirst() || prevDate == null) {
              // A stamp is written for the first row, or when at least 5 minutes separate this
              // message from the last stamped one. prevDate tracks that stamped message, not the
              // previous row. So messages at 10:00, 10:03 and 10:06 get stamps on the first and
              // third.
              chatMessageInfo.setTimeStamp(DateUtils.formatDate(currentDate, "HH:mm"));
              prevDate = currentDate;
            } else if (Math.abs(prevDate.getTime() - currentDate.getTime()) >= 5 * 60 * 1000) {
              chatMessageInfo.setTimeStamp(DateUtils.formatDate(currentDate, "HH:mm"));
              prevDate = currentDate;
            }
          } else if (Math.abs(currentDate.getTime() - nowDate.getTime()) <= 24 * 60 * 60 * 1000L) {
            //昨天
            if (cursor.isFirst() || prevDate == null) {
              chatMessageInfo.setTimeStamp(String.format(Locale.getDefault(), "昨天 %s", DateUtils.formatDate(currentDate, "HH:mm")));
              prevDate = currentDate;
            } else if (Math.abs(prevDate.getTime() - currentDate.getTime()) >= 5 * 60 * 1000) {
              chatMessageInfo.setTimeStamp(String.format(Locale.getDefault(), "昨天 %s", DateUtils.formatDate(currentDate, "HH:mm")));
              prevDate = currentDate;
            }
          } else if (Math.abs(currentDate.getTime() - nowDate.getTime()) <= 7 * 24 * 60 * 60 * 1000L) {
            //一周内
            if (cursor.isFirst() || prevDate == null) {
              // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the modulo keeps the
              // index inside weekNames. For example, with seven names, Saturday's 7 becomes 0.
              chatMessageInfo.setTimeStamp(String.format(Locale.getDefault(), "%s %s", weekNames[weekDay % weekNames.length], DateUtils.formatDate(currentDate, "HH:mm")));
              prevDate = currentDate;
            } else if (Math.abs(prevDate.getTime() - currentDate.getTime()) >= 5 * 60 * 1000) {
              chatMessageInfo.setTimeStamp(String.format(Locale.getDefault(), "%s %s", weekNames[weekDay % weekNames.length], DateUtils.formatDate(currentDate, "HH:mm")));
              prevDate = currentDate;
            }
          } else {
            //一周前
            if (cursor.isFirst() || prevDate == null) {
              chatMessageInfo.setTimeStamp(DateUtils.formatDate(currentDate, "yyyy年MM月dd日 HH:mm"));
              prevDate = currentDate;
            } else if (Math.abs(prevDate.getTime() - currentDate.getTime()) >= 5 * 60 * 1000) {
              chatMessageInfo.setTimeStamp(DateUtils.formatDate(currentDate, "yyyy年MM月dd日 HH:mm"));
              prevDate = currentDate;
            }
          }
        }
        items.add(chatMessageInfo);
      }
    } catch (Exception e) {
      // Errors are only logged, so the caller gets whatever rows were built before the failure.
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      DatabaseManager.getInstance().closeDatabase();
    }
    return items;
  }

  public void deleteMessage(ChatMessageInfo info) {
    SQLiteDatabase db = null;
    try {
      db = DatabaseManager.getInstance().openDatabase();
      db.beginTransaction();
      // The delete writer is handed to DatabaseManager.insert together with the message. Its write
      // removes the row whose id matches.
      DatabaseManager.getInstance().insert(info, ChatMessageInfo.class, new DbRowWriter() {
        @Override
        public void write(SQLiteDatabase db, Object row) {
          final ChatMessageInfo target = (ChatMessageInfo) row;
          String sql = "delete from chat_message_info where id=?";
          db.execSQL(sql, new String[]{target.getId()});
        }
      });
      // The transaction is marked successful only if nothing threw. endTransaction without this
      // mark rolls the work back.
      db.setTransactionSuccessful();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (db != null) {
        db.endTransaction();
      }
      DatabaseManager.getInstance().closeDatabase();
    }
  }
}
