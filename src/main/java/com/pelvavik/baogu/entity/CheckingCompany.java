/*
 * Plain holder for a company awaiting a check: a background address, a company id, a company name
 * and a state. Here companyId is an int, while BusinessChairmanCompanyInfo and BusinessStaffBean
 * store it as a String, so comparing ids across these types needs a conversion.
 */
package com.pelvavik.baogu.entity;

public class CheckingCompany {

    private String backgroundAddress;
    private int companyId;
    private String companyName;
    /**
     * Reads 0 until set. The class defines no meaning for its values.
     */
    private int state;

    public String getBackgroundAddress() {
        return backgroundAddress;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getState() {
        return state;
    }

    public void setBackgroundAddress(String backgroundAddress) {
        this.backgroundAddress = backgroundAddress;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
