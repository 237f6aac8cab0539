/*
 * Declares the view and presenter sides for paying by Alipay or WeChat for a goods id, a product
 * id or a coin amount. Every presenter call carries a payType Int, and both view callbacks receive
 * it along with the PayModel.
 */
package com.jalberia.eyb.feature.qutou

import com.jalberia.eyb.base.BasePresenter
import com.jalberia.eyb.base.BaseView
import com.jalberia.eyb.feature.pay.model.PayModel

/**
 * description: 趣投
 */
interface QuTouContract {
    interface View : BaseView {
        fun getPayByOrderAlipaySuccess(payModel: PayModel, payType: Int)
        fun getPayByCoinByWechatSuccess(payModel: PayModel, payType: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getPayByGoodsByAlipay(token: String, goods_id: Int, payType: Int)
        fun getPayByGoodsByWechat(token: String, goods_id: Int, payType: Int)
        fun getPayByProductByAlipay(token: String, product_id: Int, payType: Int)
        fun getPayByProductByWechat(token: String, product_id: Int, payType: Int)
        /**
         * The coin calls take an Int money amount instead of an id.
         */
        fun getPayByCoinByAlipay(token: String, money: Int, payType: Int)
        fun getPayByCoinByWechat(token: String, money: Int, payType: Int)
    }
}
