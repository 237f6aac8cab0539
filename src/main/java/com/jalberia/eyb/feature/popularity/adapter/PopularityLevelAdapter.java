/*
 * Binds one popularity level to an item_popularitylevel row: the label, the score as text, and the
 * level number passed to setImageLevel. That call selects among the levels of the drawable already
 * set on the ImageView instead of loading a new image.
 */
package com.jalberia.eyb.feature.popularity.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.popularity.model.PopularityLevelModel;

import java.util.List;

/**
 * @desc: 人气值等级 adapter
 */

public class PopularityLevelAdapter extends BaseQuickAdapter<PopularityLevelModel,BaseViewHolder>{
    public PopularityLevelAdapter(@Nullable List<PopularityLevelModel> data) {
        super(R.layout.item_popularitylevel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularityLevelModel item) {
        ImageView imgLevel = helper.getView(R.id.img_level_popularitylevel);
        imgLevel.setImageLevel(item.getLevel());
        helper.setText(R.id.tv_label_popularitylevel,item.getLabel());
        // Concatenation turns the int score into text for setText.
        helper.setText(R.id.tv_score_popularitylevel,item.getScore() + "");
    }
}
