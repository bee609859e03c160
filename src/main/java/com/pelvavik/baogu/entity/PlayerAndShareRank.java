/*
 * Bundles a MyPlayer, a PreFiscal, a list of ShareRank and a list of PlayerRank into one object.
 * Each is set and read through plain accessors, and toString prints all four.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PlayerAndShareRank {

    private MyPlayer myPlayer;
    private PreFiscal preFiscal;
    private List<ShareRank> todSeCompIncomeList;
    private List<PlayerRank> todSePlayerAssetList;

    public MyPlayer getMyPlayer() {
        return myPlayer;
    }

    public PreFiscal getPreFiscal() {
        return preFiscal;
    }

    public List<ShareRank> getTodSeCompIncomeList() {
        return todSeCompIncomeList;
    }

    public List<PlayerRank> getTodSePlayerAssetList() {
        return todSePlayerAssetList;
    }

    public void setMyPlayer(MyPlayer myPlayer) {
        this.myPlayer = myPlayer;
    }

    public void setPreFiscal(PreFiscal preFiscal) {
        this.preFiscal = preFiscal;
    }

    public void setTodSeCompIncomeList(List<ShareRank> todSeCompIncomeList) {
        this.todSeCompIncomeList = todSeCompIncomeList;
    }

    public void setTodSePlayerAssetList(List<PlayerRank> todSePlayerAssetList) {
        this.todSePlayerAssetList = todSePlayerAssetList;
    }

    @Override
    public String toString() {
        // The concatenation calls toString on each part, so the PlayerRank elements and the
        // PreFiscal render through their own overrides; null parts print as null.
        return "PlayerAndShareRank{" +
                "todSePlayerAssetList=" + todSePlayerAssetList +
                ", todSeCompIncomeList=" + todSeCompIncomeList +
                ", myPlayer=" + myPlayer +
                ", preFiscal=" + preFiscal +
                '}';
    }
}
