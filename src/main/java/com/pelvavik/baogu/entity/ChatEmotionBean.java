/*
 * Serializable descriptor for one chat emotion. It pairs the bracketed text code with a drawable
 * resource id, and derives a bare name from that code once, when the object is built.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * 表情的Bean类
 */
public class ChatEmotionBean implements Serializable {
    private String describe;
    /**
     * Derived only in the constructor. Later calls to setDescribe leave it unchanged, so the two
     * can drift apart unless setName is called too.
     */
    private String name;       //没有加括号的名字
    private int smallEmotionId;


    /**
     * Removes every '[' and ']' wherever it appears, not only at the ends. For example, "[smile]"
     * becomes "smile" and "[a[b]]" becomes "ab". A null describe throws a NullPointerException
     * when replace is called.
     */
    public ChatEmotionBean(String describe, int smallEmotionId) {
        this.describe = describe;
        this.name = describe.replace("[", "").replace("]", "");
        this.smallEmotionId = smallEmotionId;
    }

    public String getDescribe() {
        return describe;
    }

    public String getName() {
        return name;
    }

    public int getSmallEmotionId() {
        return smallEmotionId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallEmotionId(int smallEmotionId) {
        this.smallEmotionId = smallEmotionId;
    }

    /**
     * Prints only describe and smallEmotionId. The derived name is left out.
     */
    @Override
    public String toString() {
        return "CommentEmotionBean{" +
                "describe='" + describe + '\'' +
                ", smallEmotionId=" + smallEmotionId +
                '}';
    }
}
