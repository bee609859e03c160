/*
 * Describes one entry in a player ranking: id, assets, name, head, rank, follow value and a list
 * of strings. It is filled through setters and printed by toString.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PlayerRank {

    /**
     * playerId is an int here, while PlayerInfo keeps playerId as a String, so moving an id
     * between the two needs an explicit parse or format.
     */
    private int playerId;
    private double playerAssets;
    private String name;
    private String head;
    /**
     * rank is stored as given; the class does no sorting, so rank values and list order agree only
     * if whoever fills them keeps them in step.
     */
    private int rank;
    private int follow;
    /**
     * The list reference is stored without copying and stays null until set.
     */
    private List<String> subHeadList;

    public int getFollow() {
        return follow;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public double getPlayerAssets() {
        return playerAssets;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getRank() {
        return rank;
    }

    public List<String> getSubHeadList() {
        return subHeadList;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerAssets(double playerAssets) {
        this.playerAssets = playerAssets;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSubHeadList(List<String> subHeadList) {
        this.subHeadList = subHeadList;
    }

    @Override
    public String toString() {
        // subHeadList prints through List.toString, as [a, b], or as null when unset.
        return "PlayerRank{" +
                "playerId=" + playerId +
                ", playerAssets=" + playerAssets +
                ", name='" + name + '\'' +
                ", head='" + head + '\'' +
                ", rank=" + rank +
                ", follow=" + follow +
                ", subHeadList=" + subHeadList +
                '}';
    }
}
