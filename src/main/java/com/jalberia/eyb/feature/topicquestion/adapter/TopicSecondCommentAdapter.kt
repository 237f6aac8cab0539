/*
 * Renders each second-level reply as one line of text in an item_topiccommentdetail row:
 * "author回复target:content", or "author:content" when be_revert is empty. Clickable NameClickSpan
 * spans cover the author name and, if present, the replied-to name. A tap passes the span's member
 * id and name to mNameOnClickListener. The listener is read when a span is clicked, not when the
 * row is bound, so setNameOnClickListener works whether it is called before or after binding.
 */
package com.jalberia.eyb.feature.topicquestion.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel
import com.jalberia.eyb.widget.CustomLinkMovementMethod
import com.jalberia.eyb.widget.NameClickSpan

class TopicSecondCommentAdapter(data: List<TopicSecondCommentModel.ListBean>?) : BaseQuickAdapter<TopicSecondCommentModel.ListBean, BaseViewHolder>(R.layout.item_topiccommentdetail, data) {


    protected override fun convert(helper: BaseViewHolder, item: TopicSecondCommentModel.ListBean) {
        val tv_content = helper.getView<TextView>(R.id.tv_content_topiccommentdetail_item)
        // The span offsets below depend on the text being built in exactly this order. For
        // example, author "Ann", target "Bo" and content "hi" give "Ann回复Bo:hi", with spans
        // covering indices 0 to 3 and 5 to 7.
        val builder = StringBuilder()
        builder.append(item.membername)
        if (!TextUtils.isEmpty(item.be_revert)) {
            builder.append("回复")
            builder.append(item.be_revert)
        }
        builder.append(":").append(item.content)
        val ssb = SpannableStringBuilder(builder.toString())
        val clickableSpan = object : NameClickSpan(item.member_id, item.membername) {

            override fun onSpanClick(widget: View, memberId: Int, memberName: String) {
                // With no listener set, the tap is dropped.
                if (mNameOnClickListener != null) {
                    mNameOnClickListener!!.onNameOnClick(memberId, memberName)
                }
            }
        }
        ssb.setSpan(clickableSpan, 0, item.membername.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        if (!TextUtils.isEmpty(item.be_revert)) {
            val beClickableSpan = object : NameClickSpan(item.be_revert_id, item.be_revert) {

                override fun onSpanClick(widget: View, memberId: Int, memberName: String) {
                    if (mNameOnClickListener != null) {
                        mNameOnClickListener!!.onNameOnClick(memberId, memberName)
                    }
                }
            }
            // the replied-to name starts after the two-character "回复"
            ssb.setSpan(beClickableSpan, item.membername.length + 2, item.membername.length + 2 + item.be_revert.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tv_content.movementMethod = CustomLinkMovementMethod.getInstance()
        tv_content.text = ssb
    }

    /**
     * Null until setNameOnClickListener is called. While it is null, taps on names do nothing.
     */
    var mNameOnClickListener: nameOnClickListener? = null

    fun setNameOnClickListener(l: nameOnClickListener) {
        mNameOnClickListener = l
    }

    /**
     * Implemented by whoever owns the adapter, to receive the member id and name of a tapped name.
     */
    interface nameOnClickListener {
        fun onNameOnClick(memberId: Int, memberName: String)
    }
}
