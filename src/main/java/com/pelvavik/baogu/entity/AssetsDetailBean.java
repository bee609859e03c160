/*
 * One page of asset detail entries, together with its paging counters. The entries sit in the list
 * field as instances of the static nested AssetDetailInfo class. The counters and the list are
 * stored exactly as set, and the class never checks them against each other. For example,
 * totalPage is not worked out from totalCount and pageSize, and the list size is not compared with
 * pageSize.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class AssetsDetailBean {
    private int currPage;
    /**
     * Null until setList is called. A caller that iterates the list must handle that case, and an
     * empty list is also possible.
     */
    private List<AssetDetailInfo> list;
    private int pageSize;
    /**
     * An overall count across all pages, as opposed to the size of this page's list.
     */
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public List<AssetDetailInfo> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setList(List<AssetDetailInfo> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Declared static, so an entry can be created without an outer page instance. That is what a
     * reflection-based parser or a list adapter needs when it builds entries one by one.
     */
    public static class AssetDetailInfo {
        /**
         * A double, so fractional amounts are kept, subject to ordinary floating-point rounding.
         */
        private double amount;
        private String companyName;
        /**
         * Both time values, createTime and dateUnit, stay as raw strings. No date arithmetic or
         * parsing happens here.
         */
        private String createTime;
        private String dateUnit;
        private String exchangeName;
        private String id;
        private String memberId;
        private String membernName;
        private String openAppName;
        /**
         * Both ratios are free doubles with no range enforced, so values above 1 or below 0 pass
         * through unchanged.
         */
        private double productRation;
        /**
         * remark and remarkDetail are two separate strings. Neither one is derived from the other.
         */
        private String remark;
        private String remarkDetail;
        private double shareRation;
        private String subTitle;
        private String title;
        /**
         * Reads 0 until set. The class gives no meaning to particular values.
         */
        private int type;

        public double getAmount() {
            return amount;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDateUnit() {
            return dateUnit;
        }

        public String getExchangeName() {
            return exchangeName;
        }

        public String getId() {
            return id;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMembernName() {
            return membernName;
        }

        public String getOpenAppName() {
            return openAppName;
        }

        public double getProductRation() {
            return productRation;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemarkDetail() {
            return remarkDetail;
        }

        public double getShareRation() {
            return shareRation;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDateUnit(String dateUnit) {
            this.dateUnit = dateUnit;
        }

        public void setExchangeName(String exchangeName) {
            this.exchangeName = exchangeName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMembernName(String membernName) {
            this.membernName = membernName;
        }

        public void setOpenAppName(String openAppName) {
            this.openAppName = openAppName;
        }

        public void setProductRation(double productRation) {
            this.productRation = productRation;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarkDetail(String remarkDetail) {
            this.remarkDetail = remarkDetail;
        }

        public void setShareRation(double shareRation) {
            this.shareRation = shareRation;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
