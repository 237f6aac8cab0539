/*
 * Binds each CommentDetailModel into an item_commentdetail row, with the same layout and step
 * order as the member-comment adapter. That means rating icon and title by type, then content, a
 * circular avatar with a child click, the date, comma-separated label chips and a row of square
 * thumbnails. Unlike that adapter, type 3 shows the reply section, thumbnails are narrower and
 * center-cropped, and there is no default branch.
 */
package com.jalberia.eyb.feature.comment.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.util.GlideCircleTransform;

import java.util.List;

public class CommentDetail_Adapter extends BaseQuickAdapter<CommentDetailModel, BaseViewHolder> {

    public CommentDetail_Adapter(List<CommentDetailModel> data) {
        super(R.layout.item_commentdetail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDetailModel item) {
        // 1 shows a good rating and 2 a bad one, both hiding the reply section. Type 3 shows it,
        // clears the rating icon and titles the row with its own author's name.
        switch (item.getType()) {
            case 1:
                helper.setImageResource(R.id.img_rate_commentlist_item, R.drawable.comment_goodrate_ic);
                helper.setText(R.id.tv_title_commentlist_item, String.format(mContext.getString(R.string.commentlist_item_title), item.getMember_name(), "好评"));
                helper.setGone(R.id.rl_recover_commentdetail, false);

                break;
            case 2:
                helper.setImageResource(R.id.img_rate_commentlist_item, R.drawable.comment_badrate_ic);
                helper.setText(R.id.tv_title_commentlist_item, String.format(mContext.getString(R.string.commentlist_item_title), item.getMember_name(), "差评"));
                helper.setGone(R.id.rl_recover_commentdetail, false);

                break;
            case 3: //回复
                // Resource id 0 clears the rating image, since a recycled row may still show a
                // good or bad icon.
                helper.setImageResource(R.id.img_rate_commentlist_item, 0);
                helper.setText(R.id.tv_title_commentlist_item, item.getMember_name());
                helper.setGone(R.id.rl_recover_commentdetail, true);
                // Types other than 1, 2 and 3 match no case, so the icon, title and reply section
                // keep whatever the recycled row last showed.
                break;
        }
        helper.setText(R.id.tv_content_commentlist_item, item.getContent());
        ImageView imgHead2 = helper.getView(R.id.img_avater_commentdetail_item);
        helper.addOnClickListener(R.id.img_avater_commentdetail_item);
        Glide.with(mContext).load(item.getMember_image()).transform(new GlideCircleTransform(mContext)).into(imgHead2);
        helper.setText(R.id.tv_createdate_commentlist_item, item.getCreated_date());
        LinearLayout linearLayout1 = helper.getView(R.id.ll_lables_commentdetail_item);
        // Chips are rebuilt on each bind; without removeAllViews a recycled row would add new
        // labels after its old ones.
        linearLayout1.removeAllViews();
        if (!TextUtils.isEmpty(item.getLabel())) {
            String[] lables = item.getLabel().split(",");
            for (String lable : lables) {
                if (!TextUtils.isEmpty(lable)) {
                    TextView textView = new TextView(mContext);
                    textView.setText(lable);
                    textView.setPadding(10, 4, 10, 4);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                    textView.setBackgroundResource(R.drawable.bg_corner_border);
                    linearLayout1.addView(textView);
                }
            }
        }
        LinearLayout linearLayout2 = helper.getView(R.id.ll_images_commentdetail_item);
        linearLayout2.removeAllViews();
        // Clearing before this return means an item with no images still drops the thumbnails a
        // recycled row held.
        if (TextUtils.isEmpty(item.getImages())) {
            return;
        }
        DisplayMetrics metrics = YWChannel.getResources().getDisplayMetrics();
        // 300 px is taken off the screen width before splitting it in three. A 1080 px screen
        // leaves 780 px, so each square thumbnail is 260 px wide and high.
        int width = metrics.widthPixels - 300;
        String[] imgs = item.getImages().split(",");
        for (String img : imgs) {
            if (!TextUtils.isEmpty(img)) {
                ImageView imageView = new ImageView(mContext);
                int imgwidth = width / 3;   //方形图片，所以宽高都是这个
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgwidth, imgwidth);
                imageView.setLayoutParams(params);
                linearLayout2.addView(imageView);
                // centerCrop fills the square and cuts off what overflows, so images of any aspect
                // ratio keep the square shape, 260 by 260 in the example above.
                Glide.with(mContext).load(img).centerCrop().into(imageView);
            }

        }

    }
}
