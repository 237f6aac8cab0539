package com.jalberia.eyb.network;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 创建网络请求接口。服务器地址取系统属性eyb.api.url，默认为正式服务器
 */
public class RetrofitService {

    private static final String BASE_URL = "https://www.app.example/";

    private static final OkHttpClient client = new OkHttpClient();

    public static <T> T createRetrofitService(final Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("eyb.api.url", BASE_URL))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
