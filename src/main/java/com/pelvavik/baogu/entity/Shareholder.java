/*
 * Holds one shareholder row: a career id, a head address, two int flags, a player id and name, and
 * a double share amount, with plain getters and setters.
 */
package com.pelvavik.baogu.entity;

public class Shareholder {
    private int careerId;
    private String headAddress;
    /**
     * isFans and isFollow are ints rather than booleans, and nothing here limits them to
     * particular values.
     */
    private int isFans;
    private int isFollow;
    /**
     * playerId is a String here, so comparing two rows by player needs equals rather than ==.
     */
    private String playerId;
    private String playerName;
    /**
     * shareNmber is a double, so it can hold fractional amounts; the setter stores any value,
     * including a negative one.
     */
    private double shareNmber;
    public int getCareerId() {
        return this.careerId;
    }
    public String getHeadAddress() {
        return this.headAddress;
    }
    public int getIsFans() {
        return this.isFans;
    }
    public int getIsFollow() {
        return this.isFollow;
    }
    public String getPlayerId() {
        return this.playerId;
    }
    public String getPlayerName() {
        return this.playerName;
    }
    public double getShareNmber() {
        return this.shareNmber;
    }
    public void setCareerId(int careerId) {
        this.careerId = careerId;
    }
    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }
    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    public void setShareNmber(double shareNmber) {
        this.shareNmber = shareNmber;
    }
}
