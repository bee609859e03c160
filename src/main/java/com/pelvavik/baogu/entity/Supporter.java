/*
 * Holds one supporter entry: player id, nickname, a head string, a creation date kept as text, an
 * int gold amount and two int flags, all stored and returned unchanged.
 */
package com.pelvavik.baogu.entity;

public class Supporter {
    private String createDate;
    private String head;
    /**
     * An int, so only whole amounts fit; a value such as 2.5 cannot be held here.
     */
    private int investGold;
    private int isFans;
    private int isFollow;
    private String nickName;
    private String playerId;

    public String getCreateDate() {
        return createDate;
    }

    public String getHead() {
        return head;
    }

    public int getInvestGold() {
        return investGold;
    }

    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setInvestGold(int investGold) {
        this.investGold = investGold;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
