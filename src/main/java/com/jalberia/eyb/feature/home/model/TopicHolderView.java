/*
 * Banner page holder that shows one topic. createView inflates the item layout and caches its
 * image and two text views in fields; UpdateUI then fills those cached views, so it depends on
 * createView having run first on the same instance.
 */
package com.jalberia.eyb.feature.home.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.util.TimeUtil;

public class TopicHolderView implements Holder<TopicListModel.ListBean> {

    private ImageView imageView;
    private TextView tv_title, tv_nickName;


    @Override
    public View createView(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_home_topic,null);
        imageView = (ImageView) view.findViewById(R.id.img_cover_topic_home_item);
        tv_title = (TextView) view.findViewById(R.id.tv_title_topic_home_item);
        tv_nickName = (TextView) view.findViewById(R.id.tv_nickname_topic_home_item);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, TopicListModel.ListBean data) {
        // The cast means context must be an Activity, or a ClassCastException is thrown.
        Activity activity = (Activity) context;
        // isDestroyed needs API 17, so below that level this check is skipped and loading goes
        // ahead; at 17 and above, a finishing or destroyed activity gets no Glide load and no text
        // update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && (activity.isFinishing() || activity.isDestroyed())){
            return;
        }
        Glide.with(context).load(data.getCover()).error(R.drawable.img_placeholder).centerCrop().into(imageView);
        tv_title.setText(data.getTitle());
        String name=data.getMembername();
        String time= TimeUtil.timeFormat(data.getCreated_date());
        // Name and formatted date are joined by three spaces; a null name prints as "null".
        tv_nickName.setText(name+"   "+time);
    }
}
