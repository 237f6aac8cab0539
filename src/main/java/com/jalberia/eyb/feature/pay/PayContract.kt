/*
 * Declares the two sides of the pay flow. Presenter methods take the request inputs, such as a
 * token, an order or trade id, or a payment password. View methods take the results: trade detail,
 * the default address, the balance, WeChat or Alipay payment data, and a new order id.
 */
package com.jalberia.eyb.feature.pay

import com.jalberia.eyb.base.BasePresenter
import com.jalberia.eyb.base.BaseView
import com.jalberia.eyb.feature.address.model.AddressListModel
import com.jalberia.eyb.feature.goods.model.TradeDetailByID
import com.jalberia.eyb.feature.order.model.OrderDetailModel
import com.jalberia.eyb.feature.pay.model.PayModel

/**
 * description: 支付
 */
interface PayContract {
    /**
     * Extends BaseView, so a pay screen also provides the loading and failure callbacks.
     */
    interface View : BaseView {
        fun getTradeDetailSuccess(tradeByID: TradeDetailByID)
        fun getDefaultAddress(model: AddressListModel.ListBean)
        fun getBalanceSuccess(balance: Double)
        fun getPayByOrderWeChatSuccess(payModel: PayModel)
        fun getPayByOrderAlipaySuccess(payModel: PayModel)
        fun getPayByBondWeChatSuccess(payModel: PayModel)
        fun getPayByBondAlipaySuccess(payModel: PayModel)
        fun paySuccess()
        fun createOrderSuccess(orderid: Int)
        fun getOrderByIDSuccess(orderByID: OrderDetailModel)
    }

    /**
     * Typed as BasePresenter<View>, so attachView takes only this contract's View.
     */
    interface Presenter : BasePresenter<View> {
        fun getTradeByID(token: String, id: Int)
        fun getDefaultAddress(token: String)
        fun getBalance(token: String)
        /**
         * isPay is a nullable Int, so callers may pass null.
         */
        fun getPayByOrderWeChat(token: String, order_id: Int, isPay: Int?)
        fun getPayByOrderAlipay(token: String, order_id: Int, isPay: Int?)
        fun getPayByXyWechat(token: String, order_id: Int, isPay: Int?)
        fun getPayByXyAlipay(token: String, order_id: Int, isPay: Int?)
        fun getPayByBondWechat(token: String)
        fun getPayByBondAlipay(token: String)
        /**
         * Unlike the other calls, getPayByOrder and getPayByBond take a password and put the token
         * last, and getOrderByID takes no token at all.
         */
        fun getPayByOrder(id: Int, pwd: String, toekn: String)
        fun getPayByBond(pwd: String, toekn: String)
        /**
         * Needs a trade id, an address id, a count and a remark; the View's createOrderSuccess
         * takes an Int order id.
         */
        fun createOrder(token: String, trade_id: Int, address_id: Int, count: Int, remark: String)
        fun getOrderByID(id: Int)
    }
}
