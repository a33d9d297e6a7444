/*
 * Provides StringBuilder and char-array wrappers along with a private unscramble routine that
 * reverses a per-position character transform. The position modulo 4 selects an XOR key for
 * positions 0 to 2 and the bitwise complement for position 3. unscramble reaches its StringBuilder
 * only through newBuilder, toCharArray, the append helpers and build. The xorKeys values feed the
 * guard checks, not the character transform.
 */
package com.taobao.agoo;

public class XorStrings {
  private static int[] xorKeys = {72967161, 648180, 69825622, 11749000};

  // Reverses the per-position character scrambling; the guard checks only restart the same work.
  private static String unscramble(String text) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(text);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            // Only the low 16 bits of the key survive the cast to char, so 0x3317b acts as 0x317b
            // on each char at positions 0, 4, 8 and so on.
            appendXorChar(sb, (char) (chars[i] ^ 0x3317b));
            int guard = xorKeys[1];
            if (guard >= 0 && (guard & (0x5ea310d ^ guard)) == 0) {
              continue restart;
            }
            break;
          }
          case 1: {
            appendXorCharSecond(sb, (char) (chars[i] ^ 0x581162f5));
            int guard = xorKeys[2];
            if (guard >= 0) {
              int check;
              do {
                check = guard % (0x30c8527 ^ guard);
                guard = 69825622;
              } while (check != 69825622);
            }
            break;
          }
          case 2: {
            appendXorCharThird(sb, (char) (chars[i] ^ 0xec2486bf));
            int guard = xorKeys[3];
            if (guard >= 0) {
              while (guard % (0x4891f8b ^ guard) <= 0) {
              }
            }
            break;
          }
          case 3: {
            appendComplementChar(sb, (char) ~chars[i]);
            int guard = xorKeys[0];
            break;
          }
        }
      }
      // Each pass appends one char per input char, so a 5-char input gives a 5-char result and an
      // empty input gives an empty string.
      return build(sb);
    }
  }

  private static String xorDecode(String text) {
    StringBuilder sb = new StringBuilder();
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x2a618));
          break;
        case 1:
          sb.append((char) (chars[i] ^ 0x56bc8021));
          break;
        case 2:
          sb.append((char) (chars[i] ^ 0xac16d5a9));
          break;
        case 3:
          sb.append((char) ~chars[i]);
          break;
      }
    }
    return sb.toString();
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  /**
   * The complement happens at the call site, so this method just appends the char it is given, as
   * the other append helpers also do.
   */
  public static StringBuilder appendComplementChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendXorChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendXorCharSecond(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendXorCharThird(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static String build(StringBuilder builder) {
    return builder.toString();
  }
}
