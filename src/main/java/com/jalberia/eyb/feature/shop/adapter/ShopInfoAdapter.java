/*
 * Binds a shop's trade listings to rows showing name, image, formatted price, date, a sold-out
 * mark, an activity flag and small text tags. The bottom bar's visibility depends on isMine
 * together with the item's trade type and remaining quantity. The jhs and flash-sale buttons are
 * enabled and given click listeners only when both activity fields are 0. The tag row is rebuilt
 * from scratch on every bind by addLables.
 */
package com.jalberia.eyb.feature.shop.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.util.TimeUtil;

import java.util.List;

public class ShopInfoAdapter extends BaseQuickAdapter<TradeListModel.ListBean, BaseViewHolder> {
    boolean isMine;

    public ShopInfoAdapter(List<TradeListModel.ListBean> data, boolean isMine) {
        super(R.layout.item_shopinfofragment, data);
        this.isMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeListModel.ListBean item) {
        // The amount resource is a format pattern; String.format inserts the price using the
        // default locale.
        String amout = mContext.getResources().getString(R.string.amount);
        helper.setText(R.id.tv_productname_shopinfo_item, item.getProduct_name());
        ImageView imageView = helper.getView(R.id.img_shopinfo_item);
        Glide.with(mContext).load(item.getImages()).centerCrop().into(imageView);
        helper.setText(R.id.tv_price_shopinfo_item, String.format(amout, item.getPrice()));
        helper.setText(R.id.tv_date_shopinfo_item, TimeUtil.timeFormat(item.getCreated_date()));

        // In this library, setGone's boolean means visible, so the sold-out mark shows only when
        // the remaining quantity is exactly 0. Both branches are set because rows are reused.
        if (item.getSy_quantity() == 0)
            helper.setGone(R.id.img_sold_out_shopinfo_item, true);
        else helper.setGone(R.id.img_sold_out_shopinfo_item, false);
        // For the owner, the bottom bar shows only for trade type 2 with stock left; for other
        // viewers it is always hidden.
        if (isMine) {
            if (item.getTrade_type() == 2 && item.getSy_quantity() > 0) {
                helper.setGone(R.id.ll_bottom_shopinfo_item, true);
            } else {
                helper.setGone(R.id.ll_bottom_shopinfo_item, false);
            }
        } else {
            helper.setGone(R.id.ll_bottom_shopinfo_item, false);
        }


        TextView sale = helper.getView(R.id.tv_flashsale_shopinfo_item);
        TextView jhs = helper.getView(R.id.tv_jhs_shopinfo_item);
        // Listeners are registered only in this branch. When an item is in either activity, its
        // buttons are disabled and this bind adds no listener.
        if (item.getIsjhs() == 0 && item.getIslimit() == 0) {//0代表没有在秒杀或拼团中
            sale.setEnabled(true);
            jhs.setEnabled(true);
            helper.addOnClickListener(R.id.tv_jhs_shopinfo_item);
            helper.addOnClickListener(R.id.tv_flashsale_shopinfo_item);
        } else {
            sale.setEnabled(false);
            jhs.setEnabled(false);
        }

        // The flag is hidden first so a reused row does not keep an old one. When isjhs and
        // islimit are both non-zero, the limit drawable is set last and wins.
        helper.setGone(R.id.img_flag_shopinfo_item, false);
        if (item.getIsjhs() != 0) {//0代表没有在拼团中
            helper.setGone(R.id.img_flag_shopinfo_item, true);
            helper.setBackgroundRes(R.id.img_flag_shopinfo_item, R.drawable.shopinfo_ic_jhs);
        }
        if (item.getIslimit() != 0) {
            helper.setGone(R.id.img_flag_shopinfo_item, true);
            helper.setBackgroundRes(R.id.img_flag_shopinfo_item, R.drawable.shopinfo_ic_limit);
        }

        addLables(helper, item);

    }


    /**
     * Fills the tag row in order: a red 售 tag always, a yellow 包邮 tag when the delivery money is
     * 0, then at most one tag from the comma-separated labels.
     */
    private void addLables(BaseViewHolder helper, TradeListModel.ListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_lables_shopinfo_item);
        // Tags added on earlier binds are cleared; without this, a reused row would keep piling up
        // tags.
        linearLayout.removeAllViews();
        TextView soldFlag = new TextView(mContext);
        soldFlag.setText("售");
        soldFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
        // setPadding takes raw pixels, so the 6 is not scaled by density. getDimension already
        // returns pixels, which matches COMPLEX_UNIT_PX.
        soldFlag.setPadding(6, 0, 6, 0);
        soldFlag.setBackgroundResource(R.drawable.bg_corner_red);
        soldFlag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        linearLayout.addView(soldFlag);
        if (item.getDeliver_money() == 0) {
            TextView deliveryFee = new TextView(mContext);
            deliveryFee.setText("包邮");
            deliveryFee.setPadding(6, 0, 6, 0);
            deliveryFee.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
            deliveryFee.setBackgroundResource(R.drawable.bg_corner_yellowdark);
            deliveryFee.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            linearLayout.addView(deliveryFee);
        }
        // Null or empty labels end here, leaving only the fixed tags.
        if (TextUtils.isEmpty(item.getLabels())) return;
        // For example, the labels ",new,hot" split into "", "new" and "hot"; the empty entry is
        // skipped and only "new" is added.
        String[] strings = item.getLabels().split(",");
        // only the first non-empty label is shown
        for (String str : strings) {
            if (TextUtils.isEmpty(str)) continue;
            TextView label = new TextView(mContext);
            {
                label.setText(str);
                label.setPadding(6, 0, 6, 0);
                label.setSingleLine();
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                label.setBackgroundResource(R.drawable.bg_corner_blue);
                label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                linearLayout.addView(label);
            }
            break;
        }

    }
}
