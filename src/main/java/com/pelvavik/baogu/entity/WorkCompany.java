/*
 * Describes one company entry through six mutable fields with plain getters and setters and no
 * checks.
 */
package com.pelvavik.baogu.entity;

public class WorkCompany {

    /**
     * career and isFollow are ints this class never interprets; unset they read 0, the same as an
     * explicit 0.
     */
    private int career;
    private int companyId;
    /**
     * entryTime and head are unparsed Strings that stay null until set.
     */
    private String entryTime;
    private String head;
    //是否关注过该公司
    private int isFollow;
    private String name;

    public int getCareer() {
        return career;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getHead() {
        return head;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getName() {
        return name;
    }

    public void setCareer(int career) {
        this.career = career;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setName(String name) {
        this.name = name;
    }
}
