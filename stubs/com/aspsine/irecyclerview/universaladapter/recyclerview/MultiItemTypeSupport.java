// Stand-in for the IRecyclerView library's universal adapter: row type and layout per item, written from this project's calls.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
