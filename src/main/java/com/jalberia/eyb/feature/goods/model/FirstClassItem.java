package com.jalberia.eyb.feature.goods.model;

import java.util.List;

/**
 * Left column of the category popup (also used for the sort list): a top category and its
 * sub-categories.
 */
public class FirstClassItem {

    private int type_id;
    private String type_name;
    private List<SecondClassItem> secondList;

    public FirstClassItem(int type_id, String type_name) {
        this.type_id = type_id;
        this.type_name = type_name;
    }

    public FirstClassItem(int type_id, String type_name, List<SecondClassItem> secondList) {
        this.type_id = type_id;
        this.type_name = type_name;
        this.secondList = secondList;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    /**
     * Null for items built without a list (the sort entries).
     */
    public List<SecondClassItem> getSecondList() {
        return secondList;
    }
}
