/*
 * Binds each flash-sale goods item into a list row: name, sale price, struck-through original
 * price, thumbnail, an optional badge, and a progress bar. The bar's visibility and the button
 * label depend on where the current time falls against the item's begin and end times. Three child
 * views are registered for clicks, which reach the hosting screen through the adapter's item-child
 * click listener.
 */
package com.jalberia.eyb.feature.flashsale.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.util.TimeUtil;

import java.text.DecimalFormat;
import java.util.List;

public class FlashSaleListAdapter extends BaseQuickAdapter<TradeListModel.ListBean, BaseViewHolder> {
    public FlashSaleListAdapter( @Nullable List<TradeListModel.ListBean> data) {
        super(R.layout.item_flashsalelist, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TradeListModel.ListBean item) {
        helper.setText(R.id.tv_productname_flashlist_item, item.getProduct_name());
        helper.setText(R.id.tv_price_flashlist_item, String.format(mContext.getString(R.string.amount_simple), item.getPrice()));
        TextView tv_old = helper.getView(R.id.tv_oldprice_flashlist_item);
        // p exists only to supply the strike-through flag, so the original price is drawn crossed
        // out.
        Paint p = new Paint();
        p.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_old.setPaintFlags(p.getFlags());
        tv_old.setText(String.format(mContext.getString(R.string.amount_simple), item.getCost_price()));
        ImageView imgThumb = helper.getView(R.id.img_flashsalelist_item);
        Glide.with(mContext)
                .load(item.getImages())
                .centerCrop()
                .into(imgThumb);
        // Rows are recycled, so the badge is hidden first and shown again only when a flag asks
        // for it. The limit check runs second, so an item with both flags shows the limit badge.
        helper.setGone(R.id.img_flag_flashsalelist_item, false);
        if (item.getIsjhs() != 0) {
            helper.setGone(R.id.img_flag_flashsalelist_item, true);
            helper.setImageResource(R.id.img_flag_flashsalelist_item, R.drawable.shopinfo_ic_jhs);
        }
        if (item.getIslimit() != 0) {
            helper.setGone(R.id.img_flag_flashsalelist_item, true);
            helper.setImageResource(R.id.img_flag_flashsalelist_item, R.drawable.shopinfo_ic_limit);
        }
        helper.addOnClickListener(R.id.btn_right_flashsalelist_item);
        helper.addOnClickListener(R.id.btn_look_flashsalelist_item);
        helper.addOnClickListener(R.id.rl_content_flashsalelist_item);
        Button btn = helper.getView(R.id.btn_right_flashsalelist_item);
        TextView tv_progress = helper.getView(R.id.tv_progress_flashlist_item);
        // For example, with sy_quantity 30 and quantity 120, 1 - 30/120 = 0.75, shown as 75 in the
        // label and on the bar. Multiplying by 1.0 forces double division. The int cast truncates,
        // so 0.999 reads as 99.
        double progress = 1-(item.getSy_quantity()*1.0/item.getQuantity());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String progressStr = decimalFormat.format(progress);
        tv_progress.setText(String.format(mContext.getString(R.string.flashsale_quantityprogress), (int) (progress*100)));
        ProgressBar progressBar = helper.getView(R.id.progressbar_flashlist_item);
        RelativeLayout rl_progress = helper.getView(R.id.rl_progress_flashlist_item);

        // Three states. Before begin_time the progress row is hidden. Between begin and end the
        // bar is set and shown. After end the bar is set and the row is shown.
        if (TimeUtil.isFutureTime(item.getBegin_time(), null)) {

            // INVISIBLE keeps the progress row's space in the layout, unlike GONE.
            rl_progress.setVisibility(View.INVISIBLE);
            btn.setText("我想要");
        } else if (TimeUtil.isFutureTime(item.getEnd_time(), null)) {
            progressBar.setProgress((int) (progress*100));
            rl_progress.setVisibility(View.VISIBLE);
            // This label appears only between begin and end. Before and after, the button shows
            // the same default label.
            btn.setText("抢购中");
        } else {
            progressBar.setProgress((int) (progress*100));
            rl_progress.setVisibility(View.VISIBLE);
            btn.setText("我想要");
        }
    }


}
