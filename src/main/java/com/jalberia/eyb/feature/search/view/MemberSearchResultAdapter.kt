/*
 * Fills each row of the member search result list from a MemberSearchModel.ListBean: the item's
 * image is loaded into the avatar view through Glide with GlideCircleTransform, then the nickname
 * and remark texts are set.
 */
package com.jalberia.eyb.feature.search.view

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.search.persistence.MemberSearchModel
import com.jalberia.eyb.util.GlideCircleTransform

class MemberSearchResultAdapter(data: List<MemberSearchModel.ListBean>?) :
        BaseQuickAdapter<MemberSearchModel.ListBean, BaseViewHolder>(R.layout.item_membersearchresult, data) {

    override fun convert(helper: BaseViewHolder, item: MemberSearchModel.ListBean) {
        val img_avater_membersearchresult = helper.getView<ImageView>(R.id.img_avater_membersearchresult)
        // Glide loads asynchronously with the adapter's mContext, so the avatar can appear after
        // the row's texts; GlideCircleTransform is applied before the image reaches the view.
        Glide.with(mContext).load(item.image).transform(GlideCircleTransform(mContext)).into((img_avater_membersearchresult))

        // Nickname and remark come straight from the item with no placeholder text, unlike the
        // question result rows.
        helper.setText(R.id.tv_nickname_membersearchresult, item.nickname)
        helper.setText(R.id.tv_remark_membersearchresult, item.remark)
    }

}
