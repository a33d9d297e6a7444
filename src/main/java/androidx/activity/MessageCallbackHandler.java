package androidx.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handles message 1 by resetting the object it carries.
 */
public final class MessageCallbackHandler implements Handler.Callback {
  /**
   * The values here only drive the local checks in decryptString; no decoded char depends on them.
   */
  private static int[] key = {88198112, 68398947, 19837098, 62616372};

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String str) {
    return str.toCharArray();
  }

  public static StringBuilder appendFourthChar(StringBuilder sbr, char ch) {
    return sbr.append(ch);
  }

  public static StringBuilder appendFirstChar(StringBuilder sbr, char ch) {
    return sbr.append(ch);
  }

  public static StringBuilder appendSecondChar(StringBuilder sbr, char ch) {
    return sbr.append(ch);
  }

  public static StringBuilder appendThirdChar(StringBuilder sbr, char ch) {
    return sbr.append(ch);
  }

  public static String buildString(StringBuilder sbr) {
    return sbr.toString();
  }

  public static Object getMessageObject(Message msg) {
    return msg.obj;
  }

  // Decodes a string whose chars were XOR-ed with a key repeating every four positions.
  private static String decryptString(String sv) {
    // A continue to this label drops the partial builder and decodes again from the first char.
    outer:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(sv);
      for (int ii = 0; ii < chars.length; ii++) {
        switch (ii % 4) {
          case 0: {
            // After the char cast the masks are 0xca01, 0xaf25 and 0xa53b; position 3 is XOR with
            // 0xffff.
            appendFirstChar(sb, (char) (chars[ii] ^ 0x4ca01));
            int check = key[1];
            if (check >= 0 && check % (0x4ea7db7 ^ check) == 2909203) {}
            break;
          }
          case 1: {
            appendSecondChar(sb, (char) (chars[ii] ^ 0x59d1af25));
            int check = key[2];
            break;
          }
          case 2: {
            appendThirdChar(sb, (char) (chars[ii] ^ 0x7b11a53b));
            int check = key[3];
            if (check >= 0 && (check & (0x27f95d2 ^ check)) == 0) {
              continue outer;
            }
            break;
          }
          default: {
            appendFourthChar(sb, (char) ~chars[ii]);
            int check = key[0];
            if (check >= 0) {
              int remainder;
              do {
                remainder = check % (0x5b88c37 ^ check);
                check = 6513837;
              } while (remainder != 6513837);
            }
            break;
          }
        }
      }
      return buildString(sb);
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Only message 1 is consumed; returning false lets the Handler pass other codes to its own
    // handleMessage. obj must be an R$attr: null gives NullPointerException, another type
    // ClassCastException.
    if (msg.what == 1) {
      ((com.google.gason.R$attr) getMessageObject(msg)).e();
      return true;
    }
    return false;
  }
}
