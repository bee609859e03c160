/*
 * Holds one player entry: id, name, avatar address, declaration and an int follow flag, read and
 * written through unchecked accessors.
 */
package com.pelvavik.baogu.entity;

public class FansOfCompany {
    //是否关注了该跑堂
    private int isFollow;
    //跑堂的声明
    private String declaration;
    //跑堂的头像地址
    private String headAddress;
    //跑堂的id
    private String playerId;
    //跑堂的name
    private String playerName;

    public String getDeclaration() {
        return declaration;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    /**
     * isFollow reads as 0 when the field is never set, and its setter stores any int, so no
     * two-state rule is kept here.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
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
