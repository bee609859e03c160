/*
 * Wraps a single int follow flag in a serializable object with a getter, a setter and a toString.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class FollowPlayerResponse implements Serializable {

    /**
     * Defaults to 0 when never set, and the setter accepts any int.
     */
    private int ifFollow;

    public int getIfFollow() {
        return ifFollow;
    }

    public void setIfFollow(int ifFollow) {
        this.ifFollow = ifFollow;
    }

    @Override
    public String
    toString() {
        return "FollowPlayerResponse{" +
                "ifFollow=" + ifFollow +
                '}';
    }
}
