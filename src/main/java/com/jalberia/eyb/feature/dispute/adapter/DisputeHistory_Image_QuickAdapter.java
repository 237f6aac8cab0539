/*
 * Binds each attachment entry of a dispute history record to one image cell, handing the entry's
 * file string to Glide with the adapter's context.
 */
package com.jalberia.eyb.feature.dispute.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;

import java.util.List;

public class DisputeHistory_Image_QuickAdapter extends BaseQuickAdapter<DisputeDetailModel.RecordListBean.FileListBean,BaseViewHolder> {

    public DisputeHistory_Image_QuickAdapter(List<DisputeDetailModel.RecordListBean.FileListBean> data) {
        super(R.layout.item_disputehistory_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DisputeDetailModel.RecordListBean.FileListBean item) {
        // A file that is null loads an empty model, which clears any image left in the cell.
        ImageView imageView= helper.getView(R.id.img_files_disputehistory_item);
        // Only a non-null file is center-cropped; both branches go through Glide, so any earlier
        // request on the reused ImageView is replaced.
        if (item.getFile()!=null){
            Glide.with(mContext).load(item.getFile()).centerCrop().into(imageView);
        } else {
            Glide.with(mContext).load(item.getFile()).into(imageView);
        }
    }
}
