/*
 * Shows card templates as image tiles with a checkbox each. The tile size is computed from the
 * screen width on every bind, and each checked state is read from a SparseBooleanArray keyed by
 * adapter position that the caller supplies.
 */
package com.jalberia.eyb.feature.shop.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.shop.model.ShopCardTempleteModel;

import java.util.List;

public class ShopCardTempleteAdapter extends BaseQuickAdapter<ShopCardTempleteModel, BaseViewHolder> {
    /**
     * This is the caller's array, kept by reference; the adapter only reads it, so a change in
     * selection appears only when a row is bound again.
     */
    private SparseBooleanArray booleanArray;

    public ShopCardTempleteAdapter(@Nullable List<ShopCardTempleteModel> data, SparseBooleanArray booleanArray) {
        super(R.layout.item_shopcardtemplete, data);
        this.booleanArray = booleanArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCardTempleteModel item) {
        ImageView imageView = helper.getView(R.id.img_templete_item);
        // two columns, height 1.5 times the width
        int imageViewW = (mContext.getResources().getDisplayMetrics().widthPixels - 200) / 2;
        // For a screen 1080 pixels wide: (1080 - 200) / 2 = 440 wide and 440 * 1.5 = 660 tall.
        int imageViewH = (int) (imageViewW * 1.5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageViewW, imageViewH);
        imageView.setLayoutParams(params);
        Glide.with(mContext).load(item.getImage()).centerCrop().into(imageView);

        AppCompatCheckBox checkBox = helper.getView(R.id.cb_templete_item);
        // Positions with no entry read as false. Both branches set the state because a recycled
        // holder still carries the previous row's check.
        if (booleanArray.get(helper.getAdapterPosition())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
