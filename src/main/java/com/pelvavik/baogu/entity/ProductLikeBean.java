/*
 * Pairs a product id with a money amount, supplied at construction and changeable later through
 * the setters.
 */
package com.pelvavik.baogu.entity;

public class ProductLikeBean {
    private int productId;
    private double money;

    /**
     * Because this is the only constructor, Java supplies no no-argument one, so every instance is
     * created with both values given.
     */
    public ProductLikeBean(int productId, double money) {
        this.productId = productId;
        this.money = money;
    }

    public double getMoney() {
        return money;
    }

    public int getProductId() {
        return productId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "ProductLikeBean{" +
                "productId=" + productId +
                ", money=" + money +
                '}';
    }
}
