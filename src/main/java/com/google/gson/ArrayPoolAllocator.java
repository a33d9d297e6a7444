/*
 * Supplies byte arrays to a ByteArrays consumer. It draws them from an optional array pool and
 * falls back to a fresh allocation when no pool was given. The constructor stores two
 * collaborators, but only arrayPool takes part in allocation; bitmapPool is simply exposed as a
 * public field. The static helpers wrap the StringBuilder and char-array calls used by two private
 * routines that rebuild a string one character at a time, choosing a transform from each index
 * modulo 4.
 */
package com.google.gson;

import android.ByteArrays;
import android.support.v4.app.Test;

public final class ArrayPoolAllocator implements ByteArrays.Provider {
  public final q$6 bitmapPool;
  private static int[] decryptKeys = new int[]{84952346, 95074595, 89308765, 40915689};
  public final Test arrayPool;

  /**
   * Neither argument is checked. A null arrayPool is allowed and makes allocate create a new array
   * on every call.
   */
  public ArrayPoolAllocator(q$6 bitmapPool, Test arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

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
   * Static accessor used by allocate. It reads the field directly, so it sees whatever pool the
   * constructor received.
   */
  public static Test getArrayPool(ArrayPoolAllocator allocator) {
    return allocator.arrayPool;
  }

  /**
   * Output length always equals input length. Positions 0 to 2 are XORed with a fixed mask, and
   * only the mask's low 16 bits survive the char cast. Position 3 takes the bitwise complement,
   * which undoes itself when applied twice. An empty input returns an empty string, and a null
   * input throws NullPointerException in toCharArray.
   */
  private static String decryptStringWithKeys(String encrypted) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(encrypted);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendCharB(sb, (char) (chars[i] ^ 0x1f585));
            int[] array = decryptKeys;
            int key = array[1];
            if (key >= 0) {
              int masked;
              do {
                masked = key % (0x10ff614 ^ key);
                key = 17132012;
              } while (masked != 17132012);
            }
            break;

          case 1:
            appendCharC(sb, (char) (chars[i] ^ 0x567848dd));
            array = decryptKeys;
            key = array[2];
            if (key >= 0) {
              while ((key & (0x1b6f052 ^ key)) <= 0) {
              }
            }
            break;

          case 2:
            appendCharD(sb, (char) (chars[i] ^ 0xad71b740));
            array = decryptKeys;
            key = array[3];
            if (key >= 0 && key % (0x1cf4e94 ^ key) == 0) {
              continue restart;
            }
            break;

          case 3:
            appendCharA(sb, (char) (~chars[i]));
            array = decryptKeys;
            key = array[0];
            if (key >= 0) {
              int masked;
              do {
                masked = key % (0x2ac2504 ^ key);
                key = 84952346;
              } while (masked != 84952346);
            }
        }
      }
      return builderToString(sb);
    }
  }

  /**
   * Uses the same four-position scheme with different masks at positions 0 to 2. For example,
   * index 5 falls in case 1 and index 7 in case 3, and the complement at position 3 behaves
   * identically in both decoders.
   */
  private static String decryptStringSimple(String encrypted) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encrypted.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x328e2));
          break;

        case 1:
          sb.append((char) (chars[i] ^ 0x581072b4));
          break;

        case 2:
          sb.append((char) (chars[i] ^ 0xeaa73611));
          break;

        case 3:
          sb.append((char) (~chars[i]));
          break;
      }
    }
    return sb.toString();
  }

  /**
   * Without a pool, this returns a new zero-filled array of exactly size bytes, and a negative
   * size throws NegativeArraySizeException. With a pool, the request goes to getResource with
   * byte[].class, so sizing and reuse follow that pool's rules.
   */
  public byte[] allocate(int size) {
    Test pool = getArrayPool(this);
    if (pool == null) {
      return new byte[size];
    } else {
      return pool.getResource(size, byte[].class);
    }
  }
}
