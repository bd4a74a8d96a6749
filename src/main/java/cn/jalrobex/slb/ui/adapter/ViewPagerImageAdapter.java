/*
 * Feeds banner images to a ViewPager as an effectively endless carousel: getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each page position onto the banner list by modulo.
 * Each page is inflated fresh, added to the container, and returned as its own key.
 * isViewFromObject compares against that key, and destroyItem removes it. Clicks report the raw
 * pager position to an optional OnItemClickListener.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.jalrobex.slb.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrobex.common.basebean.BannerInfo;
import com.jalrobex.common.weight.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播
 */
public class ViewPagerImageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so instantiateItem can check isEmpty before setDatas has ever been
     * called.
     */
    private List<BannerInfo> datas = new ArrayList<>();
    private cn.jalrobex.slb.ui.adapter.ViewPagerImageAdapter.OnItemClickListener listener;

    public ViewPagerImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the previous data is kept; the pager is not notified of the
     * change here.
     */
    public void setDatas(List<BannerInfo> data) {
        if (data != null) {
            this.datas = data;
        }
    }

    @Override
    public int getCount() {
        // Lets paging continue far beyond the number of banners; the real banner index is derived
        // from position modulo datas.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity of view
        // and key decides the match.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.manager_banner_item, container, false);
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // If datas is empty, the page is shown without an image. For example, position 7 with
            // 3 banners shows index 1.
            if (!datas.isEmpty()) {
                int pos = position % datas.size();
                String str = datas.get(pos).getImageurl();
                // Loads the banner URL with Glide and applies GlideRoundTransform before showing
                // the image in imageView.
                Glide.with(context).load(str).apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context, 10)))
                        .into(imageView);
            }
            container.addView(view, 0);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // Passes the unreduced pager position: with 4 banners, page 10 reports 10
                    // rather than 2, so the listener must apply the modulo itself to find the
                    // banner.
                    listener.setOnClick(position);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null, together with the empty restoreState, means no pager state is saved or
     * restored.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    public void setOnItemClickListener(cn.jalrobex.slb.ui.adapter.ViewPagerImageAdapter.OnItemClickListener l) {
        listener = l;
    }

    public interface OnItemClickListener {
        void setOnClick(int position);
    }
}
