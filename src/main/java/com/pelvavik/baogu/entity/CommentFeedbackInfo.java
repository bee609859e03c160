/*
 * Write-only payload of comment feedback: there are only setters, so the values are read only by
 * code that reads the private fields directly.
 */
package com.pelvavik.baogu.entity;

public class CommentFeedbackInfo {
    /**
     * contendId is an int while the other ids are strings, so the caller must pass a number for
     * it.
     */
    private int contendId;
    private String memberId;
    private String commentId;
    private String productId;

    public void setContendId(int contendId) {
        this.contendId = contendId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
