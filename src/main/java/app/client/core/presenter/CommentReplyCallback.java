/*
 * Handles the network result of publishing a reply to a comment by parsing the JSON body with Gson
 * into a respond object. On success it attaches the product id this callback was built with, then
 * hands the respond object to the activity through a task on the UI thread.
 */
package app.client.core.presenter;

import com.google.gson.Gson;
import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.io.IOException;

import app.presenter.CommentReplyHolder;
import app.ui.listeners.CommentReplyFailTask;
import app.ui.listeners.PublishSuccessTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply to publishing a reply to a comment: code 200 runs PublishSuccessTask on the screen, anything else CommentReplyFailTask.
 */
public class CommentReplyCallback implements Callback {
    public final CommentReplyHolder presenter;
    /**
     * Stamped onto the parsed respond object before the success task runs.
     */
    public final int productId;

    public CommentReplyCallback(CommentReplyHolder presenter, int productId) {
        this.presenter = presenter;
        this.productId = productId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Requires the holder's view to be a CommentReplyActivity, or the cast throws.
        CommentReplyActivity activity = (CommentReplyActivity) presenter.view;
        activity.runOnUiThread(new CommentReplyFailTask(activity));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        CommentReplyActivity activity = (CommentReplyActivity) presenter.view;
        // Gson returns null for an empty body, which the null check routes to the fail task.
        CommentReplyProductRespond respond = new Gson().fromJson(response.body().string(), CommentReplyProductRespond.class);
        if (respond != null && respond.getCode() == 200) {
            respond.setProductId(productId);
            // OkHttp calls back off the main thread, so screen updates are posted to the UI
            // thread.
            activity.runOnUiThread(new PublishSuccessTask(activity, respond));
        } else {
            activity.runOnUiThread(new CommentReplyFailTask(activity));
        }
    }
}
