/*
 * Binds each favorite entry into an item_myproductlist row and rebuilds that row's action buttons
 * on every bind. convert fills in the name, the formatted price, the formatted creation date and
 * the image, then refills the bottom bar based on the entry's state and trade type. Each button
 * carries the row's holder as its tag and this adapter as its click listener. onClick turns the
 * tag into the current adapter position and passes the view and position to the listener set
 * through setmOnItemClickListener, which tells the buttons apart by view id.
 */
package com.jalberia.eyb.feature.star;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.star.model.FavoriteModel;
import com.jalberia.eyb.util.TimeUtil;

import java.util.List;

public class MyFavorite_Adapter extends BaseQuickAdapter<FavoriteModel.ListBean,BaseViewHolder> implements View.OnClickListener{
    /**
     * Stays null until setmOnItemClickListener is called, and while it is null every button click
     * is ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MyFavorite_Adapter(List<FavoriteModel.ListBean> data){
        super(R.layout.item_myproductlist,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FavoriteModel.ListBean item) {
        holder.setText(R.id.tv_name_myproductlist_item,item.getProduct_name());
        // The amount string resource serves as the format pattern, with the price as its single
        // argument.
        holder.setText(R.id.tv_price_myproductlist_item,String.format(mContext.getResources().getString(R.string.amount),item.getPrice()));
        holder.setText(R.id.tv_date_myproductlist_item,TimeUtil.timeFormat(item.getCreated_date()));

        ImageView ivProduct = holder.getView(R.id.img_myproductlist_item);
        // An empty or null image URL falls back to the placeholder drawable, so a recycled row
        // never keeps the previous entry's picture.
        if (!TextUtils.isEmpty(item.getImages()))
            Glide.with(mContext).load(item.getImages()).centerCrop().into(ivProduct);
        else Glide.with(mContext).load(R.drawable.img_placeholder).into(ivProduct);

//        添加不同的按钮
        LinearLayout ll_bottom = holder.getView(R.id.ll_bottom_myproductlist_item);
        // Rows are recycled, so the bar is emptied first; otherwise buttons from earlier binds
        // would pile up in it.
        ll_bottom.removeAllViews();
        TextView tvDelete = createTextView();
        tvDelete.setText("删除");
        // onClick reads the row's current position from this holder tag. The view id set below tells
        // the listener which button was pressed.
        tvDelete.setTag(holder);
        tvDelete.setOnClickListener(this);
        tvDelete.setId(R.id.btn_delete_myfavorite);
        ll_bottom.addView(tvDelete);

        // State 2 keeps only the delete button. For example, state 1 with trade type 2 gets
        // delete, chat and buy, and state 1 with any other trade type gets delete and chat.
        if (item.getState()==2) return;
        TextView tvContact = createTextView();
        tvContact.setText("联系卖家");
        tvContact.setTag(holder);
        tvContact.setOnClickListener(this);
        tvContact.setId(R.id.btn_chat_myfavorite);
        ll_bottom.addView(tvContact);

        if (item.getTrade_type()==2){
            TextView tvBuy = createTextView();
            tvBuy.setText("马上买");
            tvBuy.setTag(holder);
            tvBuy.setOnClickListener(this);
            tvBuy.setId(R.id.btn_buy_myfavorite);
            ll_bottom.addView(tvBuy);
        }
    }

    /**
     * Each button is wrap-content sized, with a right margin and horizontal padding of
     * activity_horizontal_margin, vertical padding of activity_vertical_margin_small, and the
     * bg_corner_border background.
     */
    private TextView createTextView(){
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.bg_corner_border);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                mContext.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin_small),
                mContext.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin),
                mContext.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin_small));
        textView.setClickable(true);
        return textView;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener!= null){
            //注意这里使用getTag方法获取数据
            int position = ((BaseViewHolder) view.getTag()).getAdapterPosition();
            // getAdapterPosition is negative when the holder no longer maps to an adapter
            // position, such as while its row is being removed, and such clicks are dropped.
            if (position < 0) return;
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //    设置监听
    public void setmOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
