/*
 * Reads and writes number values. resolveColor branches on the ordinal of the token reported by
 * peekToken. Ordinal 8 consumes a null and returns null; ordinals 5 and 6 wrap the text from
 * readStringValue in com.google.gson.R$attr; any other ordinal throws with a message made of
 * decoded text plus the token. applyToTarget hands the value to the writer as a Number. The
 * message text is unmasked by decodeChars over encodedChars, then transformed by decodeNumberText.
 */
package com.kotlin.basiclib.widget;

import com.bilibili.lib.R$attr;
import com.huawei.updatesdk.R$id;

public class NumberTypeAdapter extends R$attr {

  @Override
  public Object resolveColor(com.taobao.accs.R$color in) {
    R$id jsonToken = peekToken(in);
    // Cases are matched by ordinal number, so which branch a token takes depends on the
    // declaration order of R$id's constants.
    switch (getOrdinal(jsonToken)) {
      case 8:
        consumeNull(in);
        int keyC1 = numberKeyC[0];
        if (keyC1 >= 0) {
          while (keyC1 % (0x3dfade0 ^ keyC1) <= 0) {
          }
        }
        return null;
      case 5:
      case 6:
        // The value is kept as the string that was read; it is not parsed into a numeric type
        // here.
        return new com.google.gson.R$attr(readStringValue(in));
      default:
        StringBuilder sb = newErrorMessageBuilder();
        // decodeSlice(0, 23, 9860) covers all 23 entries of encodedChars.
        appendString(sb, internString(decodeText(decodeSlice(0, 23, 9860))));
        int keyC2 = numberKeyC[1];
        if (keyC2 >= 0 && keyC2 % (0x44c3217 ^ keyC2) == 60187477) {
        }
        // The token is appended after the decoded prefix via StringBuilder.append, so the message
        // ends with the token's toString.
        appendObject(sb, jsonToken);
        int keyC3 = numberKeyC[2];
        if (keyC3 >= 0) {
          while (keyC3 % (0x1762649 ^ keyC3) <= 0) {
          }
        }
        throw new com.taobao.accs.R$attr(messageToString(sb));
    }
  }

  @Override
  public void applyToTarget(androidx.core.q_2 out, Object value) {
    // The value must be a Number or null; any other type fails the cast with ClassCastException. A
    // null is passed on to the writer unchanged.
    applyNumberValue(out, (Number) value);
    int keyD = numberKeyD[0];
    if (keyD >= 0) {
      int rest;
      do {
        rest = keyD % (0x46d1c26 ^ keyD);
        keyD = 8504022;
      } while (rest != 8504022);
    }
  }

  private static int[] numberKeyC = {75844229, 60187477, 3305788};
  private static int[] numberKeyR = {83702250};
  private static int[] numberKeyD = {89708950};

  public static String newStringFromChars(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newStringBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String input) {
    return input.toCharArray();
  }

  public static StringBuilder appendInvertedChar8(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendFirstDecodedChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendSecondDecodedChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendThirdDecodedChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static String builderToString(StringBuilder builder) {
    return builder.toString();
  }

  public static R$id peekToken(com.taobao.accs.R$color reader) {
    return reader.A();
  }

  /**
   * Returns the constant's zero-based position in its enum declaration, which resolveColor's
   * switch compares against.
   */
  public static int getOrdinal(Enum value) {
    return value.ordinal();
  }

  public static void consumeNull(com.taobao.accs.R$color reader) {
    int keyR;
    do {
      reader.x();
      keyR = numberKeyR[0];
    } while (keyR >= 0 && (keyR & (0x1b7fa03 ^ keyR)) == 0);
  }

  public static String readStringValue(com.taobao.accs.R$color reader) {
    return reader.y();
  }

  public static StringBuilder newErrorMessageBuilder() {
    return new StringBuilder();
  }

  public static String decodeSlice(int start, int end, int key) {
    return decodeChars(start, end, key);
  }

  public static String decodeText(String value) {
    return decodeNumberText(value);
  }

  public static String internString(String value) {
    return value.intern();
  }

  public static StringBuilder appendString(StringBuilder builder, String value) {
    return builder.append(value);
  }

  public static StringBuilder appendObject(StringBuilder builder, Object value) {
    return builder.append(value);
  }

  public static String messageToString(StringBuilder builder) {
    return builder.toString();
  }

  public static androidx.core.q_2 applyNumberValue(androidx.core.q_2 writer, Number value) {
    return writer.a(value);
  }

  private static int[] numberKeyB = {18150521, 37719216, 68121298, 10050173};

  /**
   * Masked message text. decodeChars XORs each entry with key 9860, and decodeNumberText
   * transforms the result further.
   */
  private static short[] encodedChars = {
      -25900, 626, -17134, -9954, -25870, 638, -17141, -9963, -25866, 554, -17140, -9970,
      -25860, 616, -17145, -9975, -25923, 554, -17147, -9964, -25883, 560, -17086
  };

  /**
   * Index modulo 4 chooses the step: XOR with one of three constants (only their low 16 bits
   * survive the char cast) for 0 to 2, or bitwise inversion for 3. An empty input yields "".
   */
  private static String decodeNumberText(String value) {
    restart:
    while (true) {
      StringBuilder decoded = newStringBuilder();
      char[] chars = toCharArray(value);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendFirstDecodedChar(decoded, (char) (chars[i] ^ 0x5bc15));
            int keyB2 = numberKeyB[1];
            if (keyB2 >= 0) {
              while (keyB2 % (0x5bcbec ^ keyB2) <= 0) {
              }
            }
            break;
          case 1:
            appendSecondDecodedChar(decoded, (char) (chars[i] ^ 0x5a27248e));
            int keyB3 = numberKeyB[2];
            if (keyB3 >= 0 && keyB3 % (0x35e0336 ^ keyB3) == 0) {
              continue restart;
            }
            break;
          case 2:
            appendThirdDecodedChar(decoded, (char) (chars[i] ^ 0x8869be6));
            int keyB4 = numberKeyB[3];
            if (keyB4 >= 0) {
              while (keyB4 % (0x3e15c32 ^ keyB4) <= 0) {
              }
            }
            break;
          default:
            appendInvertedChar8(decoded, (char) ~chars[i]);
            int keyB1 = numberKeyB[0];
            if (keyB1 >= 0) {
              while (keyB1 % (0x2a7e81a ^ keyB1) <= 0) {
              }
            }
            break;
        }
      }
      return builderToString(decoded);
    }
  }

  // XORs a slice of encodedChars with the given key
  private static String decodeChars(int from, int to, int key) {
    // The output has to - from characters. from > to throws NegativeArraySizeException, and to
    // beyond encodedChars.length throws ArrayIndexOutOfBoundsException.
    char[] chars = new char[to - from];
    for (int i = 0; i < to - from; i++) {
      chars[i] = (char) (encodedChars[from + i] ^ key);
    }
    return newStringFromChars(chars);
  }
}
