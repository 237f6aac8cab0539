/*
 * Runs the paged article, topic and question requests for an ArticleContract.View. Each method
 * passes the observable from api to addSubscription with a SubscriberCallBack wrapping an
 * ApiCallback. The callback sends the parsed result to the matching view success method, sends
 * failures to the view's onFailure, and hides loading when the request completes. The view must be
 * attached in the constructor, because every callback calls mView.
 */
package com.jalberia.eyb.feature.article;

import com.jalberia.eyb.base.RxPresenter;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.SubscriberCallBack;

import java.io.IOException;

/**
 * 资讯网络交互
 */

public class ArticlePresenter extends RxPresenter<ArticleContract.View> implements ArticleContract.Presenter {
    public ArticlePresenter(ArticleContract.View view) {
        // attachView sets mView, which every request and callback below uses, so the presenter is
        // usable as soon as it is constructed.
        attachView(view);
    }


    @Override
    public void getArticleByPaginate(int page, int pageSize, int cate_id, String auth_code) {
        // The indicator is shown before subscribing so it is visible for the whole request;
        // onCompleted hides it.
        mView.showLoading();
        addSubscription(api.getArticleByPaginate(page, pageSize, cate_id, auth_code), new SubscriberCallBack<>(new ApiCallback<Zixun>() {
            @Override
            public void onSuccess(Zixun zixun) throws IOException {
                mView.getArticleByPaginateSuccess(zixun);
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
    public void getTopicList(int page, int pageSize, String auth_code) {
        addSubscription(api.getTopicList(page, pageSize, auth_code), new SubscriberCallBack<>(new ApiCallback<TopicListModel>() {
            @Override
            public void onSuccess(TopicListModel topicListModel) throws IOException {
                mView.getTopicListSuccess(topicListModel);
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
    public void getQuestionList(int page, int pageSize, String auth_code) {
        mView.showLoading();
        // Same flow as the article request, without a category id.
        addSubscription(api.getQuestionList(page, pageSize, auth_code), new SubscriberCallBack<>(new ApiCallback<QuestionListModel>() {
            @Override
            public void onSuccess(QuestionListModel questionListModel) throws IOException {
                mView.getQuestionListSuccess(questionListModel);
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
