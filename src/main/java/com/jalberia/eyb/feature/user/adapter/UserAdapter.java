package com.jalberia.eyb.feature.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.user.model.ItemModel_Userfragment;

import java.util.List;

/**
 * Binds each ItemModel_Userfragment into an item_userfragment row through BaseQuickAdapter,
 * setting its title, image resource and an optional badge.
 */
public class UserAdapter extends BaseQuickAdapter<ItemModel_Userfragment, BaseViewHolder> {

    public UserAdapter(@Nullable List<ItemModel_Userfragment> data) {
        super(R.layout.item_userfragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemModel_Userfragment item) {
        helper.setText(R.id.tv_title_item_userfragment, item.getTitle());
        helper.setImageResource(R.id.img_item_userfragment, item.getImg());
        if (item.isShowBadge()) {
            // In BaseQuickAdapter's BaseViewHolder, setGone takes a visibility flag: true shows
            // the badge and false removes it from layout. The badge text is only set while it is
            // shown.
            helper.setGone(R.id.tv_badge_item_userfragment, true);
            helper.setText(R.id.tv_badge_item_userfragment,item.getBadgeString());
        } else {
            helper.setGone(R.id.tv_badge_item_userfragment, false);
        }

    }
}
