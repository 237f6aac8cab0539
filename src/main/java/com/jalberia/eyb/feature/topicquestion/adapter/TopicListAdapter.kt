/*
 * Binds each TopicListModel.ListBean into an item_topiclistfragment row: a centre-cropped cover,
 * the title, an underlined poster name, the collect and comment counts, and a formatted time. Only
 * the nickname is registered as a child click target, so taps on it go to the adapter's child
 * click listener.
 */
package com.jalberia.eyb.feature.topicquestion.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.util.TimeUtil

class TopicListAdapter(data: List<TopicListModel.ListBean>?) : BaseQuickAdapter<TopicListModel.ListBean, BaseViewHolder>(R.layout.item_topiclistfragment, data) {

    protected override fun convert(helper: BaseViewHolder, item: TopicListModel.ListBean) {
        var iv = helper.getView<ImageView>(R.id.img_cover_topiclist_item)
        Glide.with(mContext).load(item.cover).centerCrop().into(iv)
        helper.setText(R.id.tv_title_topiclist_item, item.title)
        var tv_nickname = helper.getView<TextView>(R.id.tv_nickname_topiclist_item)
        helper.setText(R.id.tv_nickname_topiclist_item, item.membername)
        // Assigning flags replaces every existing paint flag, anti-aliasing included, with
        // underline alone. The next line turns anti-aliasing back on, so these two lines must stay
        // in this order.
        tv_nickname.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tv_nickname.paint.isAntiAlias = true //抗锯齿
        // Here each count comes before its label, so a mark_quantity of 12 shows as 12收藏.
        helper.setText(R.id.tv_marks_topiclist_item, item.mark_quantity.toString() + "收藏")
        helper.setText(R.id.tv_revert_topiclist_item, item.revert_quantity.toString() + "评论")
        // An empty created_date clears the time text for this row.
        if (!TextUtils.isEmpty(item.created_date)) {
            helper.setText(R.id.tv_time_topiclist_item, TimeUtil.timeFormat(item.created_date))
        } else {
            helper.setText(R.id.tv_time_topiclist_item, "")
        }
        helper.addOnClickListener(R.id.tv_nickname_topiclist_item)
    }
}
