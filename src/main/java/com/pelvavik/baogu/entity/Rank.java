/*
 * Holds one ranking screen's data. Three groups of lists, prefixed currNum, preNum and tod, each
 * pair a company list of Stock with player lists of RankPlayer for assets and for income.
 * Alongside them sit the caller's own company and player figures and the fiscal period in
 * PreFiscal. Nothing in the class assigns any field, so every value reads null or zero until
 * something else fills it, and callers must null-check a list before iterating it.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The getters return the stored list objects themselves, not copies. A caller that sorts or edits
 * a returned list therefore changes what every later caller of the same getter sees.
 */
public class Rank {

    /**
     * Company ranking for the currNum group. Its elements are Stock, while the player lists hold
     * RankPlayer, so company rows and player rows come from different types.
     */
    private List<Stock> currNumSecompIncomeNumList;
    private List<RankPlayer> currNumSeplayerAssetNumList;
    private List<RankPlayer> currNumSeplayerIncomeNumList;
    private MyCompany myCompany;
    private MyPlayer myPlayer;
    private PreFiscal preFiscal;
    private List<Stock> preNumSecompIncomeNumList;
    private List<RankPlayer> preNumSeplayerAssetNumList;
    private List<RankPlayer> preNumSeplayerIncomeNumList;
    private List<Stock> todSeCompIncomeList;
    private List<RankPlayer> todSePlayerAssetList;
    private List<RankPlayer> todSePlayerIncomeList;

    public List<Stock> getCurrNumSecompIncomeNumList() {
        return currNumSecompIncomeNumList;
    }

    public List<RankPlayer> getCurrNumSeplayerAssetNumList() {
        return currNumSeplayerAssetNumList;
    }

    public List<RankPlayer> getCurrNumSeplayerIncomeNumList() {
        return currNumSeplayerIncomeNumList;
    }

    public MyCompany getMyCompany() {
        return myCompany;
    }

    public MyPlayer getMyPlayer() {
        return myPlayer;
    }

    public PreFiscal getPreFiscal() {
        return preFiscal;
    }

    public List<Stock> getPreNumSecompIncomeNumList() {
        return preNumSecompIncomeNumList;
    }

    public List<RankPlayer> getPreNumSeplayerAssetNumList() {
        return preNumSeplayerAssetNumList;
    }

    public List<RankPlayer> getPreNumSeplayerIncomeNumList() {
        return preNumSeplayerIncomeNumList;
    }

    public List<Stock> getTodSeCompIncomeList() {
        return todSeCompIncomeList;
    }

    public List<RankPlayer> getTodSePlayerAssetList() {
        return todSePlayerAssetList;
    }

    public List<RankPlayer> getTodSePlayerIncomeList() {
        return todSePlayerIncomeList;
    }

    /**
     * Non-static inner class, so an instance exists only attached to an enclosing Rank and outside
     * code must create it with outerRank.new MyCompany(). Its fields are public as well as exposed
     * by getters, so they can be set directly; each rank int reads 0 and each amount 0.0 until
     * written.
     */
    public class MyCompany {

        /**
         * Each measure comes as an amount plus its int rank, for the same currNum, preNum and tod
         * groups the outer lists use.
         */
        public double currNumCompIncome;
        public int currNumCompIncomeRank;
        public String head;
        public String name;
        public double preNumCompIncome;
        public int preNumCompIncomeRank;
        public double todCompIncome;
        public int todCompIncomeRank;

        public double getCurrNumCompIncome() {
            return currNumCompIncome;
        }

        public int getCurrNumCompIncomeRank() {
            return currNumCompIncomeRank;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public double getPreNumCompIncome() {
            return preNumCompIncome;
        }

        public int getPreNumCompIncomeRank() {
            return preNumCompIncomeRank;
        }

        public double getTodCompIncome() {
            return todCompIncome;
        }

        public int getTodCompIncomeRank() {
            return todCompIncomeRank;
        }
    }

    /**
     * Same shape as MyCompany but for the player, tracking both assets and income, each with a
     * rank, across the currNum, preNum and tod groups. It is also non-static, so it needs an
     * enclosing Rank.
     */
    public class MyPlayer {

        public double currNumPlayerAssets;
        public int currNumPlayerAssetsRank;
        public double currNumPlayerIncome;
        public int currNumPlayerIncomeRank;
        public String head;
        public String nickName;
        public double preNumPlayerAssets;
        public int preNumPlayerAssetsRank;
        public double preNumPlayerIncome;
        public int preNumPlayerIncomeRank;
        public double todPlayerAssets;
        public int todPlayerAssetsRank;
        public double todPlayerIncome;
        public int todPlayerIncomeRank;

        public double getCurrNumPlayerAssets() {
            return currNumPlayerAssets;
        }

        public int getCurrNumPlayerAssetsRank() {
            return currNumPlayerAssetsRank;
        }

        public double getCurrNumPlayerIncome() {
            return currNumPlayerIncome;
        }

        public int getCurrNumPlayerIncomeRank() {
            return currNumPlayerIncomeRank;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public double getPreNumPlayerAssets() {
            return preNumPlayerAssets;
        }

        public int getPreNumPlayerAssetsRank() {
            return preNumPlayerAssetsRank;
        }

        public double getPreNumPlayerIncome() {
            return preNumPlayerIncome;
        }

        public int getPreNumPlayerIncomeRank() {
            return preNumPlayerIncomeRank;
        }

        public double getTodPlayerAssets() {
            return todPlayerAssets;
        }

        public int getTodPlayerAssetsRank() {
            return todPlayerAssetsRank;
        }

        public double getTodPlayerIncome() {
            return todPlayerIncome;
        }

        public int getTodPlayerIncomeRank() {
            return todPlayerIncomeRank;
        }
    }

    /**
     * Start and end times are kept as raw strings with no parsing here, so any format check or
     * time comparison falls to whoever reads them.
     */
    public class PreFiscal implements Serializable {
        /**
         * endTime :
         * issueNumber : 0
         * startTime :
         */

        public String endTime;
        public int issueNumber;
        public String startTime;

        public String getEndTime() {
            return endTime;
        }

        public int getIssueNumber() {
            return issueNumber;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
