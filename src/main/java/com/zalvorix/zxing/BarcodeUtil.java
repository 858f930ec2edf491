/*
 * Starts a QR scan through ZXing's IntentIntegrator and renders text as a square QR bitmap. The
 * text is encoded to a BitMatrix, copied pixel by pixel into an int array, then written into an
 * ARGB_8888 bitmap.
 */
package com.zalvorix.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class BarcodeUtil {

    /**
     * 扫码, 结果由 IntentIntegrator.parseActivityResult 在 onActivityResult 中读取
     */
    public static void goScan(Activity activity) {
        new IntentIntegrator(activity).initiateScan();
    }

    /**
     * 生成 size x size 像素的二维码, 内容无法编码时返回 null
     */
    public static Bitmap createQrcodeBitmap(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded; margin 1 keeps the quiet zone to
        // one module.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major layout: pixel (x, y) sits at y * size + x, which is how setPixels reads it
        // with stride size.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix.get takes the column first, then the row.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }
}
