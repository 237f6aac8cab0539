/*
 * Fetches a popularity leaderboard for one of three periods and hands the result to the attached
 * view. Each get method first shows loading, then registers the matching api call with
 * addSubscription through a SubscriberCallBack wrapping an ApiCallback. On success the list goes
 * to getRankListSuccess, on failure the code and message go to the view's onFailure, and on
 * completion loading is hidden. The three methods are identical apart from the api call they make.
 */
package com.jalberia.eyb.feature.popularity;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;

public class PopularityPresenter extends RxPresenter<PopularityContract.View> implements PopularityContract.Presenter {

    /**
     * The view is attached at construction, so mView is set before any get method can run;
     * PopRankListFragment builds this presenter in createPresenter and passes itself.
     */
    public PopularityPresenter(PopularityContract.View view) {
        attachView(view);
    }

    @Override
    public void getYesterdayRank() {
        mView.showLoading();
        // api and addSubscription are inherited from RxPresenter; only this api call differs
        // between the three methods.
        addSubscription(api.getYesterdayRank(), new SubscriberCallBack<>(new ApiCallback<List<PopRankListModel>>() {
            @Override
            public void onSuccess(List<PopRankListModel> model) throws IOException {
                mView.getRankListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The view decides how the failure is shown; PopRankListFragment toasts msg and
                // ignores code.
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                // Pairs with the showLoading call made before the request.
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getLastMonthRank() {
        mView.showLoading();
        addSubscription(api.getLastMonthRank(), new SubscriberCallBack<>(new ApiCallback<List<PopRankListModel>>() {
            @Override
            public void onSuccess(List<PopRankListModel> model) throws IOException {
                mView.getRankListSuccess(model);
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
    public void getNowRank() {
        mView.showLoading();
        addSubscription(api.getNowRank(), new SubscriberCallBack<>(new ApiCallback<List<PopRankListModel>>() {
            @Override
            public void onSuccess(List<PopRankListModel> model) throws IOException {
                mView.getRankListSuccess(model);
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
