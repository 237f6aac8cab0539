package com.jalberia.eyb.feature.topicquestion

import com.jalberia.eyb.base.BasePresenter
import com.jalberia.eyb.base.BaseView
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel

/**
 * Pairs the topic/question screen's view callbacks with the presenter requests that produce them.
 */
interface QuestionContract {

    /**
     * Each callback that takes pos matches a presenter method with a pos parameter, so the view
     * can update that row.
     */
    interface View : BaseView {
        fun likeQuestionCommentResult(pos: Int, isPraise: Boolean)
        fun deleteQuestionCommentSuccess(pos: Int)
        fun forbiddenQuestionSuccess()
        fun deleteQuestionSuccess()
        fun getTopicDetailSuccess(model: TopicQuestionDetailModel)
        fun createTopicSuccess(model: TopicCreateModel)
        fun changeTopicColletSuccess(result: Boolean)
        fun revertTopicSuccess()
        fun getTopicCommentListSuccess(list: List<TopicCommentModel>)
        fun getTopicSecondCommentListSuccess(model: TopicSecondCommentModel)
        fun likeTopicCommentResult(pos: Int, isPraise: Boolean)
        fun deleteTopicCommentSuccess(pos: Int)
        fun forbiddenTopicSuccess()
        fun deleteTopicSuccess()
        fun createQuestionSuccess(model: QuestionCreateModel)
        fun changeQuestionColletSuccess(result: Boolean)
        fun getMyQuestionListSuccess(model: QuestionListModel)
        fun getMyJoinQuestionListSuccess(model: QuestionListModel)
        fun getMyColletQuestionListSuccess(model: QuestionListModel)
        fun getMyTopicListSuccess(model: TopicListModel)
        fun getMyJoinTopicListSuccess(model: TopicListModel)
        fun getMyColletTopicListSuccess(model: TopicListModel)


    }

    interface Presenter : BasePresenter<View> {

        /**
         * The token is nullable on detail and first-level list reads, so these can be requested
         * without one. Write calls require a non-null token.
         */
        fun getTopicDetail(token: String?, topicId: Int)
        fun getTopicCommentList(token: String?, topicId: Int, page: Int, rows: Int)
        /**
         * Second-level comment pages take no token at all.
         */
        fun getTopicSecondCommentList(floorId: Int, page: Int, rows: Int)
        /**
         * revertId is optional. floorId identifies the first-level comment being replied under.
         */
        fun revertTopicComment(token: String, topicId: Int, floorId: Int, revertId: Int?, content: String)
        fun deleteTopicComment(token: String, toicId: Int, floorId: Int, revertId: Int?, pos: Int)
        /**
         * pos is not sent anywhere by its type alone. It mirrors likeTopicCommentResult(pos,
         * isPraise).
         */
        fun likeTopicComment(token: String, floorId: Int, isPraise: Boolean, pos: Int)
        fun revertTopic(token: String, topicId: Int, content: String, images: String?)
        /**
         * Takes topicId as a vararg, so one call can cancel several collected topics. The add call
         * takes a single id.
         */
        fun cancleTopicCollet(token: String, vararg topicId: Int)
        fun addTopicCollet(token: String, topicId: Int)
        fun deleteTopic(token: String, topicId: Int)
        fun forbiddenTopic(token: String, topicId: Int, memberId: Int)

        /**
         * @param content         提问内容
         * @param images          提问图片
         * @param searchLabel     搜索标签
         */
        fun createQuestion(token: String, images: String?, content: String, searchLabel: String?)

        /**
         * @param interlocutionId 提问ID
         * @param content         评论内容
         * @param images          回复内容图片
         */
        fun revertQuestion(token: String, interlocutionId: Int, content: String, images: String?)


        /**
         * @param interlocutionId 提问ID
         * @param floorId         楼层ID
         * @param revertId        被回复人id
         * @param content         回复内容
         */
        fun revertQuestionComment(token: String, interlocutionId: Int, floorId: Int, revertId: Int?, content: String)


        /**
         * @param topicId 提问ID
         */
        fun cancleQuestionCollet(token: String, vararg topicId: Int)

        /**
         * @param topicId 提问ID
         */
        fun addQuestionCollet(token: String, topicId: Int)

        /**
         * @param interlocutionId 提问ID
         */
        fun deleteQuestion(token: String, interlocutionId: Int)


        /**
         * @param interlocutionId 提问ID
         * @param floorId         楼层ID
         * @param revertId        被回复人id
         */
        fun deleteQuestionComment(token: String, interlocutionId: Int, floorId: Int, revertId: Int?, pos: Int)

        /**
         * @param floorId         楼层ID
         * @param isPraise        true提交 false撤销
         */
        fun likeQuestionComment(token: String, floorId: Int, isPraise: Boolean, pos: Int)


        /**
         * @param page       页数
         * @param rows       条数
         */
        fun getMyQuestionList(token: String, page: Int, rows: Int)

        /**
         * @param page       页数
         * @param rows       条数
         */
        fun getMyJoinQuestionList(token: String, page: Int, rows: Int)

        /**
         * @param page       页数
         * @param rows       条数
         */
        fun getMyColletQuestionList(token: String, page: Int, rows: Int)

        /**
         * @param page       页数
         * @param rows       条数
         */
        fun getMyTopicList(token: String, page: Int, rows: Int)

        /**
         * @param page       页数
         * @param rows       条数
         */
        fun getMyJoinTopicList(token: String, page: Int, rows: Int)

        /**
         * @param page       页数
         * @param rows       条数
         */
        fun getMyColletTopicList(token: String, page: Int, rows: Int)

        /**
         * @param cover 封面
         * @param title 标题
         * @param content 标题内容
         */
        fun createTopic(token: String, cover: String, title: String, content: String)

        /**
         * @param token 用户token
         * @param topicId 问答id
         * @param page 页数
         * @param rows 条数

         */
        fun getQuestionCommentList(token: String?, topicId: Int, page: Int, rows: Int)

        /**
         * @param floorId 楼层id
         * @param page 页数
         * @param rows 条数
         */
        fun getQuestionSecondCommentList(floorId: Int, page: Int, rows: Int)

        /**
         * @param token 用户token
         * @param interlocutionId 提问ID
         * @param memberId 用户id
         */
        fun forbiddenQuestion(token: String, interlocutionId: Int, memberId: Int)

        /**
         * Like getTopicDetail, this accepts a null token.
         */
        fun getQuestionDetail(token: String?, questionId: Int)
    }
}
