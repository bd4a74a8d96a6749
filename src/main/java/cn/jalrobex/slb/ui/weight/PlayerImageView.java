/*
 * An ImageView that, when marked as a video, draws a play icon centred over its normal image.
 * initView decodes the icon and prepares an anti-aliased, filtered paint once per instance.
 * onMeasure caches the measured size, and onDraw uses it to centre the icon. setVideo only flips
 * the flag, so the icon appears or disappears at the next redraw.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jalrobex.slb.R;

import com.orhanobut.logger.Logger;

public class PlayerImageView extends ImageView {


    /**
     * Decoded from R.mipmap.icon_play in initView and drawn at its own pixel size without scaling.
     */
    private Bitmap playBitmap;
    private Paint bitmapPain;

    private int left;
    private int top;
    private int viewWidth;
    private int viewHeight;
    private Rect rect;
    private boolean isVideo = false;
    private boolean hasDraw = false;

    private Context mContext;

    public PlayerImageView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PlayerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();

    }

    public PlayerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public PlayerImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();

    }

    private void initView() {
        playBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_play);
        // Filtering and dither smooth the bitmap when it lands on a scaled or lower-depth canvas.
        bitmapPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPain.setFilterBitmap(true);
        bitmapPain.setDither(true);
        rect = new Rect(0, 0, 100, 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which runs after measure.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The super call draws the image first so the icon is painted on top of it.
        super.onDraw(canvas);
        if (isVideo) {
            Logger.d("viewWidth=" + viewWidth + " viewHeight= " + viewHeight + " playBitmap.getWidth()=" + playBitmap.getWidth() + "  playBitmap.getHeight()=" + playBitmap.getHeight());
            // Centres the icon; for example, a 300x200 view with a 60x60 icon gives left 120 and
            // top 70. An icon larger than the view gives negative offsets and is clipped.
            left = viewWidth / 2 - playBitmap.getWidth() / 2;
            top = viewHeight / 2 - playBitmap.getHeight() / 2;
            canvas.drawBitmap(playBitmap, left, top, bitmapPain);
            hasDraw = true;
        }
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Does not call invalidate, so callers must trigger a redraw for the change to show.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }
}
