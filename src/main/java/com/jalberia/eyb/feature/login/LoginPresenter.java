/*
 * Turns each login-contract action into an api call and routes the result to the attached view.
 * Most actions pass the api observable and a SubscriberCallBack-wrapped ApiCallback to
 * addSubscription. On success the data goes to a view method, a failure goes to onFailure with its
 * code and message, and completion usually hides loading. doLoginByWeiXin subscribes by itself and
 * branches on the response envelope's code.
 */
package com.jalberia.eyb.feature.login;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.Token;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

  /**
   * The view is attached here because every callback below dereferences mView.
   */
  public LoginPresenter(LoginContract.View view) {
    attachView(view);
  }

  @Override
  public void loginAction(String username, String password) {
    addSubscription(api.loginAction(username, password),
        new SubscriberCallBack<>(new ApiCallback<Token>() {
          @Override
          public void onSuccess(Token token) throws IOException {
            // Only the token string is passed on, not the Token object.
            mView.loginSuccess(token.getToken());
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
  public void register(String phone, String password, String msgCode) {
    // Loading is shown before the request and hidden in onCompleted.
    mView.showLoading();
    addSubscription(api.register(phone, password, msgCode),
        new SubscriberCallBack<>(new ApiCallback<User>() {
          @Override
          public void onSuccess(User user) throws IOException {
            mView.registerSuccess(user);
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
  public void sendMsg(String phone) {
    // The response body is typed Object and ignored; only the fact of success reaches the view,
    // and onCompleted leaves loading untouched.
    addSubscription(api.sendMsg(phone),
        new SubscriberCallBack<>(new ApiCallback<Object>() {
          @Override
          public void onSuccess(Object result) throws IOException {
            mView.sendMsgSuccess();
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
  public void sendMsgWechat(String phone) {
    // Same flow as sendMsg, but uses the WeChat SMS endpoint.
    addSubscription(api.sendMsgWeChat(phone),
        new SubscriberCallBack<>(new ApiCallback<Object>() {
          @Override
          public void onSuccess(Object result) throws IOException {
            mView.sendMsgSuccess();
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
  public void doLoginByWeiXin(String code) {
    // Subscribes directly into compositeDisposable instead of using addSubscription, so the raw
    // response code can be checked here.
    compositeDisposable.add(api.doLoginByWeChat(code)
        .compose(RxSchedulers.io_main())
        .subscribe(response -> {
          mView.hideLoading();
          // 200 passes the data's token to loginSuccess, 201 passes the whole data to
          // needBindPhoneByWechat, and any other code reports the response message with code 0.
          switch (response.getCode()) {
            case 200:
              // 登陆成功
              mView.loginSuccess(response.getData().getToken());
              break;
            case 201:
              // 未绑定手机号码状态
              // 请求绑定手机号码
              mView.needBindPhoneByWechat(response.getData());
              break;
            default:
              mView.onFailure(0, response.getMsg());
              break;
          }
        }, e -> {
          // Errors also hide loading and report the exception message with code 0.
          mView.hideLoading();
          mView.onFailure(0, e.getMessage());
        }));
  }

  @Override
  public void bindPhoneByWeChat(String phone, String code, String openID, String unionID) {
    mView.showLoading();
    addSubscription(api.bindPhoneWithWechat(phone, code, openID, unionID), new SubscriberCallBack<>(
        new ApiCallback<LoginModel>() {

          @Override
          public void onSuccess(LoginModel model) throws IOException {
            // A successful binding ends like a password login, by handing the returned token to
            // loginSuccess.
            mView.loginSuccess(model.getToken());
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
  public void getUser(String token) {
    // No showLoading here, but onCompleted still hides loading.
    addSubscription(
        api.getUser(token), new SubscriberCallBack<>(new ApiCallback<User>() {
          @Override
          public void onSuccess(User model) throws IOException {
            mView.getUserSuccess(model);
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
