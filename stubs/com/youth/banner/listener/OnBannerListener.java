// Stand-in for the banner library: page click callback, written from this project's calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked page in the list given to setImages. */
    void OnBannerClick(int position);
}
