/*
 * Holds three independent share counts as plain ints with getters and setters; none is derived
 * from another, each is 0 until set, and no setter rejects negative values.
 */
package com.pelvavik.baogu.entity;

public class MemberSharesBean {


    private int doWorkShareNum;
    private int managerShareNum;
    private int ownShareNum;

    public int getDoWorkShareNum() {
        return doWorkShareNum;
    }

    public int getManagerShareNum() {
        return managerShareNum;
    }

    public int getOwnShareNum() {
        return ownShareNum;
    }

    public void setDoWorkShareNum(int doWorkShareNum) {
        this.doWorkShareNum = doWorkShareNum;
    }

    public void setManagerShareNum(int managerShareNum) {
        this.managerShareNum = managerShareNum;
    }

    public void setOwnShareNum(int ownShareNum) {
        this.ownShareNum = ownShareNum;
    }
}
