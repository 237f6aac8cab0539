/*
 * Supplies sub-category rows from a list of SecondClassItem, using the same row layout and text
 * view as FirstClassAdapter. The list is kept by reference, not copied, which is what lets a
 * refill of that same object take effect; a null list counts as zero rows.
 */
package com.jalberia.eyb.feature.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.model.SecondClassItem;

import java.util.List;

/**
 * Right list of the category popup: the sub-categories of the selected top category. The caller
 * refills the same list object and calls notifyDataSetChanged.
 */
public class SecondClassAdapter extends BaseAdapter {

    private Context context;
    private List<SecondClassItem> list;

    public SecondClassAdapter(Context context, List<SecondClassItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across refills.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_class, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name_popup_class_item);
        // Only the text is set; these rows have no selected look, so a recycled row needs nothing
        // else reset.
        tv_name.setText(list.get(position).getName());
        return convertView;
    }
}
