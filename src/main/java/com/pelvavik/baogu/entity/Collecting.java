/*
 * Read-only record of one company being collected: id, name, background, collected gold, remaining
 * time, state, input type, nationality and player head pictures.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class Collecting {

    private int companyId;
    private String companyName;
    private String backgroundAddress;
    private double collectGold;
    /**
     * haveTime is a long and has the only setter in this class, so callers can count it down in
     * place.
     */
    private long haveTime;
    private int state;
    private int inputType;
    private String nationality;
    /**
     * The field and its element type share the name playerInfoList; the getter returns the stored
     * list reference, which may be null.
     */
    private List<playerInfoList> playerInfoList;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getBackgroundAddress() {
        return backgroundAddress;
    }

    public double getCollectGold() {
        return collectGold;
    }

    public long getHaveTime() {
        return haveTime;
    }

    public void setHaveTime(long haveTime) {
        this.haveTime = haveTime;
    }

    public int getState() {
        return state;
    }

    public int getInputType() {
        return inputType;
    }

    public String getNationality() {
        return nationality;
    }

    public List<playerInfoList> getPlayerInfoList() {
        return playerInfoList;
    }

    /**
     * Static nested type with a lowercase name, so it can be created without a Collecting
     * instance; it holds only a head picture address.
     */
    public static class playerInfoList {

        private String headPic;

        public String getHeadPic() {
            return headPic;
        }
    }
}
