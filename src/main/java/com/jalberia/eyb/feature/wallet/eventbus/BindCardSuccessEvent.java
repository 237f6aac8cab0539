package com.jalberia.eyb.feature.wallet.eventbus;

/**
 * 绑卡成功的通知事件
 */

public class BindCardSuccessEvent {
}
