package com.jalberia.eyb.feature.popularity.model;

/**
 * @desc: 人气值等级 model
 */

public class PopularityLevelModel {
    private int level;//等级图片的 level
    private String label;//等级名称
    private int score;//所需人气值

    public PopularityLevelModel(int level, String label, int score) {
        this.level = level;
        this.label = label;
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public int getScore() {
        return score;
    }
}
