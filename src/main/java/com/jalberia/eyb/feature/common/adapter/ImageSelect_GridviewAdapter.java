/*
 * Backs a grid of picked images that ends in an "add" tile until the picture limit is reached.
 * getCount sizes the grid from the list and max. getView fills each cell with either a picked
 * image and its delete button, or the add icon. A delete tap passes the cell position to the
 * listener set through setOnDeleteClickListener.
 */
package com.jalberia.eyb.feature.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.R;

import java.util.List;

public class ImageSelect_GridviewAdapter extends BaseAdapter {

    private Context ctx;
    private List<MediaBean> rxgallerylist;

    private ImageSelect_GridviewAdapter.onDeleteClickListener onDeleteClickListener=null;
    /**
     * Most images the grid holds. It defaults to 3, but the constructor always replaces it.
     */
    private int max=3;


    public ImageSelect_GridviewAdapter(List<MediaBean> rxgallerylist, Context ctx,int max) {
        this.rxgallerylist = rxgallerylist;
        this.ctx = ctx;
        this.max=max;
    }
    @Override
    public int getCount() {
        // A missing or empty list still yields one cell, so the add tile shows. With max 3: size 2
        // gives 3 cells (two images plus add), and size 3 gives 3 cells with no add tile.
        if (rxgallerylist==null||rxgallerylist.size()==0){
            return 1;
        }else {
            if (max==rxgallerylist.size()){
                return max;
            }else {
                return rxgallerylist.size()+1;
            }

        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new cell on every call instead of reusing convertView.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.item_grid_imgselector, null);
        ImageView ivImage = (ImageView)convertView.findViewById(R.id.item);
        ImageView img_delete = (ImageView) convertView.findViewById(R.id.img_delete_grid);
        // Positions below the list size are picked images. The position just past them is the add
        // tile.
        if (position<rxgallerylist.size()) {
            Glide.with(ctx).load(rxgallerylist.get(position).getOriginalPath()).centerCrop().into(ivImage);
            img_delete.setVisibility(View.VISIBLE);
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after the cell was
                    // bound still receives the tap.
                    if (onDeleteClickListener!=null){
                        onDeleteClickListener.onDelete(v,position);
                    }
                }
            });
        } else {
            if (position<max) {
                Glide.with(ctx).load(R.drawable.ic_img_add).centerCrop().into(ivImage);
            }
        }
        return convertView;
    }

    public void setOnDeleteClickListener(onDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface onDeleteClickListener {
        void onDelete(View v, int position);
    }

}
