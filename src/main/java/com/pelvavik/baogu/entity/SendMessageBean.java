/*
 * Holds one outgoing message as a type string, a content string and an integer width and height,
 * with plain accessors and a toString. The four-argument constructor fills all fields in one call;
 * the empty constructor leaves strings null and sizes 0.
 */
package com.pelvavik.baogu.entity;

public class SendMessageBean {
    private String content;
    private int height;
    private String type;
    private int width;
    public SendMessageBean() {
    }
    /**
     * The parameters are ordered type, content, width, height, which differs from the order in
     * which the fields are declared, so callers must pass type first.
     */
    public SendMessageBean(String type, String content, int width, int height) {
        this.content = content;
        this.type = type;
        this.width = width;
        this.height = height;
    }
    public String getContent() {
        return this.content;
    }
    public int getHeight() {
        return this.height;
    }
    public String getType() {
        return this.type;
    }
    public int getWidth() {
        return this.width;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SendMessageBean{type='");
        builder.append(this.type).append('\'').append(", content='");
        builder.append(this.content).append('\'').append(", width=");
        // For type "t", content "c", width 100 and height 50, the result is
        // SendMessageBean{type='t', content='c', width=100, height=50}.
        return builder.append(this.width).append(", height=").append(this.height).append('}').toString();
    }
}
