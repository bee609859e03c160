/*
 * Wraps a list of PlayerRank in a single data field, stored by reference and printed through each
 * element's own toString.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PlayerRanks {
    private List<PlayerRank> data;

    public List<PlayerRank> getData() {
        return data;
    }

    public void setData(List<PlayerRank> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PlayerRanks{" +
                "data=" + data +
                '}';
    }
}
