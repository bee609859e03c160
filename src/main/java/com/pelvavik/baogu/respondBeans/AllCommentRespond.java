/*
 * Extends the comment record in CommentRespond with its list of replies and two display flags that
 * start off, showAnimation as false and showAnimationType as -1.
 */
package com.pelvavik.baogu.respondBeans;

import java.util.List;

public class AllCommentRespond extends CommentRespond {

    /**
     * Holds CommentReplyRespond items and is null until set.
     */
    private List<CommentReplyRespond> commentReplyList;

    private boolean showAnimation = false;
    private int showAnimationType = -1;

    public List<CommentReplyRespond> getCommentReplyList() {
        return commentReplyList;
    }

    public int getShowAnimationType() {
        return showAnimationType;
    }

    public boolean isShowAnimation() {
        return showAnimation;
    }

    public void setCommentReplyList(List<CommentReplyRespond> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setShowAnimationType(int showAnimationType) {
        this.showAnimationType = showAnimationType;
    }

    /**
     * Prints only this class's three fields, with the label spelled showAnimationtype. The
     * inherited comment fields are left out because super.toString is not called.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AllCommentRespond{");
        sb.append("commentReplyList=").append(commentReplyList);
        sb.append(", showAnimation=").append(showAnimation);
        sb.append(", showAnimationtype=").append(showAnimationType);
        sb.append('}');
        return sb.toString();
    }
}
