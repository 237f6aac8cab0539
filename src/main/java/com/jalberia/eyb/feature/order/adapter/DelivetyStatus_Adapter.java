/*
 * Renders the DetailBean steps of a DeliveryStateModel as a vertical timeline, with one row per
 * step showing its time and content. The first row's text is drawn in the primary colour and the
 * rest in the secondary colour. Each row's connector lines are trimmed at the two ends of the
 * list.
 */
package com.jalberia.eyb.feature.order.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.model.DeliveryStateModel;

import java.util.List;

public class DelivetyStatus_Adapter extends BaseQuickAdapter<DeliveryStateModel.DetailBean,BaseViewHolder> {


    public DelivetyStatus_Adapter(List<DeliveryStateModel.DetailBean> data) {
        super(R.layout.item_deliverydetail_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryStateModel.DetailBean item) {
        TextView tv_desc=helper.getView(R.id.tv_desc_deliverydetail_item);
        helper.setText(R.id.tv_createdate_deliverydetail_item,item.getTime());
        tv_desc.setText(item.getContent());
        // Both connector lines are made visible on every bind before the ends are trimmed, because
        // recycled holders keep the visibility they had earlier. For three rows, row 0 loses its
        // top line, row 2 loses its bottom line and row 1 keeps both; a single row loses both.
        helper.setGone(R.id.view_top_orderstatus_item,true);
        helper.setGone(R.id.view_bottom_orderstatus_item,true);
        if (helper.getAdapterPosition()==0){
            helper.setGone(R.id.view_top_orderstatus_item,false);
            // The colour is set in both branches so a recycled holder never keeps the highlight of
            // a previous first row.
            tv_desc.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }else {
            tv_desc.setTextColor(ContextCompat.getColor(mContext,R.color.text_secondary_color));
        }
        if (helper.getAdapterPosition()==getData().size()-1){
            helper.setGone(R.id.view_bottom_orderstatus_item,false);
        }
    }
}
