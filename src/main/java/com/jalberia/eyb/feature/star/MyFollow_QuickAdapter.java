/*
 * Binds followed users or fans into item_myfollow rows that sit inside a swipe menu. The type
 * given at construction decides whether rows can be swiped open. The revealed delete image reports
 * its row's position to the listener set through setOnDelListener, while taps on the content area
 * go through the adapter's child-click mechanism. Each row shows a circle-cropped avatar or a
 * default icon, the nickname and the remark.
 */
package com.jalberia.eyb.feature.star;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.star.model.StarModel;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MyFollow_QuickAdapter extends BaseQuickAdapter<StarModel.PaginateBean.ListBean,BaseViewHolder>{
    private int type;
    private onSwipeListener mOnSwipeListener;
    public interface onSwipeListener{
        void onDelete(int pos);
    }


    public MyFollow_QuickAdapter(List<StarModel.PaginateBean.ListBean> data,int type){
        super(R.layout.item_myfollow,data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, StarModel.PaginateBean.ListBean item) {
        SwipeMenuLayout swp = holder.getView(R.id.swipemenu_myfollow_item);

        // Type 1 turns swiping off, so the delete image can't be revealed; every other type turns
        // it on.
        if (1 == type){
            swp.setSwipeEnable(false);
        }else {
            swp.setSwipeEnable(true);
        }

        ImageView imgDel = holder.getView(R.id.img_delete_mystar_item);
        imgDel.setOnClickListener(v -> {
            if (mOnSwipeListener!=null){
                // The position is read at tap time rather than at bind time, so it stays correct
                // after earlier rows are removed; nothing happens until a listener is set.
                mOnSwipeListener.onDelete(holder.getAdapterPosition());
            }
        });


        //        获取收藏头像
        ImageView imgHead = holder.getView(R.id.img_item_myfollow);
        if (!TextUtils.isEmpty(item.getImage()))
            Glide.with(mContext).load(item.getImage()).transform(new GlideCircleTransform(mContext)).into(imgHead);
        else
            Glide.with(mContext).load(R.drawable.ic_account_circle_grey_600_36dp).into(imgHead);

        holder.setText(R.id.tv_name_item_myfollow,item.getNickname());

        // A null remark is shown as empty text.
        holder.setText(R.id.tv_remark_mystar_item,item.getRemark()==null?"":item.getRemark());

        holder.addOnClickListener(R.id.rl_content_myfollow_item);
    }
    public void setOnDelListener(onSwipeListener l){
        this.mOnSwipeListener = l;
    }
}
