/*
 * Turns each contract request into a call on the inherited api and registers it with
 * addSubscription. A SubscriberCallBack routes the outcome back to the attached view. Success goes
 * to the matching View callback, and failures go to the view's onFailure with the code and
 * message. The constructor attaches the view, so mView is set before any request runs. Only
 * downTrade and setJhs call showLoading before sending. Some onCompleted handlers call
 * hideLoading, while those of delTrade and refreshTrade do nothing.
 */
package com.jalberia.eyb.feature.myproduct;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class MyProductPresenter extends RxPresenter<MyProductContract.View> implements MyProductContract.Presenter {
    /**
     * The view is attached here, not later, because every request method dereferences mView.
     */
    public MyProductPresenter(MyProductContract.View view) {
        attachView(view);
    }

    @Override
    public void downTrade(String token, String tradeId, final int pos) {
        mView.showLoading();
        // pos is captured by the anonymous callback, so the view gets back the same row position
        // it asked about when the response arrives.
        addSubscription(api.downTrade(token, tradeId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.downTradeSuccess(pos);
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
    public void delTrade(String token, String tradeId, final int pos) {
        // No loading indicator is shown or hidden for deletion; only success or failure reaches
        // the view.
        addSubscription(api.delTrade(token, tradeId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.delTradeSuccess(pos);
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
    public void getTradeByUserID(String token, String keyword, String listType, int pageIndex) {
        // The page size is fixed at 20 here. Keyword, listType and pageIndex are passed through
        // unchanged.
        addSubscription(api.getTradeByUser(token, keyword, listType, pageIndex, 20), new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {
                mView.getTradeByUserIDSuccess(model);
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
    public void refreshTrade(String token, int tradeId) {
        addSubscription(api.refreshTrade(token, tradeId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.refreshTradeSuccess();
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
    public void getMySaleTrade(String token, int pageIndex, int pageSize, int listType) {
        // pageSize is forwarded and a literal 20 follows it as a further argument. The result goes
        // to getTradeByUserIDSuccess, so the view handles this list and the getTradeByUserID list
        // through one callback.
        addSubscription(api.getMySaleTrade(token, pageIndex, pageSize, listType, 20), new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {
                mView.getTradeByUserIDSuccess(model);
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
    public void pushTrade(int tradeid, int tradelength, String token) {
        // Argument order follows api.pushTrade: trade id, length, then token.
        addSubscription(api.pushTrade(tradeid, tradelength, token), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.pushTradeSuccess();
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
    public void setJhs(String token, int tradeId, final int pos) {
        // The loading indicator shown here is hidden in onCompleted.
        mView.showLoading();
        addSubscription(api.setJhs(token, tradeId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.setJhsSuccess(pos);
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
