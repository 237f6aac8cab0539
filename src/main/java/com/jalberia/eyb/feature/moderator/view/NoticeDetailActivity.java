/*
 * Shows one notice in full. startActivity packs a ListBean under the "model" extra, and initData
 * reads it back to fill the title, body and formatted creation date. It then rebuilds the image
 * strip from the bean's comma-separated image URLs, adding one full-width ImageView per URL and
 * loading each one with Glide. initView only sets the fixed toolbar title.
 */
package com.jalberia.eyb.feature.moderator.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseActivity;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.util.TimeUtil;

public class NoticeDetailActivity extends BaseActivity {

    /**
     * The toolbar title id comes from the com.jalberia.ljy.stamp resource class, while the other
     * ids come from this app's R.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_title_forumdetail)
    TextView tv_title;
    @BindView(R.id.tv_createdate_forumdetail)
    TextView tv_createDate;
    @BindView(R.id.tv_content_forumdetail)
    TextView tv_content;
    @BindView(R.id.ll_images_forumdetail)
    LinearLayout ll_images;

    public static void startActivity(Context context, ModeratorListModel.ListBean listBean) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        // The key "model" must match the one read in initData, and the bean must be Parcelable for
        // getParcelableExtra to restore it.
        intent.putExtra("model", listBean);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.layout_fourmnoticedetail;
    }

    @Override
    protected void initView() {
        top_title.setText("公告详情");
    }

    @Override
    protected void initData() {
        ModeratorListModel.ListBean listBean = this.getIntent().getParcelableExtra("model");
        // With no extra, every view keeps its layout default and no images are added.
        if (listBean == null) {
            return;
        }
        tv_title.setText(listBean.getTitle());
        tv_content.setText(listBean.getContent());
        tv_createDate.setText(TimeUtil.timeFormat(listBean.getCreated_date()));
        // Old image views are cleared first, so running this again does not stack a second copy of
        // the images.
        ll_images.removeAllViews();
        if(TextUtils.isEmpty(listBean.getImages())){
            return;
        }
        // For example, "a.jpg,b.jpg" gives two ImageViews in order, and a single URL with no comma
        // gives one.
        for (String imageUrl : listBean.getImages().split(",")) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ll_images.addView(imageView);
            // Glide.with(this) ties each load to this activity's lifecycle.
            Glide.with(this)
                    .load(imageUrl)
                    .into(imageView);
        }
    }
}
