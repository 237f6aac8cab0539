/*
 * Sends dispute and refund requests to the server and hands each result to the attached view.
 * Every method subscribes one api call through addSubscription, wrapping an ApiCallback in a
 * SubscriberCallBack. The callback maps success onto the matching View method, forwards failures
 * as code and message to onFailure, and hides the loading state on completion. Only the detail
 * fetch and the record post show loading themselves; for every other call the view must show it
 * before calling, if wanted.
 */
package com.jalberia.eyb.feature.dispute;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.feature.pay.model.TradeResponse;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class DisputePresenter extends RxPresenter<DisputeContract.View> implements DisputeContract.Prestenter {
    public DisputePresenter(DisputeContract.View view) {
        // Attaches the view at construction, before any request, because every callback below
        // calls mView.
        this.attachView(view);
    }

    @Override
    public void addDispute(int shopid, String shopOrderId, String content, String url,String imgUrl,int tkLimit) {
        addSubscription(api.addDispute(shopid, shopOrderId, content, url, imgUrl,tkLimit), new SubscriberCallBack<>(new ApiCallback<DisputeModel.ListBean>() {
            @Override
            public void onSuccess(DisputeModel.ListBean resp) throws IOException {
                // Uses the same view callback as addThAndDispute and addTkAndDispute, so the view
                // cannot tell which request created the dispute.
                mView.addDisputeSuccess(resp.getId());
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
    public void addThAndDispute(int shopid, String shopOrderId, String content, String url,String imgUrl,int type) {
        addSubscription(api.addThAndDispute(shopid, shopOrderId, content, url, imgUrl,type), new SubscriberCallBack<>(new ApiCallback<DisputeModel.ListBean>() {

            @Override
            public void onSuccess(DisputeModel.ListBean resp) throws IOException {
                mView.addDisputeSuccess(resp.getId());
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
    public void addTkAndDispute(int shopid, String shopOrderId, String content, String url, String imgUrl) {
        addSubscription(api.addTkAndDispute(shopid,shopOrderId,content,url,imgUrl), new SubscriberCallBack<>(new ApiCallback<DisputeModel.ListBean>() {
            @Override
            public void onSuccess(DisputeModel.ListBean resp) throws IOException {
                mView.addDisputeSuccess(resp.getId());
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
    public void getDisputeList(String keyword, int page, int pageSize, String status) {
        // The whole page model goes to the view unchanged, and this method does no paging itself.
        addSubscription(api.getDisputeList(keyword, page, pageSize, status), new SubscriberCallBack<>(new ApiCallback<DisputeModel>() {
            @Override
            public void onSuccess(DisputeModel resp) throws IOException {
                mView.getDisputeListSuccess(resp);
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
    public void getDisputeDetail(String disputeId, int status) {
        // Shows loading before subscribing, so the onCompleted hide below has a matching show.
        mView.showLoading();
        // The int parameter is named status here but type in the contract, and it goes to the api
        // as given.
        addSubscription(api.getDisputeDetail(disputeId, status), new SubscriberCallBack<>(new ApiCallback<DisputeDetailModel>() {
            @Override
            public void onSuccess(DisputeDetailModel resp) throws IOException {
                mView.getDisputeDetail(resp);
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
    public void addDisputeRecord(String disputeId, int isBuyer, String content, String imgUrl) {
        mView.showLoading();
        // The response body is typed Object and ignored, and success is reported with no data.
        addSubscription(api.addDisputeRecord(disputeId, isBuyer, content, imgUrl), new SubscriberCallBack<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object resp) throws IOException {
                mView.addDisputeRecordSuccess();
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
    public void getPenaltyList(String disputeId, int page, int pageSize) {
        // Shows no loading itself, yet still hides it on completion.
        addSubscription(api.getPenaltyList(disputeId, page, pageSize), new SubscriberCallBack<>(new ApiCallback<PenaltyListModel>() {
            @Override
            public void onSuccess(PenaltyListModel resp) throws IOException {
                mView.getPenaltyListSuccess(resp);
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
    public void addRefundOrderByTk(int shopid, String shopOrderId, String reason, String openid, String financeIntro) {
        // Both refund requests answer with a TradeResponse, and only its id reaches the view
        // through addRefundSuccess.
        addSubscription(api.addRefundOrderByTk(shopid, shopOrderId, reason, openid, financeIntro), new SubscriberCallBack<>(new ApiCallback<TradeResponse>() {
            @Override
            public void onSuccess(TradeResponse resp) throws IOException {
                mView.addRefundSuccess(resp.getId());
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
    public void addRefundOrderByTh(int shopid, String shopOrderId, String reason, String openid, String financeIntro, int applyType) {
        // Adds applyType to the arguments of addRefundOrderByTk, and the result is handled the
        // same way.
        addSubscription(api.addRefundOrderByTh(shopid, shopOrderId, reason, openid, financeIntro, applyType), new SubscriberCallBack<>(new ApiCallback<TradeResponse>() {
            @Override
            public void onSuccess(TradeResponse resp) throws IOException {
                mView.addRefundSuccess(resp.getId());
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
}
