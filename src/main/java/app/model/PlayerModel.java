package app.model;

import api.player.PlayerSession;

/**
 * Holds the logged-in player whose profile the chat screen asks for.
 */
public class PlayerModel {
    public PlayerSession session = new PlayerSession();
}
