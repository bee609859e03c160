/*
 * Plain holder for one collected item: a collection name, a company id, a head image, an invest
 * count and a name. Both int fields, companyId and investNumer, read 0 until set, and the string
 * fields start as null.
 */
package com.pelvavik.baogu.entity;

public class Collect {

    private String collectName;
    /**
     * An int, like CheckingCompany's companyId but unlike the String company ids in other beans.
     */
    private int companyId;
    private String head;
    /**
     * The field keeps its spelling, and so do its getter and setter. A parser that maps fields by
     * name must use investNumer as written.
     */
    private int investNumer;
    private String name;

    public String getCollectName() {
        return collectName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getHead() {
        return head;
    }

    public int getInvestNumer() {
        return investNumer;
    }

    public String getName() {
        return name;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setInvestNumer(int investNumer) {
        this.investNumer = investNumer;
    }

    public void setName(String name) {
        this.name = name;
    }
}
