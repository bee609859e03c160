/*
 * Read-only profile of one collect homepage: name, images, text fields, role origin fields, gold
 * values, a needed time and shareholder data. No setters exist, so each field keeps its default
 * unless written reflectively.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class CollectHomepage {

    private String name;
    private String headAddress;
    private String backgroundAddress;
    private String describe;
    private String origin;
    private int inputType;
    private String roleNationality;
    private String roleProvenance;
    /**
     * Gold is a double here, while playerGold below is an int, so the two must not be mixed
     * without conversion.
     */
    private double gold;
    /**
     * Held as a long; this class fixes no unit for it.
     */
    private long needTime;
    private int playerGold;
    /**
     * A separate count that is never derived from the shareholder list, so it can differ from that
     * list's size.
     */
    private int shareholderNumber;
    private List<Shareholder> shareholder;

    public String getName() {
        return name;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getBackgroundAddress() {
        return backgroundAddress;
    }

    public String getDescribe() {
        return describe;
    }

    public String getOrigin() {
        return origin;
    }

    public int getInputType() {
        return inputType;
    }

    public String getRoleNationality() {
        return roleNationality;
    }

    public String getRoleProvenance() {
        return roleProvenance;
    }

    public double getGold() {
        return gold;
    }

    public long getNeedTime() {
        return needTime;
    }

    public int getPlayerGold() {
        return playerGold;
    }

    public int getShareholderNumber() {
        return shareholderNumber;
    }

    public List<Shareholder> getShareholder() {
        return shareholder;
    }

    /**
     * Static nested type, so instances need no enclosing CollectHomepage; each holds only a head
     * picture address.
     */
    public static class Shareholder {

        private String headPic;

        public String getHeadPic() {
            return headPic;
        }
    }
}
