/*
 * Binds one comment per row into item_commentlistfragment. Each row shows the rating, text,
 * avatar, the traded product's image and name, the comment and order dates, and label chips. The
 * product area and avatar are child click targets for the adapter's listener.
 */
package com.jalberia.eyb.feature.comment.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.util.GlideCircleTransform;

import java.util.List;

public class CommentList_Adapter extends BaseQuickAdapter<CommentListModel.PaginateBean.ListBean, BaseViewHolder> {

    public CommentList_Adapter(List<CommentListModel.PaginateBean.ListBean> data) {
        super(R.layout.item_commentlistfragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListModel.PaginateBean.ListBean item) {
        // Only type 1 counts as good; every other value, including 0 or an unknown type, shows the
        // bad-rating icon and wording.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.img_rate_commentlist_item, R.drawable.comment_goodrate_ic);
            helper.setText(R.id.tv_title_commentlist_item, String.format(mContext.getString(R.string.commentlist_item_title), item.getMember_name(), "好评"));
        } else {
            helper.setImageResource(R.id.img_rate_commentlist_item, R.drawable.comment_badrate_ic);
            helper.setText(R.id.tv_title_commentlist_item, String.format(mContext.getString(R.string.commentlist_item_title), item.getMember_name(), "差评"));

        }
        helper.setText(R.id.tv_content_commentlist_item, item.getContent());
        ImageView imgHead1 = helper.getView(R.id.img_avater_commentlist_item);
        Glide.with(mContext).load(item.getMember_image()).transform(new GlideCircleTransform(mContext)).into(imgHead1);
        ImageView imageProduct = helper.getView(R.id.img_produtct_commentfragment_list);
        // The product image is center-cropped and falls back to img_placeholder when loading
        // fails.
        Glide.with(mContext).load(item.getTrade_images()).centerCrop().error(R.drawable.img_placeholder).into(imageProduct);
        helper.setText(R.id.tv_productname_commentlist_item, item.getProduct_name());
        helper.setText(R.id.tv_createdate_commentlist_item, item.getCreated_date());
        helper.setText(R.id.tv_ordercreatedate_commentlist_item, item.getOrder_created_date());
        // Both registrations route taps to the adapter's child-click listener, which receives the
        // tapped view, so the product area and the avatar can be told apart.
        helper.addOnClickListener(R.id.rl_product_commentlist_item);
        helper.addOnClickListener(R.id.img_avater_commentlist_item);
        LinearLayout linearLayout = helper.getView(R.id.ll_lables_commentlist_item);
        // Chips from a recycled row are cleared before the empty check, so an item without labels
        // shows none.
        linearLayout.removeAllViews();
        if (TextUtils.isEmpty(item.getLabel())) {
            return;
        }
        // The string is split on commas and empty pieces are skipped, so "a,,b" gives two chips.
        String[] lables = item.getLabel().split(",");
        for (String lable : lables) {
            if (!TextUtils.isEmpty(lable)) {
                TextView textView = new TextView(mContext);
                textView.setText(lable);
                textView.setPadding(10, 4, 10, 4);
                // getDimension already returns pixels, so the size is set in PX units to avoid
                // scaling it again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                textView.setBackgroundResource(R.drawable.bg_corner_border);
                linearLayout.addView(textView);
            }
        }

    }
}
