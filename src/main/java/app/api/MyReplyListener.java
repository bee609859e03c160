package app.api;

import com.pelvavik.baogu.entity.MyReplyBean;

/**
 * Receives the player's replies page from ReplyCallback; null after a failure.
 */
public interface MyReplyListener {
    void onMyReplies(MyReplyBean reply);
}
