/*
 * Builds one shared Qiniu UploadManager on first use and fetches an upload token from the app's
 * API. getUploadManager keeps the manager in the static field, so later calls return the same
 * object. getQiniuToken calls the Retrofit API, unwraps the reply with HttpResultFunc and hands
 * the token or error message to the listener.
 */
package com.jalberia.eyb.network.qiniu;

import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * 图片上传管理器
 */

public class QiniuUploadManager {

    /**
     * Null until the first getUploadManager call, which fills it.
     */
    public static UploadManager uploadManager;

    /**
     * Receives the result of getQiniuToken: the token on success, or only the error message on
     * failure.
     */
    public interface QiniuTokenListener {
        void getQiniuTokenSuccess(String token);
        void getQiniuTokenFailure(String str);
    }

    public static UploadManager getUploadManager() {

        // Returning the cached manager first means a later change to the eyb.upload.url property
        // has no effect once the manager exists.
        if (uploadManager != null)
            return uploadManager;

        // eyb.upload.url (e.g. http://127.0.0.1:8080/qiniu/upload) points the uploads at another server
        String uploadUrl = System.getProperty("eyb.upload.url");
        //新建配置
        Configuration config = new Configuration.Builder()
                .chunkSize(512*1024)        // 分片上传时，每片的大小
                .putThreshhold(1024*1024)   // 启用分片上传阀值
                .connectTimeout(10)         // 链接超时，10秒
                .responseTimeout(60)        // 服务器响应超时，60秒
                .zone(uploadUrl == null ? FixedZone.zone0 : new FixedZone(new String[]{uploadUrl.replaceFirst("^https?://", "")}))        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // 重用uploadManager 一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);
        return uploadManager;
    }


    /**
     * 获取七牛的token
     */
    public static void getQiniuToken(final QiniuTokenListener qiniuTokenListener) {

        // Each call creates a new API proxy and starts its own request.
        RetrofitService.createRetrofitService(API.class).getQiniuToken()
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<String>())
                .subscribeWith(new SubscriberCallBack<String>(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        qiniuTokenListener.getQiniuTokenSuccess(s);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The numeric code is dropped. A 401 never reaches here, because
                        // SubscriberCallBack sends it to onLoginFailure instead.
                        qiniuTokenListener.getQiniuTokenFailure(msg);
                    }

                    // Left empty; SubscriberCallBack also calls this at the start of every error.
                    @Override
                    public void onCompleted() {

                    }
                }))
                ;
    }
}
