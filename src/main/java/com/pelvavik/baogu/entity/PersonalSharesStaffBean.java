/*
 * Holds one page of PersonalSharesStaffInfo rows plus the currPage, pageSize, totalCount and
 * totalPage counters. Each member only stores or returns a field, so nothing ties the counters to
 * the list or to each other.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PersonalSharesStaffBean {

    private int currPage;
    /**
     * setList keeps the given reference, not a copy; it stays null until set.
     */
    private List<PersonalSharesStaffInfo> list;


    public int getCurrPage() {
        return currPage;
    }

    public List<PersonalSharesStaffInfo> getList() {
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

    public void setList(List<PersonalSharesStaffInfo> list) {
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
     * Ordinary instance fields despite their placement after the accessors; each defaults to 0.
     */
    private int pageSize;
    private int totalCount;
    private int totalPage;

    /**
     * Its fields are a subset of PersonalSharesManageInfo's, with the same names and types, but
     * the two classes share no supertype, so one cannot be passed where the other is expected.
     */
    public static class PersonalSharesStaffInfo {

        private String companyId;
        private String entryTime;
        private int isFollow;
        private String logo;
        private int position;
        private String sharesId;
        private String sharesName;

        public String getCompanyId() {
            return companyId;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getLogo() {
            return logo;
        }

        public int getPosition() {
            return position;
        }

        public String getSharesId() {
            return sharesId;
        }

        public String getSharesName() {
            return sharesName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSharesId(String sharesId) {
            this.sharesId = sharesId;
        }

        public void setSharesName(String sharesName) {
            this.sharesName = sharesName;
        }
    }
}
