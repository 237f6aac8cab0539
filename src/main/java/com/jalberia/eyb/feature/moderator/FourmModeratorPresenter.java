/*
 * Runs the moderator requests for a FourmModeratorContract.View. Each method subscribes an api
 * call through addSubscription and turns the ApiCallback outcome into a view callback. Add/update
 * and paging bracket the call with showLoading and hideLoading. The lookup shows no loading and
 * has its own failure callback, and delete only hides loading. The view is attached in the
 * constructor, so mView is set before any request runs.
 */
package com.jalberia.eyb.feature.moderator;

import android.support.v4.util.ArrayMap;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class FourmModeratorPresenter extends RxPresenter<FourmModeratorContract.View> implements FourmModeratorContract.Presenter {
    public FourmModeratorPresenter(FourmModeratorContract.View view) {
        attachView(view);
    }

    @Override
    public void addOrUpdateModerator(ArrayMap<String, Object> params) {
        mView.showLoading();
        // Untyped callback: the response body is ignored and only success is reported to the view.
        addSubscription(api.addOrUpdateModerator(params), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.editModeratorSuccess();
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
    public void getModeratorByPaginate(int typeId, int currentPage, int pageSize) {
        mView.showLoading();
        addSubscription(api.getModeratorByPaginate(typeId, currentPage, pageSize), new SubscriberCallBack<>(new ApiCallback<ModeratorListModel>() {
            @Override
            public void onSuccess(ModeratorListModel model) throws IOException {
                mView.getModeratorByPaginateSuccess(model);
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
    public void queryModeratorByTypeId(int userId) {
        // Non-positive ids return at once without calling the view, so neither the success nor the
        // failure callback fires.
        if (userId <= 0) {
            return;
        }
        addSubscription(api.queryModeratorByTypeId(userId), new SubscriberCallBack<>(new ApiCallback<User>() {

            @Override
            public void onSuccess(User model) throws IOException {
                // A null body and a user with id 0 are both treated as not found, the same as a
                // request error, so the view handles one failure path.
                if (model == null) {
                    mView.queryModeratorByTypeIdFailure();
                    return;
                }
                if (model.getId() == 0) {
                    mView.queryModeratorByTypeIdFailure();
                    return;
                }
                mView.queryModeratorByTypeIdSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.queryModeratorByTypeIdFailure();
            }

            // Nothing to clear, since this lookup never showed loading.
            @Override
            public void onCompleted() {
            }
        }));
    }


    @Override
    public void deleteModerator(int id, String orgType, int position) {
        // position is not sent to the server; it is handed back to deleteModeratorSuccess so the
        // view can drop that row.
        addSubscription(api.deleteModerator(id, orgType), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.deleteModeratorSuccess(position);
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
