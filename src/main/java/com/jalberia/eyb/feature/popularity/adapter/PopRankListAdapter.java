/*
 * Binds one leaderboard entry to an item_popranklist row: a circle-cropped avatar loaded by Glide,
 * the nickname, the rank, and the popularity text built from the R.string.popularity format
 * string. In PopRankListFragment it only receives entries whose rank is not 1, 2 or 3.
 */
package com.jalberia.eyb.feature.popularity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.util.GlideCircleTransform;

import java.util.List;

/**
 * @desc: 人气值排行榜 adapter
 */

public class PopRankListAdapter extends BaseQuickAdapter<PopRankListModel,BaseViewHolder>{
    public PopRankListAdapter(@Nullable List<PopRankListModel> data) {
        super(R.layout.item_popranklist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopRankListModel item) {
        ImageView imgAvatar = helper.getView(R.id.img_avater_popranklist_item);
        Glide.with(mContext)
                .load(item.getImage())
                .transform(new GlideCircleTransform(mContext))
                .into(imgAvatar);
        helper.setText(R.id.tv_name_popranklist_item,item.getNickname());
        // String concatenation turns the int rank into text (4 becomes "4"), so setText is not
        // handed a bare int that could be read as a string resource id.
        helper.setText(R.id.tv_rank_popranklist_item,item.getRank()+"");
        helper.setText(R.id.tv_popularity_popranklist_item,
                String.format(mContext.getString(R.string.popularity),item.getPopularity()));
    }

}
