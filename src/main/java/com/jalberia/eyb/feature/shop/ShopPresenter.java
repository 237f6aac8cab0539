/*
 * Carries out the shop requests and reports each result to the attached view. Every method passes
 * an api observable and a SubscriberCallBack wrapping an ApiCallback to addSubscription. In that
 * callback, onSuccess forwards the response to the matching view success method, onFailure passes
 * the code and message to the view, and onCompleted hides the loading indicator. The presenter
 * keeps no state of its own apart from the view attached in the constructor. Four of the six
 * requests show loading first; addFollow and cancelFollow do not, yet they still hide it on
 * completion.
 */
package com.jalberia.eyb.feature.shop;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.shop.model.ShopBgModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class ShopPresenter extends RxPresenter<ShopContract.View> implements ShopContract.Presenter {
    /**
     * The view is attached at construction, before any request can call back into it.
     */
    public ShopPresenter(ShopContract.View view) {
        attachView(view);
    }


    @Override
    public void getBackgroundByPage(String userid, int pagenumber, int pageCount) {
        // This is paired with hideLoading in onCompleted below rather than with onSuccess.
        mView.showLoading();
        // pagenumber and pageCount go to the api unchanged; any paging position is tracked by the
        // caller, not here.
        addSubscription(api.getBackgroundByPage(userid, pagenumber, pageCount), new SubscriberCallBack<>(new ApiCallback<ShopBgModel>() {
            @Override
            public void onSuccess(ShopBgModel model) throws IOException {
                mView.getBackgroundByPageSuccess(model);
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
    public void setBackground(String userid, int backgroundId) {
        mView.showLoading();
        // The raw ApiCallback delivers the body as Object, and it is ignored because the view only
        // needs to know the call succeeded.
        addSubscription(api.setBackground(userid, backgroundId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.setBackgroundSuccess();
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
    public void getUserByID(String usreid) {
        mView.showLoading();
        addSubscription(api.getUserByID(usreid), new SubscriberCallBack<>(new ApiCallback<User>() {
            @Override
            public void onSuccess(User model) throws IOException {
                mView.getUserByIDSuccess(model);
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
    public void addFollow(String sellerid, int userid) {
        // Unlike most requests, this does not call showLoading, but onCompleted still calls
        // hideLoading.
        addSubscription(api.addFollow(sellerid, userid), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.addFollowSuccess();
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
    public void cancelFollow(String sellerid, int userid) {
        // Like addFollow, this skips showLoading but still hides loading on completion.
        addSubscription(api.cancelFollow(sellerid, userid), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.cancelFollowSuccess();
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
    public void setJhs(String sellerid, int type, int position) {
        mView.showLoading();
        // Only sellerid and type are sent; position is captured by the callback and returned to
        // the view on success.
        addSubscription(api.setJhs(sellerid, type), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.setJhsSuccess(position);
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
