package com.jalberia.eyb.eventbus;

/**
 * 订单详情页关闭，订单列表据此刷新
 */
public class TradingDetail_Destroy_Event {
}
