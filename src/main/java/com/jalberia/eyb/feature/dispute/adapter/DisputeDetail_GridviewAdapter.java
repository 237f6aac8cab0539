/*
 * Shows a list of image strings as a grid, one center-cropped image per cell, each loaded by Glide
 * from its string. getCount reports zero for a null list, while getItem and getView index the list
 * directly and so need positions below getCount.
 */
package com.jalberia.eyb.feature.dispute.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.R;

import java.util.List;

public class DisputeDetail_GridviewAdapter extends BaseAdapter {

    private List<String> rxgallerylist;

    Context ctx;

    public DisputeDetail_GridviewAdapter(List<String> rxgallerylist, Context ctx) {
        this.rxgallerylist=rxgallerylist;
        this.ctx=ctx;
    }

    @Override
    public int getCount() {
        return rxgallerylist==null?0:rxgallerylist.size();
    }

    @Override
    public Object getItem(int position) {
        return rxgallerylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView, so every call inflates a new cell with no parent.
        View layout=LayoutInflater.from(ctx).inflate(R.layout.item_grid_imgselector,null);
        ImageView imageView= (ImageView) layout.findViewById(R.id.item);

        Glide.with(ctx).load(rxgallerylist.get(position)).centerCrop().into(imageView);

        return layout;
    }
}
