/*
 * Turns a status response into view state. A pending task count enables loading. Unread messages,
 * reported by the server or found in the local chat database, set one flag, and an update URL sets
 * the other. Either of these makes the view checkable. The chat table is queried synchronously
 * through the shared PlayerChatDbManager instance, and non-200 codes leave the view untouched.
 */
package app.presenter;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.greendao.db.PlayerChatInfoDao;

import app.db.chat.PlayerChatDbManager;
import app.db.chat.PlayerChatInfo;

import java.io.IOException;

import org.greenrobot.greendao.query.QueryBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageStatusCallback implements Callback {
    public final ContextPresenter presenter;

    public MessageStatusCallback(ContextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result = response.body().string();
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code == 200) {
                // Both counts are required; a missing key throws, and the catch prints it and
                // skips every view update.
                int taskCount = json.getInt("taskCount");
                int unreadMsgCount = json.getInt("unreadMesCount");
                // optString does not throw when updateUrl is missing; hasUpdate below is then
                // false.
                String updateUrl = json.optString("updateUrl");
                PlayerChatDbManager db = PlayerChatDbManager.getInstance(presenter.context);
                // locally stored chat messages that have not been read yet
                QueryBuilder<PlayerChatInfo> builder = db.chatInfoDao.queryBuilder()
                        .where(PlayerChatInfoDao.Properties.ReadState.eq(false));
                // The unread rows are loaded as a list and only its size is used.
                int size = builder.build().list().size();
                presenter.getView().setLoadingEnabled(taskCount > 0);
                boolean hasUnreadMsg = unreadMsgCount > 0;
                boolean hasUpdate = !updateUrl.equals("");
                // Example: a server unread count of 0, two local unread rows and no update URL
                // give flags (true, false), and checkable below is true.
                presenter.getView().setStateFlags(hasUnreadMsg || size > 0, hasUpdate);

                boolean checkable = hasUnreadMsg || hasUpdate || size > 0;
                presenter.getView().setCheckable(checkable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Any network failure shows the network_error text through the view with no attachment
        // check.
        presenter.getView().showHint(presenter.context.getString(R.string.network_error));
    }
}
