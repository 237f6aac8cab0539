/*
 * Binds each QuestionListModel.ListBean into an item_questionlistfragment row. The question text
 * and answer count always show. revert_quantity then picks between an empty-state block and a
 * block that holds one answer and its author's round avatar.
 */
package com.jalberia.eyb.feature.topicquestion.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.util.GlideCircleTransform

class QuestionListAdapter(data: List<QuestionListModel.ListBean>?) : BaseQuickAdapter<QuestionListModel.ListBean, BaseViewHolder>(R.layout.item_questionlistfragment, data) {

    protected override fun convert(helper: BaseViewHolder, item: QuestionListModel.ListBean) {
        helper.setText(R.id.tv_answercount_questionlist_item, "回答 " + item.revert_quantity)
        helper.setText(R.id.tv_title_questionlist_item, item.content)
        // With one or more answers, ll_none is hidden and rl_have is shown and filled from the
        // item's comment fields. A count of zero or less takes the else branch. Both branches set
        // both views, because a recycled row would otherwise keep the visibility of its previous
        // item.
        if (item.revert_quantity > 0) {
            helper.setGone(R.id.ll_none_questionlist_item, false)
            helper.setGone(R.id.rl_have_questionlist_item, true)
            helper.setText(R.id.tv_answer_questionlist_item, item.comment)
            helper.setText(R.id.tv_membername_questionlist_item, item.comment_member_name)

            val iv = helper.getView<ImageView>(R.id.img_avater_questionlist_item)
            Glide.with(mContext).load(item.comment_image).transform(GlideCircleTransform(mContext)).into(iv)
        } else {
            helper.setGone(R.id.ll_none_questionlist_item, true)
            helper.setGone(R.id.rl_have_questionlist_item, false)
        }
    }
}
