package app.util;

import android.graphics.Bitmap;

public class QrCodeUtils {
    public static QrEncoder encoder = new QrEncoder();

    public static Bitmap createQrBitmap(String content) {
        try {
            // Output is 500×500 pixels. An encode failure of the caught type returns null.
            return encoder.encodeToBitmap(content, d.h.c.a_2.l, 500, 500);
        } catch (d.h.c.h_2 e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class QrEncoder {
        public Bitmap toBitmap(d.h.c.j.b matrix) {
            int width = matrix.f();
            int height = matrix.e();
            // Row-major layout: pixel (x, y) sits at y*width + x, which matches setPixels with
            // stride width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules are -16737910 (0xFF00998A, opaque), and all others are white
                    // (-1).
                    pixels[offset + x] = matrix.d(x, y) ? -16737910 : -1;
                }
            }
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return createBitmap;
        }

        /**
         * Any other exception is wrapped, so callers catch only the one exception type.
         */
        public d.h.c.j.b encode(String content, d.h.c.a_2 format, int width, int height) throws d.h.c.h_2 {
            try {
                return new d.h.c.e_2().b(content, format, width, height);
            } catch (d.h.c.h_2 e) {
                throw e;
            } catch (Exception e) {
                throw new d.h.c.h_2(e);
            }
        }

        public Bitmap encodeToBitmap(String content, d.h.c.a_2 format, int width, int height) throws d.h.c.h_2 {
            return toBitmap(encode(content, format, width, height));
        }
    }
}
