// Stand-in for the IRecyclerView library: pull-to-refresh callback, written from this project's calls.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
