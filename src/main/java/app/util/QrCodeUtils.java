/*
 * Encodes text as a 500 by 500 QR bitmap with ZXing. createQrBitmap uses the shared QrEncoder,
 * which has MultiFormatWriter build a BitMatrix and then paints each set module in one color and
 * each clear module white. A WriterException gives null.
 */
package app.util;

import android.graphics.Bitmap;

public class QrCodeUtils {
    /**
     * Shared by all callers. The encoder holds no fields, so sharing it carries no state between
     * calls.
     */
    public static QrEncoder encoder = new QrEncoder();

    public static Bitmap createQrBitmap(String content) {
        try {
            return encoder.encodeToBitmap(content, com.google.zxing.BarcodeFormat.QR_CODE, 500, 500);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class QrEncoder {
        public Bitmap toBitmap(com.google.zxing.common.BitMatrix matrix) {
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // -16737910 is opaque ARGB 0xFF00998A, and -1 is white. Pixels are stored row
                    // by row at y * width + x.
                    pixels[offset + x] = matrix.get(x, y) ? -16737910 : -1;
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width to match the row-by-row layout of pixels.
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return createBitmap;
        }

        public com.google.zxing.common.BitMatrix encode(String content, com.google.zxing.BarcodeFormat format, int width, int height) throws com.google.zxing.WriterException {
            try {
                return new com.google.zxing.MultiFormatWriter().encode(content, format, width, height);
            } catch (com.google.zxing.WriterException e) {
                throw e;
            } catch (Exception e) {
                throw new com.google.zxing.WriterException(e);
            }
        }

        public Bitmap encodeToBitmap(String content, com.google.zxing.BarcodeFormat format, int width, int height) throws com.google.zxing.WriterException {
            return toBitmap(encode(content, format, width, height));
        }
    }
}
