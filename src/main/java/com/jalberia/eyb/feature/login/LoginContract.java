/*
 * Pairs the login presenter's actions with the view callbacks that receive their results. The
 * actions cover password login, registration, SMS codes, WeChat login and phone binding, and
 * fetching a user. Because the presenter is typed on View, each presenter is tied to this view
 * type.
 */
package com.jalberia.eyb.feature.login;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.User;

public interface LoginContract {

  interface Presenter extends BasePresenter<View> {

    void loginAction(String phone, String password);

    void register(String phone, String password, String code);

    void sendMsg(String phone);

    void sendMsgWechat(String phone);

    void doLoginByWeiXin(String openId);

    void bindPhoneByWeChat(String phone, String code, String openId, String unionId);

    void getUser(String token);
  }

  interface View extends BaseView {

    void loginSuccess(String token);

    void registerSuccess(User user);

    void sendMsgSuccess();

    /**
     * Called when a WeChat login comes back as not yet linked to a phone number, so the view can
     * ask for binding.
     */
    void needBindPhoneByWechat(LoginModel model);

    void getUserSuccess(User user);
  }
}
