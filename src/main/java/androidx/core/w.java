/*
 * Bundles three reflectively obtained Method objects, set once by the constructor into final
 * fields, so callers can read them together. It also carries two private decoders that map each
 * character by its index modulo 4, XORing positions 0 to 2 with constants and complementing
 * position 3. xorDecode also reads the keys array between characters.
 */
package androidx.core;

import java.lang.reflect.Method;

/**
 * Holds three methods looked up through reflection.
 */
public final class w {
  /**
   * Read by xorDecode: entry 1 after index 0, entry 2 after index 1, entry 3 after index 2 and
   * entry 0 after index 3 of each group of four.
   */
  private static int[] keys = {39484776, 35916115, 22264884, 78277796};

  public final Method first;
  public final Method second;
  public final Method third;

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendCharOne(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharThree(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharFour(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static String buildString(StringBuilder builder) {
    return builder.toString();
  }

  // XOR-decodes with a key that rotates every four characters
  private static String xorDecode(String input) {
    StringBuilder output = newBuilder();
    char[] chars = toCharArray(input);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0: {
          appendCharTwo(output, (char) (chars[i] ^ 0x51111));
          int check = keys[1];
          if (check >= 0) {
            int masked;
            do {
              masked = check & (0x32dbda ^ check);
              check = 33816577;
            } while (masked != 33816577);
          }
          break;
        }
        case 1: {
          appendCharThree(output, (char) (chars[i] ^ 0x59ed4ba3));
          int check = keys[2];
          if (check >= 0) {
            while (check % (0x28d8989 ^ check) <= 0) {}
          }
          break;
        }
        case 2: {
          appendCharFour(output, (char) (chars[i] ^ 0xe1822352));
          int check = keys[3];
          if (check >= 0) {
            int masked;
            do {
              masked = check & (0x2551b36 ^ check);
              check = 78275712;
            } while (masked != 78275712);
          }
          break;
        }
        default: {
          appendCharOne(output, (char) ~chars[i]);
          int check = keys[0];
          if (check >= 0) {
            while (check % (0x2b62f48 ^ check) <= 0) {}
          }
          break;
        }
      }
    }
    return buildString(output);
  }

  /**
   * Same mapping shape as xorDecode with different constants, appending straight to the builder
   * without reading keys.
   */
  private static String xorDecodeAlternate(String input) {
    StringBuilder output = new StringBuilder();
    char[] chars = input.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          output.append((char) (chars[i] ^ 0x5330f));
          break;
        case 1:
          output.append((char) (chars[i] ^ 0x59fa94c4));
          break;
        case 2:
          output.append((char) (chars[i] ^ 0x1361bad8));
          break;
        default:
          output.append((char) ~chars[i]);
          break;
      }
    }
    return output.toString();
  }

  /**
   * Arguments are stored as given, and null is not rejected here.
   */
  public w(Method first, Method second, Method third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
