package app.presenter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UnreadCountCallback implements okhttp3.Callback {
    public final MessagePresenter presenter;

    public UnreadCountCallback(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String content;
        try {
            content = response.body().string();
            JSONObject object = new JSONObject(content);
            if (object.getInt("code") == 200) {
                JSONObject playerReplyRecord = object.getJSONObject("playerReplyRecord");
                int unreadCommentNum = playerReplyRecord.getInt("unreadCommentNum");
                int unreadFavourNum = playerReplyRecord.getInt("unreadFavourNum");
                int unreadNoticeNum = playerReplyRecord.getInt("unreadNoticeNum");
                if (presenter.isViewAttached()) {
                    presenter.getView()
                            .showPageInfo(unreadCommentNum, unreadFavourNum, unreadNoticeNum);
                }
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (presenter.isViewAttached()) {
            presenter.getView().showEmptyList();
        }
    }
}
