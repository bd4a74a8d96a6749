// Stand-in for the banner library (1.x API): pages of images through the caller's loader, flipped by hand or on a timer, written from this project's calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    // Banner styles: no indicator, dots, "n/total".
    private static final int NOT_INDICATOR = 0;
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR = 2;
    // Indicator gravity values.
    private static final int LEFT = 5;
    private static final int RIGHT = 7;
    // Pages repeat this many times so flipping past the last page goes on to the first.
    private static final int LOOPS = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // The caller's list; start() takes what it holds then into mShown.
    private List<?> mImages = new ArrayList<>();
    private List<Object> mShown = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private int mBannerStyle = CIRCLE_INDICATOR;
    private int mIndicatorGravity = Gravity.CENTER;
    private boolean mStarted;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            if (mShown.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        mIndicator = new LinearLayout(context);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setPadding(pad, pad / 2, pad, pad / 2);
        mNumIndicator.setBackgroundColor(0x66000000);
        addView(mNumIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
        mNumIndicator.setVisibility(GONE);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(toRealPosition(position));
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls != null ? imageUrls : new ArrayList<>();
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    /** 0: no indicator, 1: dots, 2: page number. */
    public Banner setBannerStyle(int bannerStyle) {
        // Only 1 and 2 draw anything in this stub; any other value, such as the library's title
        // styles, leaves both indicators hidden.
        mBannerStyle = bannerStyle;
        return this;
    }

    /** 5: left, 6: centre, 7: right. */
    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type == LEFT ? Gravity.LEFT : type == RIGHT ? Gravity.RIGHT : Gravity.CENTER;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            // A transformer class that cannot be created throws here, while the library catches
            // the error and only logs it.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages from the images set and starts flipping when auto play is on. */
    public Banner start() {
        mHandler.removeCallbacks(mFlip);
        // An empty list gives a pager with no pages and hidden indicators, where the library shows
        // its default image instead.
        mShown = new ArrayList<Object>(mImages);
        mViewPager.setAdapter(new BannerPagerAdapter());
        int size = mShown.size();
        // The library wraps from the last page to the first without end; here the pager holds
        // LOOPS copies and starts in the middle, so with 3 images it opens on page 1500 of 3000,
        // which is image 0, and the copies run out only after many flips in either direction.
        mViewPager.setCurrentItem(size > 1 ? size * (LOOPS / 2) : 0, false);
        buildIndicator();
        showIndicator(0);
        mStarted = true;
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mFlip);
        if (mAutoPlay && mStarted && mShown.size() > 1) {
            mHandler.postDelayed(mFlip, mDelayTime);
        }
    }

    private int toRealPosition(int position) {
        return mShown.isEmpty() ? 0 : position % mShown.size();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        mIndicator.setGravity(mIndicatorGravity);
        boolean dots = mBannerStyle == CIRCLE_INDICATOR && mShown.size() > 1;
        mIndicator.setVisibility(dots ? VISIBLE : GONE);
        mNumIndicator.setVisibility(mBannerStyle == NUM_INDICATOR && mShown.size() > 1 ? VISIBLE : GONE);
        if (!dots) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mShown.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
    }

    private void showIndicator(int realPosition) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == realPosition ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(circle);
        }
        mNumIndicator.setText((realPosition + 1) + "/" + mShown.size());
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Flipping pauses while the banner is touched.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mFlip);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mFlip);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = mShown.size();
            return size > 1 ? size * LOOPS : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            View page = mImageLoader.createImageView(getContext());
            if (page == null) {
                page = new ImageView(getContext());
            }
            mImageLoader.displayImage(getContext(), mShown.get(real), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(real);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
