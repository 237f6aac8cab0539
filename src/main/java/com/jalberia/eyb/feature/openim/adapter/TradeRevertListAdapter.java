/*
 * Binds each reply entry of a trade to a row: the member block shows nickname, level, bond and
 * auth badges, the formatted date and a circular avatar, and below it the product image and the
 * entry's content text. Taps on the member block are reported through the adapter's child click
 * listener rather than handled here.
 */
package com.jalberia.eyb.feature.openim.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.openim.model.TradeRevertListModel;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.widget.CustomMemberLayout;

import java.util.List;

public class TradeRevertListAdapter extends BaseQuickAdapter<TradeRevertListModel.ListBean, BaseViewHolder> {
    public TradeRevertListAdapter(@Nullable List<TradeRevertListModel.ListBean> data) {
        super(R.layout.traderevertlist_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TradeRevertListModel.ListBean item) {
        CustomMemberLayout customMemberLayout = holder.getView(R.id.custom_memberlayout_traderevertlist_item);

        customMemberLayout.setNickName(item.getRevertname());//设置昵称

        customMemberLayout.setLevel(item.getGrade());
        // Bond and auth badges are on only when the state equals 1; any other value, such as 0 or
        // 2, turns them off.
        customMemberLayout.setBond(item.getBond_state() == 1);

        customMemberLayout.setAuth(item.getAuthe_state() == 1);

        // An empty or null date clears the content rather than formatting an empty string.
        if (!TextUtils.isEmpty(item.getCreated_date())) {
            customMemberLayout.setContent(TimeUtil.timeFormat(item.getCreated_date()));
        } else {
            customMemberLayout.setContent("");
        }

        // The avatar loads into the member layout's own image view with a circle crop applied.
        Glide.with(mContext).load(item.getImage()).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(customMemberLayout.getImg_avater());


        //会员信息区域点击事件
        holder.addOnClickListener(R.id.custom_memberlayout_traderevertlist_item);


        //加载商品图片
        ImageView imageView= holder.getView(R.id.img_cover_traderevertlist_item);
        // The product image comes from trade_member_image, and the product name line is filled
        // from the entry's content field.
        Glide.with(mContext).load(item.getTrade_member_image()).into(imageView);
        holder.setText(R.id.tv_productname_traderevertlist_item,item.getContent());

    }
}
