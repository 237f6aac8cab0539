/*
 * Receives a request's success value, failure code and message, and completion from
 * SubscriberCallBack.
 */
package com.jalberia.eyb.rxjava;

import java.io.IOException;

/**
 * @function 网络请求回调
 */

public interface ApiCallback<T> {

    void onSuccess(T t) throws IOException;

    void onFailure(int code,String msg);

    void onCompleted();
}
