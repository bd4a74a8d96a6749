/*
 * Full-screen image viewer. Callers start it through startImagePagerActivity, which packs the URL
 * list and the start index into the intent. initView reads them back, clamps the index and
 * attaches a pager adapter. The adapter creates a zoomable image view per page and loads its URL
 * with Glide. A page counter stays in sync on every page change, and tapping an image finishes the
 * activity.
 */
package com.jalrobex.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jalrobex.common.R;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonwidget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图：左右滑动翻页、双指缩放，点按图片关闭；顶部显示 "当前页/总页数"
 */
public class BigImagePagerActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the starter method and initView.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    /**
     * Starts empty, so a missing extra gives a pager with no pages rather than a null list.
     */
    private List<String> imgUrls = new ArrayList<>();
    private int startPos;
    private ViewPagerFixed viewPager;
    private TextView indicator;

    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // Copied into an ArrayList because the string-list extra requires one; a null list throws
        // in the ArrayList constructor.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_big_image_pager;
    }

    /**
     * Left empty; this screen has no presenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        viewPager = (ViewPagerFixed) findViewById(R.id.common_image_pager);
        indicator = (TextView) findViewById(R.id.common_image_indicator);
        List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (urls != null) {
            imgUrls = urls;
        }
        startPos = getIntent().getIntExtra(INTENT_POSITION, 0);
        // An out-of-range index falls back to 0, and so does any index when the list is empty.
        if (startPos < 0 || startPos >= imgUrls.size()) {
            startPos = 0;
        }
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // showIndicator is also called directly, so the counter is set even if no page-change
        // callback fires for the start page.
        viewPager.setCurrentItem(startPos);
        showIndicator(startPos);
    }

    private void showIndicator(int position) {
        // The counter appears only for two or more images; position is 0-based, so position 2 of 5
        // is shown as 3 and 5 in the resource's format.
        if (imgUrls.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setText(getString(R.string.common_image_indicator, position + 1, imgUrls.size()));
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are matched by identity because instantiateItem returns the same PhotoView it
            // added.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Any tap on the photo closes the viewer.
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide is bound to this activity, so loads follow its lifecycle.
            Glide.with(BigImagePagerActivity.this).load(imgUrls.get(position)).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, so the container holds only the pages the
            // pager keeps.
            container.removeView((View) object);
        }
    }
}
