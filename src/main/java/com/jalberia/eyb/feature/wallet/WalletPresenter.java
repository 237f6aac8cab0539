/*
 * Drives the wallet screen by turning each presenter call into one request on the inherited api
 * and routing its result back to the attached view. Every method hands addSubscription an
 * observable plus a SubscriberCallBack that wraps an ApiCallback. In that callback, onSuccess
 * passes the result to the View's matching method, and onFailure forwards the code and message to
 * mView.onFailure. In most methods onCompleted also hides the loading indicator. The view is
 * attached in the constructor, so mView is set before any request can start.
 */
package com.jalberia.eyb.feature.wallet;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class WalletPresenter extends RxPresenter<WalletContract.View> implements WalletContract.Presenter {

    /**
     * Attaches the view at construction, so every callback below can reach mView as soon as the
     * presenter exists.
     */
    public WalletPresenter(WalletContract.View view) {
        attachView(view);
    }

    @Override
    public void getMyBalance(String uid) {
        // Loading is shown before the request and hidden in onCompleted, not in onSuccess, so it
        // is dismissed the same way whatever the payload.
        mView.showLoading();
        addSubscription(api.getBalance(uid), new SubscriberCallBack<>(new ApiCallback<Double>() {
            @Override
            public void onSuccess(Double model) throws IOException {
                // The Double result is unboxed into the View's double parameter, so a null result
                // would throw NullPointerException here.
                mView.getBalance(model);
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
    public void getPaginateInAndOut(String uid, int pageNum, int pageSize) {
        mView.showLoading();
        // pageNum and pageSize go to the server unchanged, with no range check here.
        addSubscription(api.paginateInAndOut(uid, pageNum, pageSize), new SubscriberCallBack<>(new ApiCallback<InAndOutModel>() {
            @Override
            public void onSuccess(InAndOutModel model) throws IOException {
                mView.getPaginateInAndOutSuccess(model);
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
    public void sendPPMsg(String sendPPMsg) {
        // No loading indicator here: the request starts without showLoading, and onCompleted is
        // left empty. The raw ApiCallback makes the result an Object, which is ignored, so only
        // success itself is reported.
        addSubscription(api.sendPPMsg(sendPPMsg), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.sendPPMsgSuccess();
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
    public void resetPPwd(String oldpPwd, String newPwd, String code) {
        // The old password, new password and code are sent in that order. Like sendPPMsg, this
        // shows no loading and only signals success.
        addSubscription(api.resetPPwd(oldpPwd, newPwd,code), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.resetPPwdSuccess();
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
    public void getWithDrawHistory(String userId, int pageNum, int pageSize) {
        mView.showLoading();
        addSubscription(api.getWithDrawHistory(userId, pageNum, pageSize), new SubscriberCallBack<>(new ApiCallback<WithDrawHistoryModel>() {
            @Override
            public void onSuccess(WithDrawHistoryModel model) throws IOException {
                mView.getWithDrawHistorySuccess(model);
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
    public void getBankList(String bankName, String version, String country, String region) {
        // The four filter strings go to api.getBankDataList, and the list result is passed to the
        // View as received.
        addSubscription(api.getBankDataList(bankName, version, country, region), new SubscriberCallBack<>(new ApiCallback<List<BankListModel>>() {
            @Override
            public void onSuccess(List<BankListModel> model) throws IOException {
                mView.getBankListSuccess(model);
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
    public void bindCard(Map map) {
        mView.showLoading();
        // The map is sent as given. Its raw type means its key and value types are not checked at
        // compile time.
        addSubscription(api.bindCard(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.bindCardSuccess();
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
    public void unBindCard(String mapId, int parseInt, int position) {
        mView.showLoading();
        // position is captured by the callback rather than sent. It is handed back in
        // unBindCardSuccess, so the View gets the same index it started with.
        addSubscription(api.unBindCard(mapId, parseInt), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.unBindCardSuccess(position);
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
    public void getCardList(String userId) {
        mView.showLoading();
        addSubscription(api.getBankCardList(userId), new SubscriberCallBack<>(new ApiCallback<List<CardModel>>() {
            @Override
            public void onSuccess(List<CardModel> model) throws IOException {
                mView.getCardListSuccess(model);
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
    public void withDrawApply(String userId, double money, int parseInt) {
        mView.showLoading();
        // The third argument is named parseInt here and bankCardIndex in the contract. It goes
        // unchanged to api.applyWithDraw, along with the amount as a double.
        addSubscription(api.applyWithDraw(userId, money, parseInt), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.withDrawApplySuccess();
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
    public void getPayByCzAlipay(String userId, int accountRecharge) {
        mView.showLoading();
        // Both recharge methods send the amount as an int and get back a PayModel. Between the
        // Alipay and WeChat versions only the api call and the View callback differ.
        addSubscription(api.getPayByCzAlipay(userId, accountRecharge), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) {
                mView.getPayByCzAlipaySuccess(model);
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
    public void getPayByCzWeChat(String userId, int accountRecharge) {
        mView.showLoading();
        // Mirrors getPayByCzAlipay, but reports through getPayByCzWechatSuccess.
        addSubscription(api.getPayByCzWeChat(userId, accountRecharge), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) {
                mView.getPayByCzWechatSuccess(model);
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
