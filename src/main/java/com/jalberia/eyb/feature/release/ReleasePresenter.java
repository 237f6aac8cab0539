/*
 * Presenter for the release screen. It turns each contract request into a call on the api
 * inherited from RxPresenter and registers that call with addSubscription. The view is attached in
 * the constructor, so mView is set before any request runs. Add and edit hide the view's loading
 * state when the stream completes. All three requests pass failures to the view's onFailure with
 * their code and message.
 */
package com.jalberia.eyb.feature.release;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.release.model.ReleaseSuccessModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ReleasePresenter extends RxPresenter<ReleaseContract.View> implements ReleaseContract.Presenter {
    public ReleasePresenter(ReleaseContract.View view) {
        attachView(view);
    }


    @Override
    public void tradeAdd(Map map) {
        // The server's ReleaseSuccessModel is handed straight to the view. The request map is sent
        // as given, with no checks here.
        addSubscription(api.tradeAdd(map), new SubscriberCallBack<>(new ApiCallback<ReleaseSuccessModel>() {
            @Override
            public void onSuccess(ReleaseSuccessModel model) throws IOException {
                mView.tradeAddSuccess(model);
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
    public void editTrade(Map map) {
        // The raw ApiCallback accepts any response body. The body is ignored and only
        // editTradeSuccess is signalled.
        addSubscription(api.tradeEdit(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.editTradeSuccess();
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
    public void getLable(int lable_id) {
        // Label loading has an empty onCompleted, so it never hides loading; a failure is reported
        // to the view.
        addSubscription(api.getLabel(lable_id), new SubscriberCallBack<>(new ApiCallback<List<LableListModel>>() {
            @Override
            public void onSuccess(List<LableListModel> model) throws IOException {
                mView.getLableSuccess(model);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }
        }));
    }
}
