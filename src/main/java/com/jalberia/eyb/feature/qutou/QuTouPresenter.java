/*
 * Starts the WeChat and Alipay payment requests for coins, products and goods and hands each
 * result back to the attached view. Every method builds an endpoint URL from baseURL, issues the
 * matching api call with the form data and object id, and registers the subscription with a
 * callback. That callback forwards success or failure to the view. The payType argument is not
 * sent in the request; it is returned to the view unchanged along with the success result. The
 * view is attached in the constructor, so it is set before any request can report.
 */
package com.jalberia.eyb.feature.qutou;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class QuTouPresenter extends RxPresenter<QuTouContract.View> implements QuTouContract.Presenter {
    public QuTouPresenter(QuTouContract.View view) {
        attachView(view);
    }

    // Build flavor decides between test and production server
    String baseURL = "appvendor".equals("dev") ? "https://testdb.app.example/" : System.getProperty("eyb.api.url", "https://www.app.example/");

    @Override
    public void getPayByCoinByWechat(@NotNull String formData, int objId, int payType) {
        String apiURL = baseURL + "api/weixin/getPayByCoin";
        addSubscription(api.getPayByCoinByWechat(apiURL, formData, objId), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) throws IOException {
                // All three WeChat requests report through getPayByCoinByWechatSuccess, so the
                // view handles coin, product and goods results in that one method, told apart only
                // by payType.
                mView.getPayByCoinByWechatSuccess(model, payType);
            }

            @Override
            public void onFailure(int errorType, String message) {
                // Failures pass errorType and message through untouched, and no retry is attempted
                // here.
                mView.onFailure(errorType, message);
            }

            // Nothing is needed on completion, since success and failure already reached the view.
            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getPayByProductByWechat(@NotNull String formData, int id, int payType) {
        // Same flow as the coin request, against the product endpoint with the product id.
        String apiURL = baseURL + "api/weixin/getPayByProduct";
        addSubscription(api.getPayByProductByWechat(apiURL, formData, id), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) throws IOException {
                mView.getPayByCoinByWechatSuccess(model, payType);
            }

            @Override
            public void onFailure(int errorType, String message) {
                mView.onFailure(errorType, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getPayByGoodsByWechat(@NotNull String formData, int id, int payType) {
        String apiURL = baseURL + "api/weixin/getPayByGoods";
        addSubscription(api.getPayByGoodsByWechat(apiURL, formData, id), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) throws IOException {
                mView.getPayByCoinByWechatSuccess(model, payType);
            }

            @Override
            public void onFailure(int errorType, String message) {
                mView.onFailure(errorType, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getPayByCoinByAlipay(@NotNull String formData, int id, int payType) {
        // The Alipay variants mirror the WeChat ones but report success through
        // getPayByOrderAlipaySuccess.
        String apiURL = baseURL + "api/alipay/getPayByCoin";
        addSubscription(api.getPayByCoinByAlipay(apiURL, formData, id), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) throws IOException {
                mView.getPayByOrderAlipaySuccess(model, payType);
            }

            @Override
            public void onFailure(int errorType, String message) {
                mView.onFailure(errorType, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getPayByProductByAlipay(@NotNull String formData, int id, int payType) {
        String apiURL = baseURL + "api/alipay/getPayByProduct";
        addSubscription(api.getPayByProductByAlipay(apiURL, formData, id), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) throws IOException {
                mView.getPayByOrderAlipaySuccess(model, payType);
            }

            @Override
            public void onFailure(int errorType, String message) {
                mView.onFailure(errorType, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getPayByGoodsByAlipay(@NotNull String formData, int id, int payType) {
        String apiURL = baseURL + "api/alipay/getPayByGoods";
        addSubscription(api.getPayByGoodsByAlipay(apiURL, formData, id), new SubscriberCallBack<>(new ApiCallback<PayModel>() {
            @Override
            public void onSuccess(PayModel model) throws IOException {
                // As with WeChat, coin, product and goods Alipay results share this one view
                // callback.
                mView.getPayByOrderAlipaySuccess(model, payType);
            }

            @Override
            public void onFailure(int errorType, String message) {
                mView.onFailure(errorType, message);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }
}
