/*
 * Binds a list of reason strings to rows that each show the text and a radio button. Each radio
 * button's checked state is read from a SparseBooleanArray keyed by adapter position.
 */
package com.jalberia.eyb.feature.goods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;

import java.util.List;

public class DownTradeReasonAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to the array appear on the next
     * bind.
     */
    SparseBooleanArray sparseBooleanArray;
    public DownTradeReasonAdapter(@Nullable List<String> data, SparseBooleanArray sba) {
        super(R.layout.item_reason_downtrade,data);

        sparseBooleanArray = sba;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_reason_downtrade_item,item);

        AppCompatRadioButton radioButton = helper.getView(R.id.rb_reason_downtrade_item);


        // A position with no entry in the array counts as unchecked, because the lookup defaults
        // to false.
        radioButton.setChecked(sparseBooleanArray.get(helper.getAdapterPosition(),false));
    }
}
