/*
 * Models one page of ranked shares under a label: paging numbers plus a List of LabelSharesInfo
 * rows. Each row extends QuickMultipleEntity and reports a fixed item type through getItemType. A
 * row's only constructor copies another row, taking all eleven of its declared fields, so a new
 * row is made from an existing one. Everything else is plain getters and setters with no derived
 * values.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class LabelShareRankBeanInfo {
    /**
     * The four paging ints are stored independently; nothing here computes totalPage from
     * totalCount and pageSize.
     */
    private int currPage;
    /**
     * Typed as List here, unlike LabelProductBean which uses ArrayList; getList returns and
     * setList keeps the same list object.
     */
    private List<LabelSharesInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public List<LabelSharesInfo> getList() {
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

    public void setList(List<LabelSharesInfo> list) {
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

    public static class LabelSharesInfo extends QuickMultipleEntity{
        /**
         * companyId and sharesId are Strings, matching LabelDetailInfo but not HotStock's int
         * companyId.
         */
        private String companyId;
        private String code;
        private String sharesId;
        /**
         * gold, upDownQuota, currRatio, currentPrice and marketValue are doubles kept as given; no
         * method rounds or recomputes them.
         */
        private double gold;
        private double upDownQuota;
        private double currRatio;
        private double currentPrice;
        private String founderName;
        private String logo;
        private double marketValue;
        private String sharesName;

        /**
         * Copies field by field from another row, and passing null throws NullPointerException on
         * the first getter call. Only this class's fields are copied; the parent part comes from
         * its no-argument constructor, called implicitly.
         */
        public LabelSharesInfo(LabelSharesInfo info) {
            gold = info.getGold();
            companyId = info.getCompanyId();
            code = info.getCode();
            sharesId = info.getSharesId();
            upDownQuota = info.getUpDownQuota();
            currRatio = info.getCurrRatio();
            currentPrice = info.getCurrentPrice();
            founderName = info.getFounderName();
            logo = info.getLogo();
            marketValue = info.getMarketValue();
            sharesName = info.getSharesName();
        }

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

        @Override
        public int getItemType() {
            // Returns the constant 5 for every row, whatever its field values, so all rows share
            // one item type.
            return 5;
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
