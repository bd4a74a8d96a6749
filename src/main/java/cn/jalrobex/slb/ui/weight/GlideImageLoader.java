package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrobex.common.basebean.BannerInfo;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads banner pages with Glide. The banner's items are BannerInfo (their image url is used as
 * given) or plain urls. With a radius the corners are rounded by that many dp.
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * Kept in dp; displayImage turns it into pixels for each context.
     */
    private int radiusDp;

    public GlideImageLoader() {
        this(0);
    }

    public GlideImageLoader(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // BannerInfo items give their image url; anything else goes to Glide as it is.
        Object url = path instanceof BannerInfo ? ((BannerInfo) path).getImageurl() : path;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A radius of 0 or below loads the image without rounding.
        if (radiusDp > 0) {
            // dp to px, rounded to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5, so
            // 14 px.
            int radiusPx = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
            Glide.with(context).load(url).transform(new CornerTransform(context, radiusPx)).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
