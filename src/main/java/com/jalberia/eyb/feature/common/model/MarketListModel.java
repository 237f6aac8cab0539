/*
 * Holds one market as plain fields with getters and setters and no logic; id defaults to 0 and
 * every string to null until set.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 市场列表项
 */
public class MarketListModel {
    private int id;
    private String name;
    private String area;//地区
    private String address;
    /**
     * Kept as one string; nothing here splits it into several images.
     */
    private String images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
