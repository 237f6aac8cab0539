/*
 * Turns each record of a dispute history into a row: a display name, the record's text, a round
 * avatar or a grey placeholder, and, when the record has attachments, a horizontal nested list of
 * images built with DisputeHistory_Image_QuickAdapter. A tap on an attachment is passed up as that
 * attachment's file string to the listener given through setDisputeImageClickListener. The
 * listener field is read at tap time, so one set after rows are bound still receives taps, and
 * taps are dropped while it is null.
 */
package com.jalberia.eyb.feature.dispute.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;

import java.util.List;

public class DisputeHistory_QuickAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DisputeDetailModel.RecordListBean,BaseViewHolder> {

    //图片点击接口
    public interface DisputeImageClickListener{
        void onDisputeImageClick(String image);
    }

    private DisputeImageClickListener disputeImageClickListener;

    public void setDisputeImageClickListener(DisputeImageClickListener disputeImageClickListener){
        this.disputeImageClickListener=disputeImageClickListener;
    }

    public DisputeHistory_QuickAdapter(List<DisputeDetailModel.RecordListBean> data) {
        super(R.layout.item_disputehistory, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DisputeDetailModel.RecordListBean item) {

        // member_name is set first and then overwritten when user_name is non-empty, so user_name
        // wins and a null or empty user_name falls back to member_name.
        helper.setText(R.id.tv_name_disputehistory_item,item.getMember_name());
        if (!TextUtils.isEmpty(item.getUser_name())){
            helper.setText(R.id.tv_name_disputehistory_item,item.getUser_name());
        }

        helper.setText(R.id.tv_reason_disputehistory_item,item.getContent());
        final ImageView imageView=helper.getView(R.id.img_user_disputehistory_item);

        // Only null takes the placeholder; an empty string still goes to Glide.
        if (item.getMember_images()!=null){
            Glide.with(imageView.getContext())
                    .load(item.getMember_images())
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView){
                        // Wraps the decoded bitmap in a drawable marked circular before showing
                        // it, so the avatar is drawn as a circle rather than a square crop.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }else {
            Glide.with(imageView.getContext())
                    .load(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(imageView);
        }


        // With BaseViewHolder.setGone, true makes the view visible and false sets it gone, so a
        // null or empty file list hides the nested list.
        if (item.getFileList()!=null&&item.getFileList().size()>0){

            helper.setGone(R.id.recview_disputehistory_item,true);
            RecyclerView recyclerView= helper.getView(R.id.recview_disputehistory_item);
            // A new layout manager and adapter are made on every bind, so a recycled row never
            // keeps another record's attachments.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
            DisputeHistory_Image_QuickAdapter historyImageQuickAdapter=new DisputeHistory_Image_QuickAdapter(item.getFileList());
            recyclerView.setAdapter(historyImageQuickAdapter);
            // position indexes the nested adapter's data, which is this same file list, so the
            // lookup returns the tapped entry.
            historyImageQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (disputeImageClickListener!=null){
                    disputeImageClickListener.onDisputeImageClick(item.getFileList().get(position).getFile());
                }
            });
        }else {
            helper.setGone(R.id.recview_disputehistory_item,false);
        }
    }

}
