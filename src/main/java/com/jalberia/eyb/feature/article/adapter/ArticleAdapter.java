/*
 * Renders each Zixun.ListBean as one item_articlefragment row with a title, a summary, an image
 * center-cropped by Glide and an author line. BaseQuickAdapter calls convert each time a row is
 * bound to an item.
 */
package com.jalberia.eyb.feature.article.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.article.model.Zixun;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<Zixun.ListBean, BaseViewHolder> {


    public ArticleAdapter(List<Zixun.ListBean> data) {
        super(R.layout.item_articlefragment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Zixun.ListBean item) {
        // An empty title, image URL or summary clears that view, so a recycled row shows nothing
        // from its previous article.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_title_article_item, item.getTitle());
        } else {
            helper.setText(R.id.tv_title_article_item, "");
        }

        ImageView imageView = helper.getView(R.id.img_article_item);
        if (!TextUtils.isEmpty(item.getImages())) {
            Glide.with(imageView.getContext())
                    .load(item.getImages())
                    .centerCrop()
                    .into(imageView);
        } else {
            // Loading a null model cancels any earlier Glide request on this recycled view and
            // replaces its old image.
            Glide.with(imageView.getContext())
                    .load((String) null)
                    .into(imageView);
        }

        if (!TextUtils.isEmpty(item.getSummary())) {
            helper.setText(R.id.tv_content_article_item, item.getSummary());
        } else {
            helper.setText(R.id.tv_content_article_item, "");
        }

        // The article_author resource is filled with the author first and the creation date
        // second, in that order.
        helper.setText(R.id.tv_author_article_item,
                String.format(mContext.getResources().getString(R.string.article_author),
                item.getAuthor(), item.getCreated_date()));
    }
}
