/*
 * Shows bank branches as a list: each BankListModel becomes one item_bankdatalist row, with its
 * branch name, phone and address written into that row's three TextViews.
 */
package com.jalberia.eyb.feature.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.wallet.model.BankListModel

class BankListAdapter(data: List<BankListModel>?) : BaseQuickAdapter<BankListModel, BaseViewHolder>(R.layout.item_bankdatalist,data) {

    override fun convert(helper: BaseViewHolder, item: BankListModel) {
        helper.setText(R.id.tv_branch_banklist_item,item.branchname)
        helper.setText(R.id.tv_phone_banklist_item,item.phone)
        helper.setText(R.id.tv_address_banklist_item,item.address)
    }
}
