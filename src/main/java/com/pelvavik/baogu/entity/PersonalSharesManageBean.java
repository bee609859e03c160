/*
 * Carries one page of PersonalSharesManageInfo rows together with the currPage, pageSize,
 * totalCount and totalPage counters. Every method is a getter or setter, so the page counters and
 * the list are independent values that the caller must keep consistent. The nested row type holds
 * descriptive strings, a money amount and several int state fields. None of these fields is
 * validated or converted on the way in or out.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PersonalSharesManageBean {

    private int currPage;
    /**
     * Holds the list reference passed to setList, not a copy; it is null until set.
     */
    private List<PersonalSharesManageInfo> list;

    public int getCurrPage() {
        return currPage;
    }

    public List<PersonalSharesManageInfo> getList() {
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

    public void setList(List<PersonalSharesManageInfo> list) {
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
     * Declared below the accessors but initialised like any field: each counter is 0 until its
     * setter runs.
     */
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Static nested, so rows exist independently of any PersonalSharesManageBean instance and can
     * be built on their own.
     */
    public static class PersonalSharesManageInfo {

        private String alias;
        private String backgroundImg;
        private String code;
        private String companyId;
        private String description;
        /**
         * entryTime is a plain string; no date parsing or format check happens here.
         */
        private String entryTime;
        /**
         * isFollow and planState are ints with no accepted set of values enforced, and an unset
         * one reads as 0.
         */
        private int isFollow;
        private String labelName;
        private String logo;
        /**
         * money is a double, so it is subject to binary floating-point rounding when added or
         * compared.
         */
        private double money;
        private String nationality;
        private int planState;
        /**
         * position is a plain int with no bounds and defaults to 0.
         */
        private int position;
        /**
         * roleNationality and roleProvenance are stored independently of nationality; the class
         * never compares or copies between them.
         */
        private String roleNationality;
        private String roleProvenance;
        private String sharesId;
        private String sharesName;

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

        public String getEntryTime() {
            return entryTime;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLogo() {
            return logo;
        }

        public double getMoney() {
            return money;
        }

        public String getNationality() {
            return nationality;
        }

        public int getPlanState() {
            return planState;
        }

        public int getPosition() {
            return position;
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

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setPlanState(int planState) {
            this.planState = planState;
        }

        public void setPosition(int position) {
            this.position = position;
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
