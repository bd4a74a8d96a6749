/*
 * Glide bitmap transformation that center-crops an image to the requested size and then draws it
 * with rounded corners. transform() passes the cropped bitmap to roundCrop(), which paints it
 * through a shader onto a pooled or new ARGB_8888 bitmap of the same size.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CornerTransform extends BitmapTransformation {
    /**
     * 圆角大小
     */
    private float radius = 0f;

    public CornerTransform(Context context, int dp) {
        super();
        // Converts dp to pixels with the system display density, not with the given context. For
        // example, density 3 and the default 4 dp give a 12 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public CornerTransform(Context context) {
        this(context, 4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap when one of matching size exists and only allocates when the pool
        // returns null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling with a rect of exactly the source size maps each pixel one to one, and only
        // the rounded-rect area is painted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Rounds the radius, so for a 12 px radius the result is the class name followed by "12".
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
