/*
 * Holds a single label name, which stays null until set.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 标签
 */
public class LableListModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
