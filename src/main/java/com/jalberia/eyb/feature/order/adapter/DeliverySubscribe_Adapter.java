/*
 * Shows a list of CorpModel entries, inflating item_deliverysubcribe for each row and filling its
 * two text fields with the entry's name and phone.
 */
package com.jalberia.eyb.feature.order.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.order.model.CorpModel;

import java.util.List;

public class DeliverySubscribe_Adapter extends BaseQuickAdapter<CorpModel, BaseViewHolder> {


    public DeliverySubscribe_Adapter(@Nullable List<CorpModel> data) {
        super(R.layout.item_deliverysubcribe, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CorpModel item) {
        // This runs for every bound row, including recycled holders, so both fields are always
        // overwritten and no earlier row's text can remain.
        helper.setText(R.id.tv_name_deliveryscribe_item,item.getName());
        helper.setText(R.id.tv_phone_deliveryscribe_item,item.getPhone());
    }
}
