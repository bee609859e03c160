/*
 * Holds one page of share holdings: a list of SharesInfo rows plus the paging counters currPage,
 * pageSize, totalCount and totalPage. Every member is a plain getter or setter, so the class keeps
 * no rules of its own. Nothing checks that currPage lies within totalPage, or that the list size
 * matches pageSize. The int counters start at 0 and the list starts null until setList is called.
 * SharesInfo carries the per-share figures, also read and written through plain accessors with no
 * conversion.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PersonalShareBean {

    private int currPage;
    /**
     * setList stores the caller's list reference rather than a copy, so later changes to that list
     * show through getList; null means no page has been set.
     */
    private List<SharesInfo> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<SharesInfo> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Returned exactly as stored and never computed from totalCount and pageSize, so for
     * totalCount 45 and pageSize 20 the caller must set 3 itself.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setList(List<SharesInfo> list) {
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
     * These three counters are declared after the accessors but are ordinary instance fields that
     * default to 0, like currPage.
     */
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Static nested, so rows can be created without an enclosing PersonalShareBean instance.
     */
    public static class SharesInfo {

        /**
         * Price, cost and ratio fields are double, so a value such as 0.1 is held in binary
         * floating point and sums of them may carry small rounding errors.
         */
        private double capital;
        /**
         * Dates and times such as clearDate and createTime are kept as raw strings; no parsing or
         * format check happens here.
         */
        private String clearDate;
        private String code;
        private String companyHeadImg;
        private String companyId;
        private String companyName;
        private double cost;
        private String createTime;
        private double currRatio;
        private double currentPrice;
        private String id;
        /**
         * initFiscal, the quantity counts and state are plain ints with no range check; an unset
         * one reads as 0, which cannot be told apart from a real 0.
         */
        private int initFiscal;
        private double initPrice;
        private int initQuantity;
        private double openingPrice;
        private int quantity;
        private int sharesNum;
        private int state;
        private double upDownQuota;

        public double getCapital() {
            return capital;
        }

        public String getClearDate() {
            return clearDate;
        }

        public String getCode() {
            return code;
        }

        public String getCompanyHeadImg() {
            return companyHeadImg;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public double getCost() {
            return cost;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getCurrRatio() {
            return currRatio;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public String getId() {
            return id;
        }

        public int getInitFiscal() {
            return initFiscal;
        }

        public double getInitPrice() {
            return initPrice;
        }

        public int getInitQuantity() {
            return initQuantity;
        }

        public double getOpeningPrice() {
            return openingPrice;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getSharesNum() {
            return sharesNum;
        }

        public int getState() {
            return state;
        }

        public double getUpDownQuota() {
            return upDownQuota;
        }

        public void setCapital(double capital) {
            this.capital = capital;
        }

        public void setClearDate(String clearDate) {
            this.clearDate = clearDate;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCompanyHeadImg(String companyHeadImg) {
            this.companyHeadImg = companyHeadImg;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCurrRatio(double currRatio) {
            this.currRatio = currRatio;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInitFiscal(int initFiscal) {
            this.initFiscal = initFiscal;
        }

        public void setInitPrice(double initPrice) {
            this.initPrice = initPrice;
        }

        public void setInitQuantity(int initQuantity) {
            this.initQuantity = initQuantity;
        }

        public void setOpeningPrice(double openingPrice) {
            this.openingPrice = openingPrice;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSharesNum(int sharesNum) {
            this.sharesNum = sharesNum;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpDownQuota(double upDownQuota) {
            this.upDownQuota = upDownQuota;
        }
    }
}
