/*
 * Holds a url string and a size string array as private fields with no accessors.
 */
package com.pelvavik.baogu.entity.images;

public class ItemBean {

    private String url;
    private String[] size;
}
