package com.jalberia.eyb;

import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.HttpResultFunc;

/** Logs a member in through the app's own API and keeps the user as the app keeps it after a login. */
public final class SignedIn {

    private SignedIn() {
    }

    public static User as(String phone, String password) {
        API api = RetrofitService.createRetrofitService(API.class);
        String token = api.loginAction(phone, password).map(new HttpResultFunc<>()).blockingFirst().getToken();
        User user = api.getUser(token).map(new HttpResultFunc<>()).blockingFirst();
        MyApplication.getInstance().setUser(user);
        return user;
    }
}
