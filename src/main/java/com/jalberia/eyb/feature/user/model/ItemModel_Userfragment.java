/*
 * Carries the display data for one item: a drawable resource, a title, whether to draw an arrow,
 * and whether to show a badge along with its text. It also holds an id resource that identifies
 * the item. Every field can be changed through setters, and none of them is checked.
 */
package com.jalberia.eyb.feature.user.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

public class ItemModel_Userfragment {
    private int img;
    private String title;
    private boolean isShowArrow;
    /**
     * Defaults to false, so items built with the four-argument constructor show no badge, and
     * their badgeString stays null.
     */
    private boolean isShowBadge=false;
    private String badgeString;
    private int id;
    /**
     * img is annotated as a drawable resource and id as an id resource, so lint flags other int
     * values passed to either constructor.
     */
    public ItemModel_Userfragment(@IdRes int id,@DrawableRes int img,String title,boolean isShowArrow) {
        this.img = img;
        this.title = title;
        this.isShowArrow = isShowArrow;
        this.id = id;
    }

    public ItemModel_Userfragment(@IdRes int id,@DrawableRes int img, String title, boolean isShowArrow, boolean isShowBadge, String badgeString) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.isShowArrow = isShowArrow;
        this.isShowBadge = isShowBadge;
        this.badgeString = badgeString;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    /**
     * Setter names drop the is prefix of the boolean fields, which keeps the usual isX getter and
     * setX setter pairing.
     */
    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public boolean isShowBadge() {
        return isShowBadge;
    }

    public void setShowBadge(boolean showBadge) {
        isShowBadge = showBadge;
    }

    public String getBadgeString() {
        return badgeString;
    }

    public void setBadgeString(String badgeString) {
        this.badgeString = badgeString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
