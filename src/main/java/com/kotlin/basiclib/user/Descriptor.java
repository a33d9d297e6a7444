/*
 * Holds a name and two boolean flags fixed at construction for subclasses such as FieldDescriptor,
 * plus a private string decoder built from small static helpers that wrap StringBuilder and String
 * calls. The decoder reads its input in one pass and transforms each character according to its
 * position modulo 4. Depending on entries in keyTable, it may start the pass again.
 */
package com.kotlin.basiclib.user;

/**
 * Base description holding a name and two flags.
 */
public abstract class Descriptor {
  /**
   * Read only by decode, one entry per position class: entry 1 for position 0, entry 2 for
   * position 1, entry 3 for position 2 and entry 0 for the loop at position 3.
   */
  private static int[] keyTable = new int[]{14518836, 75349619, 62174376, 30786102};
  public final String name;
  public final boolean required;
  public final boolean readOnly;

  /**
   * The three fields are public and final, so these values stay fixed for the object's whole life.
   */
  public Descriptor(String name, boolean required, boolean readOnly) {
    this.name = name;
    this.required = required;
    this.readOnly = readOnly;
  }

  /**
   * The four appendXor helpers are identical plain appends; the actual transform is computed at
   * each call site in decode.
   */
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

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toChars(String content) {
    return content.toCharArray();
  }

  public static StringBuilder appendXor3(StringBuilder builder, char xorChar) {
    return builder.append(xorChar);
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  private static String decode(String seed) {
    // A restart discards the partial builder and reads seed again from its first character, so a
    // returned result never mixes two passes.
    restart:
    while (true) {
      StringBuilder builder = newBuilder();
      char[] chars = toChars(seed);

      for (int xorKeyIndex = 0; xorKeyIndex < chars.length; ++xorKeyIndex) {
        switch (xorKeyIndex % 4) {
          case 0: {
            // The int XOR is cast to char, keeping only the low 16 bits: with key 0x43822, the
            // char 0x0041 becomes 0x3863.
            appendXor0(builder, (char) (chars[xorKeyIndex] ^ 0x43822));
            int check = keyTable[1];
            if (check >= 0 && check % (0x2bf75d7 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          case 1: {
            appendXor1(builder, (char) (chars[xorKeyIndex] ^ 0x5872b4e7));
            int check = keyTable[2];
            if (check >= 0 && (check & (0x5787a7d ^ check)) == 0) {
              continue restart;
            }
            break;
          }
          case 2: {
            appendXor2(builder, (char) (chars[xorKeyIndex] ^ 0x872310f9));
            int check = keyTable[3];
            if (check >= 0 && check % (0x1168579 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          default: {
            // Complement flips all 16 bits of the char, for example 0x0041 becomes 0xFFBE.
            appendXor3(builder, (char) ~chars[xorKeyIndex]);
            int check = keyTable[0];
            if (check >= 0) {
              while ((check & (0x7d16db ^ check)) <= 0) {
              }
            }
            break;
          }
        }
      }

      // An empty seed skips the loop entirely and yields an empty string.
      return builderToString(builder);
    }
  }
}
