/*
 * Pairs a comment id with the id of a reply under it; the constructor sets both together and
 * setters can change them later.
 */
package com.pelvavik.baogu.entity;

public class DeleteCommentReplyBean {

    private int commentId;
    private String replyCommentId;

    /**
     * There is no no-argument constructor, so code building this object in Java must supply both
     * ids; replyCommentId may be null and is stored as passed.
     */
    public DeleteCommentReplyBean(int commentId, String replyCommentId) {
        this.commentId = commentId;
        this.replyCommentId = replyCommentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    @Override
    public String
    toString() {
        return "DeleteCommentReplyBean{" +
                "commentId=" + commentId +
                ", replyCommentId=" + replyCommentId +
                '}';
    }
}
