package app.presenter;

import com.pelvavik.baogu.activity.CommentReplyActivity;
import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.ui.listeners.PublishFailTask;
import app.ui.listeners.PublishSuccessTask;
import e.m.b.k_2;
import l.e_2;
import l.f_2;
import l.g0;

/**
 * holder.view must be a CommentReplyActivity, because every path here casts it.
 */
public class CommentReplyCallback2 implements f_2 {

    public final CommentReplyHolder holder;
    /**
     * Stamped onto the parsed reply so the success task knows which product it belongs to.
     */
    public final int productId;

    public CommentReplyCallback2(CommentReplyHolder holder, int productId) {
        this.holder = holder;
        this.productId = productId;
    }

    @Override
    public void a(e_2 call, g0 response) {
        try {
            String json = response.h.string();
            CommentReplyProductRespond respond = new k_2().b(json, CommentReplyProductRespond.class);
            // "code" comes from the body. Anything but 200 runs the fail task.
            if (respond.getCode() == HttpURLConnection.HTTP_OK) {
                respond.setProductId(productId);
                CommentReplyActivity activity = (CommentReplyActivity) holder.view;
                activity.runOnUiThread(new PublishSuccessTask(activity, respond));
            } else {
                CommentReplyActivity activity = (CommentReplyActivity) holder.view;
                activity.runOnUiThread(new PublishFailTask(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(e_2 call, IOException e) {
        // An IOException also runs the fail task on the UI thread.
        CommentReplyActivity activity = (CommentReplyActivity) holder.view;
        activity.runOnUiThread(new PublishFailTask(activity));
    }
}
