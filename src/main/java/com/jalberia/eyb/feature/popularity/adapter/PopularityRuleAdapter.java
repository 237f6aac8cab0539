/*
 * Binds each PopularityRuleModel to an item_popularityrule row by writing its label and its
 * description into two text views; it holds no images, listeners or state beyond the list kept by
 * BaseQuickAdapter.
 */
package com.jalberia.eyb.feature.popularity.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.popularity.model.PopularityRuleModel;

import java.util.List;

/**
 * @desc: 人气值规则 adapter
 */

public class PopularityRuleAdapter extends BaseQuickAdapter<PopularityRuleModel,BaseViewHolder> {

    public PopularityRuleAdapter(@Nullable List<PopularityRuleModel> data) {
        super(R.layout.item_popularityrule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularityRuleModel item) {
        helper.setText(R.id.tv_label_popularityrule,item.getLabel());
        helper.setText(R.id.tv_desc_popularityrule,item.getDesc());
    }

}
