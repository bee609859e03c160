/*
 * Holds one feedback record tied to a product and a member, with plain getters and setters and no
 * logic of its own; every id is text except contendId, which is an int.
 */
package com.pelvavik.baogu.entity;

public class ProductFeedbackInfo {
    /**
     * contendId is an int while id, memberId and productId are strings, so lookups must match each
     * field's type.
     */
    private int contendId;
    private String createTime;
    private String id;
    private String memberId;
    private String productId;
    /**
     * resultHandling and state are int codes that stay 0 until set.
     */
    private int resultHandling;
    private int state;

    public int getContendId() {
        return contendId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProductId() {
        return productId;
    }

    public int getResultHandling() {
        return resultHandling;
    }

    public int getState() {
        return state;
    }

    public void setContendId(int contendId) {
        this.contendId = contendId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResultHandling(int resultHandling) {
        this.resultHandling = resultHandling;
    }

    public void setState(int state) {
        this.state = state;
    }
}
