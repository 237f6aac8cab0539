/*
 * RecyclerView adapter for the release screen's picture grid: chosen MediaBean images followed by
 * an add tile. getItemCount and getItemViewType read the list to decide between a single empty
 * placeholder and image cells. onBindViewHolder fills the image cells and wires their taps to the
 * registered listener. The list reference is kept as given and the adapter never changes it, so
 * additions and deletions happen in the caller.
 */
package com.jalberia.eyb.feature.release.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.R;

import java.util.List;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class Release_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Upper limit on images; once the list holds this many, the add tile is dropped.
     */
    private int max;
    private Context context;
    private List<MediaBean> rxgallerylist;
    /**
     * View type constants returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final int ITEM_TYPE_EMPTY = 0;
    public final int ITEM_TYPE_IMG = 1;

    public Release_Adapter(Context context, List<MediaBean> rxgallerylist, int max) {
        this.context = context;
        this.rxgallerylist = rxgallerylist;
        this.max = max;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The whole placeholder row opens the gallery when tapped, since with no images it is the
        // only item.
        if (viewType == ITEM_TYPE_EMPTY) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_empty_releasefragment, parent, false);
            inflate.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.openGallery();
                }
            });
            return new EmptyViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_imgselector, parent, false);
            return new ImgViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Image rows exist only when at least one image is chosen, so the list is non-null and
        // non-empty here.
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgViewHolder = (ImgViewHolder) holder;
            ImageView img = imgViewHolder.img;
            ImageView img_delete = imgViewHolder.img_delete;
            // With 3 images and max 9, positions 0 to 2 show images and position 3 is the add
            // tile.
            if (position < rxgallerylist.size()) {
                MediaBean bean = rxgallerylist.get(position);
                Glide.with(context).load(bean.getOriginalPath()).centerCrop().into(img);
                img_delete.setVisibility(View.VISIBLE);
                // The listeners capture the position at bind time. Deletion itself is left to the
                // listener, because this adapter does not change the list.
                img_delete.setOnClickListener(view -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelete(view, position);
                    }
                });
                img.setOnClickListener(view -> {
                    if (mOnItemClickListener != null) {
                        // isFirst is true only for position 0, the cell marked as cover below.
                        mOnItemClickListener.onItemClick(view, position, position == 0, bean);
                    }
                });
            } else if (position < max) {
                // The add tile hides the delete badge and shows the add icon.
                img_delete.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.ic_img_add).centerCrop().into(img);
                img.setOnClickListener(view -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.openGallery();
                    }
                });
            }
            // Only the first cell shows the cover label. Visibility is set both ways because
            // holders are recycled.
            if (position == 0) {
                imgViewHolder.tv_cover.setVisibility(View.VISIBLE);
            } else {
                imgViewHolder.tv_cover.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With max 9, an empty list gives 1, four images give 5 and nine images give 9.
        if (rxgallerylist == null || rxgallerylist.size() == 0) {
            //说明此时第一项是 添加 按钮
            return 1;
        } else {
            //如果已添加图片的个数 与最大数相同, 则不添加 添加 按钮
            if (max == rxgallerylist.size()) {
                return max;
            } else {
                //返回图片的个数加上 添加 按钮的那一项
                return rxgallerylist.size() + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The empty layout is used only while no image is chosen.
        if (rxgallerylist == null || rxgallerylist.isEmpty()) {
            return ITEM_TYPE_EMPTY;
        } else {
            return ITEM_TYPE_IMG;
        }
    }

    /********************
     * ViewHolder
     ********************/
    class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        ImageView img;
        @BindView(R.id.img_delete_grid)
        ImageView img_delete;
        @BindView(R.id.tv_cover_imgselector_item)
        TextView tv_cover;

        ImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 注册一个条目点击事件的监听器
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Null until setOnItemClickListener is called. Every callback checks it, so taps before
     * registration are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * 定义RecyclerView选项单击事件的回调接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         *@param view 点击的条目
         * @param position 条目的位置
         * @param isFirst 是否为第一条
         * @param mediaBean 选中的图片
         */
        void onItemClick(View view, int position, boolean isFirst, MediaBean mediaBean);

        /**
         * Called from the empty placeholder and from the add tile.
         */
        void openGallery();

        /**
         * 删除
         */
        void onDelete(View view, int position);
    }

}
