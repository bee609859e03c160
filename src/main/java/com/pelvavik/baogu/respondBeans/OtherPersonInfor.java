/*
 * Carries a player id and an int follow flag. Implementing Serializable lets it be put into an
 * Intent extra or Bundle, and its only constructor takes both values, so there is no no-argument
 * form.
 */
package com.pelvavik.baogu.respondBeans;

import java.io.Serializable;

public class OtherPersonInfor implements Serializable {

    private String playerId;
    private int isFollow;

    public OtherPersonInfor(String playerId, int isFollow) {
        this.playerId = playerId;
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public String toString() {
        return "OtherPersonInfor{" +
                "playerId=" + playerId +
                ", isFollow=" + isFollow +
                '}';
    }
}
