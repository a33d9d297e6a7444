/*
 * Groups two static position-based character decoders with their helper wrappers and a shared key
 * table, all usable without an instance because interface fields are implicitly public static
 * final and the methods are static. decode tests per-position gates from keyTable during its pass
 * and may restart, while decodeAlt applies its own keys in one straight pass.
 */
package com.kotlin.basiclib.user;

public interface XorStrings {

  /**
   * Gate values for decode: entry 1 for position 0, entry 2 for position 1, entry 3 for position
   * 2, and entry 0 for position 3.
   */
  int[] keyTable = {49640710, 4874871, 32794665, 59289470};

  static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  static char[] toChars(String encoded) {
    return encoded.toCharArray();
  }

  static StringBuilder appendInverted(StringBuilder builder, char data) {
    return builder.append(data);
  }

  static StringBuilder appendXor0(StringBuilder builder, char data) {
    return builder.append(data);
  }

  static StringBuilder appendXor1(StringBuilder builder, char data) {
    return builder.append(data);
  }

  static StringBuilder appendXor2(StringBuilder builder, char data) {
    return builder.append(data);
  }

  static String builderToString(StringBuilder builder) {
    return builder.toString();
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  static String decode(String encoded) {
    restart:
    while (true) {
      StringBuilder result = newBuilder();
      char[] chars = toChars(encoded);
      for (int index = 0; index < chars.length; ++index) {
        switch (index % 4) {
          case 0: {
            // 0x564bf reduces to 0x64bf after the cast to char.
            appendXor0(result, (char) (chars[index] ^ 0x564bf));
            int check = keyTable[1];
            if (check >= 0) {
              while ((check & (0x29a48cb ^ check)) <= 0) {
              }
            }
            break;
          }
          case 1: {
            appendXor1(result, (char) (chars[index] ^ 0x5a09fe5d));
            int check = keyTable[2];
            if (check >= 0) {
              while ((check & (0x349d6f5 ^ check)) <= 0) {
              }
            }
            break;
          }
          case 2: {
            // 0xa060d875 is a negative int, but only 0xd875 reaches the char.
            appendXor2(result, (char) (chars[index] ^ 0xa060d875));
            int check = keyTable[3];
            // A restart discards the partial result and decodes encoded again from index 0.
            if (check >= 0 && check % (0x582141a ^ check) == 0) {
              continue restart;
            }
            break;
          }
          default: {
            appendInverted(result, (char) ~chars[index]);
            int check = keyTable[0];
            if (check >= 0 && check % (0x50d9688 ^ check) == 49640710) {
            }
            break;
          }
        }
      }

      return builderToString(result);
    }
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  static String decodeAlt(String encoded) {
    // The keys at positions 0 to 2 differ from decode's, so the two methods agree only on the
    // complemented positions.
    StringBuilder result = new StringBuilder();
    char[] chars = encoded.toCharArray();

    for (int index = 0; index < chars.length; ++index) {
      switch (index % 4) {
        case 0:
          result.append((char) (chars[index] ^ 0x46674));
          break;
        case 1:
          result.append((char) (chars[index] ^ 0x5881ae5c));
          break;
        case 2:
          result.append((char) (chars[index] ^ 0xbac5b004));
          break;
        default:
          // Each transform is its own inverse, so running decodeAlt on its own output returns the
          // original input.
          result.append((char) ~chars[index]);
          break;
      }
    }

    return result.toString();
  }
}
