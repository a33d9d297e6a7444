/*
 * An interface that holds a key table and static helpers. Its two decoders turn an input string
 * into an output of the same length, transforming each character by its index modulo 4: an XOR
 * with a fixed mask at positions 0 to 2, and a bitwise complement at position 3. The remaining
 * static methods wrap the StringBuilder and char-array operations the keyed decoder relies on.
 * RequestManagerFragment uses this interface as the type of its holder field.
 */
package com.google.gson;

public interface XorStringHelper {
  /**
   * Implicitly public, static and final. The reference cannot change, but its four elements can be
   * written by any code with access.
   */
  int[] encodedKeys = new int[]{39060955, 44517841, 51554907, 380382};

  static String builderToString(StringBuilder sb) {
    return sb.toString();
  }

  static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  static StringBuilder appendCharA(StringBuilder sb, char c) {
    return sb.append(c);
  }

  static StringBuilder appendCharB(StringBuilder sb, char c) {
    return sb.append(c);
  }

  static StringBuilder appendCharC(StringBuilder sb, char c) {
    return sb.append(c);
  }

  static StringBuilder appendCharD(StringBuilder sb, char c) {
    return sb.append(c);
  }

  /**
   * Rebuilds the string in a single pass over toCharArray's copy, so the input itself is left
   * untouched. The char cast discards each mask's bits above 16. For example, index 6 uses case 2
   * and index 3 uses the complement. An empty input gives an empty string, and a null input throws
   * NullPointerException.
   */
  static String decryptStringWithKeys(String encrypted) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(encrypted);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendCharB(sb, (char) (chars[i] ^ 0x2aba8));
            int[] array = encodedKeys;
            int key = array[1];
            if (key >= 0 && (key & (0x38537b5 ^ key)) == 0) {
              continue restart;
            }
            break;

          case 1:
            appendCharC(sb, (char) (chars[i] ^ 0x56bd5526));
            array = encodedKeys;
            key = array[2];
            if (key >= 0 && (key & (0x4aa2a49 ^ key)) == 0) {
              continue restart;
            }
            break;

          case 2:
            appendCharD(sb, (char) (chars[i] ^ 0xad871d64));
            array = encodedKeys;
            key = array[3];
            if (key >= 0) {
              while (key % (0x2e28ae0 ^ key) <= 0) {
              }
            }
            break;

          case 3:
            appendCharA(sb, (char) (~chars[i]));
            array = encodedKeys;
            key = array[0];
            if (key >= 0 && key % (0x1aef505 ^ key) == 0) {
              continue restart;
            }
        }
      }
      return builderToString(sb);
    }
  }

  /**
   * Uses the same four-position pattern with its own masks at positions 0 to 2 and the complement
   * at position 3. No key table is read.
   */
  static String decryptStringSimple(String encrypted) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encrypted.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x2e3eb));
          break;

        case 1:
          sb.append((char) (chars[i] ^ 0x56cd4d2a));
          break;

        case 2:
          sb.append((char) (chars[i] ^ 0xe2b26147));
          break;

        case 3:
          sb.append((char) (~chars[i]));
          break;
      }
    }
    return sb.toString();
  }
}
