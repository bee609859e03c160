/*
 * Pairs one CommentReplyBeanResponse with member fields (memberName, memberHeaderImg,
 * memberHeadCode) and a double gold value, as a mutable serializable bean. The nested comment is
 * held by reference, so serializing this object also writes that comment.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class CommentReplyResponse implements Serializable {

    private CommentReplyBeanResponse commentModel;
    /**
     * gold is a double, so it starts at 0.0 and prints in Double.toString form, for example 2.5,
     * or 1.0E7 for ten million.
     */
    private double gold;
    private String memberHeadCode;
    private String memberHeaderImg;
    private String memberName;

    public CommentReplyBeanResponse getCommentModel() {
        return commentModel;
    }

    public double getGold() {
        return gold;
    }

    public String getMemberHeadCode() {
        return memberHeadCode;
    }

    public String getMemberHeaderImg() {
        return memberHeaderImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setCommentModel(CommentReplyBeanResponse commentModel) {
        this.commentModel = commentModel;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    public void setMemberHeaderImg(String memberHeaderImg) {
        this.memberHeaderImg = memberHeaderImg;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public String toString() {
        // memberHeadCode is not part of this text. commentModel prints through its own toString,
        // or as null when unset.
        return "CommentReplyResponse{" +
                "commentModel=" + commentModel +
                ", gold=" + gold +
                ", memberHeaderImg='" + memberHeaderImg + '\'' +
                ", memberName='" + memberName + '\'' +
                '}';
    }
}
