/*
 * Declares the MVP contract for order screens. The Presenter requests shipping uploads and express
 * edits, buy and sale order counts and pages, order and refund details, operation logs,
 * cancellations, confirmations and reminders, logistics queries, dispute detail and cancellation,
 * and platform money changes and rulings, while the View receives the results. Most View callbacks
 * end in Success; changeExpressFailure is the only one declared for a failure, and it carries an
 * error string. Through BasePresenter<View>, each presenter is typed to a screen that implements
 * these callbacks.
 */
package com.jalberia.eyb.feature.order;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;

import java.util.List;

public interface OrderContract {


    /**
     * Order operations take orderId, while their refund-order counterparts take refundOrderId; the
     * paged list methods take rows as a boxed Integer, so callers may pass null, unlike the
     * primitive page.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 上传物流信息
         */
        void fh(int orderId, String token,String customerId, String orderCode);

        /**
         * 上传物流信息
         */
        void fhRefundOrder(int refundOrderId, String token, String customerId, String orderCode);

        /**
         * 修改物流信息
         */
        void changeExpress(int orderId, String token, String customerId, String orderCode);


        /**
         * 购买订单数量
         */
        void getBuyOrderCountByMember(String token);


        /**
         * 销售订单数量
         */
        void getSaleOrderCountByMember(String token);

        /**
         * 买家（购买）订单列表
         */
        void getBuyOrderPage(String token, int orderStatus, int page, Integer rows);

        /**
         * 根据订单ID获取订单详情
         */
        void getOrderByID(int orderId);

        /**
         * 根据退款订单ID获取订单详情
         */
        void getRefundOrderByID(int refundOrderId);

        /**
         * 根据退款订单ID获取退款详情
         */
        void getBuyByRefundOrder(String token, int refundOrderId, int isShowTrade);


        /**
         * 根据订单ID获取订单操作记录
         */
        void getLogByOrderID(int orderId, String token);


        /**
         * 卖家（销售）订单列表
         */
        void getSaleOrderPage(String token, int orderStatus, int page, Integer rows);

        /**
         * 根据退款订单ID获取退款详情
         */
        void getSaleByRefundOrder(String token, int refundOrderId, int isShowTrade);

        /**
         * 买家取消订单
         */
        void cancelOrder(int orderId, String token);

        /**
         * 买家取消退款
         */
        void cancelRefundOrder(int refundOrderId, String token);

        /**
         * 买家确认退货返款
         */
        void qrthRefundorder(int refundOrderId, String token, int isConfirmRefund, String remark);


        /**
         * 买家确认收货
         */
        void qrsh(int orderId, String token);

        /**
         * 买家催促发货
         */
        void remindFh(int orderId, String token);

        /**
         * 卖家催促收货
         */
        void remindSh(int orderId, String token);

        /**
         * 买家催促发货
         */
        void remindFhRefundorder(int refundOrderId, String token);

        /**
         * 卖家催促收货
         */
        void remindShRefundorder(int refundOrderId, String token);

        /**
         * 卖家接受退款申请
         */
        void qrtkRefundorder(int refundOrderId, String token);

        /**
         * 买家确认收货
         */
        void qrshRefundOrder(int refundOrderId, String token);


        /**
         * 查询物流信息
         */
        void getDelivery(String orderNo, String com, String num);


        /**
         * 获取纠纷详情
         */
        void getDisputeDetail(String code, int disputeId);

        /**
         * 取消申诉
         */
        void cancelDispute(String code, int disputeId);

        /**
         * 平台修改货款金额
         */
        void changeMoney(int orderId, String code, double oldMoney, double newMoney);

        /**
         * 平台介入申诉，断明回复
         */
        void dmhf(int orderId, String code);

    }


    /**
     * Inside OrderContract this name shadows android.view.View, so implementing classes that also
     * use Android views must qualify one of them.
     */
    interface View extends BaseView {

        void fhSuccess();

        void changeExpressSuccess();

        void changeExpressFailure(String error);

        void getOrderCountSuccess(OrderCountModel orderCountModel);

        void getOrderBySaleSuccess(OrderBySale orderBySale);

        /**
         * Receives the same OrderBySale type as the sale-order list callback.
         */
        void getOrderListByRefundOrderSuccess(OrderBySale orderBySale);

        void getOrderByIDSuccess(OrderDetailModel orderDetailModel);

        /**
         * Despite the get prefix this is a result callback receiving a detail model; it shares its
         * name with the Presenter's request method but takes different parameters.
         */
        void getRefundOrderByID(OrderDetailModel orderDetailModel);

        void getLogByOrderIDSuccess(List<Log_OrderDetail> log_orderDetailList);

        void getDeliverySuccess(DeliveryStateModel deliveryStateModel);

        void submitSuccess();
        void remindFhSuccess();

        /**
         * Result callback taking the dispute detail model; it is named like the Presenter's
         * getDisputeDetail request, which takes a code and an ID instead.
         */
        void getDisputeDetail(DisputeDetailModel disputeDetailModel);

        void cancelDisputeSuccess();
        void remindShSuccess();


    }
}
