/*
 * Turns payment-screen requests into API calls and reports the results to the attached view. Each
 * method hands an API observable and a callback to addSubscription from the RxPresenter base,
 * which also supplies api and mView. The callback forwards the parsed result to a matching view
 * method, passes failures to onFailure, and on completion hides the loading indicator shown before
 * the request. The methods cover creating and fetching orders, balance, default address and trade
 * detail lookups, and payment of orders, of the Xy variants and of the bond, through balance with
 * a password, Alipay or WeChat.
 */
package com.jalberia.eyb.feature.pay;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.order.model.OrderDetailModel;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.pay.model.TradeResponse;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class PayPresenter extends RxPresenter<PayContract.View> implements PayContract.Presenter{

    /**
     * Attaches the view at construction; the callbacks below use mView directly.
     */
    public PayPresenter(PayContract.View mView) {
        attachView(mView);
    }

    @Override
    public void createOrder(String token, int tradeID, int tradeNumber, int addressID, String jermyWord) {
        // showLoading here pairs with hideLoading in onCompleted; the methods that skip
        // showLoading also leave onCompleted empty, which keeps the pair balanced.
        mView.showLoading();
        addSubscription(api.orderAdd(token, tradeID, tradeNumber, addressID, jermyWord), new SubscriberCallBack<>( new ApiCallback<TradeResponse>() {
            @Override
            public void onSuccess(TradeResponse model) throws IOException {
                // Only the id of the created order reaches the view; no other TradeResponse field
                // is forwarded.
                mView.createOrderSuccess(model.getId());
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
    public void getOrderByID(int orderID) {
        mView.showLoading();
        // Unlike the other methods, the token is read from the user held by MyApplication instead
        // of being passed in.
        addSubscription(api.getOrderByID(MyApplication.getInstance().getUser_2().getToken(), orderID),
                new SubscriberCallBack<>(new ApiCallback<OrderDetailModel>() {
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
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getBalance(String token) {
        // Fetched without a loading indicator, and the failure and completion callbacks do
        // nothing, so the view hears only about a successful balance.
        addSubscription(api.getBalance(token), new SubscriberCallBack<>(new ApiCallback<Double>() {
            @Override
            public void onSuccess(Double aDouble) throws IOException {
                mView.getBalanceSuccess(aDouble);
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
    public void getPayByOrder(int id, String token, String payPwd) {
        mView.showLoading();
        // A raw ApiCallback is used because the response body is not read; success alone triggers
        // paySuccess, the same view call getPayByBond uses.
        addSubscription(api.getPayByOrder(id, token, payPwd), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.paySuccess();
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
    public void getPayByOrderAlipay(String token, int orderId, Integer type) {
        mView.showLoading();
        // The returned PayModel goes to the view's Alipay success method; the order id and type
        // are passed to the API unchanged.
        addSubscription(api.getPayByOrderAlipay(token, orderId, type), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel payModel) {
                mView.getPayByOrderAlipaySuccess(payModel);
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
    public void getPayByOrderWeChat(String token, int orderId, Integer type) {
        mView.showLoading();
        addSubscription(api.getPayByOrderWechat(token, orderId, type), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel payModel) {
                mView.getPayByOrderWeChatSuccess(payModel);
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
    public void getPayByXyAlipay(String token, int orderId, Integer type) {
        mView.showLoading();
        addSubscription(api.getPayByXyAlipay(token, orderId, type), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel payModel) {
                // The Xy Alipay request reports through the same view method as the order Alipay
                // request, so the view cannot tell which request produced the PayModel.
                mView.getPayByOrderAlipaySuccess(payModel);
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
    public void getPayByXyWechat(String token, int orderId, Integer type) {
        mView.showLoading();
        addSubscription(api.getPayByXyWechat(token, orderId, type), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel payModel) {
                // Likewise the Xy WeChat request reuses the order WeChat success method.
                mView.getPayByOrderWeChatSuccess(payModel);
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
    public void getPayByBondAlipay(String token) {
        mView.showLoading();
        // Bond payments take only the token and report through their own view success methods
        // instead of the order ones.
        addSubscription(api.getPayByBondAlipay(token), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel payModel) {
                mView.getPayByBondAlipaySuccess(payModel);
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
    public void getPayByBondWechat(String token) {
        mView.showLoading();
        addSubscription(api.getPayByBondWechat(token), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel payModel) {
                mView.getPayByBondWeChatSuccess(payModel);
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
    public void getPayByBond(String token, String paypwd) {
        mView.showLoading();
        // As in getPayByOrder, success is signalled by paySuccess alone with the response body
        // ignored; the payment password is sent as given.
        addSubscription(api.getPayByBond(token, paypwd), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.paySuccess();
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
    public void getDefaultAddress(String token) {
        // Like getBalance, this runs without a loading indicator and its failure and completion
        // callbacks are empty, so the view is told only when a default address comes back.
        addSubscription(api.getDefaultAddress(token), new SubscriberCallBack<>(new ApiCallback<AddressListModel.ListBean>() {
            @Override
            public void onSuccess(AddressListModel.ListBean listBean) throws IOException {
                mView.getDefaultAddress(listBean);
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
    public void getTradeByID(String token, int id) {
        // Uses the API's getDetailByID call; failures reach the view's onFailure, but no loading
        // indicator is shown or hidden for this request.
        addSubscription(api.getDetailByID(token, id),
                new SubscriberCallBack<>(new ApiCallback<TradeDetailByID>() {
                    @Override
                    public void onSuccess(TradeDetailByID tradeDetailByID) throws IOException {
                        mView.getTradeDetailSuccess(tradeDetailByID);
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
