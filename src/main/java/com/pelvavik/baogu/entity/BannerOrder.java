/*
 * Wraps a list of Banner entries and returns the stored reference, which may be null.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class BannerOrder {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
