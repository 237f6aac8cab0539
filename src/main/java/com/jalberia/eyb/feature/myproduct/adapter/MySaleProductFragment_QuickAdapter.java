/*
 * Binds each trade to the same item_myproductlist row, filling only the name, the formatted price,
 * the image or a placeholder, and an optional date. The bottom button bar is hidden on every bind
 * and convert adds no buttons to it. It has the same button factory, click forwarding and listener
 * setter as the other trade list adapter; onClick reads an int position from the clicked view's
 * tag.
 */
package com.jalberia.eyb.feature.myproduct.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class MySaleProductFragment_QuickAdapter extends BaseQuickAdapter<TradeListModel.ListBean,
        BaseViewHolder> implements View.OnClickListener {
    //item的监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Stays null until setmOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MySaleProductFragment_QuickAdapter(List<TradeListModel.ListBean> mList) {
        super(R.layout.item_myproductlist, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeListModel.ListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_bottom_myproductlist_item);
        // Hidden on every bind, so a recycled row never shows the bar.
        linearLayout.setVisibility(View.GONE);
        helper.setText(R.id.tv_name_myproductlist_item, item.getProduct_name());
        helper.setText(R.id.tv_price_myproductlist_item, String.format(mContext.getResources().getString(R.string.amount), item.getPrice()));
        ImageView imageView = helper.getView(R.id.img_myproductlist_item);
        // Null or empty image text loads the placeholder instead of a URL.
        if (!TextUtils.isEmpty(item.getImages()))
            Glide.with(mContext).load(item.getImages()).centerCrop().into(imageView);
        else {
            Glide.with(mContext).load(R.drawable.img_placeholder).into(imageView);
        }
        // With setGone, false hides the date and true shows it formatted by TimeUtil.timeFormat.
        if (TextUtils.isEmpty(item.getCreated_date())) {
            helper.setGone(R.id.tv_date_myproductlist_item, false);
        } else {
            helper.setText(R.id.tv_date_myproductlist_item, TimeUtil.timeFormat(item.getCreated_date()));
            helper.setGone(R.id.tv_date_myproductlist_item, true);
        }
    }

    /**
     * Same button style as the other adapter: wrap-content, a right margin, a bordered background,
     * centered text and padding.
     */
    private TextView createTextView() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.bg_corner_border);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), mContext.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin_small), mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), mContext.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin_small));
        textView.setClickable(true);
        return textView;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag must be an Integer, or the cast fails.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //添加监听的set方法
    public void setmOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
