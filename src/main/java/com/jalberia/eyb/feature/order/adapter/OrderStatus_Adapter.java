/*
 * Renders Log_OrderDetail entries as a vertical timeline, one row per entry showing content,
 * handle text and creation date. Each row's top and bottom connector lines are hidden only at the
 * ends of the list.
 */
package com.jalberia.eyb.feature.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.model.Log_OrderDetail;

import java.util.List;

public class OrderStatus_Adapter extends BaseQuickAdapter<Log_OrderDetail, BaseViewHolder> {


    public OrderStatus_Adapter(List<Log_OrderDetail> data) {
        super(R.layout.item_orderstatus_fragment, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, Log_OrderDetail item) {
        helper.setText(R.id.tv_desc_orderstatus_item,item.getContent());
        helper.setText(R.id.tv_status_orderstatus_item,item.getHandle());
        helper.setText(R.id.tv_createdate_orderstatus_item,item.getCreated_date());
        // Both lines are first made visible, then position 0 hides its top line and the last
        // position hides its bottom line. Resetting first matters because holders are recycled,
        // and a one-item list ends with both lines hidden.
        helper.setGone(R.id.view_top_orderstatus_item,true);
        helper.setGone(R.id.view_bottom_orderstatus_item,true);
        if (helper.getAdapterPosition()==0){
            helper.setGone(R.id.view_top_orderstatus_item,false);
        }
        if (helper.getAdapterPosition()==getData().size()-1){
            helper.setGone(R.id.view_bottom_orderstatus_item,false);
        }
    }
}
