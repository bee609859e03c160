/*
 * Fetches a user profile, saves the user's id, nickname and head image as a ChatUserInfo record
 * through DatabaseManager, then hands the profile to the callback. The database write runs in its
 * own transaction and its exceptions are printed and swallowed, so the callback gets the profile
 * even when the save fails; showToast delivers null instead.
 */
package app.api;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.PersonalInformationInfo;
import com.pelvavik.baogu.entity.chat.ChatUserInfo;

import app.database.ChatMessageDao;
import app.database.ChatUserDeleteAction;
import app.database.DatabaseManager;
import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;
import app.util.CommonUtils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.Locale;
import java.util.Objects;

public class UserInfoLoader {

    //获取用户信息
    public void loadUserInfo(String memberId, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, PersonalInformationCallback callback) {
        // TextUtils.isEmpty treats null and empty alike, so either requests the base URL without a
        // query; memberId "42" appends ?memberId=42 through the %s placeholder.
        CommonUtils.getRequest(TextUtils.isEmpty(memberId) ? "http://server.example/api/member/rest/biz/getUserInfo" :
                        String.format(Locale.getDefault(), "http://server.example/api/member/rest/biz/getUserInfo?memberId=%s", memberId),
                new ResponseHandler(mvpPresenter) {
                    @Override
                    public void onSuccessData(String data) {
                        PersonalInformationInfo information = new Gson().fromJson(data, new TypeToken<PersonalInformationInfo>() {
                        }.getType());
                        // Only id, nickname and head image are copied into the chat user record.
                        ChatUserInfo chatUserInfo=new ChatUserInfo(information.getId(),information.getNickName(),information.getHeadImg());
                        ChatMessageDao dao = ChatMessageDao.getInstance();

                        // Fails with NullPointerException before the database is opened if no dao
                        // instance exists, since it is passed to the ChatUserDeleteAction below.
                        Objects.requireNonNull(dao);

                        SQLiteDatabase db = null;
                        try {
                            db = DatabaseManager.getInstance().openDatabase();
                            // Work between beginTransaction and endTransaction commits only if
                            // setTransactionSuccessful is reached; an insert exception skips it,
                            // so endTransaction rolls back.
                            db.beginTransaction();
                            DatabaseManager.getInstance().insert(chatUserInfo,ChatUserInfo.class,new ChatUserDeleteAction(dao));
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // db stays null if openDatabase threw, in which case there is no
                            // transaction to end; closeDatabase still runs to pair with the open
                            // attempt.
                            if (db != null) {
                                db.endTransaction();
                            }
                            DatabaseManager.getInstance().closeDatabase();
                        }
                        callback.onPersonalInformation(information);
                    }

                    @Override
                    public void showToast(String message) {
                        // After toasting, null is passed so the caller learns the request ended
                        // without a profile.
                        ToastUtils.show(message);
                        callback.onPersonalInformation(null);
                    }
                });
    }
}
