// Stand-in for the IRecyclerView library: paging state kept by each adapter, written from this project's calls.
package com.aspsine.irecyclerview.bean;

public class PageBean {
    // The first load of a list counts as a refresh.
    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
