/*
 * Holds a list of ShareStaffInfo entries together with recruiting numbers and several int flags.
 * Both classes only store and return what they are given. The list is kept by reference, and
 * nothing compares numberOfRecruits with planJobs or with the list's size.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class SharesStaffBean {

    /**
     * Stored as given and null until set; the getter returns this same list, so changes made
     * through it show up here.
     */
    private List<ShareStaffInfo> chairmanStafflList;
    /**
     * isShareHoldel, planState and recruitsState are plain ints; no range is checked anywhere in
     * this class.
     */
    private int isShareHoldel;
    private int numberOfRecruits;
    private int planJobs;
    private int planState;
    private int recruitsState;

    public List<ShareStaffInfo> getChairmanStafflList() {
        return chairmanStafflList;
    }

    public int getIsShareHoldel() {
        return isShareHoldel;
    }

    public int getNumberOfRecruits() {
        return numberOfRecruits;
    }

    public int getPlanJobs() {
        return planJobs;
    }

    public int getPlanState() {
        return planState;
    }

    public int getRecruitsState() {
        return recruitsState;
    }

    public void setChairmanStafflList(List<ShareStaffInfo> chairmanStafflList) {
        this.chairmanStafflList = chairmanStafflList;
    }

    public void setIsShareHoldel(int isShareHoldel) {
        this.isShareHoldel = isShareHoldel;
    }

    public void setNumberOfRecruits(int numberOfRecruits) {
        this.numberOfRecruits = numberOfRecruits;
    }

    public void setPlanJobs(int planJobs) {
        this.planJobs = planJobs;
    }

    public void setPlanState(int planState) {
        this.planState = planState;
    }

    public void setRecruitsState(int recruitsState) {
        this.recruitsState = recruitsState;
    }

    /**
     * One entry of the list. ifFollow and state are unchecked ints, and entryTime is kept as a
     * String rather than parsed as a date.
     */
    public static class ShareStaffInfo{

        private String entryTime;
        private String headCode;
        private String headImg;
        private int ifFollow;
        private String memberId;
        private String nickName;
        private int state;

        public String getEntryTime() {
            return entryTime;
        }

        public String getHeadCode() {
            return headCode;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIfFollow() {
            return ifFollow;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getState() {
            return state;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public void setHeadCode(String headCode) {
            this.headCode = headCode;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIfFollow(int ifFollow) {
            this.ifFollow = ifFollow;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
