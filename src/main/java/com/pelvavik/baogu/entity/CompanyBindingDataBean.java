/*
 * Turns four differently shaped paged results into one uniform page of company entries. Each
 * public constructor copies the four paging counters unchanged and hands the source list to its
 * matching private helper. That helper builds one nested entry per item through the nested
 * constructor for that item type. An entry is marked selected only when the given search id is
 * non-empty and equal to the item's company id, and all four constructors apply this same rule. A
 * null source list gives a null list, while an empty one gives an empty list, so callers must
 * handle both.
 */
package com.pelvavik.baogu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyBindingDataBean {

    private int currPage;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    /**
     * Holds the converted entries in source order; it is the live list, so changes made through
     * getList or setList are not re-checked against any search id.
     */
    private List<CompanyBindingDataInfo> list;

    /**
     * companyData must not be null, since every field is read from it; searchingCompanyId may be
     * null or empty, which leaves every entry unselected.
     */
    public CompanyBindingDataBean(PersonalShareBean companyData, String searchingCompanyId) {
        this.currPage = companyData.getCurrPage();
        this.totalPage = companyData.getTotalPage();
        this.pageSize = companyData.getPageSize();
        this.totalCount = companyData.getTotalCount();
        this.list = transformDataListForShares(companyData.getList(), searchingCompanyId);
    }

    public CompanyBindingDataBean(PersonalSharesManageBean companyData, String searchingCompanyId) {
        this.currPage = companyData.getCurrPage();
        this.totalPage = companyData.getTotalPage();
        this.pageSize = companyData.getPageSize();
        this.totalCount = companyData.getTotalCount();
        this.list = transformDataListForSharesManage(companyData.getList(), searchingCompanyId);
    }

    public CompanyBindingDataBean(PersonalSharesStaffBean companyData, String searchingCompanyId) {
        this.currPage = companyData.getCurrPage();
        this.totalPage = companyData.getTotalPage();
        this.pageSize = companyData.getPageSize();
        this.totalCount = companyData.getTotalCount();
        this.list = transformDataListForSharesStaff(companyData.getList(), searchingCompanyId);
    }

    public CompanyBindingDataBean(SearchCompanyBeans companyData, String searchingCompanyId) {
        this.currPage = companyData.getCurrPage();
        this.totalPage = companyData.getTotalPage();
        this.pageSize = companyData.getPageSize();
        this.totalCount = companyData.getTotalCount();
        this.list = transformDataListForCompanySelection(companyData.getList(), searchingCompanyId);
    }

    /**
     * Returns null rather than an empty list when shares is null, and any null element would throw
     * a NullPointerException inside the entry constructor, which calls getters on it. Example:
     * items with ids "12" and "7" and search id "12" give two entries, selected true then false.
     */
    private List<CompanyBindingDataInfo> transformDataListForShares(List<PersonalShareBean.SharesInfo> shares, String searchingCompanyId) {
        if (shares == null) {
            return null;
        }

        List<CompanyBindingDataInfo> list = new ArrayList<>();
        for (PersonalShareBean.SharesInfo shareInfo : shares) {
            list.add(new CompanyBindingDataInfo(shareInfo, searchingCompanyId));
        }
        return list;
    }

    private List<CompanyBindingDataInfo> transformDataListForSharesManage(List<PersonalSharesManageBean.PersonalSharesManageInfo> shares, String searchingCompanyId) {
        if (shares == null) {
            return null;
        }

        List<CompanyBindingDataInfo> list = new ArrayList<>();
        for (PersonalSharesManageBean.PersonalSharesManageInfo shareInfo : shares) {
            list.add(new CompanyBindingDataInfo(shareInfo, searchingCompanyId));
        }
        return list;
    }

    private List<CompanyBindingDataInfo> transformDataListForSharesStaff(List<PersonalSharesStaffBean.PersonalSharesStaffInfo> shares, String searchingCompanyId) {
        if (shares == null) {
            return null;
        }

        List<CompanyBindingDataInfo> list = new ArrayList<>();
        for (PersonalSharesStaffBean.PersonalSharesStaffInfo shareInfo : shares) {
            list.add(new CompanyBindingDataInfo(shareInfo, searchingCompanyId));
        }
        return list;
    }

    /**
     * Works like the other helpers but for search results; if two items share the searched id,
     * both come out selected, because nothing limits selection to one entry.
     */
    private List<CompanyBindingDataInfo> transformDataListForCompanySelection(List<SearchCompanyBean> shares, String searchingCompanyId) {
        if (shares == null) {
            return null;
        }

        List<CompanyBindingDataInfo> list = new ArrayList<>();
        for (SearchCompanyBean shareInfo : shares) {
            list.add(new CompanyBindingDataInfo(shareInfo, searchingCompanyId));
        }
        return list;
    }

    public int getCurrPage() {
        return currPage;
    }

    public List<CompanyBindingDataInfo> getList() {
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

    /**
     * Replaces the list without touching the paging counters, so totalCount and the list size can
     * disagree after this call.
     */
    public void setList(List<CompanyBindingDataInfo> list) {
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
     * One row of the list holding logo, display name, company id and selection flag, filled from
     * whichever source item the matching constructor receives.
     */
    public static class CompanyBindingDataInfo {
        private String logo;
        private String sharesName;
        private String companyId;
        private boolean isSelected;

        /**
         * This source type supplies logo and name through getCompanyHeadImg and getCompanyName,
         * while the other three constructors use getLogo and getSharesName.
         */
        public CompanyBindingDataInfo(PersonalShareBean.SharesInfo shares, String searchingCompanyId) {
            this.logo = shares.getCompanyHeadImg();
            this.companyId = shares.getCompanyId();
            this.sharesName = shares.getCompanyName();
            // TextUtils.isEmpty is true for both null and "", so the flag is false in either case;
            // calling equals on the search id means a null company id yields false instead of
            // throwing.
            this.isSelected = !TextUtils.isEmpty(searchingCompanyId) && searchingCompanyId.equals(shares.getCompanyId());
        }

        public CompanyBindingDataInfo(PersonalSharesManageBean.PersonalSharesManageInfo shares, String searchingCompanyId) {
            this.logo = shares.getLogo();
            this.companyId = shares.getCompanyId();
            this.sharesName = shares.getSharesName();
            this.isSelected = !TextUtils.isEmpty(searchingCompanyId) && searchingCompanyId.equals(shares.getCompanyId());
        }

        public CompanyBindingDataInfo(PersonalSharesStaffBean.PersonalSharesStaffInfo shares, String searchingCompanyId) {
            this.logo = shares.getLogo();
            this.companyId = shares.getCompanyId();
            this.sharesName = shares.getSharesName();
            this.isSelected = !TextUtils.isEmpty(searchingCompanyId) && searchingCompanyId.equals(shares.getCompanyId());
        }

        public CompanyBindingDataInfo(SearchCompanyBean shares, String searchingCompanyId) {
            this.logo = shares.getLogo();
            this.companyId = shares.getCompanyId();
            this.sharesName = shares.getSharesName();
            this.isSelected = !TextUtils.isEmpty(searchingCompanyId) && searchingCompanyId.equals(shares.getCompanyId());
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getLogo() {
            return logo;
        }

        public String getSharesName() {
            return sharesName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Lets the caller change selection after construction; nothing clears the flag on other
         * entries, so several can be selected at once.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSharesName(String sharesName) {
            this.sharesName = sharesName;
        }
    }
}
