/*
 * Holds one player's ranking row and picks its own list layout from its rank: ranks up to 3 get
 * TOP_THREE and the rest get OTHER.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankPlayer implements MultiItemEntity {
    public static final int TOP_THREE = 1;
    public static final int OTHER = 2;
    private int follow;
    private String head;
    private String name;
    private String playerId;
    /**
     * Both amounts start at -1 instead of 0, so an object whose amount was never set reads -1 and
     * can be told apart from a real zero.
     */
    private double playerAssets = -1;
    private double playerIncome = -1;
    private int rank;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    @Override
    public int getItemType() {
        // The test is only rank <= 3. Rank 3 gives TOP_THREE and rank 4 gives OTHER, while an
        // unset rank of 0, or a negative rank, also counts as TOP_THREE.
        return rank <= 3 ? TOP_THREE : OTHER;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPlayerAssets() {
        return playerAssets;
    }

    public void setPlayerAssets(double playerAssets) {
        this.playerAssets = playerAssets;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public double getPlayerIncome() {
        return playerIncome;
    }

    public void setPlayerIncome(double playerIncome) {
        this.playerIncome = playerIncome;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
