/*
 * A serializable bean for a reply or comment result: message and code, money and producter values,
 * product id, comment ids, type and date, and the text, picture and size fields. Implementing
 * Serializable lets it be put in an Intent or Bundle as a Serializable extra or written with Java
 * serialization.
 */
package com.pelvavik.baogu.respondBeans;

import java.io.Serializable;

public class CommentReplyProductRespond implements Serializable {

    private String msg;

    /**
     * producter is a long, while productId below is an int.
     */
    private long producter;

    private int code;

    private int money;

    /**
     * commentId and replyCommentId are Strings and stay null until set.
     */
    private String commentId;

    /**
     * content, picture, width and height start as empty strings, so their getters return non-null
     * values unless a setter stores null.
     */
    private String content = "";

    private String picture = "";

    /**
     * Sizes are held as text. A caller that needs numbers must parse them, and an empty string
     * fails Integer.parseInt with a NumberFormatException.
     */
    private String width = "";

    private String height = "";

    private int productId;

    private String commentDate;

    /**
     * The int type reads 0 until set.
     */
    private int type;

    private String replyCommentId;

    public int getCode() {
        return code;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getHeight() {
        return height;
    }

    public int getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public String getPicture() {
        return picture;
    }

    public int getProductId() {
        return productId;
    }

    public long getProducter() {
        return producter;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public int getType() {
        return type;
    }

    public String getWidth() {
        return width;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProducter(long producter) {
        this.producter = producter;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * msg, content, picture, width, height and commentDate are printed inside quotes; commentId
     * and replyCommentId are printed bare.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommentReplyProductRespond{");
        sb.append("msg='").append(msg).append('\'');
        sb.append(", producter=").append(producter);
        sb.append(", code=").append(code);
        sb.append(", money=").append(money);
        sb.append(", commentId=").append(commentId);
        sb.append(", content='").append(content).append('\'');
        sb.append(", picture='").append(picture).append('\'');
        sb.append(", width='").append(width).append('\'');
        sb.append(", height='").append(height).append('\'');
        sb.append(", productId=").append(productId);
        sb.append(", commentDate='").append(commentDate).append('\'');
        sb.append(", type=").append(type);
        sb.append(", replyCommentId=").append(replyCommentId);
        sb.append('}');
        return sb.toString();
    }
}
