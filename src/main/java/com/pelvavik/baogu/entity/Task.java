/*
 * Plain mutable record for a task tied to a company id. Each of its nine fields has one getter and
 * one setter that read or overwrite the value with no checks or conversion.
 */
package com.pelvavik.baogu.entity;

public class Task {

    /**
     * canRecruit, career, status and type are int codes that nothing here interprets; like the
     * other ints they read 0 until set.
     */
    private int canRecruit;
    private int career;
    private String code;
    /**
     * companyHeadUrl is stored as an unchecked String and stays null until set, as do code and
     * name.
     */
    private String companyHeadUrl;
    private int companyId;
    private String name;
    private int number;
    private int status;
    private int type;

    public int getCanRecruit() {
        return canRecruit;
    }

    public int getCareer() {
        return career;
    }

    public String getCode() {
        return code;
    }

    public String getCompanyHeadUrl() {
        return companyHeadUrl;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCanRecruit(int canRecruit) {
        this.canRecruit = canRecruit;
    }

    public void setCareer(int career) {
        this.career = career;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyHeadUrl(String companyHeadUrl) {
        this.companyHeadUrl = companyHeadUrl;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
