/*
 * Pairs a chat Player with its PlayerChatInfo so both travel as one object, with a toString that
 * prints both together.
 */
package com.pelvavik.baogu.entity;

import app.db.chat.Player;
import app.db.chat.PlayerChatInfo;

public class RecedeMessage {
    private Player player;
    private PlayerChatInfo playerChatInfo;

    public Player getPlayer() {
        return player;
    }

    public PlayerChatInfo getPlayerChatInfo() {
        return playerChatInfo;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setPlayerChatInfo(PlayerChatInfo playerChatInfo) {
        this.playerChatInfo = playerChatInfo;
    }

    @Override
    public String toString() {
        // StringBuilder.append(Object) writes the text null for an unset field, so this does not
        // throw when either part is missing.
        final StringBuilder sb = new StringBuilder("RecedeMessage{");
        sb.append("player=").append(player);
        sb.append(", playerChatInfo=").append(playerChatInfo);
        sb.append('}');
        return sb.toString();
    }
}
