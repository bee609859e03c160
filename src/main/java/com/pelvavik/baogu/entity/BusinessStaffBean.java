/*
 * Plain holder for a staff summary row: a company id, an avatar image, a name, a product count and
 * a ratio. The ratio is kept as a string, so any formatting such as a percent sign stays exactly
 * as it was set, and no arithmetic is done with it.
 */
package com.pelvavik.baogu.entity;

public class BusinessStaffBean {
    private String companyId;
    private String headImg;
    private String name;
    /**
     * An int count that reads 0 until set. Negative values are not rejected.
     */
    private int productNum;
    private String ratio;

    public String getCompanyId() {
        return companyId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public int getProductNum() {
        return productNum;
    }

    public String getRatio() {
        return ratio;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
