/*
 * Minimal read-only company reference: a numeric id, a name and a head image string.
 */
package com.pelvavik.baogu.entity;

public class CompanyTiny {
    private int id;
    private String name;
    private String head;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }
}
