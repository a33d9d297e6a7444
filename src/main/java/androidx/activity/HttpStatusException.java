package androidx.activity;

import java.io.IOException;

/** An {@link IOException} carrying a status code. */
public final class HttpStatusException extends IOException {

  /** Status code used when none is given. */
  public static final int UNKNOWN = -1;

  /** Required for Serializable classes. */
  public static final long serialVersionUID = 1L;

  private static int[] decryptKeys = {30924266, 66183988, 51291273, 1403933};

  // Encoded text of the message used by the status-code-only constructor.
  private static short[] encodedChars = {-31831, 32383, -11545, -2426, -31807, 32377, -11530, -2425, -31852, 32366, -11552,
      -2430, -31807, 32365, -11534, -2401, -31859, 32366, -11529, -2346, -31850, 32354, -11545, -2402, -31807,
      32376, -11545, -2409, -31851, 32382, -11552, -2346, -31870, 32356, -11529, -2413, -31781, 32299};

  /**
   * Set once in the four-argument constructor that all others reach; UNKNOWN (-1) when only a
   * message is given.
   */
  public final int statusCode;

  // Decodes encodedChars[start, end) with the given XOR key.
  private static String decodeChars(int start, int end, int key) {
    // end must not be below start, else NegativeArraySizeException, and must not exceed
    // encodedChars.length (38), else ArrayIndexOutOfBoundsException.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      // The short is sign-extended to int before the XOR, and the char cast then keeps only the
      // low 16 bits.
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return newString(chars);
  }

  public HttpStatusException(int statusCode) {
    // Decodes all 38 encoded shorts with key 2313, runs the result through decryptLooped, then
    // appends the code in decimal, so statusCode 404 ends the message with "404".
    this(buildString(appendInt(appendString(newBuilder(), intern(decode(decodeRange(0, 38, 2313)))), statusCode)), statusCode);
  }

  public HttpStatusException(String message) {
    this(message, UNKNOWN);
  }

  public HttpStatusException(String message, int statusCode) {
    this(message, statusCode, null);
  }

  /**
   * cause may be null; the shorter constructors pass null here.
   */
  public HttpStatusException(String message, int statusCode, Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public static String newString(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static String decodeRange(int start, int end, int key) {
    return decodeChars(start, end, key);
  }

  public static String decode(String scon) {
    return decryptLooped(scon);
  }

  public static String intern(String s) {
    // Returns the pooled instance, so equal decoded text shares one String object.
    return s.intern();
  }

  public static StringBuilder appendString(StringBuilder sb, String s) {
    return sb.append(s);
  }

  public static StringBuilder appendInt(StringBuilder sb, int value) {
    return sb.append(value);
  }

  public static String buildString(StringBuilder sb) {
    return sb.toString();
  }

  public static StringBuilder newDecodeBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String scon) {
    return scon.toCharArray();
  }

  public static StringBuilder appendFourthChar(StringBuilder sb, char ascii) {
    return sb.append(ascii);
  }

  public static StringBuilder appendFirstChar(StringBuilder sb, char ascii) {
    return sb.append(ascii);
  }

  public static StringBuilder appendSecondChar(StringBuilder sb, char ascii) {
    return sb.append(ascii);
  }

  public static StringBuilder appendThirdChar(StringBuilder sb, char ascii) {
    return sb.append(ascii);
  }

  public static String buildDecoded(StringBuilder sb) {
    return sb.toString();
  }

  // Decodes a string whose chars were XOR-ed with a key repeating every four positions.
  private static String decryptLooped(String scon) {
    // A continue to this label starts over with a fresh builder, dropping chars already appended.
    outer:
    while (true) {
      StringBuilder sb = newDecodeBuilder();
      char[] chars = toCharArray(scon);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            // After the char cast the masks are 0x8ae8, 0x7702 and 0xdb9a; position 3 is XOR with
            // 0xffff.
            appendFirstChar(sb, (char) (chars[i] ^ 0x38ae8));
            int check = decryptKeys[1];
            break;
          }
          case 1: {
            appendSecondChar(sb, (char) (chars[i] ^ 0x58387702));
            int check = decryptKeys[2];
            if (check >= 0) {
              int masked;
              do {
                masked = check & (0x17c5b85 ^ check);
                check = 33727496;
              } while (masked != 33727496);
            }
            break;
          }
          case 2: {
            appendThirdChar(sb, (char) (chars[i] ^ 0xd986db9a));
            int check = decryptKeys[3];
            if (check >= 0 && check % (0x49e2d6d ^ check) == 0) {
              continue outer;
            }
            break;
          }
          default: {
            appendFourthChar(sb, (char) ~chars[i]);
            int check = decryptKeys[0];
            if (check >= 0 && check % (0x17e212f ^ check) == 8643680) {}
            break;
          }
        }
      }
      return buildDecoded(sb);
    }
  }

  private static String decryptXor(String scon) {
    StringBuilder sb = new StringBuilder();
    char[] chars = scon.toCharArray();
    for (int ii = 0; ii < chars.length; ii++) {
      switch (ii % 4) {
        case 0: {
          sb.append((char) (chars[ii] ^ 0x40271));
          break;
        }
        case 1: {
          sb.append((char) (chars[ii] ^ 0x5862d40c));
          break;
        }
        case 2: {
          sb.append((char) (chars[ii] ^ 0x50dc24c1));
          break;
        }
        default: {
          sb.append((char) ~chars[ii]);
          break;
        }
      }
    }
    return sb.toString();
  }

  public int getStatusCode() {
    return statusCode;
  }
}
