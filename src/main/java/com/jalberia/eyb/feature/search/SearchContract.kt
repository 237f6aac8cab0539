/*
 * Declares the search screen's contract. Three searches take a label, for topics, questions and
 * members, and three attention lists cover the same kinds with no label. All six are paged by page
 * and rows. Search and attention results for one kind share a model: TopicListModel,
 * QuestionListModel or MemberSearchModel.
 */
package com.jalberia.eyb.feature.search

import com.jalberia.eyb.base.BasePresenter
import com.jalberia.eyb.base.BaseView
import com.jalberia.eyb.feature.search.persistence.MemberSearchModel
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel

/**
 * description: 搜索
 */
interface SearchContract {
    interface View : BaseView {
        fun getTopicListSuccess(model: TopicListModel)
        fun getQuestionListSuccess(model: QuestionListModel)
        fun getMemberSearchResultSuccess(model: MemberSearchModel)
        fun getTopicAttentionListSuccess(model: TopicListModel)
        fun getQuestionAttentionListSuccess(model: QuestionListModel)
        fun getMemberAttentionResultSuccess(model: MemberSearchModel)
    }

    interface Presenter : BasePresenter<View> {
        fun getTopicList(page: Int, rows: Int, searchLabel: String)
        fun getQuestionList(page: Int, rows: Int, searchLabel: String)
        fun getMemberSearchResult(page: Int, rows: Int, searchLabel: String)
        /**
         * The attention variants drop searchLabel and keep only the paging arguments.
         */
        fun getTopicAttentionList(page: Int, rows: Int)
        fun getQuestionAttentionList(page: Int, rows: Int)
        fun getMemberAttentionResult(page: Int, rows: Int)
    }
}
