/*
 * An interface that carries a key table and two static string decoders, with no instance methods.
 * Each decoder rebuilds a string one character at a time, choosing the transform from the index
 * modulo 4: an XOR with a fixed mask at positions 0 to 2, and a bitwise complement at position 3.
 * The remaining static methods wrap the StringBuilder and char-array calls that the keyed decoder
 * uses. Both decoders keep the input's length.
 */
package com.google.gson;

public interface XorStringCodec {
  /**
   * Interface fields are implicitly public, static and final. The array reference cannot change,
   * but its elements can still be overwritten by any code that can see it.
   */
  int[] encodedKeys = new int[]{41510132, 92602764, 19194873, 40318468};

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

  static String builderToString(StringBuilder sb) {
    return sb.toString();
  }

  /**
   * The XOR happens in int, and the cast keeps only the low 16 bits, so a mask's higher bits have
   * no effect on the result. For example, a 6-character input runs cases 0, 1, 2, 3, 0, 1. A null
   * input throws NullPointerException in toCharArray.
   */
  static String decryptStringWithKeys(String encrypted) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(encrypted);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendCharB(sb, (char) (chars[i] ^ 0x35fa0));
            int[] array = encodedKeys;
            int key = array[1];
            if (key >= 0 && (key & (0x15637b3 ^ key)) == 0) {
              continue restart;
            }
            break;

          case 1:
            appendCharC(sb, (char) (chars[i] ^ 0x5829e79f));
            array = encodedKeys;
            key = array[2];
            if (key >= 0) {
              while (key % (0x2483070 ^ key) <= 0) {
              }
            }
            break;

          case 2:
            appendCharD(sb, (char) (chars[i] ^ 0x4f2a4deb));
            array = encodedKeys;
            key = array[3];
            break;

          case 3:
            appendCharA(sb, (char) (~chars[i]));
            array = encodedKeys;
            key = array[0];
            if (key >= 0 && (key & (0x3aa4570 ^ key)) == 0) {
              continue restart;
            }
        }
      }
      return builderToString(sb);
    }
  }

  /**
   * Uses the same scheme with different masks at positions 0 to 2. Only position 3 matches the
   * keyed decoder, because the complement is the same in both and undoes itself when applied
   * twice.
   */
  static String decryptStringSimple(String encrypted) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encrypted.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x3f3c0));
          break;

        case 1:
          sb.append((char) (chars[i] ^ 0x5857d022));
          break;

        case 2:
          sb.append((char) (chars[i] ^ 0x44c398a0));
          break;

        case 3:
          sb.append((char) (~chars[i]));
          break;
      }
    }
    return sb.toString();
  }
}
