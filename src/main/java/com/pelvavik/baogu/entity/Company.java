/*
 * Describes one company as a mutable bean. It holds identity and display strings, int fields such
 * as followNumber, grade and the is/if flags, double fields for prices, rise and fall, assets and
 * income, and a nested ChairmanInfo record. Each field has a plain getter and setter with no range
 * or consistency checks, so related values are only as consistent as whoever sets them.
 * ChairmanInfo is a non-static inner class, so each instance is tied to an enclosing Company.
 * toString prints every field, with chairmanInfo last.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape.
 * Any field change stops older serialized companies from loading.
 */
public class Company implements Serializable {

    /**
     * companyId is an int here, whereas the comment beans in this package hold companyId as a
     * String, so values passed between them need converting.
     */
    private int companyId;
    private String sharesCode;
    private int followNumber;
    private int grade;
    private String backgroundAddress;
    private String headAddress;
    /**
     * isFollowCompany, isRecruit, isCareer and ifBlocked are int flags, not booleans. Nothing here
     * limits them to 0 and 1, and all start at 0.
     */
    private int isFollowCompany;
    private int isRecruit;
    private int isCareer;
    private String name;
    private String origin;

    /**
     * Stays null until setChairmanInfo is called, so readers must check it before calling its
     * getters.
     */
    private ChairmanInfo chairmanInfo;
    private int inputType;
    private int ranking;
    private double openingPrice;
    /**
     * riseFall and riseFallPercent are stored independently; setting one does not update the
     * other, nor openingPrice or currentPrice.
     */
    private double riseFall;
    private double riseFallPercent;
    private double currentPrice;
    private double dropPrice;
    private double risePrice;
    /**
     * Large doubles such as totalAssets print in scientific form through toString, so 12000000.0
     * appears as 1.2E7.
     */
    private double totalAssets;
    private int preNumCompIncomeRank;
    private int currNumCompIncomeRank;
    private double eps;
    private String shareholder;
    /**
     * shareNmber is a double, so share counts above 2^53 can no longer be held as exact integers.
     */
    private double shareNmber;
    private double currNumCompIncome;
    private double referenceMarket;
    private String nationality;
    private int ifBlocked;

    public ChairmanInfo getChairmanInfo() {
        return chairmanInfo;
    }

    /**
     * Stores the given reference. A ChairmanInfo must be created from some Company instance, as in
     * company.new ChairmanInfo(), and may belong to a different Company than the one it is set on.
     */
    public void setChairmanInfo(ChairmanInfo chairmanInfo) {
        this.chairmanInfo = chairmanInfo;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getSharesCode() {
        return sharesCode;
    }

    public void setSharesCode(String sharesCode) {
        this.sharesCode = sharesCode;
    }

    public int getFollowNumber() {
        return followNumber;
    }

    public void setFollowNumber(int followNumber) {
        this.followNumber = followNumber;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getBackgroundAddress() {
        return backgroundAddress;
    }

    public void setBackgroundAddress(String backgroundAddress) {
        this.backgroundAddress = backgroundAddress;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public int getIsFollowCompany() {
        return isFollowCompany;
    }

    public void setIsFollowCompany(int isFollowCompany) {
        this.isFollowCompany = isFollowCompany;
    }

    public int getIsRecruit() {
        return isRecruit;
    }

    public void setIsRecruit(int isRecruit) {
        this.isRecruit = isRecruit;
    }

    public int getIsCareer() {
        return isCareer;
    }

    public void setIsCareer(int isCareer) {
        this.isCareer = isCareer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public double getOpeningPrice() {
        return openingPrice;
    }

    public void setOpeningPrice(double openingPrice) {
        this.openingPrice = openingPrice;
    }

    public double getRiseFall() {
        return riseFall;
    }

    public void setRiseFall(double riseFall) {
        this.riseFall = riseFall;
    }

    public double getRiseFallPercent() {
        return riseFallPercent;
    }

    public void setRiseFallPercent(double riseFallPercent) {
        this.riseFallPercent = riseFallPercent;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getDropPrice() {
        return dropPrice;
    }

    public void setDropPrice(double dropPrice) {
        this.dropPrice = dropPrice;
    }

    public double getRisePrice() {
        return risePrice;
    }

    public void setRisePrice(double risePrice) {
        this.risePrice = risePrice;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public int getPreNumCompIncomeRank() {
        return preNumCompIncomeRank;
    }

    public void setPreNumCompIncomeRank(int preNumCompIncomeRank) {
        this.preNumCompIncomeRank = preNumCompIncomeRank;
    }

    public int getCurrNumCompIncomeRank() {
        return currNumCompIncomeRank;
    }

    public void setCurrNumCompIncomeRank(int currNumCompIncomeRank) {
        this.currNumCompIncomeRank = currNumCompIncomeRank;
    }

    public double getEps() {
        return eps;
    }

    public void setEps(double eps) {
        this.eps = eps;
    }

    public String getShareholder() {
        return shareholder;
    }

    public void setShareholder(String shareholder) {
        this.shareholder = shareholder;
    }

    public double getShareNmber() {
        return shareNmber;
    }

    public void setShareNmber(double shareNmber) {
        this.shareNmber = shareNmber;
    }

    public double getCurrNumCompIncome() {
        return currNumCompIncome;
    }

    public void setCurrNumCompIncome(double currNumCompIncome) {
        this.currNumCompIncome = currNumCompIncome;
    }

    public double getReferenceMarket() {
        return referenceMarket;
    }

    public void setReferenceMarket(double referenceMarket) {
        this.referenceMarket = referenceMarket;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public int getIfBlocked() {
        return ifBlocked;
    }

    public void setIfBlocked(int ifBlocked) {
        this.ifBlocked = ifBlocked;
    }

    /**
     * 董事长  信息
     */
    public class ChairmanInfo implements Serializable {

        /**
         * ChairmanInfo keeps a hidden reference to its enclosing Company. Serializing a
         * ChairmanInfo therefore also writes that Company, and reading it back needs both classes.
         */
        private int careerId;
        private String description;
        private String headAddress;
        private String name;
        /**
         * careerId and playerId are ints that read 0 when not set.
         */
        private int playerId;

        public int getCareerId() {
            return careerId;
        }

        public void setCareerId(int careerId) {
            this.careerId = careerId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHeadAddress() {
            return headAddress;
        }

        public void setHeadAddress(String headAddress) {
            this.headAddress = headAddress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }
    }


    /**
     * inputType is an int yet is printed inside quotes, as in inputType='2'. preNumCompIncomeRank
     * comes near the end rather than beside currNumCompIncomeRank, and null strings print as
     * 'null'.
     */
    @Override
    public String toString() {
        // ChairmanInfo does not override toString, so it prints in the Object form, as
        // com.pelvavik.baogu.entity.Company$ChairmanInfo@ followed by a hex hash code.
        return "Company{" +
                "companyId=" + companyId +
                ", sharesCode='" + sharesCode + '\'' +
                ", followNumber=" + followNumber +
                ", grade=" + grade +
                ", backgroundAddress='" + backgroundAddress + '\'' +
                ", headAddress='" + headAddress + '\'' +
                ", isFollowCompany=" + isFollowCompany +
                ", isRecruit=" + isRecruit +
                ", isCareer=" + isCareer +
                ", name='" + name + '\'' +
                ", origin='" + origin + '\'' +
                ", inputType='" + inputType + '\'' +
                ", ranking=" + ranking +
                ", openingPrice=" + openingPrice +
                ", riseFall=" + riseFall +
                ", riseFallPercent=" + riseFallPercent +
                ", currentPrice=" + currentPrice +
                ", dropPrice=" + dropPrice +
                ", risePrice=" + risePrice +
                ", totalAssets=" + totalAssets +
                ", currNumCompIncomeRank=" + currNumCompIncomeRank +
                ", eps=" + eps +
                ", shareholder='" + shareholder + '\'' +
                ", shareNmber=" + shareNmber +
                ", currNumCompIncome=" + currNumCompIncome +
                ", referenceMarket=" + referenceMarket +
                ", nationality='" + nationality + '\'' +
                ", ifBlocked=" + ifBlocked +
                ", preNumCompIncomeRank=" + preNumCompIncomeRank +
                ", chairmanInfo=" + chairmanInfo +
                '}';
    }
}
