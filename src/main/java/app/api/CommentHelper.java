/*
 * Posts comment actions: a thumbs-up as a form with one commentId field, and a reply as a JSON
 * body built from the request bean. Both pass the raw OkHttp Callback straight through, so callers
 * parse the responses themselves.
 */
package app.api;

import com.pelvavik.baogu.entity.CommentReplyRequestBean;

import app.json.JsonUtils;
import app.util.CommonUtils;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentHelper {
    public void thumbComment(String commentId, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // String.valueOf turns a null commentId into the text "null" rather than failing.
        builder.add("commentId", String.valueOf(commentId));
        FormBody body = builder.build();
        CommonUtils.postBodyRequest("http://rest.service.example/api/product/rest/comment/thumbs", body, callback);
    }

    public void replyComment(CommentReplyRequestBean requestBean, Callback callback) {
        final String json = JsonUtils.getInstance().toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.Companion.parse("application/json; charset=utf-8"), json);
        CommonUtils.postBodyRequest("http://rest.service.example/api/product/rest/comment/reply", body, callback);
    }
}
