// Stand-in for the IRecyclerView library's universal adapter: row click callback, written from this project's calls.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    /** position is the item's index in the adapter's data list. */
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
