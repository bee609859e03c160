/*
 * Represents one page of market label entries: paging counters plus a list of SharePlateInfo rows.
 * Each row is a flat bean of ids, display colours, images and price figures. All values are stored
 * as set, with no checks, and no field is computed from another.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

/**
 * Market 页面 标签 实体类
 */
public class MarketMainSharePlateBean {

    /**
     * The four paging counters have independent setters. Nothing recomputes totalPage from
     * totalCount and pageSize or checks that currPage is in range, so a page built by hand must
     * set all four consistently.
     */
    private int currPage;    //当前页码
    private int pageSize;    //当前页数量
    private int totalCount;  //数据总数
    private int totalPage;   //总页数
    /**
     * Null until setList runs. The getter returns the stored reference, not a copy.
     */
    private List<SharePlateInfo> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<SharePlateInfo> getList() {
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

    public void setList(List<SharePlateInfo> list) {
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
     * A static nested class, so rows can be built with new
     * MarketMainSharePlateBean.SharePlateInfo() without an outer instance, unlike ListedStock's
     * player entries.
     */
    public static class SharePlateInfo {
        /**
         * Colours are kept as raw strings, and no format is parsed or checked here.
         */
        private String backgroundColour;
        /**
         * companyId is a String here while ListedStock holds an int, so matching the two needs a
         * conversion. Integer.parseInt, for example, throws NumberFormatException on non-numeric
         * text.
         */
        private String companyId;
        /**
         * Prices and change figures are doubles, so sums and comparisons carry binary
         * floating-point rounding: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double currentPrice;
        private String fontColour;
        private String id;
        private String img;
        private String logo;
        private double labelAvgPrice;   //标签平均价格
        private double labelCurrRatio;  //标签涨跌率
        private String name;
        private String sharesName;
        private double upDownQuota;     //涨跌额
        /**
         * ifFollow is an int, not a boolean, and any value is stored as given.
         */
        private int ifFollow;
        private int type;               //标签类型

        private double labelUpDownQuota;    //标签涨跌额

        public String getBackgroundColour() {
            return backgroundColour;
        }

        public String getCompanyId() {
            return companyId;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public String getFontColour() {
            return fontColour;
        }

        public String getId() {
            return id;
        }

        public int getIfFollow() {
            return ifFollow;
        }

        public String getImg() {
            return img;
        }

        public double getLabelAvgPrice() {
            return labelAvgPrice;
        }

        public double getLabelCurrRatio() {
            return labelCurrRatio;
        }

        public double getLabelUpDownQuota() {
            return labelUpDownQuota;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getSharesName() {
            return sharesName;
        }

        public int getType() {
            return type;
        }

        public double getUpDownQuota() {
            return upDownQuota;
        }

        public void setBackgroundColour(String backgroundColour) {
            this.backgroundColour = backgroundColour;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setFontColour(String fontColour) {
            this.fontColour = fontColour;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIfFollow(int ifFollow) {
            this.ifFollow = ifFollow;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLabelAvgPrice(double labelAvgPrice) {
            this.labelAvgPrice = labelAvgPrice;
        }

        public void setLabelCurrRatio(double labelCurrRatio) {
            this.labelCurrRatio = labelCurrRatio;
        }

        public void setLabelUpDownQuota(double labelUpDownQuota) {
            this.labelUpDownQuota = labelUpDownQuota;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSharesName(String sharesName) {
            this.sharesName = sharesName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpDownQuota(double upDownQuota) {
            this.upDownQuota = upDownQuota;
        }
    }
}
