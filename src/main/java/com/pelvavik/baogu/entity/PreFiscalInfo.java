/*
 * Represents a fiscal period as a list item: start and end times as longs, an id, a number, a
 * settlement int and a title. getItemType returns a fixed code so that a multi-type adapter can
 * pick a layout for it. The other members are plain accessors.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 预备财年期数
 */
public class PreFiscalInfo extends QuickMultipleEntity implements MultiItemEntity {

    /**
     * 开始时间
     */
    private long begTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * id is a String, unlike the int id in PreFiscal, so mapping between the two classes needs a
     * conversion.
     */
    private String id;
    private int number;
    /**
     * settlement is a plain int with no accepted values enforced here.
     */
    private int settlement;
    /**
     * 财年名称
     */
    private String title;

    public long getBegTime() {
        return begTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Always returns 2, so every instance maps to the same view type in a MultiItemEntity adapter;
     * an entity that returns another number gets a different layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public int getNumber() {
        return number;
    }

    public int getSettlement() {
        return settlement;
    }

    public String getTitle() {
        return title;
    }

    public void setBegTime(long begTime) {
        this.begTime = begTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSettlement(int settlement) {
        this.settlement = settlement;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
