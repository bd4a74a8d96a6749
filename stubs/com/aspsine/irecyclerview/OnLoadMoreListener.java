// Stand-in for the IRecyclerView library: load-more callback, written from this project's calls.
package com.aspsine.irecyclerview;

import android.view.View;

public interface OnLoadMoreListener {
    /** loadMoreView is the footer that shows the load-more status. */
    void onLoadMore(View loadMoreView);
}
