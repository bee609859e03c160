/*
 * Bundles a new PlayerProductApi with the CommentReplyView passed in; the comment-reply callbacks
 * here cast its view field to CommentReplyActivity, so that view must be one.
 */
package app.presenter;

import android.content.Context;

import com.pelvavik.baogu.utils.MyApplication;

import api.player.PlayerProductApi;
import app.view.callback.CommentReplyView;

public class CommentReplyHolder {

    public PlayerProductApi model;
    public CommentReplyView view;

    public CommentReplyHolder(Context context, CommentReplyView view) {
        Context c = MyApplication.appContext;
        String name = MyApplication.imageCacheName;
        this.model = new PlayerProductApi();
        this.view = view;
    }
}
