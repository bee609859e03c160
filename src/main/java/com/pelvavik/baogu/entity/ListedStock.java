/*
 * Holds one listed company's data as a mutable bean with a no-argument constructor and a getter
 * and setter per field. Nothing is checked or derived, so each getter returns exactly what its
 * setter last stored, or 0 or null if it was never set. It also nests an inner type for the
 * entries of its player list.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class ListedStock {

    private int companyId;
    private String companyName;
    private String sharesCode;
    private double gold;
    private int state;
    private int needNumber;
    private int haveNumber;
    private int haveTime;
    private String nationality;
    private String backgroundAddress;
    /**
     * The field and its element type share the name playerInfoList. Java keeps type names and
     * variable names apart, so this compiles: the bare name means the field in expressions and the
     * type in declarations.
     */
    private List<playerInfoList> playerInfoList;

    public ListedStock() {
    }

    public String getBackgroundAddress() {
        return backgroundAddress;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getGold() {
        return gold;
    }

    public int getHaveNumber() {
        return haveNumber;
    }

    public int getHaveTime() {
        return haveTime;
    }

    public String getNationality() {
        return nationality;
    }

    public int getNeedNumber() {
        return needNumber;
    }

    public List<playerInfoList> getPlayerInfoList() {
        return playerInfoList;
    }

    public String getSharesCode() {
        return sharesCode;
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

    public void setGold(double gold) {
        this.gold = gold;
    }

    public void setHaveNumber(int haveNumber) {
        this.haveNumber = haveNumber;
    }

    public void setHaveTime(int haveTime) {
        this.haveTime = haveTime;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNeedNumber(int needNumber) {
        this.needNumber = needNumber;
    }

    /**
     * Stores the caller's list reference as is, and the getter returns that same reference, so a
     * change made through either side is seen by both. Null is accepted.
     */
    public void setPlayerInfoList(List<playerInfoList> playerInfoList) {
        this.playerInfoList = playerInfoList;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing ListedStock.
     * Outside code creates one with outerStock.new playerInfoList() rather than a plain new.
     */
    public class playerInfoList {

        /**
         * These fields are public as well as having accessors, so code can read or write them
         * directly without going through the setters.
         */
        public String headPic;
        public int playerId;

        public playerInfoList() {
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }
    }
}
