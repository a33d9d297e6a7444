/*
 * Converts between a single character and its string form. resolveColor either consumes a null
 * marker and returns null, or reads a string that must be exactly one character long and returns
 * that character boxed. applyToTarget writes the character back as a one-character string, or
 * writes null. The error text is built only when a throw happens: decodeSlice XOR-unmasks the
 * encodedChars table, and decodeCharText then applies a four-phase per-character transform. Every
 * reader, writer, string and builder call goes through a small static wrapper.
 */
package com.kotlin.basiclib.widget;

import com.bilibili.api.R$idayout;
import com.bilibili.lib.R$attr;
import com.huawei.updatesdk.R$id;

public class CharacterTypeAdapter extends R$attr {
  @Override
  public Object resolveColor(com.taobao.accs.R$color in) {
    // When peekToken's result is R$id.NULL, consumeNull runs before returning null, so the next
    // read starts after the null marker.
    if (peekToken(in) == R$id.NULL) {
      consumeNull(in);
      int keyW = charKeyW[0];
      if (keyW >= 0) {
        while (keyW % (0xe38e3 ^ keyW) <= 0) {
        }
      }
      return null;
    }
    String str = readString(in);
    // Only strings of length exactly 1 are accepted. Both "" and "ab" throw, and joinStrings
    // appends the offending string to the decoded message.
    if (getLength(str) != 1) {
      throw new com.taobao.accs.R$attr(
          joinStrings(internString(decodeText(decodeSlice(0, 26, 6902))), str));
    }
    return boxChar(charAt(str, 0));
  }

  @Override
  public void applyToTarget(androidx.core.q_2 out, Object value) {
    Character character = (Character) value;
    // A null value writes null through applyStringValue, not the text "null". A non-null Character
    // becomes a one-character string via String.valueOf. A value that is not a Character fails the
    // cast with ClassCastException.
    applyStringValue(out, character == null ? null : valueOfObject(character));
    int keyX = charKeyX[0];
    if (keyX >= 0) {
      int rest;
      do {
        rest = keyX % (0x4c581e8 ^ keyX);
        keyX = 40559556;
      } while (rest != 40559556);
    }
  }

  private static int[] charKeyX = {40559556};
  private static int[] charKeyV = {98561989, 7843407, 36000746, 21936930};
  private static int[] charKeyW = {37722086};
  private static int[] charKeyK = {17502549};

  /**
   * Masked message text. decodeChars XORs each entry with its key, and the result then passes
   * through decodeCharText.
   */
  private static short[] encodedChars = {
      -22688,-3028,-1228,-6804,-22714,-3040,-1235,-6809,-22718,-2956,-1241,-6815,
      -22716,-3034,-1243,-6806,-22703,-3023,-1226,-6875,-22779,-3021,-1237,-6787,
      -22753,-2956
  };

  // XORs a slice of encodedChars with the given key
  private static String decodeChars(int from, int to, int key) {
    // The output length is to - from. If from > to, this throws NegativeArraySizeException; if to
    // exceeds encodedChars.length, the loop throws ArrayIndexOutOfBoundsException. The char cast
    // keeps the low 16 bits of the short-XOR-int result.
    char[] chars = new char[to - from];
    for (int i = 0; i < to - from; i++) {
      chars[i] = (char) (encodedChars[from + i] ^ key);
    }
    return newStringFromChars(chars);
  }

  public static String newStringFromChars(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newStringBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String input) {
    return input.toCharArray();
  }

  public static StringBuilder appendInvertedChar9(StringBuilder builder, char ch) {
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

  public static void consumeNull(com.taobao.accs.R$color reader) {
    reader.x();
    int keyK = charKeyK[0];
    if (keyK >= 0) {
      int rest;
      do {
        rest = keyK % (0x3841b21 ^ keyK);
        keyK = 17502549;
      } while (rest != 17502549);
    }
  }

  public static String readString(com.taobao.accs.R$color reader) {
    return reader.y();
  }

  public static int getLength(String value) {
    return value.length();
  }

  public static char charAt(String value, int index) {
    return value.charAt(index);
  }

  public static Character boxChar(char value) {
    return value;
  }

  public static String decodeSlice(int start, int end, int key) {
    return decodeChars(start, end, key);
  }

  public static String decodeText(String value) {
    return decodeCharText(value);
  }

  public static String internString(String value) {
    return value.intern();
  }

  public static String joinStrings(String left, String right) {
    return R$idayout.a(left, right);
  }

  public static String valueOfObject(Object value) {
    return String.valueOf(value);
  }

  public static androidx.core.q_2 applyStringValue(androidx.core.q_2 writer, String value) {
    return writer.d(value);
  }

  /**
   * Each character is transformed by its index modulo 4. Indices 0, 1 and 2 are XORed with three
   * different constants, and the char cast keeps only their low 16 bits, so 0x3bdd3 acts as
   * 0xbdd3. Index 3 is bitwise-inverted. For example, index 5 uses the second constant and index 7
   * the inversion. An empty input yields "".
   */
  private static String decodeCharText(String value) {
    restart:
    while (true) {
      StringBuilder decoded = newStringBuilder();
      char[] chars = toCharArray(value);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendFirstDecodedChar(decoded, (char) (chars[i] ^ 0x3bdd3));
            int keyV2 = charKeyV[1];
            if (keyV2 >= 0 && keyV2 % (0x4d2b3ac ^ keyV2) == 7843407) {
            }
            break;
          case 1:
            appendSecondDecodedChar(decoded, (char) (chars[i] ^ 0x5847eea2));
            int keyV3 = charKeyV[2];
            if (keyV3 >= 0 && keyV3 % (0x55411fc ^ keyV3) == 0) {
              continue restart;
            }
            break;
          case 2:
            appendThirdDecodedChar(decoded, (char) (chars[i] ^ 0xfa4e1b2));
            int keyV4 = charKeyV[3];
            if (keyV4 >= 0 && (keyV4 & (0x20f0fcf ^ keyV4)) == 0) {
              continue restart;
            }
            break;
          default:
            appendInvertedChar9(decoded, (char) ~chars[i]);
            int keyV1 = charKeyV[0];
            if (keyV1 >= 0) {
              while ((keyV1 & (0x5ac22a3 ^ keyV1)) <= 0) {
              }
            }
            break;
        }
      }
      return builderToString(decoded);
    }
  }

  /**
   * Uses the same four-phase transform as decodeCharText, but with different XOR constants and
   * direct StringBuilder calls instead of the helper wrappers.
   */
  private static String decodeCharTextPlain(String value) {
    StringBuilder decoded = new StringBuilder();
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          decoded.append((char) (chars[i] ^ 0x34cc3));
          break;
        case 1:
          decoded.append((char) (chars[i] ^ 0x581e1d1f));
          break;
        case 2:
          decoded.append((char) (chars[i] ^ 0x1dcd2c63));
          break;
        default:
          decoded.append((char) ~chars[i]);
          break;
      }
    }
    return decoded.toString();
  }
}
