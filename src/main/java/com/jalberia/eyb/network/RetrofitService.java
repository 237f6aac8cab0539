/*
 * Builds Retrofit service interfaces that share one OkHttpClient, parse bodies with fastjson and
 * return RxJava 2 types. The interceptor can send courier-lookup requests to another host named by
 * a system property; all other requests pass through unchanged. Each createRetrofitService call
 * builds a new Retrofit, so the base URL property is read again at that moment.
 */
package com.jalberia.eyb.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 创建网络请求接口。服务器地址取系统属性eyb.api.url，默认为正式服务器
 */
public class RetrofitService {

    private static final String BASE_URL = "https://www.app.example/";

    /**
     * 快递100的单号识别：设置了系统属性eyb.courier.url时改发到该地址(同一路径)
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        okhttp3.Request request = chain.request();
        // An empty or unparsable property makes parse return null, which skips the rewrite.
        okhttp3.HttpUrl courier = okhttp3.HttpUrl.parse(System.getProperty("eyb.courier.url", ""));
        if (courier != null && request.url().host().endsWith("kuaidi100.com")) {
            // Only scheme, host and port are replaced, so the request keeps its path and query,
            // and any path in the property is ignored.
            request = request.newBuilder().url(request.url().newBuilder().scheme(courier.scheme())
                    .host(courier.host()).port(courier.port()).build()).build();
        }
        return chain.proceed(request);
    }).build();

    public static <T> T createRetrofitService(final Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("eyb.api.url", BASE_URL))
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
