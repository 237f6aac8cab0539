// Stand-in for the BaseRecyclerViewAdapterHelper library (not served): only the members the app calls.
package com.chad.library.adapter.base.util;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

/**
 * Maps each data item to a view type and each view type to its layout.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** 0 when the type was never registered. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }
}
