/*
 * Binds each TopicListModel.ListBean into an item_mytopiclist row. The cover image is loaded
 * centre-cropped. The poster's name, time and round avatar go into a CustomMemberLayout, and the
 * title, content and collect and comment counts go into text views. BaseQuickAdapter calls convert
 * once for each bound row, so every view is set on each call and a recycled row keeps nothing from
 * its previous item.
 */
package com.jalberia.eyb.feature.topicquestion.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.util.GlideCircleTransform
import com.jalberia.eyb.util.TimeUtil
import com.jalberia.eyb.widget.CustomMemberLayout

class MyTopicListAdapter(data: List<TopicListModel.ListBean>?) : BaseQuickAdapter<TopicListModel.ListBean, BaseViewHolder>(R.layout.item_mytopiclist, data) {

    protected override fun convert(helper: BaseViewHolder, item: TopicListModel.ListBean) {
        var iv = helper.getView<ImageView>(R.id.img_cover_mytopiclist_item)
        Glide.with(mContext).load(item.cover).centerCrop().into(iv)
        val member = helper.getView<CustomMemberLayout>(R.id.custom_memberlayout_mytopiclist_item)
        member.setNickName(item.membername)
        // The time is formatted only when created_date is non-empty. Otherwise the content is
        // cleared for this row.
        if (!TextUtils.isEmpty(item.created_date)) {
            member.setContent(TimeUtil.timeFormat(item.created_date))
        } else {
            member.setContent("")
        }
        // The avatar is loaded into the member layout's img_avater view through
        // GlideCircleTransform, which gives a round image.
        Glide.with(mContext).load(item.image).transform(GlideCircleTransform(mContext)).into(member.img_avater)
        helper.addOnClickListener(R.id.custom_memberlayout_commentstopicdetail_item)

        helper.setText(R.id.tv_title_mytopiclist_item, item.title)
        helper.setText(R.id.tv_content_mytopiclist_item, item.content)
        // Each count is appended straight after its fixed label with no separator, so a
        // mark_quantity of 3 shows as 收藏3.
        helper.setText(R.id.tv_favoritecount_mytopiclist_item, "收藏" + item.mark_quantity)
        helper.setText(R.id.tv_commentcount_mytopiclist_item, "评论" + item.revert_quantity)
    }
}
