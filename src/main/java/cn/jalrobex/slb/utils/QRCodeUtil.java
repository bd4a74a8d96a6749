package cn.jalrobex.slb.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (ZXing) as bitmaps.
 */
public class QRCodeUtil {

    /**
     * A size x size QR code of content with the logo (scaled to a fifth of the side) in the
     * middle; high error correction keeps it readable under the logo. Empty content gives null.
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        // Null or empty content, or a size of zero or less, gives null instead of a bitmap.
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H can recover about 30% of the code. The logo covers (1/5)² = 4% of the area.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of the usual four leaves more of the size to the code
        // itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            // Content too long to fit at level H also ends here and gives null.
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix is indexed (x, y), while pixels is row-major, so row y starts at y *
                // size.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // E.g. size 500 gives a 100 px logo square from 200 to 300 on both axes. The logo is
            // stretched to a square whatever its aspect ratio.
            float side = size / 5f;
            float left = (size - side) / 2f;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                    new RectF(left, left, left + side, left + side), null);
        }
        return bitmap;
    }
}
