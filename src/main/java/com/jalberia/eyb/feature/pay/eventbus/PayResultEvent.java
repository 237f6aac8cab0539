/*
 * Carries one success flag to EventBus subscribers; BondPayFragment.payResult forwards it to its
 * bondPayCallback.
 */
package com.jalberia.eyb.feature.pay.eventbus;

/**
 * ================================================
 * 支付结果事件，通知订阅者支付回调
 * ================================================
 */
public class PayResultEvent {
    public boolean isSuccess;

    public PayResultEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
