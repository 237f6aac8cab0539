/*
 * Supplies rows for a list view from a list of FirstClassItem and marks one of them as selected.
 * getView reuses a recycled row when one is passed in and sets its name from getType_name. The
 * selection is only a stored index: setSelectedPosition redraws nothing, so the list shows the
 * change only after the caller calls notifyDataSetChanged.
 */
package com.jalberia.eyb.feature.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.goods.model.FirstClassItem;

import java.util.List;

/**
 * Left list of the category popup (also the sort popup): one row per top category. The selected
 * row is drawn white with the name in the theme colour, matching the right list beside it.
 */
public class FirstClassAdapter extends BaseAdapter {

    private Context context;
    private List<FirstClassItem> list;
    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private int selectedPosition = 0;

    public FirstClassAdapter(Context context, List<FirstClassItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the order of the list, not the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_class, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name_popup_class_item);
        tv_name.setText(list.get(position).getType_name());
        // Both branches set background and text colour, so a recycled row never keeps the look of
        // the row it showed before.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
