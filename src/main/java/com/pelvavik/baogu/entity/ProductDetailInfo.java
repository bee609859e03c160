/*
 * Models a product detail record whose ids are text, together with its labels, images and sizes,
 * as a serializable bean. Every accessor reads or writes its field directly, and the list getters
 * hand back the stored list itself, so a caller that adds or removes elements changes this object.
 * The nested LabelsEntity describes one label and is serializable too, so a whole
 * ProductDetailInfo, labels included, can be written by Java serialization. Nothing links labels
 * to lableIds or images to sizes, and no field has a default other than Java's null or zero.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from this class's
 * fields; changing them stops older serialized copies from being read.
 */
public class ProductDetailInfo implements Serializable {

    private String createTime;
    private String memberId;
    private String memberName;
    private String productId;
    /**
     * comments, thumbs and shares are counts, while thumbType, collectType, originalType and
     * followState are int codes whose values are set by whoever fills the bean.
     */
    private int comments;
    private int thumbType;
    /**
     * gold is a double, so fractional amounts are kept without rounding.
     */
    private double gold;
    private int thumbs;
    private int shares;
    private int collectType;
    private String content;
    /**
     * contentHtml is held separately from content, and setting one does not update the other.
     */
    private String contentHtml;
    private String memberHeadImg;
    private int originalType;
    private int followState;
    private String companyId;
    private String companyName;
    private String memberHeadCode;
    /**
     * labels is declared as a List, but images and sizes are declared as ArrayList, so setImages
     * and setSizes accept only ArrayList instances while setLabels takes any List.
     */
    private List<LabelsEntity> labels;
    private ArrayList<String> images;
    private ArrayList<String> sizes;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getThumbType() {
        return thumbType;
    }

    public void setThumbType(int thumbType) {
        this.thumbType = thumbType;
    }

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }

    public int getThumbs() {
        return thumbs;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public int getOriginalType() {
        return originalType;
    }

    public void setOriginalType(int originalType) {
        this.originalType = originalType;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * memberHeadCode is independent of memberHeadImg; each has its own accessors and neither is
     * derived from the other.
     */
    public String getMemberHeadCode() {
        return memberHeadCode;
    }

    public void setMemberHeadCode(String memberHeadCode) {
        this.memberHeadCode = memberHeadCode;
    }

    public List<LabelsEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsEntity> labels) {
        this.labels = labels;
    }

    /**
     * Returns the stored list rather than a copy; it is null until setImages is called.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<String> getSizes() {
        return sizes;
    }

    /**
     * Stores the given list reference, and sizes is not checked against images for length.
     */
    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }
    /**
     * lableIds is declared after the accessors above and is its own list of id strings, not
     * derived from labels.
     */
    private List<String> lableIds;

    public List<String> getLableIds() {
        return lableIds;
    }

    public void setLableIds(List<String> lableIds) {
        this.lableIds = lableIds;
    }


    /**
     * Being static and nested, a label can be built without an enclosing ProductDetailInfo. It
     * must stay Serializable, because writing a ProductDetailInfo with a non-empty labels list
     * would otherwise throw NotSerializableException.
     */
    public static class LabelsEntity  implements Serializable{

        private String id;
        private String name;
        private String createAdmin;
        private String createMember;
        private String desc;
        private String img;
        private String logo;
        private String createTime;
        /**
         * state, type, labelSource and the two page-sort fields are ints whose codes and ordering
         * are set by callers; the class does not sort or check them.
         */
        private int state;
        private int type;
        private int labelSource;
        private int createPageSort;
        private int sharesPageSort;
        /**
         * Colours are kept as plain strings in whatever notation is supplied, with no parsing or
         * format check here.
         */
        private String backgroundColour;
        private String fontColour;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateAdmin() {
            return createAdmin;
        }

        public void setCreateAdmin(String createAdmin) {
            this.createAdmin = createAdmin;
        }

        public String getCreateMember() {
            return createMember;
        }

        public void setCreateMember(String createMember) {
            this.createMember = createMember;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLabelSource() {
            return labelSource;
        }

        public void setLabelSource(int labelSource) {
            this.labelSource = labelSource;
        }

        public int getCreatePageSort() {
            return createPageSort;
        }

        public void setCreatePageSort(int createPageSort) {
            this.createPageSort = createPageSort;
        }

        public int getSharesPageSort() {
            return sharesPageSort;
        }

        public void setSharesPageSort(int sharesPageSort) {
            this.sharesPageSort = sharesPageSort;
        }

        public String getBackgroundColour() {
            return backgroundColour;
        }

        public void setBackgroundColour(String backgroundColour) {
            this.backgroundColour = backgroundColour;
        }

        public String getFontColour() {
            return fontColour;
        }

        public void setFontColour(String fontColour) {
            this.fontColour = fontColour;
        }
    }
}
