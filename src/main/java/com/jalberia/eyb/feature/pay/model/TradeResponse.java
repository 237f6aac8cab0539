package com.jalberia.eyb.feature.pay.model;

/**
 * Answer of creating an order or a refund order: the new id.
 */
public class TradeResponse {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
