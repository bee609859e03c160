/*
 * Describes one banner slide with its image path, text, type, status, creation date and jump
 * settings, and extends SimpleBannerInfo so a banner library item can use it. The library gets
 * each item's image through getXBannerUrl, which this class answers with bannerPath. The remaining
 * fields are plain data with unchecked accessors.
 */
package com.pelvavik.baogu.entity;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class CustomBannerInfo extends SimpleBannerInfo {

    private int id;
    private String bannerPath;
    private String content;
    private int type;
    private String createDate;
    private int status;
    private String jumpAddress;
    /**
     * The jump fields are two plain ints and a String, stored without checks; this class does not
     * decide how jumpType selects between jumpAddress and jumpProduct.
     */
    private int jumpProduct;
    private int jumpType;

    public String getBannerPath() {
        return bannerPath;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getId() {
        return id;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public int getJumpProduct() {
        return jumpProduct;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns bannerPath as the slide's image source, so a null or unset bannerPath leaves the
     * banner no image to load, and each setBannerPath call changes what this returns.
     */
    @Override
    public String getXBannerUrl() {
        return bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpAddress(String jumpAddress) {
        this.jumpAddress = jumpAddress;
    }

    public void setJumpProduct(int jumpProduct) {
        this.jumpProduct = jumpProduct;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CustomBannerInfo{" +
                "id=" + id +
                ", bannerPath='" + bannerPath + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", createDate='" + createDate + '\'' +
                ", status=" + status +
                ", jumpAddress='" + jumpAddress + '\'' +
                ", jumpProduct=" + jumpProduct +
                ", jumpType=" + jumpType +
                '}';
    }
}
