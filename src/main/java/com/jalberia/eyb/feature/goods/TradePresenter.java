/*
 * Implements the goods presenter by turning each request into one subscription on the inherited
 * api and sending the outcome to the attached view. Every method follows the same path: it builds
 * the api observable, wraps an ApiCallback in a SubscriberCallBack and passes both to
 * addSubscription. In the callback, onSuccess forwards the model or just signals the view,
 * onFailure usually forwards the code and message to the view's general onFailure, and onCompleted
 * sometimes hides the loading indicator. The view is attached in the constructor, before any
 * request can run.
 */
package com.jalberia.eyb.feature.goods;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.goods.model.MessageModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.Map;

public class TradePresenter extends RxPresenter<TradeContract.View> implements TradeContract.Presenter{


    /**
     * Binds the presenter to its view at once, because every callback below calls mView.
     */
    public TradePresenter(TradeContract.View view){
        attachView(view);
    }

    @Override
    public void addTrade(String token, int id) {
        // Uses the raw ApiCallback because the response body is ignored, and only the fact of
        // success is passed on.
        addSubscription(api.addTrade(token,id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.addTradeSuccess();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mView.addTradeFail(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void cancelTrade(String token, int id) {

        addSubscription(api.cancelTrade(token,id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.cancelTradeSuccess();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mView.onFailure(errCode,msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void getDetailByID(String token, int id) {
        // Shows the loading indicator before the request starts, and onCompleted below is where it
        // is hidden again.
        mView.showLoading();
        addSubscription(api.getDetailByID(token,id),new SubscriberCallBack<>(new ApiCallback<TradeDetailByID>() {
            @Override
            public void onSuccess(TradeDetailByID model) throws IOException {
                mView.getTradeDetailByIDSuccess(model);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mView.onFailure(errCode,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }

        }));
    }

    @Override
    public void getBuyTradeModel(Map params) {

        // Sends the caller's filter map unchanged. The list model goes to the same
        // getTradeModelSuccess callback that tradeGetAll uses, so the view cannot tell the two
        // sources apart by callback.
        addSubscription(api.getBuyTradeModel(params), new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {
                mView.getTradeModelSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void tradeGetAll(Map params) {
        addSubscription(api.tradegetAll(params), new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel tradeModel) throws IOException {
                mView.getTradeModelSuccess(tradeModel);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void addFollow(String token, int fllow_id) {
        addSubscription(api.addFollow(token,fllow_id),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.addFollowSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void cancelFollow(String token, int id) {
        addSubscription(api.cancelFollow(token,id),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.cancelFollowSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void isFavorite(String token, int id) {
        // Only a successful reply reaches the view, through isFavorited(). On failure no view
        // method is called, so whatever the view showed before stays as it was.
        addSubscription(api.isFavorite(token,id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.isFavorited();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }

        }));
    }

    @Override
    public void isFollow(String token, int id) {
        // Same pattern as isFavorite: success calls isFollowed() and a failure is ignored.
        addSubscription(api.isFollow(token,id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.isFollowed();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {

            }

        }));
    }

    @Override
    public void addComplain(int type,String images,String content,String remark,String contact) {
        // The five arguments go to api.addComplain in the order received. ApiCallback<Object>
        // discards the reply body just as the raw callbacks do.
        addSubscription(api.addComplain(type, images, content, remark, contact),new SubscriberCallBack<>(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.addComplainSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void revertTrade(String token, int tradeId, String content) {
        // Reports through revertTradeCommentSuccess, the same callback that revertTradeComment
        // uses, so the view handles both kinds of reply alike.
        addSubscription(api.revertTrade(token,tradeId,content), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.revertTradeCommentSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void revertTradeComment(String token, int parent_id, String content, int trade_id) {

        addSubscription(api.revertTradeComment(token, parent_id, content, trade_id), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.revertTradeCommentSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();

            }
        }));
    }

    @Override
    public void getMessageCommentList(int page,int limit,int trade_id) {

        // Passes the paged comment model straight to the view. onCompleted is empty here, so no
        // loading state is touched.
        addSubscription(api.getMessageCommentList(page, limit, trade_id),new SubscriberCallBack<>(new ApiCallback<MessageModel>() {
            @Override
            public void onSuccess(MessageModel model) throws IOException {
                mView.getMessageCommentListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {

            }

        }));
    }

    @Override
    public void deleteMessage(String token, int page, int size, int position) {

        // Only the token, page and size are sent. The position is not part of the request; the
        // callback captures it so that deleteMessageSuccess can hand it back to the view.
        addSubscription(api.deleteTradeMessage(token,page,size),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) throws IOException {
                mView.deleteMessageSuccess(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code,msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void guessYouLike(int page, int size, int tradeId) {
        // Recommendations arrive through getRecommedListSuccess. Failures are ignored, so a failed
        // fetch leaves the view untouched.
        addSubscription(api.guessYouLike(page,size,tradeId),new SubscriberCallBack<>(new ApiCallback<TradeListModel>() {
            @Override
            public void onSuccess(TradeListModel model) throws IOException {

                mView.getRecommedListSuccess(model);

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
