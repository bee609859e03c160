/*
 * Carries a member's sign-in record: scalar counters and times on the outer class, plus
 * MemberSignListInfo day entries, one in signModel and a list in signModelList. Every member is a
 * plain field with a getter and setter, and nothing computes or validates values, so signDays,
 * totalDays and the list's length agree only if whoever fills the bean makes them agree.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class MemberSignBean {

    private String createTime;
    private String endSignTime;
    private int fiscalNumber;
    private String id;
    private int kamiNum;
    private String memberId;
    private int recType;
    /**
     * signDays and totalDays are separate ints; setting one leaves the other unchanged, and
     * nothing compares them.
     */
    private int signDays;
    /**
     * Stored as a raw String. This class never parses it into signModel or signModelList, so the
     * text and the objects can differ.
     */
    private String signJson;
    /**
     * A single entry kept apart from signModelList; it is not required to be one of the list's
     * elements.
     */
    private MemberSignListInfo signModel;
    private List<MemberSignListInfo> signModelList;
    private int signType;
    private int totalDays;


    public String getCreateTime() {
        return createTime;
    }

    public String getEndSignTime() {
        return endSignTime;
    }

    public int getFiscalNumber() {
        return fiscalNumber;
    }

    public String getId() {
        return id;
    }

    public int getKamiNum() {
        return kamiNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getRecType() {
        return recType;
    }

    public int getSignDays() {
        return signDays;
    }

    public String getSignJson() {
        return signJson;
    }

    public MemberSignListInfo getSignModel() {
        return signModel;
    }

    /**
     * Returns the stored list reference, or null until set, and edits made through it change this
     * bean.
     */
    public List<MemberSignListInfo> getSignModelList() {
        return signModelList;
    }

    public int getSignType() {
        return signType;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndSignTime(String endSignTime) {
        this.endSignTime = endSignTime;
    }

    public void setFiscalNumber(int fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKamiNum(int kamiNum) {
        this.kamiNum = kamiNum;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public void setSignJson(String signJson) {
        this.signJson = signJson;
    }

    public void setSignModel(MemberSignListInfo signModel) {
        this.signModel = signModel;
    }

    public void setSignModelList(List<MemberSignListInfo> signModelList) {
        this.signModelList = signModelList;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }


    /**
     * One day entry. dayNo, giftType, signState and signType are raw ints with no constants
     * defined here, and discount is a double stored without any range check.
     */
    public static class MemberSignListInfo {

        private int dayNo;
        private double discount;
        private String giftCode;
        private int giftNum;
        private int giftType;
        private int signState;
        private String signTime;
        /**
         * A field of its own, independent of the outer bean's field with the same name.
         */
        private int signType;

        public int getDayNo() {
            return dayNo;
        }

        public double getDiscount() {
            return discount;
        }

        public String getGiftCode() {
            return giftCode;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getGiftType() {
            return giftType;
        }

        public int getSignState() {
            return signState;
        }

        public String getSignTime() {
            return signTime;
        }

        public int getSignType() {
            return signType;
        }

        public void setDayNo(int dayNo) {
            this.dayNo = dayNo;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setGiftCode(String giftCode) {
            this.giftCode = giftCode;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public void setSignState(int signState) {
            this.signState = signState;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }
    }

}
