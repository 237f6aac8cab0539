/*
 * Renders each PenaltyModel.ListBean as one item_penalty_lock row. The code and creation date are
 * set as they are. The member name, reason and content are each inserted into their own string
 * resource with String.format.
 */
package com.jalberia.eyb.feature.article.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.article.model.PenaltyModel;

import java.util.List;

public class Lock_QuickAdapter extends BaseQuickAdapter<PenaltyModel.ListBean, BaseViewHolder> {


    public Lock_QuickAdapter(List<PenaltyModel.ListBean> data) {
        super(R.layout.item_penalty_lock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PenaltyModel.ListBean item) {
        helper.setText(R.id.tv_code_penalty_lock_item, item.getCode());
        helper.setText(R.id.tv_time_penalty_lock_item, item.getCreated_date());
        helper.setText(R.id.tv_name_penalty_lock_item,
                String.format(mContext.getResources().getString(R.string.penalty_lock_name),
                        item.getMember_name()));
        // mContext.getString returns the same string as getResources().getString, so reason and
        // content are formatted the same way as the name line.
        helper.setText(R.id.tv_reason_penalty_lock_item,
                String.format(mContext.getString(R.string.reason_penalty_lock),
                        item.getReason()));
        helper.setText(R.id.tv_content_penalty_lock_item,
                String.format(mContext.getString(R.string.content_penalty_lock),
                        item.getContent()));
    }
}
