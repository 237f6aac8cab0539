/*
 * Compares two lists of home-page models for DiffUtil, so a RecyclerView adapter can work out
 * which rows changed between them. Identity rests on item type alone, while contents are compared
 * by trade id for trade rows and by equals for every other row.
 */
package com.jalberia.eyb.feature.home;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.jalberia.eyb.feature.home.model.HomeMultiModel;

import java.util.List;

public class DiffCallBack extends DiffUtil.Callback {

    private  final List<HomeMultiModel> oldList;

    private final List<HomeMultiModel> newList;

    public DiffCallBack( List<HomeMultiModel> oldList,
            List<HomeMultiModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size() ;
    }

    @Override
    public int getNewListSize() {
        return newList.size()  ;
    }

    /**
     * Only the type is compared, so two different rows of the same type count as the same item,
     * and DiffUtil then relies on areContentsTheSame to tell whether that row changed.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getItemType() == newList.get(newItemPosition).getItemType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        HomeMultiModel oldModel = oldList.get(oldItemPosition);
        HomeMultiModel newModel = newList.get(newItemPosition);
        // item type 104 holds a trade; compare those by trade id
        if(oldModel.getItemType() == 104
            && newModel.getItemType() == 104) {
            return oldModel.getTradeBean().getId() == newModel.getTradeBean().getId();
        }else{
            return oldModel.equals(newModel);
        }

    }

    /**
     * Delegates to the DiffUtil default, which returns null, so a changed row is rebound in full.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
