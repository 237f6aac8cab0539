/*
 * Turns order, refund and dispute screen requests into API calls and routes each result back to
 * the attached view. Every public method builds one call on the inherited api, wraps an
 * ApiCallback in a SubscriberCallBack and hands both to addSubscription, so results come back
 * through onSuccess, onFailure and onCompleted. Read methods pass the returned model straight to a
 * matching view method. Many state-changing order and refund actions instead re-fetch the detail
 * by id on success through getOrderByID or getRefundOrderByID, and leave hiding the loading
 * indicator to that follow-up request. The constructor attaches the view, and the callbacks reach
 * it through the inherited mView field.
 */
package com.jalberia.eyb.feature.order;

import android.util.Log;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;
import com.jalberia.eyb.feature.order.model.OrderBySale;
import com.jalberia.eyb.feature.order.model.OrderCountModel;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;

/**
 * Implements OrderContract.Presenter against an OrderContract.View, so the view methods called
 * below are the ones that contract declares.
 */
public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {
    public OrderPresenter(OrderContract.View view) {
        // The view is attached before any request method can run, because every callback below
        // reports to mView.
        attachView(view);
    }


    @Override
    public void getSaleOrderPage(String token, int page, int pageSize, Integer postageStatus) {
        addSubscription(api.getSaleOrderPage(token, page, pageSize, postageStatus), new SubscriberCallBack<>(new ApiCallback<OrderBySale>() {
            @Override
            public void onSuccess(OrderBySale model) throws IOException {
                // The response can arrive after the view has gone; in that case the result is
                // dropped without reaching any view method.
                if (mView == null) {
                    return;
                }
                mView.getOrderBySaleSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null) {
                    return;
                }
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                if (mView == null) {
                    // Logs under the tag "this" when completion arrives with no view, then skips
                    // hideLoading.
                    Log.d("this", "null");
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getBuyOrderPage(String token, int page, int pageSize, Integer postageStatus) {
        addSubscription(api.getBuyOrderPage(token, page, pageSize, postageStatus), new SubscriberCallBack<>(new ApiCallback<OrderBySale>() {
            @Override
            public void onSuccess(OrderBySale model) throws IOException {
                if (mView == null) {
                    Log.d("this", "null");
                    return;
                }
                mView.getOrderBySaleSuccess(model);

            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView == null) {
                    return;
                }
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getBuyByRefundOrder(String token, int page, int pageSize) {
        addSubscription(api.getBuyByRefundOrder(token, page, pageSize), new SubscriberCallBack<>(new ApiCallback<OrderBySale>() {
            @Override
            public void onSuccess(OrderBySale model) throws IOException {
                mView.getOrderListByRefundOrderSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getSaleByRefundOrder(String token, int page, int pageSize) {
        addSubscription(api.getSaleByRefundOrder(token, page, pageSize), new SubscriberCallBack<>(new ApiCallback<OrderBySale>() {
            @Override
            public void onSuccess(OrderBySale model) throws IOException {
                mView.getOrderListByRefundOrderSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();

            }
        }));
    }


    @Override
    public void getOrderByID(int id) {
        addSubscription(api.getOrderByID(MyApplication.getInstance().getUser_2().getToken(), id), new SubscriberCallBack<>(new ApiCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel model) throws IOException {
                mView.getOrderByIDSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                // This hideLoading also ends the loading state of the actions that call
                // getOrderByID from their onSuccess, since their own onCompleted is empty.
                mView.hideLoading();

            }
        }));
    }

    @Override
    public void getRefundOrderByID(int id) {
        addSubscription(api.getRefundOrderByID(MyApplication.getInstance().getUser_2().getToken(), id), new SubscriberCallBack<>(new ApiCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel model) throws IOException {
                mView.getRefundOrderByID(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void fh(int id, String expressCompany, String expressNo, String remark) {
        addSubscription(api.fh(id, expressCompany, expressNo, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.fhSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void dmhf(int id, String remark) {
        // Calls api.dmfh for the order; on success the detail is reloaded instead of reporting a
        // dedicated success to the view.
        addSubscription(api.dmfh(id, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                // Starts a second subscription; the refreshed OrderDetailModel reaches the view
                // through getOrderByIDSuccess, and that request's onCompleted hides the loading
                // indicator.
                getOrderByID(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                // With an empty onCompleted and no refresh on failure, this is the only place on
                // the failure path where the loading indicator is hidden.
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void changeMoney(int id, String remark, double postageFee, double amount) {
        mView.showLoading();
        addSubscription(api.changeMoney(id, remark, postageFee, amount), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.submitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void qrsh(int id, String remark) {
        // Same refresh-on-success shape as dmhf: a successful call reloads the order through
        // getOrderByID, and only the failure path hides loading here.
        addSubscription(api.qrsh(id, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                getOrderByID(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void cancelOrder(int id, String remark) {
        // Unlike dmhf and qrsh, this shows the loading indicator itself; the refresh through
        // getOrderByID or the onFailure below hides it again.
        mView.showLoading();
        // The cancellation goes to api.qxdd with the order id and the remark.
        addSubscription(api.qxdd(id, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                getOrderByID(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();

            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void cancelRefundOrder(int id, String remark) {
        // Refund-order version of cancelOrder: loading is shown here, and on success the refund
        // detail is re-fetched through getRefundOrderByID.
        mView.showLoading();

        addSubscription(api.cancelRefundOrder(id, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                getRefundOrderByID(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void qrtkRefundorder(int id, String remark) {

        // Follows the refresh-on-success pattern, but onCompleted also calls hideLoading, on top
        // of the hide done by the getRefundOrderByID refresh.
        addSubscription(api.qrtkRefundorder(id, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                getRefundOrderByID(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void qrthRefundorder(int id, String remark, int refoundReason, String reason) {
        addSubscription(api.qrthRefundorder(id, remark, refoundReason, reason), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                getRefundOrderByID(id);

            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void fhRefundOrder(int id, String expressCompany, String expressNo, String remark) {

        // On success only submitSuccess reaches the view, with no refresh; hideLoading is issued
        // only on the failure path.
        addSubscription(api.fhRefundOrder(id, expressCompany, expressNo, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.submitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void qrshRefundOrder(int id, String remark) {
        // Success reloads the refund detail, whose onCompleted hides loading; failures hide it
        // here because this onCompleted is empty.
        addSubscription(api.qrshRefundOrder(id, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                getRefundOrderByID(id);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getLogByOrderID(int orderId, String token) {
        addSubscription(api.getLogByOrderID(orderId, token), new SubscriberCallBack<>(new ApiCallback<List<Log_OrderDetail>>() {
            @Override
            public void onSuccess(List<Log_OrderDetail> model) throws IOException {
                mView.getLogByOrderIDSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void remindFh(int id, String token) {
        addSubscription(api.remindFh(id, token), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.remindFhSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void remindSh(int id, String token) {
        addSubscription(api.remindSh(id, token), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.remindShSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void changeExpress(int id, String expressCompany, String expressNo, String remark) {

        addSubscription(api.changeExpress(id, expressCompany, expressNo, remark), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.submitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
                mView.hideLoading();
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getDisputeDetail(String token, int id) {
        addSubscription(api.getDisputeDetail(token, id), new SubscriberCallBack<>(new ApiCallback<DisputeDetailModel>() {
            @Override
            public void onSuccess(DisputeDetailModel model) throws IOException {
                mView.getDisputeDetail(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void cancelDispute(String token, int id) {
        mView.showLoading();
        addSubscription(api.cancelDispute(token, id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.cancelDisputeSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getBuyOrderCountByMember(String token) {
        addSubscription(api.getBuyOrderCountByMember(token), new SubscriberCallBack<>(new ApiCallback<OrderCountModel>() {
            @Override
            public void onSuccess(OrderCountModel model) throws IOException {
                mView.getOrderCountSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getSaleOrderCountByMember(String token) {
        addSubscription(api.getSaleOrderCountByMember(token), new SubscriberCallBack<>(new ApiCallback<OrderCountModel>() {
            @Override
            public void onSuccess(OrderCountModel model) throws IOException {
                mView.getOrderCountSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getDelivery(String token, String expressNo, String expressCompany) {
        mView.showLoading();
        addSubscription(api.getDeliver(token, expressNo, expressCompany), new SubscriberCallBack<>(new ApiCallback<DeliveryStateModel>() {
            @Override
            public void onSuccess(DeliveryStateModel model) throws IOException {
                mView.getDeliverySuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void remindFhRefundorder(int id, String token) {
        addSubscription(api.remindFhRefundorder(id, token), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.remindFhSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void remindShRefundorder(int id, String token) {
        addSubscription(api.remindShRefundorder(id, token), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.remindShSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
