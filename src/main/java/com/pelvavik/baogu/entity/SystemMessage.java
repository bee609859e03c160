/*
 * Carries an id, a nickname and a creation date string as three mutable fields, each with one
 * getter and setter and no checks, so unset values read 0 or null.
 */
package com.pelvavik.baogu.entity;

public class SystemMessage {

    //粉丝ID
    private int fans_id;
    //粉丝昵称
    private String nickName;
    //创建时间
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public int getFans_id() {
        return fans_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFans_id(int fans_id) {
        this.fans_id = fans_id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
