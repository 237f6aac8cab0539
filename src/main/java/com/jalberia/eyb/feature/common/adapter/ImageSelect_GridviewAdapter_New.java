/*
 * Works the same as ImageSelect_GridviewAdapter: a grid of picked images trails an add tile while
 * fewer than max are chosen. Each image cell carries a delete button that reports its position to
 * a listener. Cell count, binding and delete handling match that adapter line for line.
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

public class ImageSelect_GridviewAdapter_New extends BaseAdapter {

    private Context ctx;
    private List<MediaBean> rxgallerylist;

    private onDeleteClickListener onDeleteClickListener=null;
    /**
     * Default image limit; the constructor always overwrites it with its max argument.
     */
    private int max=3;


    public ImageSelect_GridviewAdapter_New(List<MediaBean> rxgallerylist, Context ctx, int max) {
        this.rxgallerylist = rxgallerylist;
        this.ctx = ctx;
        this.max=max;
    }
    @Override
    public int getCount() {
        // An empty or null list gives a single add cell. A full list (size equal to max) drops the
        // add cell. Otherwise one extra cell follows the images, so with max 3 and one image there
        // are 2 cells.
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
        // Each call inflates a fresh cell and ignores convertView, so no earlier cell state
        // carries over.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.item_grid_imgselector, null);
        ImageView ivImage = (ImageView)convertView.findViewById(R.id.item);
        ImageView img_delete = (ImageView) convertView.findViewById(R.id.img_delete_grid);
        if (position<rxgallerylist.size()) {
            Glide.with(ctx).load(rxgallerylist.get(position).getOriginalPath()).centerCrop().into(ivImage);
            img_delete.setVisibility(View.VISIBLE);
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClickListener!=null){
                        // The final position captured at bind time is what the listener receives.
                        onDeleteClickListener.onDelete(v,position);
                    }
                }
            });
        } else {
            // The add icon is loaded only when the cell index is below max.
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
