/*
 * Connects the search screen to the remote API: each public method starts one request through the
 * inherited api and addSubscription, then routes the result back to the attached view. Each
 * callback passes a successful model to a view method specific to that request, sends failures to
 * the view's onFailure with their code and message, and hides loading in onCompleted. The topic
 * and question methods also show loading before subscribing. The view is attached in the
 * constructor because every method later dereferences mView.
 */
package com.jalberia.eyb.feature.search;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.search.persistence.MemberSearchModel;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Attaching here means mView is set before any request method can run, so no call can reach a
     * detached presenter.
     */
    public SearchPresenter(SearchContract.View view) {
        attachView(view);
    }

    /**
     * Searches topics by keywords for one page; page and pageSize go to the API unchanged, and the
     * result reaches the view through getTopicListSuccess.
     */
    @Override
    public void getTopicList(int page, int pageSize, String keywords) {
        // Shown before subscribing so the indicator is up while the request is in flight;
        // onCompleted below takes it down again.
        mView.showLoading();
        // The observable is registered through the inherited addSubscription rather than held in a
        // local field, and the ApiCallback is wrapped in SubscriberCallBack so the three callbacks
        // below receive its events.
        addSubscription(api.getTopicList(page, pageSize, keywords), new SubscriberCallBack<>(new ApiCallback<TopicListModel>() {
            @Override
            public void onSuccess(TopicListModel model) throws IOException {
                mView.getTopicListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The code and message from the callback go to the view unchanged; no retry or
                // mapping happens in this presenter.
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    /**
     * Follows the same show, subscribe, deliver and hide order as getTopicList, but for questions,
     * delivering the result through getQuestionListSuccess.
     */
    @Override
    public void getQuestionList(int pageNum, int pageSize, String keywords) {
        mView.showLoading();
        addSubscription(api.getQuestionList(pageNum, pageSize, keywords), new SubscriberCallBack<>(new ApiCallback<QuestionListModel>() {
            @Override
            public void onSuccess(QuestionListModel model) throws IOException {
                mView.getQuestionListSuccess(model);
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

    /**
     * Requests the topic attention list by page alone, with no keywords, and reuses TopicListModel
     * as the result type.
     */
    @Override
    public void getTopicAttentionList(int page, int pageSize) {
        mView.showLoading();
        addSubscription(api.getTopicAttentionList(page, pageSize), new SubscriberCallBack<>(new ApiCallback<TopicListModel>() {
            @Override
            public void onSuccess(TopicListModel model) throws IOException {
                mView.getTopicAttentionListSuccess(model);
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

    /**
     * Requests the question attention list by page alone and reuses QuestionListModel, delivering
     * it through getQuestionAttentionListSuccess.
     */
    @Override
    public void getQuestionAttentionList(int pageNum, int pageSize) {
        mView.showLoading();
        addSubscription(api.getQuestionAttentionList(pageNum, pageSize), new SubscriberCallBack<>(new ApiCallback<QuestionListModel>() {
            @Override
            public void onSuccess(QuestionListModel model) throws IOException {
                mView.getQuestionAttentionListSuccess(model);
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

    /**
     * Requests the member attention result by page; unlike the topic and question methods it calls
     * no showLoading before subscribing.
     */
    @Override
    public void getMemberAttentionResult(int pageNum, int pageSize) {
        addSubscription(api.getMemberAttentionResult(pageNum, pageSize), new SubscriberCallBack<>(new ApiCallback<MemberSearchModel>() {
            @Override
            public void onSuccess(MemberSearchModel model) throws IOException {
                mView.getMemberAttentionResultSuccess(model);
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
    public void getMemberSearchResult(int pageNum, int pageSize, @NotNull String key) {
        addSubscription(api.getMemberSearchResult(pageNum, pageSize, key), new SubscriberCallBack<>(new ApiCallback<MemberSearchModel>() {
            @Override
            public void onSuccess(MemberSearchModel model) throws IOException {
                mView.getMemberSearchResultSuccess(model);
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
