/*
 * A response bean that pairs an int result code with a commenter and the reply items, as
 * CommentReplyList, under that comment. All three parts are filled through setters.
 */
package com.pelvavik.baogu.respondBeans;

import java.util.List;

public class CommentDetailRespond {

    private List<CommentReplyList> commentReplyList;

    /**
     * Stays 0 until set.
     */
    private int code;

    private Commenter commenter;

    public int getCode() {
        return code;
    }

    public List<CommentReplyList> getCommentReplyList() {
        return commentReplyList;
    }

    public Commenter getCommenter() {
        return commenter;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentReplyList(List<CommentReplyList> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }

    public void setCommenter(Commenter commenter) {
        this.commenter = commenter;
    }

    /**
     * The nested list and commenter print through their own toString, and a null one prints as
     * null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommentDetailRespond{");
        sb.append("commentReplyList=").append(commentReplyList);
        sb.append(", code=").append(code);
        sb.append(", commenter=").append(commenter);
        sb.append('}');
        return sb.toString();
    }
}
