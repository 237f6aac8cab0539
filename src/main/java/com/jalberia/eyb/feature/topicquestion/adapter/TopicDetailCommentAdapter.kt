/*
 * Binds each TopicCommentModel into an item_topicdetail_comments row. The author's details go into
 * a CustomMemberLayout, followed by the comment text, the like state and count, and the reply
 * count. Clicks on the member layout, the like view and the more image are registered as child
 * clicks, so the screen that owns the adapter handles them.
 */
package com.jalberia.eyb.feature.topicquestion.adapter

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel
import com.jalberia.eyb.util.GlideCircleTransform
import com.jalberia.eyb.util.TimeUtil
import com.jalberia.eyb.widget.CustomMemberLayout

class TopicDetailCommentAdapter(data: List<TopicCommentModel>?) : BaseQuickAdapter<TopicCommentModel, BaseViewHolder>(R.layout.item_topicdetail_comments, data) {

    protected override fun convert(helper: BaseViewHolder, item: TopicCommentModel) {
        helper.setText(R.id.tv_content_commentstopicdetail_item, item.content)
        var member = helper.getView<CustomMemberLayout>(R.id.custom_memberlayout_commentstopicdetail_item)
        member.setNickName(item.membername)
        member.setLevel(item.grade)
        // bond_state and authe_state turn their badges on only when they equal 1. Any other value
        // turns them off.
        member.setBond(item.bond_state == 1)
        member.setAuth(item.authe_state == 1)
        member.setContent(TimeUtil.timeFormat(item.created_date))
        Glide.with(mContext).load(item.image).transform(GlideCircleTransform(mContext)).into(member.img_avater)
        helper.addOnClickListener(R.id.custom_memberlayout_commentstopicdetail_item)


        var tv_like = helper.getView<TextView>(R.id.tv_like_comments_topicdetail_item)
        helper.addOnClickListener(R.id.tv_like_comments_topicdetail_item)
        // The selected state shows whether the user has praised this comment, and the text holds
        // the praise total. After a toggle, both isPraise and praise must change before the row is
        // rebound, or the two will disagree.
        tv_like.isSelected = item.isPraise
        tv_like.text = item.praise.toString()
        helper.setText(R.id.tv_reventcount_comments_topicdetail_item, item.revert_amount.toString())
        helper.addOnClickListener(R.id.img_more_topicdetail_item)
    }

}
