/*
 * Shows a list of media entries in a ViewPager. startImagePagerActivity packs the list and the
 * start index into the intent, initPresenter reads them back, and initView builds the pager,
 * clamps the start index and shows the counter. Pages are built in code: an entry with a non-empty
 * video gets a VideoView with media controls, and any other entry gets an ImageView loaded by
 * Glide that closes the screen on tap. Both kinds of path are turned into URLs by
 * ApiConstants.getImageUrl.
 */
package cn.jalrobex.slb.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.MineralSpecInfo;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a stone's pictures and videos, opened at the tapped one. A page with a
 * video plays it (with controls); the others show the picture. The counter shows "2/5".
 */
public class BigImageVideoPagerActivity extends BaseActivity {

    /**
     * Intent keys shared by the static starter and initPresenter; both sides must use the same
     * strings.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    /**
     * Starts empty, so an intent without a usable list gives a pager with no pages instead of a
     * null list.
     */
    private List<MineralSpecInfo.Images> images = new ArrayList<>();
    private int startPosition;
    private TextView txtIndex;

    public static void startImagePagerActivity(Activity activity, List<MineralSpecInfo.Images> images, int position) {
        // A null or empty list starts nothing.
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, BigImageVideoPagerActivity.class);
        // Copied into an ArrayList so the extra is a Serializable list; the entries themselves
        // must be serializable too, or the intent can't be written.
        intent.putExtra(EXTRA_IMAGES, (Serializable) new ArrayList<>(images));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image_video_pager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initPresenter() {
        // The instanceof check keeps the empty default when the extra is missing or is not a List;
        // the cast to the element type is unchecked.
        Object extra = getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (extra instanceof List) {
            images = (List<MineralSpecInfo.Images>) extra;
        }
        // Defaults to 0 when no position was sent.
        startPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
    }

    @Override
    public void initView() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        txtIndex = findViewById(R.id.txt_index);
        viewPager.setAdapter(new MediaPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the start index into range: with 5 entries, 7 becomes 4 and -1 becomes 0; an
        // empty list gives 0.
        int position = Math.max(0, Math.min(startPosition, images.size() - 1));
        viewPager.setCurrentItem(position);
        // Needed because setCurrentItem does not report a page that is already current, so
        // starting at 0 would never fill the counter.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shown one-based: position 1 of 5 entries reads "2/5".
        txtIndex.setText((position + 1) + "/" + images.size());
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MineralSpecInfo.Images item = images.get(position);
            View page;
            // A non-empty video wins; that entry's image is not shown.
            if (!TextUtils.isEmpty(item.getVideo())) {
                FrameLayout frame = new FrameLayout(container.getContext());
                VideoView videoView = new VideoView(container.getContext());
                videoView.setMediaController(new MediaController(container.getContext()));
                // The video path goes through the same getImageUrl helper as the pictures.
                videoView.setVideoURI(Uri.parse(ApiConstants.getImageUrl(item.getVideo())));
                // The video is centered in a full-size frame at its own height.
                frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
                page = frame;
            } else {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(BigImageVideoPagerActivity.this).load(ApiConstants.getImageUrl(item.getImage())).into(imageView);
                // Only picture pages close the screen on tap; video pages have no such handler,
                // and taps there reach the media controls.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                page = imageView;
            }
            // The page is added to the pager and returned as its key, matching isViewFromObject.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Runs when the pager drops a page that is out of its range; the view is built again
            // if the user returns.
            container.removeView((View) object);
        }
    }
}
