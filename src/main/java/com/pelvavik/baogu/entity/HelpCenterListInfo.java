/*
 * Read-only help entry holding a title and its content.
 */
package com.pelvavik.baogu.entity;

public class HelpCenterListInfo {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
