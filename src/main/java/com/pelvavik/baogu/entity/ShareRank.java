/*
 * Holds one ranking row with a company id, an income value, a follow count, a head image string, a
 * name, a rank number and a list of further head strings. Apart from the plain getters and
 * setters, the only behaviour is toString, which prints every field in a fixed order. Nothing
 * checks that rank values are unique or ordered.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class ShareRank {
    private int companyId;
    private double companyIncome;
    private int follow;
    private String head;
    private String name;
    private int rank;
    /**
     * Starts as null. The setter stores the list reference passed in, so later changes the caller
     * makes to that list show through this object.
     */
    private List<String> subHeadList;

    public int getCompanyId() {
        return this.companyId;
    }

    public double getCompanyIncome() {
        return this.companyIncome;
    }

    public int getFollow() {
        return this.follow;
    }

    public String getHead() {
        return this.head;
    }

    public String getName() {
        return this.name;
    }

    public int getRank() {
        return this.rank;
    }

    public List<String> getSubHeadList() {
        return this.subHeadList;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIncome(double companyIncome) {
        this.companyIncome = companyIncome;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSubHeadList(List<String> subHeadList) {
        this.subHeadList = subHeadList;
    }

    @Override
    public String toString() {
        // Output order is companyId, companyIncome, name, head, rank, follow, subHeadList, which
        // differs from the declaration order.
        StringBuilder builder = new StringBuilder("ShareRank{companyId=");
        builder.append(this.companyId);
        builder.append(", companyIncome=");
        builder.append(this.companyIncome);
        builder.append(", name='");
        builder.append(this.name).append('\'').append(", head='");
        builder.append(this.head).append('\'').append(", rank=");
        // The list is appended through its own toString, so a null list prints as null and a
        // standard list holding "a" and "b" prints as [a, b].
        return builder.append(this.rank).append(", follow=").append(this.follow).append(", subHeadList=").append(this.subHeadList).append('}').toString();
    }
}
