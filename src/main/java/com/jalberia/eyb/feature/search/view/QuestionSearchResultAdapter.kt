/*
 * Renders question search results: each row shows the question content as title, the reply count
 * with a fixed suffix, and a description picked by that count.
 */
package com.jalberia.eyb.feature.search.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel

class QuestionSearchResultAdapter(data: List<QuestionListModel.ListBean>?) :
        BaseQuickAdapter<QuestionListModel.ListBean, BaseViewHolder>(R.layout.item_question_searchresult, data) {
    override fun convert(helper: BaseViewHolder, item: QuestionListModel.ListBean) {
        helper.setText(R.id.tv_title_question_searchresult_item, item.content)
        // The count is joined to the suffix, so a revert_quantity of 3 shows "3个回答".
        helper.setText(R.id.tv_count_question_searchresult_item, item.revert_quantity.toString() + "个回答")

        // For 0 or below, item.comment is replaced by the question_answer_none string; for
        // example, 0 shows that string while 3 shows the comment.
        if (item.revert_quantity > 0) {
            helper.setText(R.id.tv_desc_question_searchresult_item, item.comment)
        } else {
            helper.setText(R.id.tv_desc_question_searchresult_item, mContext.getString(R.string.question_answer_none))
        }
    }
}
