/*
 * Holds one item that can carry an image path, directory and dimensions, text content, title,
 * focus and hint flags, a type code and a long uuid. Accessors read and write fields directly, and
 * toString renders most of them on one line.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class EditTextImageBean implements Serializable {

    private String imagePath;
    private String imageDir;
    private int with;
    private int high;
    /**
     * content starts as an empty string rather than null, so length() or concatenation works on a
     * fresh object; setContent(null) would replace it with null.
     */
    private String content = "";
    private boolean isTitle = false;
    private boolean isFocus = false;
    private boolean showHint = false;
    /**
     * type starts at 0 and the flags above start false, so a fresh item is untitled, unfocused and
     * shows no hint.
     */
    private int type = 0;
    private long uuid;
    /**
     * totlehight is text while with and high are ints; nothing here parses it or keeps it in step
     * with the two sizes.
     */
    private String totlehight;


    public String getContent() {
        return content;
    }

    public int getHigh() {
        return high;
    }

    public String getImageDir() {
        return imageDir;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTotlehight() {
        return totlehight;
    }

    public int getType() {
        return type;
    }

    public long getUuid() {
        return uuid;
    }

    public int getWith() {
        return with;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The accessors for the isFocus and isTitle fields are named isFocus/setFocus and
     * isTitle/setTitle, so bean-style introspection sees properties named focus and title.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setImageDir(String imageDir) {
        this.imageDir = imageDir;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTotlehight(String totlehight) {
        this.totlehight = totlehight;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWith(int with) {
        this.with = with;
    }

    @Override
    public String
    toString() {
        return "EditTextImageBean{" +
                "imagePath='" + imagePath + '\'' +
                ", imageDir='" + imageDir + '\'' +
                ", with=" + with +
                ", high=" + high +
                ", content='" + content + '\'' +
                ", isTitle=" + isTitle +
                ", isFocus=" + isFocus +
                ", type=" + type +
                ", uuid=" + uuid +
                ", totlehight='" + totlehight + '\'' +
                '}';
    }
}
