/*
 * Pairs a text code with an int count, with plain accessors and a toString that shows both.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class ExchangeNumBean implements Serializable {

    private String code;
    /**
     * num starts at 0, so an unset count reads the same as a count of zero.
     */
    private int num;

    public String getCode() {
        return code;
    }

    public int getNum() {
        return num;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "ExchangeNumBean{" +
                "code='" + code + '\'' +
                ", num=" + num +
                '}';
    }
}
