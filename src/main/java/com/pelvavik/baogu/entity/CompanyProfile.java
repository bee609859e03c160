/*
 * Holds a company's descriptive profile as a plain mutable bean, with one getter and one setter
 * per private field and no validation, toString, equals or hashCode. Printing or comparing
 * instances therefore uses Object's identity-based defaults.
 */
package com.pelvavik.baogu.entity;

public class CompanyProfile {

    private String background;
    private String description;
    private String headAddress;
    /**
     * id is an int here, while CompanyInfo and CompanyDetailInfo keep id as a String, so moving an
     * id between them needs an explicit conversion.
     */
    private int id;
    /**
     * inputType stores any int; the class attaches no meaning to its values, and 0 is the default.
     */
    private int inputType;
    private String name;
    private String origin;
    private String roleNationality;
    private String roleProvenance;
    /**
     * sharesCode is a String with no format check and stays null until set.
     */
    private String sharesCode;

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public int getId() {
        return id;
    }

    public int getInputType() {
        return inputType;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRoleNationality() {
        return roleNationality;
    }

    public String getRoleProvenance() {
        return roleProvenance;
    }

    public String getSharesCode() {
        return sharesCode;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setRoleNationality(String roleNationality) {
        this.roleNationality = roleNationality;
    }

    public void setRoleProvenance(String roleProvenance) {
        this.roleProvenance = roleProvenance;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }
}
