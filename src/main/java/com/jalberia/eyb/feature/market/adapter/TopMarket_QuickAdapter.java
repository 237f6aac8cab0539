/*
 * Shows a list of users for a market, each row with a round avatar, a nickname and a formatted
 * popularity score. When an image address is present, Glide decodes it to a bitmap and a custom
 * target wraps it in a circular drawable. Otherwise a default account icon is set directly.
 */
package com.jalberia.eyb.feature.market.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.mobileim.YWChannel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.common.model.ClientByMarketID;

import java.util.List;

public class TopMarket_QuickAdapter extends
    BaseQuickAdapter<ClientByMarketID.ListBean, BaseViewHolder> {

  public TopMarket_QuickAdapter(List<ClientByMarketID.ListBean> list) {
    super(R.layout.top_market_item, list);
  }

  @Override
  protected void convert(BaseViewHolder helper, ClientByMarketID.ListBean item) {
    // final so that the anonymous Glide target below can set the drawable on this view.
    final ImageView image = helper.getView(R.id.image_item_topmarket);

    // TextUtils.isEmpty is true for both null and "", so either case skips Glide and uses the
    // default icon.
    if (!TextUtils.isEmpty(item.getImage())) {
      Glide.with(mContext)
          .load(item.getImage())
          .asBitmap()
          .placeholder(R.drawable.ic_account_circle_grey_600_36dp)
          .centerCrop()
          .into(new BitmapImageViewTarget(image) {
            @Override
            protected void setResource(Bitmap resource) {
              RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                  mContext.getResources(), resource);
              // setCircular crops the bitmap to a circle in place of the plain bitmap the base
              // target would set.
              circularBitmapDrawable.setCircular(true);
              image.setImageDrawable(circularBitmapDrawable);
            }
          });
    } else {
      // Rows are recycled, so the icon is set explicitly here; otherwise a reused row could keep a
      // previous user's avatar.
      image.setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
    }
    helper.setText(R.id.tv_name_item_topmarket, item.getNickname());
    // The popularity string resource is a format pattern filled with the score, and it is read
    // through YWChannel.getResources() rather than mContext.
    helper.setText(R.id.tv_score_item_topmarket, String.format(
        YWChannel.getResources().getString(R.string.popularity), item.getScore()));
  }
}
