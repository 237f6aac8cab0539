// Stand-in for the BaseRecyclerViewAdapterHelper library (not served): only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a data list: rows are inflated from one layout (or per type through a
 * MultiTypeDelegate) and filled by convert. Adapter rows are, in order: one header row (all header
 * views stacked), the data rows, one footer row and one load-more row. With no data and an empty
 * view set, the empty view takes the place of all of them (the header stays when setHeaderAndEmpty
 * is on). Positions handed to listeners and to the data methods are data indexes, without the
 * header row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;

    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_END = 3;
    private static final int LOAD_FAIL = 4;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    protected int mLayoutResId;

    private MultiTypeDelegate<T> mMultiTypeDelegate;
    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mLoadMoreListener;
    private int mLoadMoreStatus = LOAD_DEFAULT;
    private boolean mLoadMoreEndGone;
    private boolean mLoadMorePending;
    private boolean mLoadMoreOnlyWhenFull;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /** The list itself, not a copy. */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Replaces the list and starts load-more afresh. */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadMoreStatus = LOAD_DEFAULT;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
        }
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        if (mData.size() == 1) {
            notifyDataSetChanged();
        } else {
            int adapterPosition = getHeaderLayoutCount() + position;
            notifyItemInserted(adapterPosition);
            notifyItemRangeChanged(adapterPosition, mData.size() - position);
        }
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        if (newData.isEmpty()) {
            return;
        }
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(getHeaderLayoutCount() + index);
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = getHeaderLayoutCount() + position;
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    // ---------------------------------------------------------------- types

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        boolean wasEmpty = getHeaderLayoutCount() == 0;
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext(), LinearLayout.VERTICAL);
        }
        index = addInto(mHeaderLayout, header, index);
        if (wasEmpty) {
            notifyDataSetChanged();
        }
        return index;
    }

    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    /** Replaces the header view at index, or adds it when there is none there yet. */
    public int setHeaderView(View header, int index) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(header, index);
        }
        mHeaderLayout.removeViewAt(index);
        return addInto(mHeaderLayout, header, index);
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    public int addFooterView(View footer, int index, int orientation) {
        boolean wasEmpty = getFooterLayoutCount() == 0;
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext(), orientation);
        }
        index = addInto(mFooterLayout, footer, index);
        if (wasEmpty) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** Replaces the first footer view, or adds it when there is none. */
    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return addFooterView(footer, 0, LinearLayout.VERTICAL);
        }
        mFooterLayout.removeViewAt(0);
        return addInto(mFooterLayout, footer, 0);
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Inflated against the RecyclerView, so bindToRecyclerView must come first. */
    public void setEmptyView(@LayoutRes int layoutResId) {
        if (mRecyclerView == null) {
            throw new IllegalStateException("bindToRecyclerView must be called before setEmptyView(layoutResId)");
        }
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams own = emptyView.getLayoutParams();
            if (own != null) {
                params.width = own.width;
                params.height = own.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The container of the empty view; null until setEmptyView. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** Whether the header row stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    private static LinearLayout newRowLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    private static int addInto(LinearLayout layout, View child, int index) {
        detach(child);
        int count = layout.getChildCount();
        if (index < 0 || index > count) {
            index = count;
        }
        layout.addView(child, index);
        return index;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---------------------------------------------------------------- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int before = getLoadMoreViewCount();
        mLoadMoreListener = requestLoadMoreListener;
        mLoadMoreStatus = LOAD_DEFAULT;
        mLoadMoreEndGone = false;
        if (before == 0 && getLoadMoreViewCount() == 1) {
            notifyItemInserted(getLoadMorePosition());
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        setOnLoadMoreListener(requestLoadMoreListener);
    }

    /** The page asked for has arrived: the next bind of the last row may ask for another. */
    public void loadMoreComplete() {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = LOAD_DEFAULT;
        mLoadMoreEndGone = false;
        notifyLoadMoreRow(before);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** The page asked for did not arrive: the load-more row offers a retry, which asks for it again. */
    public void loadMoreFail() {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = LOAD_FAIL;
        notifyLoadMoreRow(before);
    }

    public boolean isLoading() {
        return mLoadMoreStatus == LOAD_LOADING;
    }

    /** No more pages: the load-more row shows the end text, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreViewCount();
        mLoadMoreStatus = LOAD_END;
        mLoadMoreEndGone = gone;
        notifyLoadMoreRow(before);
    }

    /** Load more then only fires while the list is longer than the RecyclerView shows. */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        // The library checks only once, after the next layout: it turns load more off and back on
        // only if that page is full. This stub instead keeps the flag and tests, before every
        // automatic request, whether the list can scroll.
        mLoadMoreOnlyWhenFull = true;
    }

    private int getLoadMoreViewCount() {
        if (mLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        return mLoadMoreStatus == LOAD_END && mLoadMoreEndGone ? 0 : 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void notifyLoadMoreRow(int before) {
        int after = getLoadMoreViewCount();
        int position = getLoadMorePosition();
        if (before == 1 && after == 1) {
            notifyItemChanged(position);
        } else if (before == 1) {
            notifyItemRemoved(position);
        } else if (after == 1) {
            notifyItemInserted(position);
        }
    }

    /** Called when the last data row is bound; the request runs after the current layout pass. */
    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != LOAD_DEFAULT || mLoadMorePending) {
            return;
        }
        mLoadMorePending = true;
        final RecyclerView recyclerView = mRecyclerView;
        Runnable request = () -> {
            mLoadMorePending = false;
            if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != LOAD_DEFAULT) {
                return;
            }
            if (mLoadMoreOnlyWhenFull && recyclerView != null
                    && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                return;
            }
            mLoadMoreStatus = LOAD_LOADING;
            notifyItemChanged(getLoadMorePosition());
            mLoadMoreListener.onLoadMoreRequested();
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }

    private View createLoadMoreView(ViewGroup parent) {
        // The library draws this row from its LoadMoreView layout, with a progress indicator; this
        // stub shows only a padded, centred TextView whose text bindLoadMoreView sets.
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void bindLoadMoreView(View view) {
        TextView textView = (TextView) view;
        switch (mLoadMoreStatus) {
            case LOAD_LOADING:
                textView.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                break;
            case LOAD_END:
                textView.setVisibility(View.VISIBLE);
                textView.setText("没有更多数据了");
                break;
            case LOAD_FAIL:
                textView.setVisibility(View.VISIBLE);
                textView.setText("加载失败，点击重试");
                textView.setOnClickListener(v -> {
                    if (mLoadMoreStatus == LOAD_FAIL && mLoadMoreListener != null) {
                        mLoadMoreStatus = LOAD_LOADING;
                        notifyItemChanged(getLoadMorePosition());
                        mLoadMoreListener.onLoadMoreRequested();
                    }
                });
                break;
            default:
                textView.setText("");
                textView.setVisibility(View.GONE);
                break;
        }
    }

    // ---------------------------------------------------------------- listeners

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (mOnItemChildClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private void bindItemClicks(final K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                return mOnItemLongClickListener != null && position >= 0 && position < mData.size()
                        && mOnItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
    }

    // ---------------------------------------------------------------- RecyclerView

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** Animations are not played here. */
    public void openLoadAnimation() {
    }

    /** position is an adapter position (header row included); null when that row is not laid out. */
    @Nullable
    public View getViewByPosition(int position, @IdRes int viewId) {
        return getViewByPosition(mRecyclerView, position, viewId);
    }

    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mContext == null) {
            mContext = recyclerView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        ensureFullSpan();
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return mHeadAndEmptyEnable && getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return mMultiTypeDelegate != null ? mMultiTypeDelegate.getDefItemViewType(mData.get(index)) : 0;
        }
        index -= mData.size();
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = mHeaderLayout;
                break;
            case FOOTER_VIEW:
                view = mFooterLayout;
                break;
            case EMPTY_VIEW:
                view = mEmptyLayout;
                break;
            case LOADING_VIEW:
                view = createLoadMoreView(parent);
                break;
            default:
                int layoutResId = mMultiTypeDelegate != null ? mMultiTypeDelegate.getLayoutId(viewType) : mLayoutResId;
                view = mLayoutInflater.inflate(layoutResId, parent, false);
                break;
        }
        detach(view);
        return createBaseViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        // The library builds the holder as the adapter's own K class when it can; this stub always
        // builds a plain BaseViewHolder, whatever K is.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView(holder.itemView);
                break;
            default:
                int index = position - getHeaderLayoutCount();
                holder.adapter = this;
                bindItemClicks(holder);
                convert(holder, mData.get(index));
                if (index >= mData.size() - 1) {
                    autoLoadMore();
                }
                break;
        }
    }

    private static boolean isFullSpanType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    /**
     * In a grid, header, footer, empty and load-more rows take the whole width. Set when the adapter
     * is attached, so the grid layout manager must be set before the adapter.
     */
    private void ensureFullSpan() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) mRecyclerView.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        if (lookup instanceof FullSpanLookup) {
            if (((FullSpanLookup) lookup).owner == this) {
                return;
            }
            lookup = ((FullSpanLookup) lookup).inner;
        }
        grid.setSpanSizeLookup(new FullSpanLookup(this, grid, lookup));
    }

    private static final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        final BaseQuickAdapter<?, ?> owner;
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup inner;

        FullSpanLookup(BaseQuickAdapter<?, ?> owner, GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner) {
            this.owner = owner;
            this.grid = grid;
            this.inner = inner;
        }

        @Override
        public int getSpanSize(int position) {
            if (position < owner.getItemCount() && isFullSpanType(owner.getItemViewType(position))) {
                return grid.getSpanCount();
            }
            return inner.getSpanSize(position);
        }
    }
}
