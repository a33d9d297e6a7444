package androidx.activity;

/**
 * Unchecked exception with the standard constructors.
 */
public class DecryptionException extends RuntimeException {

  private static int[] decryptKeys = {58614969, 26370860, 34279961, 83774106};

  public DecryptionException() {
  }

  public DecryptionException(String message) {
    super(message);
  }

  public DecryptionException(String message, Throwable cause) {
    super(message, cause);
  }

  public DecryptionException(Throwable cause) {
    super(cause);
  }

  public static String buildString(StringBuilder sb) {
    return sb.toString();
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String org) {
    return org.toCharArray();
  }

  public static StringBuilder appendFourthChar(StringBuilder sb, char ch) {
    return sb.append(ch);
  }

  public static StringBuilder appendFirstChar(StringBuilder sb, char ch) {
    return sb.append(ch);
  }

  public static StringBuilder appendSecondChar(StringBuilder sb, char ch) {
    return sb.append(ch);
  }

  public static StringBuilder appendThirdChar(StringBuilder sb, char ch) {
    return sb.append(ch);
  }

  // Decodes a string whose chars were XOR-ed with a key repeating every four positions.
  private static String decryptLooped(String org) {
    // A continue to this label discards the partial builder and decodes the whole input again from
    // the first char, so a restart never leaves half-built output.
    outer:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(org);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            // The char cast keeps only the low 16 bits, so this XOR acts as XOR with 0x4f11;
            // positions 1 and 2 likewise use 0xf444 and 0xe9b3.
            appendFirstChar(sb, (char) (chars[i] ^ 0x44f11));
            // The decryptKeys values and the checks on them only change the local check or trigger
            // a restart; no appended char depends on them.
            int check = decryptKeys[1];
            if (check >= 0) {
              int masked;
              do {
                masked = check & (0x4c7b5fc ^ check);
                check = 17842688;
              } while (masked != 17842688);
            }
            break;
          }
          case 1: {
            appendSecondChar(sb, (char) (chars[i] ^ 0x587ef444));
            int check = decryptKeys[2];
            if (check >= 0 && check % (0x5565e6 ^ check) == 0) {
              continue outer;
            }
            break;
          }
          case 2: {
            appendThirdChar(sb, (char) (chars[i] ^ 0xb8a0e9b3));
            int check = decryptKeys[3];
            break;
          }
          default: {
            // Bitwise NOT of a char equals XOR with 0xffff, so every fourth position also uses a
            // fixed mask.
            appendFourthChar(sb, (char) ~chars[i]);
            int check = decryptKeys[0];
            if (check >= 0 && (check & (0x16fe407 ^ check)) == 0) {
              continue outer;
            }
            break;
          }
        }
      }
      return buildString(sb);
    }
  }

  /**
   * Same four-position pattern with other masks and no restart; an empty input gives an empty
   * string.
   */
  private static String decryptString(String s) {
    StringBuilder sb = new StringBuilder();
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0: {
          sb.append((char) (chars[i] ^ 0x43cf4));
          break;
        }
        case 1: {
          sb.append((char) (chars[i] ^ 0x58733129));
          break;
        }
        case 2: {
          sb.append((char) (chars[i] ^ 0x874e38d7));
          break;
        }
        default: {
          sb.append((char) ~chars[i]);
          break;
        }
      }
    }
    return sb.toString();
  }
}
