/*
 * Each of the three static calls builds its own API service, applies RxSchedulers.io_main and
 * HttpResultFunc, and writes ACache only on success. onFailure and onCompleted are empty, so a
 * failed call leaves the cached values unchanged and nothing here retries. The Disposable from
 * subscribeWith is not kept, so no screen can cancel these requests. addJpush records "jpush_id",
 * and blindJpush and unblindJpush set "blindJpush" to "1" or "0".
 */
package com.jalberia.eyb.common;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.feature.common.model.AddJPush;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ACache;

import java.util.Map;

/**
 * 极光推送id的登记、与用户绑定和解绑。
 * ACache中"jpush_id"为已登记的推送id，"blindJpush"为"1"表示已与当前用户绑定
 */
public class LoginHelper {

    /**
     * 登记推送id，成功后缓存为"jpush_id"，登录后用它绑定
     */
    public static void addJpush(final String jpushId) {
        // A null or empty id returns before any request is made, so nothing is cached.
        if (TextUtils.isEmpty(jpushId)) {
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        // The id is sent under the key jregistrationid.
        map.put("jregistrationid", jpushId);
        RetrofitService.createRetrofitService(API.class)
                .addJpush(map)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<AddJPush>() {
                    @Override
                    public void onSuccess(AddJPush addJPush) {
                        // The id is cached only after the server accepts it, so a failed call
                        // keeps any earlier jpush_id.
                        ACache.get(MyApplication.getInstance()).put("jpush_id", jpushId);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * 推送id与登录用户绑定
     */
    public static void blindJpush(String token, String jpushId) {
        // The raw HttpResultFunc leaves the unwrapped value untyped, hence ApiCallback<Object>;
        // the value itself is never read.
        RetrofitService.createRetrofitService(API.class)
                .blindJpush(token, jpushId)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // ACache holds strings, so the bound state is stored as the text "1".
                        ACache.get(MyApplication.getInstance()).put("blindJpush", "1");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * 推送id与用户解绑(被踢下线时)
     */
    public static void unblindJpush(String jpushId) {
        // Unlike blindJpush, this call sends only the push id, with no token.
        RetrofitService.createRetrofitService(API.class)
                .unblindJpush(jpushId)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Success stores "0", and a failure leaves the previous flag in place.
                        ACache.get(MyApplication.getInstance()).put("blindJpush", "0");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
