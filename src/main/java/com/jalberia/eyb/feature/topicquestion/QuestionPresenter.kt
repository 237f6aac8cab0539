/*
 * Turns requests from the question and topic screens into API calls and routes each result back to
 * the attached view. Every method hands an observable from `api` to `addSubscription`, paired with
 * a `SubscriberCallBack` that wraps an `ApiCallback`. In that callback, `onSuccess` forwards the
 * typed model to a matching view method, `onFailure` forwards code and msg to `mView.onFailure`,
 * and `onCompleted` usually hides the loading indicator. The constructor attaches the view, so
 * `mView` is available to every request method. Topic and question operations mirror each other,
 * and several question requests report through topic-named view callbacks.
 */
package com.jalberia.eyb.feature.topicquestion

import com.jalberia.eyb.base.BaseView
import com.jalberia.eyb.base.RxPresenter
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel
import com.jalberia.eyb.rxjava.ApiCallback
import com.jalberia.eyb.rxjava.SubscriberCallBack

/**
 * 问答 帖子 presenter
 */

class QuestionPresenter(view: QuestionContract.View) : RxPresenter<QuestionContract.View>(), QuestionContract.Presenter {

    /**
     * The view is cast to `BaseView` for `attachView`, so an implementation of
     * `QuestionContract.View` that is not also a `BaseView` throws `ClassCastException` at
     * construction.
     */
    init {
        attachView(view as BaseView)
    }

    /**
     * Posts a new question; images and searchLabel are nullable and passed to the API unchanged.
     * Loading is shown before the request is registered and hidden in `onCompleted`, while the
     * created `QuestionCreateModel` goes to `createQuestionSuccess`.
     */
    override fun createQuestion(token: String, images: String?, content: String, searchLabel: String?) {
        mView.showLoading()
        // `addSubscription`, from the base presenter, receives the API observable together with a
        // `SubscriberCallBack` wrapping an `ApiCallback`; every request in this class uses the
        // same pairing.
        addSubscription(api.createQuestion(token, images, content, searchLabel), SubscriberCallBack(object : ApiCallback<QuestionCreateModel> {
            override fun onSuccess(model: QuestionCreateModel) {
                mView.createQuestionSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Loads one page of the user's own topics; page and rows are forwarded as given, so the caller
     * chooses the page numbering and size, for example page 2 with rows 10.
     */
    override fun getMyTopicList(token: String, page: Int, rows: Int) {
        mView.showLoading()
        addSubscription(api.getMyTopicList(token, page, rows), SubscriberCallBack(object : ApiCallback<TopicListModel> {

            override fun onSuccess(model: TopicListModel) {
                mView.getMyTopicListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Same flow as `getMyTopicList`, but for topics the user has joined, delivered as a
     * `TopicListModel` through `getMyJoinTopicListSuccess`.
     */
    override fun getMyJoinTopicList(token: String, page: Int, rows: Int) {
        mView.showLoading()
        addSubscription(api.getMyJoinTopicList(token, page, rows), SubscriberCallBack(object : ApiCallback<TopicListModel> {
            override fun onSuccess(model: TopicListModel) {
                mView.getMyJoinTopicListSuccess(model)
            }


            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Unlike the other list loaders, this one shows no loading indicator and leaves both
     * `onFailure` and `onCompleted` empty, so only a successful response reaches the view; a
     * failed request produces no callback at all.
     */
    override fun getMyColletTopicList(token: String, page: Int, rows: Int) {
        addSubscription(api.getMyColletTopicList(token, page, rows), SubscriberCallBack(object : ApiCallback<TopicListModel> {
            override fun onSuccess(model: TopicListModel) {
                mView.getMyColletTopicListSuccess(model)
            }

            override fun onCompleted() {

            }

            override fun onFailure(code: Int, msg: String) {

            }
        }))
    }

    /**
     * The three question-side list loaders follow; each returns a `QuestionListModel` and wraps
     * the request in `showLoading` and `hideLoading`.
     */
    override fun getMyQuestionList(token: String, page: Int, rows: Int) {
        mView.showLoading()
        addSubscription(api.getMyQuestionList(token, page, rows), SubscriberCallBack(object : ApiCallback<QuestionListModel> {
            override fun onSuccess(model: QuestionListModel) {
                mView.getMyQuestionListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    override fun getMyJoinQuestionList(token: String, page: Int, rows: Int) {
        mView.showLoading()
        addSubscription(api.getMyJoinQuestionList(token, page, rows), SubscriberCallBack(object : ApiCallback<QuestionListModel> {
            override fun onSuccess(model: QuestionListModel) {
                mView.getMyJoinQuestionListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Unlike `getMyColletTopicList`, the question version shows and hides loading and reports
     * failures to the view.
     */
    override fun getMyColletQuestionList(token: String, page: Int, rows: Int) {
        mView.showLoading()
        addSubscription(api.getMyColletQuestionList(token, page, rows), SubscriberCallBack(object : ApiCallback<QuestionListModel> {
            override fun onSuccess(model: QuestionListModel) {
                mView.getMyColletQuestionListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Marks a topic as collected. The response is typed `Any` and ignored; success is reported as
     * `changeTopicColletSuccess(true)` so the view can set its collected state. No loading
     * indicator is shown or hidden.
     */
    override fun addTopicCollet(token: String, topicId: Int) {
        addSubscription(api.addTopicCollet(token,topicId),SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.changeTopicColletSuccess(true)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
            }
        }))
    }

    /**
     * Accepts one or more ids through vararg, and the spread operator forwards them all in one
     * call. For example, `cancleTopicCollet(token, 3, 7)` sends both ids in a single request and
     * reports one `changeTopicColletSuccess(false)`. Called with no ids, it still issues the
     * request with an empty array.
     */
    override fun cancleTopicCollet(token: String, vararg topicId: Int) {
        addSubscription(api.cancleTopicCollet(token,*topicId),SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.changeTopicColletSuccess(false)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
            }
        }))
    }

    /**
     * Question collection mirrors the topic pair above but reports through
     * `changeQuestionColletSuccess`.
     */
    override fun addQuestionCollet(token: String, topicId: Int) {
        addSubscription(api.addQuestionCollet(token,topicId),SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.changeQuestionColletSuccess(true)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
            }
        }))
    }

    /**
     * As with `cancleTopicCollet`, every vararg id goes into one call and a single false result is
     * reported.
     */
    override fun cancleQuestionCollet(token: String, vararg topicId: Int) {
        addSubscription(api.cancleQuestionCollet(token,*topicId),SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.changeQuestionColletSuccess(false)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
            }
        }))
    }



    /**
     * Posts a reply to a topic with optional images. Completion hides the loading indicator,
     * although this method does not show one itself.
     */
    override fun revertTopic(token: String, topicId: Int, content: String, images: String?) {
        addSubscription(api.revertTopic(token, topicId, content, images), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.revertTopicSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Replies to a question identified by interlocutionId, with the same optional images and the
     * same hide-only loading handling as `revertTopic`.
     */
    override fun revertQuestion(token: String, interlocutionId: Int, content: String, images: String?) {
        addSubscription(api.revertQuestion(token, interlocutionId, content, images), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                // Success is reported through `revertTopicSuccess`, the same callback used by
                // `revertTopic`, `revertTopicComment` and `revertQuestionComment`, so the view
                // cannot tell from the callback alone which of the four replies succeeded.
                mView.revertTopicSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Sends a like or unlike, depending on isPraise, for the comment floor identified by floorId.
     * pos is never sent to the API; the closure keeps it and returns it with isPraise so the view
     * can update the matching row, for example pos 4 with isPraise false after an unlike.
     */
    override fun likeTopicComment(token: String, floorId: Int, isPraise: Boolean, pos: Int) {
        addSubscription(api.likeTopicComment(token,floorId,isPraise), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.likeTopicCommentResult(pos,isPraise)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Question variant of `likeTopicComment`, reporting through `likeQuestionCommentResult` with
     * the same pos and isPraise passthrough.
     */
    override fun likeQuestionComment(token: String, floorId: Int, isPraise: Boolean, pos: Int) {
        addSubscription(api.likeQuestionComment(token,floorId,isPraise), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.likeQuestionCommentResult(pos,isPraise)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Replies inside a topic comment thread: topicId and floorId locate the floor, and revertId is
     * nullable and passed as is to the API. Success reuses `revertTopicSuccess`.
     */
    override fun revertTopicComment(token: String, topicId: Int, floorId: Int, revertId: Int?, content: String) {
        addSubscription(api.revertTopicComment(token,topicId,floorId,revertId,content), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.revertTopicSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Question counterpart of `revertTopicComment`, keyed by interlocutionId instead of topicId.
     */
    override fun revertQuestionComment(token: String, interlocutionId: Int, floorId: Int, revertId: Int?, content: String) {
        addSubscription(api.revertQuestionComment(token,interlocutionId,floorId,revertId,content), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.revertTopicSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Deletes a topic; success carries no data and only calls `deleteTopicSuccess`. `onCompleted`
     * hides loading, but this method does not call `showLoading`.
     */
    override fun deleteTopic(token: String, topicId: Int) {
        addSubscription(api.deleteTopic(token,topicId), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.deleteTopicSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Question counterpart of `deleteTopic`, reporting through `deleteQuestionSuccess`.
     */
    override fun deleteQuestion(token: String, interlocutionId: Int) {
        addSubscription(api.deleteQuestion(token,interlocutionId), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.deleteQuestionSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Deletes a comment or reply in a topic and, unlike `deleteTopic`, shows loading first. pos is
     * kept only for the callback, so `deleteTopicCommentSuccess(pos)` tells the view which list
     * entry to remove.
     */
    override fun deleteTopicComment(token: String, topicId: Int, floorId: Int, revertId: Int?, pos: Int) {
        mView.showLoading()
        addSubscription(api.deleteTopicComment(token,topicId,floorId,revertId), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.deleteTopicCommentSuccess(pos)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Question counterpart of `deleteTopicComment`, with the same pos passthrough and loading
     * handling.
     */
    override fun deleteQuestionComment(token: String, interlocutionId: Int, floorId: Int, revertId: Int?, pos: Int) {
        mView.showLoading()
        addSubscription(api.deleteQuestionComment(token,interlocutionId,floorId,revertId), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.deleteQuestionCommentSuccess(pos)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Sends topicId and memberId to the `forbiddenTopic` endpoint; the result carries no data and
     * triggers `forbiddenTopicSuccess`.
     */
    override fun forbiddenTopic(token: String, topicId: Int, memberId: Int) {
        addSubscription(api.forbiddenTopic(token,topicId,memberId), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.forbiddenTopicSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Question counterpart of `forbiddenTopic`, keyed by interlocutionId.
     */
    override fun forbiddenQuestion(token: String, interlocutionId: Int, memberId: Int) {
        addSubscription(api.forbiddenQuestion(token,interlocutionId,memberId), SubscriberCallBack(object :ApiCallback<Any>{
            override fun onSuccess(model: Any) {
                mView.forbiddenQuestionSuccess()
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Fetches a page of first-level comments for a topic. Here token is nullable, unlike in the
     * write operations, and is forwarded unchanged. Loading is never touched, since `onCompleted`
     * is empty.
     */
    override fun getTopicCommentList(token: String?, topicId: Int, page: Int, rows: Int) {
        addSubscription(api.getTopicCommentList(token,topicId,page,rows), SubscriberCallBack(object : ApiCallback<List<TopicCommentModel>> {
            override fun onSuccess(model: List<TopicCommentModel>) {
                mView.getTopicCommentListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
            }
        }))
    }

    /**
     * Loads question comments, parsed into the same `TopicCommentModel` list used for topics.
     */
    override fun getQuestionCommentList(token: String?, topicId: Int, page: Int, rows: Int) {
        addSubscription(api.getQuestionCommentList(token,topicId,page,rows), SubscriberCallBack(object : ApiCallback<List<TopicCommentModel>> {
            override fun onSuccess(model: List<TopicCommentModel>) {
                // Results go to `getTopicCommentListSuccess`, the same method
                // `getTopicCommentList` uses, so a view that loads both kinds cannot tell them
                // apart from the callback.
                mView.getTopicCommentListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
            }
        }))
    }

    /**
     * Loads a page of replies under one floor, identified only by floorId with no token or topic
     * id. Completion hides loading, though this method does not call `showLoading`.
     */
    override fun getTopicSecondCommentList(floorId: Int, page: Int, rows: Int) {
        addSubscription(api.getTopicSecondCommentList(floorId, page, rows), SubscriberCallBack(object :ApiCallback<TopicSecondCommentModel>{
            override fun onSuccess(model: TopicSecondCommentModel) {
                mView.getTopicSecondCommentListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Question variant, returning the same `TopicSecondCommentModel` through the same
     * `getTopicSecondCommentListSuccess` callback as the topic version.
     */
    override fun getQuestionSecondCommentList(floorId: Int, page: Int, rows: Int) {
        addSubscription(api.getQuestionSecondCommentList(floorId, page, rows), SubscriberCallBack(object :ApiCallback<TopicSecondCommentModel>{
            override fun onSuccess(model: TopicSecondCommentModel) {
                mView.getTopicSecondCommentListSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Loads a question's detail as a `TopicQuestionDetailModel`, the type also used for topics,
     * and reports it through `getTopicDetailSuccess`. Unlike `getTopicDetail`, it does not call
     * `showLoading` first.
     */
    override fun getQuestionDetail(token: String?, questionId: Int) {
        addSubscription(api.getQuestionDetail(token, questionId), SubscriberCallBack(object :ApiCallback<TopicQuestionDetailModel>{
            override fun onSuccess(model: TopicQuestionDetailModel) {
                mView.getTopicDetailSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Creates a topic from cover, title and content, all non-null here. It shows loading first and
     * hands the returned `TopicCreateModel` to `createTopicSuccess`.
     */
    override fun createTopic(token: String, cover: String, title: String, content: String) {
        mView.showLoading()
        addSubscription(api.createTopic(token, cover, title, content), SubscriberCallBack(object : ApiCallback<TopicCreateModel> {
            override fun onSuccess(model: TopicCreateModel) {
                mView.createTopicSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code, msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

    /**
     * Loads a topic's detail with an optional token, showing loading first and hiding it in
     * `onCompleted`.
     */
    override fun getTopicDetail(token: String?, topicId: Int) {
        mView.showLoading()
        addSubscription(api.getTopicDetail(token, topicId), SubscriberCallBack(object :ApiCallback<TopicQuestionDetailModel>{
            override fun onSuccess(model: TopicQuestionDetailModel) {
                mView.getTopicDetailSuccess(model)
            }

            override fun onFailure(code: Int, msg: String) {
                mView.onFailure(code,msg)
            }

            override fun onCompleted() {
                mView.hideLoading()
            }
        }))
    }

}
