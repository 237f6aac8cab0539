package com.jalberia.eyb.feature.order.model;

/**
 * A courier company and its service phone, for the fixed list on the delivery booking screen.
 */
public class CorpModel {

    private String name;
    private String phone;

    public CorpModel(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
