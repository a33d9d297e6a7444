/*
 * Static helpers for ImageView code: an ordering check on three floats, green-channel extraction
 * from a packed color, a drawable presence test and a scale-type check that rejects MATRIX. Error
 * messages are rebuilt only at throw time, by decodeString from slices of encodedShorts.
 */
package app.util.image;

import android.widget.ImageView;

/**
 * 图片处理工具类
 */
public class ImageUtils {

    /**
     * Passes only when minX < minY < k strictly. Example: 1, 2, 3 passes, while 1, 1, 3 fails the
     * first test and 1, 3, 3 the second, each with its own message.
     */
    public static void checkAscendingRange(float minX, float minY, float k) {
        if (minX >= minY) {
            throw new IllegalArgumentException(
                    decodeString(97, 194, 6618)
            );
        }
        if (minY >= k) {
            throw new IllegalArgumentException(
                    decodeString(0, 97, 3625)
            );
        }
    }

    public static int getGreenChannel(int color) {
        // Masks bits 8 to 15 and shifts them down, giving 0 to 255 whatever the alpha; 0xFF3366
        // gives 0x33, which is 51.
        return (color & 0xFF00) >> 8;
    }

    public static boolean hasDrawable(ImageView view) {
        // A null view throws NullPointerException here.
        return view.getDrawable() != null;
    }

    public static boolean isSupportedScaleType(ImageView.ScaleType scaleType) {
        // Null gives false, but MATRIX throws instead of returning false, so callers must be ready
        // for an exception; every other type is accepted.
        if (scaleType == null) {
            return false;
        }
        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException(
                        decodeString(194, 228, 217)
                );
            default:
                return true;
        }
    }

    //region 加密字符串

    private static String decodeString(int start, int end, int xor) {
        // XORs each short of encodedShorts[start, end) with xor to build one char; the three
        // start/end pairs above must stay aligned with the array.
        int length = end - start;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char) (encodedShorts[start + i] ^ xor);
        }
        return new String(decoded);
    }

    private static short[] encodedShorts = {
            3684, 3660, 3661, 3648, 3676, 3652, 3593, 3667, 3654, 3654, 3652, 3593, 3649, 3656, 3674, 3593, 3677, 3654, 3593, 3659, 3660, 3593, 3653, 3660, 3674, 3674, 3593, 3677, 3649, 3656, 3655, 3593, 3684, 3656, 3665, 3648, 3652, 3676, 3652, 3593, 3667, 3654, 3654, 3652, 3591, 3593, 3690, 3656, 3653, 3653, 3593, 3674, 3660, 3677, 3684, 3656, 3665, 3648, 3652, 3676, 3652, 3699, 3654, 3654, 3652, 3585, 3584, 3593, 3678, 3648, 3677, 3649, 3593, 3656, 3593, 3652, 3654, 3675, 3660, 3593, 3656, 3673, 3673, 3675, 3654, 3673, 3675, 3648, 3656, 3677, 3660, 3593, 3679, 3656, 3653, 3676, 3660, 6551, 6579, 6580, 6579, 6583, 6575, 6583, 6650, 6560, 6581, 6581, 6583, 6650, 6578, 6587, 6569, 6650, 6574, 6581, 6650, 6584, 6591, 6650, 6582, 6591, 6569, 6569, 6650, 6574, 6578, 6587, 6580, 6650, 6551, 6591, 6590, 6579, 6575, 6583, 6650, 6560, 6581, 6581, 6583, 6644, 6650, 6553, 6587, 6582, 6582, 6650, 6569, 6591, 6574, 6551, 6579, 6580, 6579, 6583, 6575, 6583, 6528, 6581, 6581, 6583, 6642, 6643, 6650, 6573, 6579, 6574, 6578, 6650, 6587, 6650, 6583, 6581, 6568, 6591, 6650, 6587, 6570, 6570, 6568, 6581, 6570, 6568, 6579, 6587, 6574, 6591, 6650, 6572, 6587, 6582, 6575, 6591, 148, 184, 173, 171, 176, 161, 249, 170, 186, 184, 181, 188, 249, 173, 160, 169, 188, 249, 176, 170, 249, 183, 182, 173, 249, 170, 172, 169, 169, 182, 171, 173, 188, 189
    };


    //endregion

}
