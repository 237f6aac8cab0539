/*
 * Turns user-screen requests into API calls and routes their outcomes back to the attached view.
 * Each method passes an api observable to addSubscription, inherited from RxPresenter, with an
 * ApiCallback wrapped in SubscriberCallBack. That callback maps success, failure and completion
 * onto View methods. The constructor attaches the view first, so mView is set before any request
 * runs. Only three methods show a loading indicator themselves, and some completion handlers hide
 * it.
 */
package com.jalberia.eyb.feature.user;

import android.text.TextUtils;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.Map;

public class UserPresenter extends RxPresenter<UserContract.View> implements UserContract.Presenter {

    public UserPresenter(UserContract.View view) {
        // attachView sets mView, which every callback below dereferences.
        attachView(view);
    }

    @Override
    public void addUserAuth(Map map) {
        // Shown here and hidden in onCompleted, so the indicator spans the whole request.
        mView.showLoading();
        addSubscription(api.addUserAuth(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.autheSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getUserFirstAuther(String memberId) {
        mView.showLoading();
        addSubscription(api.getUserFirstAuther(memberId), new SubscriberCallBack<>(new ApiCallback<UserFirstAutherModel>() {
            @Override
            public void onSuccess(UserFirstAutherModel model) throws IOException {
                mView.getUserFirstAutherSuccess(model);
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void updateMember(Map map) {
        // Hides the loading indicator on completion but does not show it itself.
        addSubscription(api.updateMember(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateMemberSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void updateImage(String customerId, String UploadType) {
        addSubscription(api.updateImage(customerId, UploadType), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.updateImageSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                // Failures go to updateImageFailure with the message only, so the response code is
                // dropped.
                mView.updateImageFailure(msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void resetPwd(String oldPassword, String newPassword, String confirmPassword, String userId) {
        // The old, new and confirmation passwords are passed to api.reset as given, with no check
        // in this method that new and confirmation match.
        addSubscription(api.reset(oldPassword, newPassword, confirmPassword, userId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.resetPwdSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void sendForgetYzm(String username) {
        // The argument goes to api.sendForgetYzm unchanged. No loading indicator is shown or
        // hidden for this request.
        addSubscription(api.sendForgetYzm(username), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.sendForgetYzmSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode, msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void forgetPwd(String telephone, String vnum, String newPassword) {
        addSubscription(api.forget(telephone, vnum, newPassword), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.forgetPwdSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                // Failure goes to forgetPwdError instead of the shared onFailure, passing only the
                // message.
                mView.forgetPwdError(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getUser(String userId) {
        addSubscription(api.getUser(userId), new SubscriberCallBack<>(new ApiCallback<User>() {
            @Override
            public void onSuccess(User model) throws IOException {
                // The user is stored on MyApplication before the view is notified, so the view
                // already sees the new global user.
                MyApplication.getInstance().setUser(model);
                mView.getUserSuccess(model);
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getAlCountByMember(String userId) {
        // The request is skipped silently when getUser_2 has an empty token, so no callback
        // reaches the view.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            return;
        }
        addSubscription(api.getAlCountByMember(userId), new SubscriberCallBack<>(new ApiCallback<AllCountModel>() {
            @Override
            public void onSuccess(AllCountModel model) throws IOException {
                mView.getAllCountSuccess(model);
            }

            // Failures are ignored here, and no loading state is touched.
            @Override
            public void onFailure(int responseCode, String msg) {

            }

            @Override
            public void onCompleted() {

            }
        }));
    }



    @Override
    public void bondWithdraw(String money) {
        mView.showLoading();
        addSubscription(api.bondWithdraw(money), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.bondWithdrawSuccess();
            }

            @Override
            public void onFailure(int responseCode, String msg) {
                mView.onFailure(responseCode,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }
}
