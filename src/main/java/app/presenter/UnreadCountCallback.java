package app.presenter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreadCountCallback implements l.f_2 {
    public final SettingsPresenter presenter;

    public UnreadCountCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(l.e_2 call, l.g0 response) {
        String content;
        try {
            content = response.h.string();
            JSONObject object = new JSONObject(content);
            if (object.getInt("code") == 200) {
                JSONObject playerReplyRecord = object.getJSONObject("playerReplyRecord");
                int unreadCommentNum = playerReplyRecord.getInt("unreadCommentNum");
                int unreadFavourNum = playerReplyRecord.getInt("unreadFavourNum");
                int unreadNoticeNum = playerReplyRecord.getInt("unreadNoticeNum");
                if (presenter.getView() != null) {
                    presenter.getView()
                            .showPageInfo(unreadCommentNum, unreadFavourNum, unreadNoticeNum);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.e_2 call, IOException e) {
        presenter.getView().showEmptyList();
    }
}
