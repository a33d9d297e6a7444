/*
 * Provides a public static helper that returns the same constant literal on every call. Also holds
 * a private routine that XORs each char by its position modulo 4 and complements every fourth
 * char.
 */
package com.taobao.agoo;

public class TextUtil {
  private static String xorDecode(String text) {
    StringBuilder sb = new StringBuilder();
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x2fab2));
          break;
        case 1:
          sb.append((char) (chars[i] ^ 0x56d98c20));
          break;
        case 2:
          sb.append((char) (chars[i] ^ 0x142fe768));
          break;
        case 3:
          sb.append((char) ~chars[i]);
          break;
      }
    }
    return sb.toString();
  }

  public static String emptyString() {
    return "";
  }
}
