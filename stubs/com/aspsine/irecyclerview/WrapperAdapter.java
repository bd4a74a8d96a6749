// Stand-in for the IRecyclerView library: wraps the caller's adapter with refresh header, header, footer and load-more rows, written from this project's calls.
package com.aspsine.irecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_REFRESH_HEADER = -1001;
    static final int TYPE_HEADER = -1002;
    static final int TYPE_FOOTER = -1003;
    static final int TYPE_LOAD_MORE_FOOTER = -1004;

    private final RecyclerView.Adapter mAdapter;
    private final View mRefreshHeaderContainer;
    private final View mHeaderContainer;
    private final View mFooterContainer;
    private final View mLoadMoreFooterContainer;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + IRecyclerView.ROWS_BEFORE_ITEMS, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + IRecyclerView.ROWS_BEFORE_ITEMS, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + IRecyclerView.ROWS_BEFORE_ITEMS, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + IRecyclerView.ROWS_BEFORE_ITEMS, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    WrapperAdapter(RecyclerView.Adapter adapter, View refreshHeaderContainer, View headerContainer,
                   View footerContainer, View loadMoreFooterContainer) {
        mAdapter = adapter;
        mRefreshHeaderContainer = refreshHeaderContainer;
        mHeaderContainer = headerContainer;
        mFooterContainer = footerContainer;
        mLoadMoreFooterContainer = loadMoreFooterContainer;
        mAdapter.registerAdapterDataObserver(mObserver);
    }

    void release() {
        mAdapter.unregisterAdapterDataObserver(mObserver);
    }

    static boolean isOwnType(int viewType) {
        return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_HEADER
                || viewType == TYPE_FOOTER || viewType == TYPE_LOAD_MORE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        int count = getItemCount();
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        } else if (position == 1) {
            return TYPE_HEADER;
        } else if (position == count - 1) {
            return TYPE_LOAD_MORE_FOOTER;
        } else if (position == count - 2) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position - IRecyclerView.ROWS_BEFORE_ITEMS);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_REFRESH_HEADER:
                return new OwnRowHolder(mRefreshHeaderContainer);
            case TYPE_HEADER:
                return new OwnRowHolder(mHeaderContainer);
            case TYPE_FOOTER:
                return new OwnRowHolder(mFooterContainer);
            case TYPE_LOAD_MORE_FOOTER:
                return new OwnRowHolder(mLoadMoreFooterContainer);
            default:
                return mAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isOwnType(holder.getItemViewType())) {
            mAdapter.onBindViewHolder(holder, position - IRecyclerView.ROWS_BEFORE_ITEMS);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isOwnType(holder.getItemViewType())) {
            mAdapter.onBindViewHolder(holder, position - IRecyclerView.ROWS_BEFORE_ITEMS, payloads);
        }
    }

    // In this stub the attach call is only forwarded, unlike the library's wrapper, which also
    // gives a GridLayoutManager a span lookup so the refresh header, header, footer and load-more
    // rows each fill a whole row.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    // The library also marks these four rows full-span under a StaggeredGridLayoutManager when
    // they attach; this stub does not, and only forwards the call for item rows.
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!isOwnType(holder.getItemViewType())) {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!isOwnType(holder.getItemViewType())) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!isOwnType(holder.getItemViewType())) {
            mAdapter.onViewRecycled(holder);
        }
    }

    static class OwnRowHolder extends RecyclerView.ViewHolder {
        OwnRowHolder(View itemView) {
            super(itemView);
        }
    }
}
