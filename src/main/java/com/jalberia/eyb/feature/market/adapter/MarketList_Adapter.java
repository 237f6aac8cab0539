/*
 * Shows each market in an item_marketlist row: its name, area and address go into three text
 * views, and Glide loads its images value into the row's image.
 */
package com.jalberia.eyb.feature.market.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.common.model.MarketListModel;

import java.util.List;

public class MarketList_Adapter extends BaseQuickAdapter<MarketListModel, BaseViewHolder> {

  public MarketList_Adapter(List<MarketListModel> data) {
    // The base adapter inflates this layout for every row and keeps the given list as its data.
    super(R.layout.item_marketlist, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MarketListModel item) {
    helper.setText(R.id.tv_name_marketlist_item, item.getName());
    helper.setText(R.id.tv_area_marketlist_item, item.getArea());
    helper.setText(R.id.tv_address_marketlist_item, item.getAddress());
    ImageView img = helper.getView(R.id.img_marketlist_item);
    // The placeholder shows until the image loads; centerCrop fills the view and crops any
    // overflow.
    Glide.with(mContext)
        .load(item.getImages())
        .centerCrop()
        .placeholder(R.drawable.img_placeholder)
        .into(img);
  }
}
