/*
 * Bitmap helpers for scaling, checking and compressing JPEG size, padding an image onto a 5:4
 * white canvas, and rendering a view into a bitmap.
 */
package com.jalrobex.common.compressorutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理：缩放、压缩、由 View 生成图片
 */
public class ImageUtil {

    /**
     * 微信小程序分享图要求 5:4；把图片居中画到 5:4 的白底画布上（按宽或高补白）
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        int w = width;
        int h = height;
        // Picks the side to grow: 1000x600 passes 4000 >= 3000, so the height becomes 800; 400x600
        // fails 1600 >= 3000, so the width becomes 750.
        if (w * 4 >= h * 5) {
            h = w * 4 / 5;
        } else {
            w = h * 5 / 4;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The source is drawn unscaled at the centered offset, e.g. (0, 100) for 1000x600 on
        // 1000x800.
        canvas.drawBitmap(bitmap, (w - width) / 2f, (h - height) / 2f, null);
        return result;
    }

    /**
     * JPEG(质量100)压缩后是否超过 maxKb
     */
    public static boolean isOverSize(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // maxKb is counted in 1024-byte units; the compressed bytes are discarded after measuring.
        return baos.size() > maxKb * 1024;
    }

    /**
     * 缩放到指定宽高，返回新图
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio follows the requested size: 200x100 to
        // 100x100 scales x by 0.5 and y by 1.
        matrix.postScale(((float) newWidth) / width, ((float) newHeight) / height);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * JPEG 压缩到不超过 maxKb（逐步降低质量，最低 10）
     */
    public static byte[] createBitmapThumbnail(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down by 10 from 100 while the output is over the limit and stops at 10
        // even if still too large, so the result can exceed maxKb; there are at most ten
        // compressions in total.
        while (baos.size() > maxKb * 1024 && quality > 10) {
            // The buffer is reset so each pass measures only its own output.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 把 View 画成图片；未布局的 View 先按未指定尺寸测量布局
     */
    public static Bitmap loadBitmapFromView(View v) {
        // A view with no size yet is measured with unbounded specs, so it takes its wrap-content
        // size before layout.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(spec, spec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        // Each side is clamped to at least 1 because createBitmap rejects a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.draw(c);
        return bmp;
    }
}
