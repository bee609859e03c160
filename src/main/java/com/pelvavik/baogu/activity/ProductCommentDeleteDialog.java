/*
 * A comment delete dialog tied to a product detail screen. Confirming posts the comment id and the
 * current player id as a form request, and a CommentDeleteCallback built from the screen and that
 * comment id receives the answer; cancel does nothing.
 */
package com.pelvavik.baogu.activity;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.baogu.component.CommentDeleteDialog;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listeners.CommentDeleteCallback;
import app.util.CommonUtils;

import okhttp3.FormBody;

public class ProductCommentDeleteDialog extends CommentDeleteDialog {
    public final int commentId;
    public final ProductDetailActivity productActivity;

    public ProductCommentDeleteDialog(ProductDetailActivity productActivity, Activity activity, int commentId) {
        super(activity);
        this.productActivity = productActivity;
        this.commentId = commentId;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onDeleteClick() {
        Context context = MyApplication.appContext;
        // The player id is read from MyApplication.imageCacheName, the same field
        // ProductDetailActivity compares product owners against.
        String playerId = MyApplication.imageCacheName;
        CommentDeleteCallback callback = new CommentDeleteCallback(productActivity, commentId);
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("playerId", String.valueOf(playerId));
        formBuilder.add("commentId", String.valueOf(commentId));
        CommonUtils.postRequest("http://rest.app.example/service/player/deleteComment", formBuilder.build(), callback);
    }
}
