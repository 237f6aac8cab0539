/*
 * Binds each trade to a row of item_myproductlist. A row shows the name, the formatted price, the
 * image or a placeholder, and an optional date. It also gets a bottom bar of buttons built in
 * code, chosen by the state given at construction. Each button carries its adapter position as its
 * tag and uses this adapter as its click listener. onClick reads the tag back and forwards the
 * view and position to the listener set with setmOnItemClickListener, so callers tell actions
 * apart by the button id.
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

public class MyProductFragment_QuickAdapter extends BaseQuickAdapter<TradeListModel.ListBean,
        BaseViewHolder> implements View.OnClickListener {
    /**
     * Selects the button set. 1 gives join activity (when allowed), refresh, share and more; 2
     * gives republish and delete permanently; 3 gives republish and delete; any other value gives
     * no buttons.
     */
    private int state;

    //item的监听
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Stays null until setmOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MyProductFragment_QuickAdapter(List<TradeListModel.ListBean> mList, int state) {
        super(R.layout.item_myproductlist, mList);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeListModel.ListBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_bottom_myproductlist_item);
        // Rows are recycled, so without clearing, the buttons from earlier binds would pile up in
        // the bar.
        linearLayout.removeAllViews();
        helper.setText(R.id.tv_name_myproductlist_item, item.getProduct_name());
        // The price is inserted into the R.string.amount format string.
        helper.setText(R.id.tv_price_myproductlist_item, String.format(mContext.getResources().getString(R.string.amount), item.getPrice()));
        ImageView imageView = helper.getView(R.id.img_myproductlist_item);
        // TextUtils.isEmpty is true for both null and "", so either case loads the placeholder.
        if (!TextUtils.isEmpty(item.getImages()))
            Glide.with(mContext).load(item.getImages()).centerCrop().into(imageView);
        else {
            Glide.with(mContext).load(R.drawable.img_placeholder).into(imageView);
        }
        // With setGone, false hides the view and true shows it. The date is hidden when missing,
        // otherwise formatted by TimeUtil.timeFormat.
        if (TextUtils.isEmpty(item.getCreated_date())) {
            helper.setGone(R.id.tv_date_myproductlist_item, false);
        } else {
            helper.setText(R.id.tv_date_myproductlist_item, TimeUtil.timeFormat(item.getCreated_date()));
            helper.setGone(R.id.tv_date_myproductlist_item, true);
        }
        TextView textView;
        switch (state) {
            case 1:
                if (item.getTrade_type() == 2) {
                    // The join activity button needs trade_type 2, stock left and both isjhs and
                    // islimit at 0. For example, trade_type 2, sy_quantity 3, isjhs 0, islimit 0
                    // gives four buttons; sy_quantity 0 gives three.
                    if (item.getSy_quantity() > 0 && item.getIsjhs() == 0 && item.getIslimit() == 0) {
                        textView = createTextView();
                        textView.setText("参加活动");
                        textView.setId(R.id.btn_activity_myproduct);
                        // The position is taken at bind time and later cast back to int in
                        // onClick.
                        textView.setTag(helper.getAdapterPosition());
                        textView.setOnClickListener(this);
                        linearLayout.addView(textView);
                    }
                }
                textView = createTextView();
                textView.setText("刷新");
                textView.setId(R.id.btn_refresh_myproduct);
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                linearLayout.addView(textView);

                textView = createTextView();
                textView.setText("分享");
                textView.setId(R.id.btn_share_myproduct);
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                linearLayout.addView(textView);

                textView = createTextView();
                textView.setText("更多");
                textView.setId(R.id.btn_more_myproduct);
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                linearLayout.addView(textView);
                // The sold-out image shows only for trade_type 2 with sy_quantity 0. It is set
                // both ways because the row may be recycled.
                if (item.getSy_quantity() == 0 && item.getTrade_type() == 2) {
                    helper.setGone(R.id.img_sold_out_myproductlist_item, true);
                } else {
                    helper.setGone(R.id.img_sold_out_myproductlist_item, false);
                }
                break;
            case 2:
                textView = createTextView();
                textView.setText("重新发布");
                textView.setId(R.id.btn_rerelease_myproduct);
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                linearLayout.addView(textView);

                textView = createTextView();
                textView.setText("彻底删除");
                textView.setId(R.id.btn_delete_myproduct);
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                linearLayout.addView(textView);
                break;
            case 3:
                textView = createTextView();
                textView.setText("重新发布");
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                textView.setId(R.id.btn_rerelease_myproduct);
                linearLayout.addView(textView);

                textView = createTextView();
                textView.setText("删除");
                textView.setId(R.id.btn_delete_myproduct);
                textView.setTag(helper.getAdapterPosition());
                textView.setOnClickListener(this);
                linearLayout.addView(textView);
                break;
        }
        // Reset to hidden first so a recycled row does not keep the flag from an earlier item.
        helper.setGone(R.id.img_flag_myproductlist_item, false);
        if (item.getIsjhs() != 0) {
            helper.setGone(R.id.img_flag_myproductlist_item, true);
            helper.setImageResource(R.id.img_flag_myproductlist_item, R.drawable.shopinfo_ic_jhs);
        }
        // When both isjhs and islimit are nonzero, the limit icon wins because it is set last.
        if (item.getIslimit() != 0) {
            helper.setGone(R.id.img_flag_myproductlist_item, true);
            helper.setImageResource(R.id.img_flag_myproductlist_item, R.drawable.shopinfo_ic_limit);
        }
    }

    /**
     * Builds one bottom-bar button: wrap-content size, a right margin of
     * activity_horizontal_margin, a bordered background, centered text and padding from the margin
     * dimens.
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
            // The cast needs an Integer tag; every button created in convert sets one.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //添加监听的set方法
    public void setmOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
