/*
 * Binds pop-rank entries to rows of item_body_poprank_homefragment, loading each avatar with Glide
 * through GlideCircleTransform and showing the nickname.
 */
package com.jalberia.eyb.feature.home.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.util.GlideCircleTransform;

import java.util.List;

public class HomePopRankListAdapter extends BaseQuickAdapter<PopRankListModel, BaseViewHolder> {

    public HomePopRankListAdapter(@Nullable List<PopRankListModel>data) {
        super(R.layout.item_body_poprank_homefragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopRankListModel item) {
        // mContext is cast to Activity, so the adapter needs an Activity context. Binding is
        // skipped when the activity is destroyed or finishing, because Glide refuses to start a
        // load for a destroyed activity.
        Activity activity = (Activity) this.mContext;
        if (activity == null)return;
        if (activity.isDestroyed() || activity.isFinishing())return;
        ImageView imageView = helper.getView(R.id.img_avater_poprank_home_item);

        Glide.with(mContext)
                .load(item.getImage())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                .into(imageView);
        // When convert returns early, the name is not set either, so the row keeps whatever text
        // it last held.
        helper.setText(R.id.tv_name_poprank_home_item,item.getNickname());
    }
}
