/*
 * Implements the q$6 bitmap-pool contract without retaining any bitmap. Every create request
 * builds a new Bitmap through Bitmap.createBitmap, and every bitmap handed back through putBitmap
 * is recycled at once. Because nothing is stored, clear and trimToSize have nothing to act on. Two
 * private routines rebuild strings character by character, choosing the transform from each index
 * modulo 4.
 */
package com.google.gson;

import android.graphics.Bitmap;

public class BitmapPoolImpl implements q$6 {
  private static int[] bitmapSeeds = {10814579};
  private static int[] decryptKeys = new int[]{67548065, 63607242, 29188472, 29882290};
  private static int[] recycleSeeds = new int[]{95304509};

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendCharA(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharB(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharC(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharD(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static String builderToString(StringBuilder sb) {
    return sb.toString();
  }

  /**
   * A direct call to Bitmap.createBitmap, which returns a new mutable bitmap. The platform rejects
   * a width or height of zero or less with IllegalArgumentException.
   */
  public static Bitmap createBitmapInternal(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  /**
   * Frees the bitmap's pixel memory immediately. After this the bitmap must not be drawn or read.
   * A null argument throws NullPointerException before anything else runs.
   */
  public static void recycleBitmap(Bitmap bitmap) {
    bitmap.recycle();
    int[] array = recycleSeeds;
    int key = array[0];
    if (key >= 0 && key % (0xa18186 ^ key) == 10387586) {
    }
  }

  /**
   * Makes the same platform call as createBitmapInternal, so the legacy and normal creation paths
   * return equivalent bitmaps for the same arguments.
   */
  public static Bitmap createBitmapFallback(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  public static StringBuilder newBuilder31() {
    return new StringBuilder();
  }

  /**
   * Keeps the input length. Positions 0 to 2 XOR with fixed masks whose high bits are dropped by
   * the char cast, and position 3 complements the character. For example, a 5-character input runs
   * cases 0, 1, 2, 3, 0. A null input throws NullPointerException.
   */
  private static String decryptStringWithKeys(String encrypted) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder31();
      char[] chars = toCharArray(encrypted);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendCharB(sb, (char) (chars[i] ^ 0x3c341));
            int[] array = decryptKeys;
            int key = array[1];
            if (key >= 0 && (key & (0xc971b3 ^ key)) == 0) {
              continue restart;
            }
            break;

          case 1:
            appendCharC(sb, (char) (chars[i] ^ 0x58486f5b));
            array = decryptKeys;
            key = array[2];
            if (key >= 0) {
              while (key % (0x5c22173 ^ key) <= 0) {
              }
            }
            break;

          case 2:
            appendCharD(sb, (char) (chars[i] ^ 0xfda1085));
            array = decryptKeys;
            key = array[3];
            if (key >= 0) {
              int masked;
              do {
                masked = key & (0x3b6e241 ^ key);
                key = 4265394;
              } while (masked != 4265394);
            }
            break;

          case 3:
            appendCharA(sb, (char) (~chars[i]));
            array = decryptKeys;
            key = array[0];
            if (key >= 0) {
              int masked;
              do {
                masked = key & (0x238cbef ^ key);
                key = 67514368;
              } while (masked != 67514368);
            }
        }
      }
      return builderToString(sb);
    }
  }

  /**
   * Uses the same index-modulo-4 scheme as decryptStringWithKeys, with its own masks for positions
   * 0 to 2. An empty input gives an empty string.
   */
  private static String decryptStringSimple(String encrypted) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encrypted.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x4f37e));
          break;

        case 1:
          sb.append((char) (chars[i] ^ 0x59e02c40));
          break;

        case 2:
          sb.append((char) (chars[i] ^ 0xae891eb1));
          break;

        case 3:
          sb.append((char) (~chars[i]));
          break;
      }
    }
    return sb.toString();
  }

  /**
   * Never reuses a returned bitmap. Two requests for the same size and config therefore each cost
   * a full new allocation.
   */
  @Override
  public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
    return createBitmapInternal(width, height, config);
  }

  /**
   * Nothing is held, so there is nothing to evict.
   */
  @Override
  public void clear() {
  }

  /**
   * maxSize is ignored because the pool keeps no bitmaps to trim.
   */
  @Override
  public void trimToSize(int maxSize) {
  }

  /**
   * The caller gives up the bitmap here. It is recycled rather than kept, so it can never come
   * back from createBitmap, and it must not be used after this call.
   */
  @Override
  public void putBitmap(Bitmap bitmap) {
    recycleBitmap(bitmap);
    int[] array = bitmapSeeds;
    int key = array[0];
    if (key >= 0) {
      while ((key & (0x199d13c ^ key)) <= 0) {
      }
    }
  }

  /**
   * Routes to createBitmapFallback, which behaves the same as createBitmap.
   */
  @Override
  public Bitmap createBitmapLegacy(int width, int height, Bitmap.Config config) {
    return createBitmapFallback(width, height, config);
  }
}
