/*
 * Plain holder for one asset record: a company name, a creation date, two earnings type codes, a
 * money amount and a type. It is not Serializable, so unlike AreaBean it can't be passed whole
 * through a Bundle as Serializable.
 */
package com.pelvavik.baogu.entity;

public class AssetsDetail {
    private String companyName;
    /**
     * The date is kept as the raw string it was given. Nothing here parses or checks its format.
     */
    private String create_date;
    /**
     * The three int codes read 0 until set, and any int value is accepted.
     */
    private int earnings_two_type;
    private int earnings_type;
    private double money;
    private int type;

    public String getCompanyName() {
        return companyName;
    }

    public String getCreate_date() {
        return create_date;
    }

    public int getEarnings_two_type() {
        return earnings_two_type;
    }

    public int getEarnings_type() {
        return earnings_type;
    }

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setEarnings_two_type(int earnings_two_type) {
        this.earnings_two_type = earnings_two_type;
    }

    public void setEarnings_type(int earnings_type) {
        this.earnings_type = earnings_type;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setType(int type) {
        this.type = type;
    }
}
