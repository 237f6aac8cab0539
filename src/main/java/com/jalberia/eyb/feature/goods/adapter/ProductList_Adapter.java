/*
 * Binds trade list entries to rows in one of two layouts, chosen by the type given at
 * construction. Type 2 draws a product card with an image, a date, a price and up to three text
 * labels. Type 1 draws a trade row with a flag, a price or price range, popularity, and the
 * member's name and avatar. Any other type binds nothing. The screenwidth value only sizes the
 * type 2 product image.
 */
package com.jalberia.eyb.feature.goods.adapter;

import android.support.annotation.LayoutRes;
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
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.widget.SquareImageView;

import java.util.List;

public class ProductList_Adapter extends BaseQuickAdapter<TradeListModel.ListBean,BaseViewHolder> {

    /**
     * Selects the binding branch in convert, either 2 or 1; any other value leaves the rows
     * unbound.
     */
    private int type;
    /**
     * Width supplied by the creator; half of it becomes the requested product image size.
     */
    private int screenwidth;


    public ProductList_Adapter(@LayoutRes int layoutResId, List<TradeListModel.ListBean> data,int type,int screenwidth) {
        super(layoutResId, data);
        this.type = type;
        this.screenwidth = screenwidth;

    }

    @Override
    protected void convert(BaseViewHolder helper, TradeListModel.ListBean item) {
        if(type == 2) {
            helper.setText(R.id.tv_goodname_productlist_item, item.getProduct_name());

            SquareImageView goodsImageView = helper.getView(R.id.img_productlistfragment_item);

            // Guarded so that a layout without this view skips the image load instead of failing.
            if (goodsImageView != null) {

                // Fills the image path template with the image value and half the screen width;
                // for example, a screenwidth of 1080 requests 540.
                Glide.with(mContext)
                        .load(String.format(mContext.getString(R.string.imagepath), item.getImages(), screenwidth / 2))
                        .placeholder(R.drawable.img_placeholder)
                        .centerCrop()
                        .into(goodsImageView);

            }

            // The second argument is true only when the remaining quantity is zero, and it drives
            // the visibility of the sold-out badge.
            helper.setGone(R.id.img_sold_out_productlist_item,item.getSy_quantity() == 0);
            // Prefers seq_created_date and falls back to created_date only when it is null.
            helper.setText(R.id.tv_date_productlist_item, TimeUtil.timeFormat(item.getSeq_created_date() == null ? item.getCreated_date() : item.getSeq_created_date()));
            helper.setText(R.id.tv_price_productlist_item, String.format(mContext.getString(R.string.amount_simple), item.getPrice()));


            LinearLayout linearLayout = helper.getView(R.id.ll_lables_productlist_item);

            // Rows are recycled, so the labels added for a previous item must be cleared before
            // this item's labels are added.
            linearLayout.removeAllViews();

            // This first label is always added in this branch, with 6 pixels of padding on each
            // side.
            TextView labelView = new TextView(mContext);
            labelView.setText("售");
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body3_txtsize));
            labelView.setPadding(6, 0, 6, 0);
            labelView.setBackgroundResource(R.drawable.bg_corner_red);
            labelView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            linearLayout.addView(labelView);

            // A second label is added only when the delivery charge is exactly zero.
            if (item.getDeliver_money() == 0) {
                labelView = new TextView(mContext);
                labelView.setText("包邮");
                labelView.setPadding(6, 0, 6, 0);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body3_txtsize));
                labelView.setBackgroundResource(R.drawable.bg_corner_yellowdark);
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                linearLayout.addView(labelView);
            }

            // With no labels string the method ends here, so the row shows one or two labels.
            if (TextUtils.isEmpty(item.getLabels())) {
                return;
            }

            // only the first non-empty label is shown
            String[] labels = item.getLabels().split(",");
            // Example: ",promo,new" splits into "", "promo" and "new". The empty entry is skipped,
            // "promo" is added, and the loop breaks.
            for (String label : labels) {
                if (TextUtils.isEmpty(label)) {
                    continue;
                }

                labelView = new TextView(mContext);
                labelView.setText(label);
                labelView.setPadding(6, 0, 6, 0);
                labelView.setSingleLine();
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body3_txtsize));
                labelView.setBackgroundResource(R.drawable.bg_corner_blue);
                labelView.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                linearLayout.addView(labelView);
                break;
            }
        }else if(type == 1){
            // A trade_type of 1 gets the green drawable and its flag text, and any other value
            // gets a solid red color and the other text. Both paths set the background and the
            // text on every bind, so a recycled row does not keep the previous flag.
            if(1 == item.getTrade_type()){
                helper.setBackgroundRes(R.id.tv_flag_productlist_item,R.drawable.bg_corner_green);
                helper.setText(R.id.tv_flag_productlist_item,"收");
            }else{
                helper.setBackgroundColor(R.id.tv_flag_productlist_item,ContextCompat.getColor(mContext,R.color.red_500));
                helper.setText(R.id.tv_flag_productlist_item,"售");
            }
            helper.setText(R.id.tv_goodname_productlist_item, item.getProduct_name());

            // Example: a min of 50 and a price of 80 shows the range template with 50 and 80. A
            // min equal to the price, or a min of 0 or below, shows the single amount.
            if(item.getMin_price() > 0){
                if(item.getMin_price() == item.getPrice()){
                    helper.setText(R.id.tv_price_productlist_item,String.format(mContext.getString(R.string.amount),item.getPrice()));
                }else{
                    helper.setText(R.id.tv_price_productlist_item, String.format(mContext.getString(R.string.amount_range), item.getMin_price(), item.getPrice()));
                }
            }else {
                helper.setText(R.id.tv_price_productlist_item, String.format(mContext.getString(R.string.amount),item.getPrice()));
            }

            helper.setText(R.id.tv_popularity_productlist_item, String.format(mContext.getString(R.string.popularity),item.getPopularity()));

            // Falls back to the phone value when the nickname is null or empty.
            if (TextUtils.isEmpty(item.getMember_nickname())) {
                helper.setText(R.id.tv_nickname_productlist_item, item.getPhone());
            } else {
                helper.setText(R.id.tv_nickname_productlist_item, item.getMember_nickname());
            }

            if (!TextUtils.isEmpty(item.getMember_image())) {
                ImageView avatarImageView = helper.getView(R.id.img_avater_productlist_item);
                // Requests the avatar at size 100 through the image path template and applies
                // GlideCircleTransform before showing it.
                Glide.with(avatarImageView.getContext())
                        .load(String.format(mContext.getString(R.string.imagepath), item.getMember_image(),100))
                        .transform(new GlideCircleTransform(mContext))
                        .into(avatarImageView);
            } else {
                // Sets the default icon so that a recycled row does not keep the previous member's
                // picture.
                helper.setImageResource(R.id.img_avater_productlist_item, R.drawable.ic_account_circle_grey_600_36dp);
            }

            // Uses the model's preformatted date instead of TimeUtil, unlike the type 2 branch.
            helper.setText(R.id.tv_createdate_productlist_item,item.getFormatdate());

        }
    }
}
