/*
 * Serializable spinner option pairing a value with display text and a selected flag.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class SpinnerData implements Serializable {
    private String value;
    private String text;
    private boolean selected;

    public SpinnerData() {
    }

    /**
     * Leaves selected at false, so an option built this way starts unselected.
     */
    public SpinnerData(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public SpinnerData(String value, String text, boolean selected) {
        this.value = value;
        this.text = text;
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The flag is per instance; nothing here clears the other options when one is selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
