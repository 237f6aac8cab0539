/*
 * Binds each saved search-history entry to one row of the item_historysearch layout, showing only
 * its keys text in tv_content_searchlayout and setting nothing else on the row.
 */
package com.jalberia.eyb.feature.search.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.search.persistence.HistorySearchModel

class HistorySearchAdapter(data: List<HistorySearchModel>?) : BaseQuickAdapter<HistorySearchModel, BaseViewHolder>(R.layout.item_historysearch, data) {
    override fun convert(helper: BaseViewHolder, item: HistorySearchModel) {
        helper.setText(R.id.tv_content_searchlayout, item.keys)
    }
}
