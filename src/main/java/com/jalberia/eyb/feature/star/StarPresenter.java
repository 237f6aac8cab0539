/*
 * Connects the star screens' view to the api. Each method subscribes one api call through
 * addSubscription and wraps it in an ApiCallback that forwards the outcome to the attached view.
 * Success goes to the view method for that request, failure passes the code and message to
 * onFailure, and onCompleted hides the loading indicator. The constructor attaches the view, which
 * every callback uses through mView.
 */
package com.jalberia.eyb.feature.star;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.star.model.FavoriteModel;
import com.jalberia.eyb.feature.star.model.StarModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class StarPresenter extends RxPresenter<StarContract.View> implements StarContract.Presenter {
    public StarPresenter(StarContract.View view){
        attachView(view);
    }

    @Override
    public void getMyFavoriteList(final String token, int status, int page, int pageSize) {
        // Status, page and pageSize go to the request exactly as given, and the resulting
        // FavoriteModel is passed whole to getFavoriteListSuccess.
        addSubscription(api.getMyFariousPages(token,status,page,pageSize),new SubscriberCallBack<>(new ApiCallback<FavoriteModel>() {
            @Override
            public void onSuccess(FavoriteModel model) throws IOException {
                mView.getFavoriteListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                // hideLoading is called only here, never in onSuccess or onFailure.
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void deleteTrade(String token, final int id,final int position) {
        // The callback is raw, so the response arrives as an Object and is ignored; only the
        // captured position reaches deleteTradeSuccess.
        addSubscription(api.cancelTrade(token,id),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.deleteTradeSuccess(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getMyFansList(String token, int page, int pageSize) {
        // Fans and follows both report through getStarListSuccess, so the view has to keep track
        // of which list it asked for.
        addSubscription(api.getFansList(token,page,pageSize),new SubscriberCallBack<>(new ApiCallback<StarModel>() {
            @Override
            public void onSuccess(StarModel model) throws IOException {
                mView.getStarListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getMyStarList(String token, int page, int pageSize) {
        addSubscription(api.getFollowList(token,page,pageSize),new SubscriberCallBack<>(new ApiCallback<StarModel>() {
            @Override
            public void onSuccess(StarModel model) throws IOException {
                mView.getStarListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void deleteMyStar(String token, int id,final int position) {
        // The position is not sent to the server; it is kept in the closure and handed back on
        // success so the view can drop that row.
        addSubscription(api.cancelFollow(token,id),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.deleteMyStarSuccess(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }
}
