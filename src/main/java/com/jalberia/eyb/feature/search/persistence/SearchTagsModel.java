package com.jalberia.eyb.feature.search.persistence;

/**
 * @desc: 热门搜索标签
 */
public class SearchTagsModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
