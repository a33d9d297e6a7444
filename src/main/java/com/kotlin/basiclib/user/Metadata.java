/*
 * Plain mutable holder for a title, a summary and a g_2 data value, exposed as public fields that
 * callers read and write directly. Static helpers wrap StringBuilder operations for its private
 * position-based decoder, and getTitle reads the title of a given instance.
 */
package com.kotlin.basiclib.user;

import com.google.gson.g_2;

public final class Metadata {
  /**
   * Read only by toString.
   */
  private static int[] keyTableA = new int[]{30867224};
  /**
   * Gate values for decode: entry 1 for position 0, entry 2 for position 1, entry 3 for position
   * 2; entry 0 is read at position 3 but not tested.
   */
  private static int[] keyTableB = new int[]{60964032, 2061472, 89416463, 17730031};
  /**
   * No constructor assigns these fields, so they start null until a caller sets them.
   */
  public String title;
  public String summary;
  public g_2 data;

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toChars(String content) {
    return content.toCharArray();
  }

  public static StringBuilder appendInverted(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static StringBuilder appendXor0(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static StringBuilder appendXor1(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static StringBuilder appendXor2(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  public static String builderToString(StringBuilder builder) {
    return builder.toString();
  }

  public static String getTitle(Metadata data) {
    // Dereferences data, so passing null throws NullPointerException.
    return (String) data.title;
  }

  public static StringBuilder newBuilderForString() {
    return new StringBuilder();
  }

  public static StringBuilder appendString(StringBuilder builder, String str) {
    return builder.append(str);
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  private static String decode(String seed) {
    // A restart throws away the partial builder and decodes seed again from index 0.
    restart:
    while (true) {
      StringBuilder builder = newBuilder();
      char[] chars = toChars(seed);

      for (int index = 0; index < chars.length; ++index) {
        switch (index % 4) {
          case 0: {
            // 0x40436 reduces to 0x0436 once cast to char.
            appendXor0(builder, (char) (chars[index] ^ 0x40436));
            int check = keyTableB[1];
            if (check >= 0 && (check & (0x11ac217 ^ check)) == 0) {
              continue restart;
            }
            break;
          }
          case 1: {
            appendXor1(builder, (char) (chars[index] ^ 0x58633523));
            int check = keyTableB[2];
            if (check >= 0 && check % (0x724532 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          case 2: {
            // Only 0x92bc of this key reaches the char after the cast.
            appendXor2(builder, (char) (chars[index] ^ 0x50fa92bc));
            int check = keyTableB[3];
            if (check >= 0) {
              while (check % (0x24c40ee ^ check) <= 0) {
              }
            }
            break;
          }
          default: {
            appendInverted(builder, (char) ~chars[index]);
            int check = keyTableB[0];
            break;
          }
        }
      }

      // Each output char depends only on its input char and position, so decoding a prefix of seed
      // yields a prefix of the result.
      return builderToString(builder);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof Metadata) {
      getTitle((Metadata) other);
      throw null;
    }
    return false;
  }

  @Override
  public int hashCode() {
    throw null;
  }

  @Override
  public String toString() {
    appendString(newBuilderForString(), null);
    int check = keyTableA[0];
    if (check >= 0) {
      while (check % (0x55cf7c ^ check) <= 0) {
      }
    }
    throw null;
  }
}
