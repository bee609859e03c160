package com.pelvavik.baogu.activity;

import android.app.Activity;
import android.content.Context;

import com.pelvavik.baogu.component.CommentDeleteDialog;
import com.pelvavik.baogu.utils.MyApplication;

import app.ui.listeners.DeleteCommentCallback;
import app.util.CommonUtils;

import l.t;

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
        String playerId = MyApplication.imageCacheName;
        DeleteCommentCallback callback = new DeleteCommentCallback(productActivity, commentId);
        t.a_2 formBuilder = new t.a_2();
        formBuilder.a("playerId", String.valueOf(playerId));
        formBuilder.a("commentId", String.valueOf(commentId));
        CommonUtils.postRequest("http://rest.app.example/service/player/deleteComment", formBuilder.b(), callback);
    }
}
