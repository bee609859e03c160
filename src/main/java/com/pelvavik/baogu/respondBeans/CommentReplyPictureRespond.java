/*
 * Holds a picture url with integer width and height, plus getters, setters and toString.
 */
package com.pelvavik.baogu.respondBeans;

public class CommentReplyPictureRespond {
    private String pictureUrl;

    /**
     * Width and height are ints here, unlike the String sizes in CommentRespond and
     * CommentReplyProductRespond; both read 0 until set.
     */
    private int pictureWidth;

    private int pictureHeight;

    public int getPictureHeight() {
        return pictureHeight;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPictureWidth(int pictureWidth) {
        this.pictureWidth = pictureWidth;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CommentReplyPictureRespond{");
        sb.append("pictureUrl='").append(pictureUrl).append('\'');
        sb.append(", pictureWidth=").append(pictureWidth);
        sb.append(", pictureHeight=").append(pictureHeight);
        sb.append('}');
        return sb.toString();
    }
}
