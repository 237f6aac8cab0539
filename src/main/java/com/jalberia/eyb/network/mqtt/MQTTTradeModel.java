package com.jalberia.eyb.network.mqtt;

import com.jalberia.eyb.feature.goods.model.TradeDetailByID;

/**
 * A new listing as published on the trade topic: the item's detail under "data".
 */
public class MQTTTradeModel {

    private TradeDetailByID data;

    public TradeDetailByID getData() {
        return data;
    }

    public void setData(TradeDetailByID data) {
        this.data = data;
    }
}
