/*
 * Turns byte arrays into text with two characters per byte, drawing on the sixteen one-character
 * strings in HEX_DIGITS. PluginInstaller and SignatureVerifier use it to render digests.
 */
package com.qq.ads.comm.managers.plugin;

public class HexUtil {

  private static short[] encodedChars = {3547, 237, 11701, 11567, 864, 4107, 3787, 2190, 5075, 568,
      5550, 2022, 5434, 11470, 122, 2323};

  private static String decodeString(int start, int end, int salt) {
    char[] string = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      string[i] = (char) (encodedChars[start + i] ^ salt);
    }
    return new String(string);
  }

  public static final String[] HEX_DIGITS = {decodeString(0, 1, 3563), decodeString(1, 2, 220),
      decodeString(2, 3, 11655), decodeString(3, 4, 11548), decodeString(4, 5, 852),
      decodeString(5, 6, 4158), decodeString(6, 7, 3837), decodeString(7, 8, 2233),
      decodeString(8, 9, 5099), decodeString(9, 10, 513), decodeString(10, 11, 5583),
      decodeString(11, 12, 1924), decodeString(12, 13, 5465), decodeString(13, 14, 11434),
      decodeString(14, 15, 31), decodeString(15, 16, 2421)};

  /**
   * Negative bytes are shifted into 0..255, then the high and low nibbles index HEX_DIGITS. For
   * example, byte -1 becomes 255 and gives indexes 15 and 15, while byte 26 gives 1 and 10. An
   * empty array yields an empty string, and a null array throws.
   */
  public static String toHex(byte[] bytes) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      int value = bytes[i];
      if (value < 0) {
        value = 256 + value;
      }
      int d1 = value / 16;
      int d2 = value % 16;
      sb.append(HEX_DIGITS[d1] + HEX_DIGITS[d2]);
    }
    return sb.toString();
  }
}
