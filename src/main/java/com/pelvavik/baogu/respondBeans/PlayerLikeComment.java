/*
 * Pairs a comment id, held as text, with an amount held as a double; it has only accessors and a
 * toString, and the fields start as null and 0.0.
 */
package com.pelvavik.baogu.respondBeans;

public class PlayerLikeComment {

    private double money;
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public double getMoney() {
        return money;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "PlayerLikeComment{" +
                "commentId=" + commentId +
                ", money=" + money +
                '}';
    }
}
