/*
 * Adapts an RxJava observer to ApiCallback. Each item goes to onSuccess and normal completion to
 * onCompleted. Errors are sorted into messages for onFailure: the code comes from the server when
 * an ApiException carries one, and is 0 otherwise.
 */
package com.jalberia.eyb.rxjava;

import com.bugtags.library.Bugtags;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.util.NetWorkUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * @function :订阅回调中对异常状态码统一处理
 */

public class SubscriberCallBack<T> extends DisposableObserver<T> {

    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // onCompleted runs first on every error. The callback therefore sees onCompleted and then,
        // except for a 401, onFailure.
        apiCallback.onCompleted();
        //网络连接
        if (NetWorkUtil.getAPNType(MyApplication.getInstance()) == 0) {
            apiCallback.onFailure(0,"网络错误，请检查您的网络连接");
            return;
        }

        //异常处理，这里简单分下类，其它异常可以自己定义
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int code=apiException.getCode();
            // Token失效的状态码401
            if (code == 401) {
                // A 401 goes to the application's login-failure handler, and onFailure is not
                // called.
                MyApplication.getInstance().onLoginFailure(e.getMessage());
            } else {
                //服务器返回的错误信息
                apiCallback.onFailure(apiException.getCode(), e.getMessage());
            }
        } else if (e instanceof SocketTimeoutException) {
            apiCallback.onFailure(0,"服务器连接超时");
        } else if ((e instanceof HttpException)
                || (e instanceof UnknownHostException)
                || (e instanceof ConnectException)) {
            // HTTP error responses, unknown hosts and refused connections all share one message.
            apiCallback.onFailure(0,"网络异常,请稍候再试");
        } else {
            apiCallback.onFailure(0,"服务器异常,请稍候再试");
            // Only errors outside the categories above are sent to Bugtags.
            Bugtags.sendException(e);
        }
    }

    @Override
    public void onComplete() {
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(T t) {
        try {
            apiCallback.onSuccess(t);
        } catch (IOException e) {
            // An IOException thrown by onSuccess is printed and dropped here rather than ending
            // the stream.
            e.printStackTrace();
        }
    }

}
