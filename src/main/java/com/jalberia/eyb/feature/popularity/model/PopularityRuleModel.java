/*
 * Immutable label and description for one popularity rule; the constructor takes label first and
 * desc second, the reverse of the field order.
 */
package com.jalberia.eyb.feature.popularity.model;

/**
 * @desc: 人气值规则 model
 */

public class PopularityRuleModel {
    private String desc;//描述
    private String label;//标签

    public PopularityRuleModel(String label, String desc) {
        this.desc = desc;
        this.label = label;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabel() {
        return label;
    }
}
