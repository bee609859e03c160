/*
 * Holds one user entry in a follower or following list: ids, avatar, nickname, a declaration and
 * two int relation flags, each with a plain getter and setter.
 */
package com.pelvavik.baogu.entity;

public class FansInfo {
    private String declaration;

    public String getDeclaration() {
        return declaration;
    }

    /**
     * These getters sit above the field block and still compile, because Java lets methods refer
     * to fields declared later in the class.
     */
    public String getFansId() {
        return fansId;
    }

    public String getFollowId() {
        return followId;
    }

    public String getHead() {
        return head;
    }

    /**
     * isFans and isFollow are ints, not booleans; no value range is enforced, so callers decide
     * what counts as true.
     */
    public int getIsFans() {
        return isFans;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    //用户的粉丝id，收藏或关注了你的人
    private String fansId;
    //用户关注的关注id
    private String followId;
    //用户头像
    private String head;
    //用户昵称
    private String nickName;
    //是否是粉丝
    private int isFans;
    //是否是关注
    private int isFollow;

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setFansId(String fansId) {
        this.fansId = fansId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
