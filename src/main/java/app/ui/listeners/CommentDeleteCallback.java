/*
 * Handles the server's reply to a comment delete on the product detail screen. If the JSON body
 * has code 200, it switches to the UI thread and removes the first adapter comment whose id equals
 * the stored position as text, then refreshes the list. After that it lowers the product's comment
 * count by one and rewrites the count label. Other codes, bodies that fail to parse and network
 * failures leave the screen unchanged.
 */
package app.ui.listeners;

import com.pelvavik.baogu.activity.ProductDetailActivity;
import com.pelvavik.baogu.respondBeans.AllCommentRespond;
import com.pelvavik.baogu.respondBeans.CommentRespond;

import app.ui.adapter.CommentAdapter;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDeleteCallback implements okhttp3.Callback {
    public final ProductDetailActivity activity;
    public final int position;

    public CommentDeleteCallback(ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // The body can be read only once, so it is read in full here before parsing.
        String responseStr = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.getInt("code") == 200) {
                // okhttp runs onResponse off the main thread, so adapter and view changes have to
                // be posted to the UI thread.
                activity.runOnUiThread(() -> {
                    CommentAdapter adapter = activity.allCommentAdapter;
                    String id = String.valueOf(position);
                    Iterator<AllCommentRespond> iterator = adapter.comments.iterator();
                    CommentRespond removeObj = null;
                    // The loop only finds the match, and removal happens after it, so the list is
                    // not changed while it is being iterated.
                    while (iterator.hasNext()) {
                        AllCommentRespond comment = iterator.next();
                        if (comment.getId().equals(id)) {
                            removeObj = comment;
                            break;
                        }
                    }
                    if (removeObj != null) {
                        adapter.comments.remove(removeObj);
                        adapter.notifyDataSetChanged();
                    }
                    // The count drops by one even when no matching comment was found in the
                    // adapter.
                    activity.productDetail.setCommentNum(activity.productDetail.getCommentNum() - 1);
                    activity.allCommentNumText.setText(new StringBuilder("全部评论(").append(activity.productDetail.getCommentNum()).append(")").toString());
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }}

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {

    }
}
