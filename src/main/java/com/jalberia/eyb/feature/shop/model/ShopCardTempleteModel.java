package com.jalberia.eyb.feature.shop.model;

/**
 * One business card template; style is sent back when the card is made.
 */
public class ShopCardTempleteModel {

    private int style;
    private String image;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
