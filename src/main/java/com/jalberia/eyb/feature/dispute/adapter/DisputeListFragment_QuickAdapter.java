/*
 * Binds each dispute summary to a list row: the amount formatted through a string resource, a
 * scrolling product name, a status label chosen from the state, and the trade image or a
 * placeholder.
 */
package com.jalberia.eyb.feature.dispute.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;

import java.util.List;

public class DisputeListFragment_QuickAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DisputeModel.ListBean,BaseViewHolder> {


    public DisputeListFragment_QuickAdapter(List<DisputeModel.ListBean> data) {
        super(R.layout.item_disputelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisputeModel.ListBean item) {

        helper.setText(R.id.tv_price_disputelist_item,String.format(
                mContext.getResources().getString(R.string.amount),item.getMoney()));
        TextView productName= helper.getView(R.id.tv_productname_disputelist_item);
        productName.setText(item.getProduct_name());
        // Selection is what lets a TextView set to marquee ellipsizing scroll its text.
        productName.setSelected(true);

        // Only state 0 reads as in progress; any other value, such as 1 or -1, shows the finished
        // label.
        if (item.getState() == 0) {
            //处理中
            helper.setText(R.id.tv_status_disputelist_item, "处理中");
        } else {
            helper.setText(R.id.tv_status_disputelist_item, "已完结");
        }

        //显示图片
        ImageView imageView=helper.getView(R.id.img_disputelist_item);
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
        if (!TextUtils.isEmpty(item.getTrade_images())){
            Glide.with(mContext).load(item.getTrade_images())
                        .centerCrop()
                        .into(imageView);
        }else {
            Glide.with(mContext)
                    .load(R.drawable.img_placeholder).into(imageView);
        }

    }
}
