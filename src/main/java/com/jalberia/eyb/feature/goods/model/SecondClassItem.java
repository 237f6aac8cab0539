package com.jalberia.eyb.feature.goods.model;

/**
 * Right column of the category popup: a sub-category. Id 0 stands for the whole parent category.
 */
public class SecondClassItem {

    private int id;
    private String name;

    public SecondClassItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
