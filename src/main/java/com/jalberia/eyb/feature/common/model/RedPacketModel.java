/*
 * Holds one amount as a double, which reads 0.0 until set.
 */
package com.jalberia.eyb.feature.common.model;

/**
 * @desc: 红包(订单代金券)
 */
public class RedPacketModel {
    private double money;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
