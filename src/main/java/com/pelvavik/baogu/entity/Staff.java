/*
 * Holds one staff record: an int career id, an entry time kept as text, a head address, two int
 * flags, and a player id and name. Access is through plain getters and setters with no checks.
 */
package com.pelvavik.baogu.entity;

public class Staff {
    private int careerId;
    private String entryTime;
    private String headAddress;
    /**
     * isFans and isFollow are separate ints; nothing here keeps them in a range or relates one to
     * the other.
     */
    private int isFans;
    private int isFollow;
    private String playerId;
    private String playerName;

    public int getCareerId() {
        return careerId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setCareerId(int careerId) {
        this.careerId = careerId;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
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
}
