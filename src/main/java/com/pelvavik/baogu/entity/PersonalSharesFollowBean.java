/*
 * Wraps one page of followed shares: a PersonalSharesFollowInfo list with the currPage, pageSize,
 * totalCount and totalPage counters kept side by side. The accessors only read and write fields,
 * so the counters are never checked against each other or against the list size. It has the same
 * shape as the other paging beans in this package and differs only in its row type.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PersonalSharesFollowBean {

    private int currPage;
    /**
     * The caller's list is stored as is, not copied; a null value stays null and getList returns
     * it unchanged.
     */
    private List<PersonalSharesFollowInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public List<PersonalSharesFollowInfo> getList() {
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

    public void setList(List<PersonalSharesFollowInfo> list) {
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
     * Static nested row type whose fields are filled only through its setters; double fields such
     * as gold and marketValue stay 0.0 until set.
     */
    public static class PersonalSharesFollowInfo {

        private String code;
        private String companyId;
        /**
         * currRatio and upDownQuota are stored exactly as given; nothing here derives them from
         * currentPrice.
         */
        private double currRatio;
        private double currentPrice;
        private String founderName;
        private double gold;
        private String logo;
        private double marketValue;
        /**
         * sharesId and companyId are separate string ids; neither is validated here, and nothing
         * links one to the other.
         */
        private String sharesId;
        private String sharesName;
        private double upDownQuota;

        public String getCode() {
            return code;
        }

        public String getCompanyId() {
            return companyId;
        }

        public double getCurrRatio() {
            return currRatio;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public String getFounderName() {
            return founderName;
        }

        public double getGold() {
            return gold;
        }

        public String getLogo() {
            return logo;
        }

        public double getMarketValue() {
            return marketValue;
        }

        public String getSharesId() {
            return sharesId;
        }

        public String getSharesName() {
            return sharesName;
        }

        public double getUpDownQuota() {
            return upDownQuota;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCurrRatio(double currRatio) {
            this.currRatio = currRatio;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setFounderName(String founderName) {
            this.founderName = founderName;
        }

        public void setGold(double gold) {
            this.gold = gold;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMarketValue(double marketValue) {
            this.marketValue = marketValue;
        }

        public void setSharesId(String sharesId) {
            this.sharesId = sharesId;
        }

        public void setSharesName(String sharesName) {
            this.sharesName = sharesName;
        }

        public void setUpDownQuota(double upDownQuota) {
            this.upDownQuota = upDownQuota;
        }
    }
}
