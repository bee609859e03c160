/*
 * Holds one page of share order history: the outer class stores the paging numbers and the list,
 * and each SharesOrderHistoryInfo entry records one trade with buyer and seller ids, company
 * details, quantities, prices and several type codes. Every member is a plain getter or setter, so
 * no total, date or status is derived here. The paging values and the list length are stored
 * separately, and nothing makes them agree.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class SharesOrderHistoryBean {
    private int currPage;
    /**
     * Starts as null until setList runs, and it holds whatever list reference the caller passed.
     */
    private List<SharesOrderHistoryInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Has seventeen fields with no constructor of its own, so a new entry starts with null
     * strings, zero ints and 0.0 doubles.
     */
    public static class SharesOrderHistoryInfo {
        /**
         * amount is stored independently of price and number; changing price through its setter
         * leaves amount unchanged, so callers that update one must update the others themselves.
         */
        private double amount;
        /**
         * The buyer and seller each have a member id and an order id, four separate strings that
         * are never cross-checked.
         */
        private String buyerMemberId;
        private String buyerOrderId;
        /**
         * closeType, orderType and type are three independent int codes, and nothing here limits
         * or relates their values.
         */
        private int closeType;
        private String companyId;
        private String companyImg;
        private String companyName;
        /**
         * createTime is kept as a String and is never parsed, so sorting by it compares text
         * rather than instants.
         */
        private String createTime;
        /**
         * fiscalNumber and number are separate ints; neither is computed from the other.
         */
        private int fiscalNumber;
        private String id;
        private int number;
        private int orderType;
        private double price;
        private String sellerMemberId;
        private String sellerOrderId;
        private String sharesId;
        private int type;

        public double getAmount() {
            return this.amount;
        }

        public String getBuyerMemberId() {
            return this.buyerMemberId;
        }

        public String getBuyerOrderId() {
            return this.buyerOrderId;
        }

        public int getCloseType() {
            return this.closeType;
        }

        public String getCompanyId() {
            return this.companyId;
        }

        public String getCompanyImg() {
            return this.companyImg;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public int getFiscalNumber() {
            return this.fiscalNumber;
        }

        public String getId() {
            return this.id;
        }

        public int getNumber() {
            return this.number;
        }

        public int getOrderType() {
            return this.orderType;
        }

        public double getPrice() {
            return this.price;
        }

        public String getSellerMemberId() {
            return this.sellerMemberId;
        }

        public String getSellerOrderId() {
            return this.sellerOrderId;
        }

        public String getSharesId() {
            return this.sharesId;
        }

        public int getType() {
            return this.type;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBuyerMemberId(String buyerMemberId) {
            this.buyerMemberId = buyerMemberId;
        }

        public void setBuyerOrderId(String buyerOrderId) {
            this.buyerOrderId = buyerOrderId;
        }

        public void setCloseType(int closeType) {
            this.closeType = closeType;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyImg(String companyImg) {
            this.companyImg = companyImg;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFiscalNumber(int fiscalNumber) {
            this.fiscalNumber = fiscalNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setSellerMemberId(String sellerMemberId) {
            this.sellerMemberId = sellerMemberId;
        }

        public void setSellerOrderId(String sellerOrderId) {
            this.sellerOrderId = sellerOrderId;
        }

        public void setSharesId(String sharesId) {
            this.sharesId = sharesId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public int getCurrPage() {
        return this.currPage;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this page.
     */
    public List<SharesOrderHistoryInfo> getList() {
        return this.list;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    /**
     * totalPage is stored as set and is not recomputed from totalCount and pageSize.
     */
    public int getTotalPage() {
        return this.totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setList(List<SharesOrderHistoryInfo> list) {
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
}
