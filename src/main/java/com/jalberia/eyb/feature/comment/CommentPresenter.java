/*
 * Turns each contract request into an api call and reports its result to the attached view. Every
 * method passes the api observable and a SubscriberCallBack-wrapped ApiCallback to
 * addSubscription. onSuccess forwards the parsed data to the View callback for that request, and
 * onFailure forwards the code and message to mView.onFailure. Except in getLable, onCompleted
 * hides loading. The view is attached once, in the constructor, so mView is set before any request
 * can report back.
 */
package com.jalberia.eyb.feature.comment;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;
import java.util.List;

/**
 * 评论 Presenter
 */
public class CommentPresenter extends RxPresenter<CommentContract.View> implements CommentContract.Presenter {
    /**
     * Attaching here means the presenter is ready for requests as soon as it is built, and the
     * view passed in receives every callback below.
     */
    public CommentPresenter(CommentContract.View mView) {
        attachView(mView);
    }

    @Override
    public void getLable(int type) {
        // Success and failure reach the view here; hideLoading is never called from this request.
        addSubscription(api.getLabel(type),
                new SubscriberCallBack<>(new ApiCallback<List<LableListModel>>() {
                    @Override
                    public void onSuccess(List<LableListModel> data) throws IOException {
                        mView.getLableSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code, msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void addCommit(String kind, int id, String content, String images, String label, int rate) {
        // The reply body is typed as Object and ignored, so success only triggers
        // addCommentSuccess.
        addSubscription(api.addComment(kind, id, content, images, label, rate),
                new SubscriberCallBack<>(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) throws IOException {
                        mView.addCommentSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code, msg);
                    }

                    @Override
                    public void onCompleted() {
                        // Loading is hidden in onCompleted rather than in onSuccess, so the
                        // indicator stays up until the subscription has finished.
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void getCommentDetail(int scene, String id) {
        // scene and id are passed to the api unchanged; id is a String here while the other
        // requests take an int id.
        addSubscription(api.getCommentDetail(scene, id),
                new SubscriberCallBack<>(new ApiCallback<List<CommentDetailModel>>() {
                    @Override
                    public void onSuccess(List<CommentDetailModel> data) throws IOException {
                        mView.getCommentDetail(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code, msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }));

    }

    @Override
    public void getCommentList(String kind, int fid, int page, int pageSize) {
        addSubscription(api.getCommentList(kind, fid, page, pageSize),
                new SubscriberCallBack<>(new ApiCallback<CommentListModel>() {
                    @Override
                    public void onSuccess(CommentListModel data) throws IOException {
                        mView.getCommentListSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code, msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getCommemntByMember(int id, String content, int page, int pageSize) {
        // content is sent with the member id and paging values, and the result arrives as a single
        // CommentByOthers object rather than a list.
        addSubscription(api.getCommemntByMember(id, content, page, pageSize),
                new SubscriberCallBack<>(new ApiCallback<CommentByOthers>() {
                    @Override
                    public void onSuccess(CommentByOthers data) throws IOException {
                        mView.getCommemntByMemberSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure(code, msg);
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }
}
