package com.google.gson;

/**
 * Wraps one fragment and includes it in toString. It implements XorStringHelper only to share its
 * constants.
 */
public class ActivityTask implements XorStringHelper {
  public final RequestManagerFragment fragment;
  private static int[] toStringKeys = new int[]{23615515, 41350633, 52776517, 86171599};
  private static int[] decodeKeys = new int[]{44466936, 97263534, 31013008, 71736009};
  /**
   * toString slices this table at [0,10) and [10,11), so it must keep at least 11 entries.
   */
  private static short[] encodedChars = new short[] {-14044, 12760, 3058, -23264, -14024, 12755, 3045,
          -23249, -14037, 12675, -13408};

  /**
   * XORs each short in [startInclusive, endExclusive) with mask and narrows it to a char, so the
   * range 0 to 10 gives a 10-char string. A start greater than the end throws
   * NegativeArraySizeException, and an end past 11 throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeRange(int startInclusive, int endExclusive, int mask) {
    char[] result = new char[endExclusive - startInclusive];
    for (int i = 0; i < endExclusive - startInclusive; i++) {
      result[i] = (char) ((int) encodedChars[i + startInclusive] ^ mask);
    }
    return newStringFromChars(result);
  }

  public ActivityTask(RequestManagerFragment fragment) {
    this.fragment = fragment;
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static StringBuilder appendStringA(StringBuilder sb, String value) {
    return sb.append(value);
  }

  public static String decodeHeader(int start, int end, int mask) {
    return decodeRange(start, end, mask);
  }

  public static String decryptStringA(String encoded) {
    return decryptStringWithKeys(encoded);
  }

  public static String internStringA(String s) {
    return s.intern();
  }

  public static StringBuilder appendStringB(StringBuilder sb, String value) {
    return sb.append(value);
  }

  public static RequestManagerFragment getFragmentOf(ActivityTask holder) {
    return holder.fragment;
  }

  public static StringBuilder appendObject(StringBuilder sb, Object value) {
    return sb.append(value);
  }

  public static String decodeFooter(int start, int end, int mask) {
    return decodeRange(start, end, mask);
  }

  public static String decryptStringB(String encoded) {
    return decryptStringWithKeys(encoded);
  }

  public static String internStringB(String s) {
    return s.intern();
  }

  public static StringBuilder appendStringC(StringBuilder sb, String value) {
    return sb.append(value);
  }

  public static String builderToString(StringBuilder sb) {
    return sb.toString();
  }

  public static String newStringFromChars(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newBuilderB() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendCharA(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharB(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharC(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharD(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static String builderToStringB(StringBuilder sb) {
    return sb.toString();
  }

  /**
   * The transform depends on index mod 4. Each constant in decodeKeys governs only the check in
   * its own case.
   */
  private static String decryptStringWithKeys(String encrypted) {
    restart:
    while (true) {
      StringBuilder sb = newBuilderB();
      char[] chars = toCharArray(encrypted);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendCharB(sb, (char) (chars[i] ^ 0x393e1));
            int[] array = decodeKeys;
            int key = array[1];
            if (key >= 0) {
              while ((key & (0x2174654 ^ key)) <= 0) {
              }
            }
            break;

          case 1:
            appendCharC(sb, (char) (chars[i] ^ 0x58396b00));
            array = decodeKeys;
            key = array[2];
            if (key >= 0) {
              int masked;
              do {
                masked = key & (0x264465e ^ key);
                key = 26818688;
              } while (masked != 26818688);
            }
            break;

          case 2:
            appendCharD(sb, (char) (chars[i] ^ 0xdb04513e));
            array = decodeKeys;
            key = array[3];
            if (key >= 0) {
              while ((key & (0x211d21a ^ key)) <= 0) {
              }
            }
            break;

          case 3:
            appendCharA(sb, (char) (~chars[i]));
            array = decodeKeys;
            key = array[0];
            if (key >= 0 && (key & (0x33e4fe7 ^ key)) == 0) {
              // A restart creates a new builder and decodes again from the first char.
              continue restart;
            }
        }
      }
      return builderToStringB(sb);
    }
  }

  private static String decryptStringSimple(String encrypted) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encrypted.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x50d01));
          break;

        case 1:
          sb.append((char) (chars[i] ^ 0x59ecd6c8));
          break;

        case 2:
          sb.append((char) (chars[i] ^ 0xe02ff2d7));
          break;

        case 3:
          sb.append((char) (~chars[i]));
          break;
      }
    }
    return sb.toString();
  }

  /**
   * Output order is super.toString(), the decoded header, the fragment, then the decoded footer.
   */
  @Override
  public String toString() {
    int[] array = toStringKeys;
    int key;
    StringBuilder builder;
    // When the key check holds, the header step is repeated with a new builder, so
    // super.toString() and the header appear only once.
    do {
      builder = newBuilder();
      appendStringA(builder, super.toString());
      array = toStringKeys;
      key = array[0];
      appendStringB(
          builder,
          internStringA(decryptStringA(decodeHeader(0, 10, 23230))));
      array = toStringKeys;
      key = array[1];
    } while (key >= 0 && (key & (0x3931218 ^ key)) == 0);
    // The fragment may be null, in which case StringBuilder.append(Object) writes "null".
    appendObject(builder, getFragmentOf(this));
    key = array[2];
    if (key >= 0) {
      while (key % (0x5a8b50e ^ key) <= 0) {
      }
    }
    appendStringC(
        builder,
        internStringB(decryptStringB(decodeFooter(10, 11, 22588))));
    key = array[3];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x5bf2342 ^ key);
        key = 56461;
      } while (masked != 56461);
    }
    return builderToString(builder);
  }
}
