/*
 * Turns each contract request into one API call registered with addSubscription and routes its
 * result back to the attached view. Lists go to the matching success method, write calls only
 * signal success, and every failure reaches the view's onFailure with the server code and message.
 * Each callback hides the loading indicator in onCompleted. All but getLimitListByEdit also show
 * it before the call.
 */
package com.jalberia.eyb.feature.flashsale;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FlashSalePresenter extends RxPresenter<FlashSaleContract.View> implements FlashSaleContract.Presenter {

    /**
     * The view is attached here because every request method uses mView at once.
     */
    public FlashSalePresenter(FlashSaleContract.View view) {
        super();
        attachView(view);
    }

    @Override
    public void getLimitList() {
        mView.showLoading();
        addSubscription(api.getLimitList(), new SubscriberCallBack<>(new ApiCallback<List<LimitListModel>>() {
            @Override
            public void onSuccess(List<LimitListModel> model) throws IOException {
                mView.getLimitListSuccess(model);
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
    public void getFlashSaleList(Map param) {
        mView.showLoading();
        // Loads the flash-sale goods page through the general trade list endpoint, passing the
        // caller's param map unchanged.
        addSubscription(api.tradegetAll(param), new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {
                mView.getFlashSaleListSuccess(model);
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
    public void getLimitListByEdit() {

        // Fetches the session list. The add screen calls this on load, and again when its session
        // row is tapped before the list has arrived.
        addSubscription(api.getLimitListByEdit(), new SubscriberCallBack<>(new ApiCallback<List<LimitListModel>>() {
            @Override
            public void onSuccess(List<LimitListModel> model) throws IOException {
                mView.getLimitListByEditSuccess(model);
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
    public void setLimit(Map param) {
        mView.showLoading();
        // The raw ApiCallback takes the response as Object and discards it, so only the fact of
        // success reaches the view.
        addSubscription(api.setLimit(param), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.setLimitSuccess();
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
    public void addFavorite(String shopId, int flag) {
        mView.showLoading();
        // Favoriting goes through api.addTrade with the shop id and flag unchanged. As with
        // setLimit, the response body is ignored.
        addSubscription(api.addTrade(shopId,flag), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.addFavoriteSuccess();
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
