/*
 * Binds each background entry of a ShopBgModel list to an item_shopbg row, showing its image
 * center-cropped with Glide and its name.
 */
package com.jalberia.eyb.feature.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.shop.model.ShopBgModel;

import java.util.List;

public class ShopBgAdapter extends BaseQuickAdapter<ShopBgModel.ListBean, BaseViewHolder> {
    public ShopBgAdapter(@Nullable List<ShopBgModel.ListBean> data) {
        super(R.layout.item_shopbg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBgModel.ListBean item) {
        ImageView imageView = helper.getView(R.id.img_shopbg_item);
        // mContext comes from BaseQuickAdapter. Glide loads asynchronously and replaces any
        // earlier request on this recycled ImageView.
        Glide.with(mContext).load(item.getImage()).centerCrop().into(imageView);

        helper.setText(R.id.tv_name_shopbg_item, item.getName());
    }
}
