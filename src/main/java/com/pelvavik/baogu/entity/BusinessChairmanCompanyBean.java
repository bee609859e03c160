/*
 * One page of company entries with its paging counters. The page wrapper is not Serializable, but
 * each BusinessChairmanCompanyInfo entry is, so a single entry can be put into a Bundle while the
 * page as a whole cannot. The counters are stored as given and are not checked against the list
 * size.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

public class BusinessChairmanCompanyBean {
    private int currPage;
    /**
     * Has no initialiser, so it stays null until setList runs, unlike the nested class's string
     * fields.
     */
    private List<BusinessChairmanCompanyInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public List<BusinessChairmanCompanyInfo> getList() {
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

    public void setList(List<BusinessChairmanCompanyInfo> list) {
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
     * Static nested class, so entries can be built without an outer page instance. Every string
     * field starts as an empty string, so a getter returns "" and not null for any field that was
     * never written. A setter can still store null, because none of the setters guard against it.
     */
    public static class BusinessChairmanCompanyInfo implements Serializable {
        /**
         * An int, so this amount cannot hold fractions, unlike the double money in AssetsDetail.
         */
        private int money;
        /**
         * Reads 0 until set, and any int value is accepted.
         */
        private int planState;
        /**
         * The empty-string default holds only until something writes the field. Passing null to
         * the setter replaces it with null.
         */
        private String code = "";
        private String sharesId = "";
        private String description = "";
        private String roleNationality = "";
        private String sharesName = "";
        private String companyId = "";
        private String backgroundImg = "";
        private String nationality = "";
        private String roleProvenance = "";
        private String alias = "";
        private String logo = "";
        private String labelName = "";

        public String getAlias() {
            return alias;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getCode() {
            return code;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getDescription() {
            return description;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLogo() {
            return logo;
        }

        public int getMoney() {
            return money;
        }

        public String getNationality() {
            return nationality;
        }

        public int getPlanState() {
            return planState;
        }

        public String getRoleNationality() {
            return roleNationality;
        }

        public String getRoleProvenance() {
            return roleProvenance;
        }

        public String getSharesId() {
            return sharesId;
        }

        public String getSharesName() {
            return sharesName;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setPlanState(int planState) {
            this.planState = planState;
        }

        public void setRoleNationality(String roleNationality) {
            this.roleNationality = roleNationality;
        }

        public void setRoleProvenance(String roleProvenance) {
            this.roleProvenance = roleProvenance;
        }

        public void setSharesId(String sharesId) {
            this.sharesId = sharesId;
        }

        public void setSharesName(String sharesName) {
            this.sharesName = sharesName;
        }
    }
}
