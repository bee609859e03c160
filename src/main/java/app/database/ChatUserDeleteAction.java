/*
 * Row writer that deletes the chat_user_info row whose memberId matches the given object, which
 * must be a ChatUserInfo. The constructor ignores its dao argument.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.pelvavik.baogu.entity.chat.ChatUserInfo;

import app.database.binding.DbRowWriter;

public class ChatUserDeleteAction implements DbRowWriter {

    @Override
    public void write(SQLiteDatabase db, Object object) {
        final ChatUserInfo userInfo = (ChatUserInfo) object;
        String sql = "delete from chat_user_info where memberId=?";
        db.execSQL(sql, new String[]{userInfo.getMemberId()});
    }

    public ChatUserDeleteAction(ChatMessageDao dao) {
    }
}
