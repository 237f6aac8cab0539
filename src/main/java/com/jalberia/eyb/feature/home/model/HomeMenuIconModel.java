/*
 * Holds one icon of the home-screen tab bar, an id, a display name and an image address, as a
 * plain data holder with no checks.
 */
package com.jalberia.eyb.feature.home.model;

/**
 * @desc: 首页标签图标栏
 */
public class HomeMenuIconModel {
    /**
     * Reads 0 until set, being a primitive int.
     */
    private int id;
    private String name;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
