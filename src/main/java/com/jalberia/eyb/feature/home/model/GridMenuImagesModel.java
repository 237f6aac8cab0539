/*
 * Holds one home-screen category image: an image address, the category id in value and a
 * trade_type number, with plain accessors and no checks.
 */
package com.jalberia.eyb.feature.home.model;

/**
 * @desc: 首页商品分类图片
 */
public class GridMenuImagesModel {
    /**
     * Both int fields here read 0 until set, so a missing value is indistinguishable from a real
     * 0.
     */
    private int trade_type;
    private int value;//分类id
    private String images;

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
