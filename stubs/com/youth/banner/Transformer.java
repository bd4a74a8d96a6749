// Stand-in for the banner library: the page animations that setBannerAnimation takes, written from this project's calls.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DepthPageTransformer;

public class Transformer {
    /**
     * Only DepthPage is defined here; the library offers several other page animations.
     */
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
}
