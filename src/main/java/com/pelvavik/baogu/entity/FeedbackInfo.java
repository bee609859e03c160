/*
 * Write-only feedback payload with category, type, content, contact fields and one picture string.
 */
package com.pelvavik.baogu.entity;

/**
 * There are no getters, so the values leave this object only through code that reads private
 * fields directly, such as a reflective serializer.
 */
public class FeedbackInfo {
    private int classify;
    private int feedbackType;
    private String feedbackContent;
    private String phone;
    private String qq;
    /**
     * Holds a single string, so several pictures have to be combined into it by the caller before
     * it is set.
     */
    private String picture;

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
