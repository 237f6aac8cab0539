/*
 * Shows the names of a TypeModel.ListBean list as RecyclerView rows and reports taps to one
 * registered listener. Binding stores each row's position as a String tag on the row layout and
 * registers the adapter itself as that layout's click handler. onClick then reads the tag back and
 * hands it, together with the tapped view, to the listener. Setting a new listener replaces the
 * old one.
 */
package com.jalberia.eyb.feature.type.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.type.model.TypeModel;

import java.util.List;

public class TypeFragment_RVAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<TypeModel.ListBean> mListBeen;

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view,String type);
    }
    private OnRecyclerViewItemClickListener mOnItemClickListener=null;

    public TypeFragment_RVAdapter(List<TypeModel.ListBean> mListBeen){
        this.mListBeen=mListBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_typefragment,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.mTextView.setText(String.valueOf(mListBeen.get(position).getName()));
        // The tag is text, for example position 3 becomes "3", which onClick casts back to String.
        viewHolder.mRelativeLayout.setTag(String.valueOf(position));
        viewHolder.mRelativeLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound and get is never called on it.
        return mListBeen==null?0:mListBeen.size();
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are dropped.
        if(mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(v,(String)v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_typefragment_item)
        RelativeLayout mRelativeLayout;

        @BindView(R.id.tv_name_item_typefragment)
        TextView mTextView;

        /**
         * ButterKnife.bind fills mRelativeLayout and mTextView from the row view here, so both are
         * set before any bind call uses them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
