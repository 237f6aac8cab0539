/*
 * Binds each penalty record to a row, showing its code and creation date as they are and placing
 * the member name, reason and content each into its own string resource pattern with
 * String.format.
 */
package com.jalberia.eyb.feature.dispute.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;

import java.util.List;

public class PenaltyList_Adapter extends com.chad.library.adapter.base.BaseQuickAdapter<PenaltyListModel.ListBean,BaseViewHolder> {

    public PenaltyList_Adapter(List<PenaltyListModel.ListBean> data) {
        super(R.layout.item_penalty_lock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PenaltyListModel.ListBean item) {

        helper.setText(R.id.tv_code_penalty_lock_item,item.getCode());

        helper.setText(R.id.tv_time_penalty_lock_item,item.getCreated_date());

        // mContext.getResources().getString and mContext.getString return the same resource text,
        // so the three formatted lines are built the same way.
        helper.setText(R.id.tv_name_penalty_lock_item,String.format(mContext.getResources().getString(R.string.penalty_lock_name),item.getMember_name()));

        helper.setText(R.id.tv_reason_penalty_lock_item,String.format(mContext.getString(R.string.reason_penalty_lock),item.getReason()));

        helper.setText(R.id.tv_content_penalty_lock_item,String.format(mContext.getString(R.string.content_penalty_lock),item.getContent()));

    }
}
