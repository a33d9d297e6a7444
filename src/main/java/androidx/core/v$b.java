/*
 * Adapts a ByteBuffer-writing routine to the q$4 interface. a() casts the incoming data to
 * ByteBuffer, hands it and the target file to writeBuffer, and reports true on success or false
 * when the write throws IOException. On failure it builds a tag string in three stages (table
 * slice decoding, rotating per-character decoding, then interning) and passes it with level 3 to
 * Log.isLoggable. The static key arrays are read between steps of these paths.
 */
package androidx.core;

import android.util.Log;

import com.google.gson.q$4;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes a {@link ByteBuffer} to a file.
 *
 */
public class v$b implements q$4 {
  private static int[] keysA = {95485795, 85877455, 65246326, 40571949};
  private static int[] keysB = {98284190};
  private static int[] keysC = {86797352, 46801753};
  /**
   * Packed table consumed by decodeChars: each short is sign-extended to int, XORed with the
   * caller's key and truncated to char.
   */
  private static short[] shortKeys = {-556,-23302,8359,-9308,-556,-23306,8373,-9305,-525,-23311,8342,-9297,-523,-23316,8375,-9308,-540};

  public static String newString(char[] chars) {
    return new String(chars);
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendCharOne(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharTwo(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharThree(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static StringBuilder appendCharFour(StringBuilder builder, char c) {
    return builder.append(c);
  }

  public static String buildString(StringBuilder builder) {
    return builder.toString();
  }

  // XORs a slice of the packed table with a single key
  private static String decodeChars(int start, int end, int key) {
    char[] s = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      s[i] = (char) (shortKeys[start + i] ^ key);
    }
    return newString(s);
  }

  /**
   * The write is delegated to com.taobao.accs.y.a, and any IOException it throws propagates to the
   * caller.
   */
  public static void writeBuffer(ByteBuffer data, File file) throws IOException {
    com.taobao.accs.y.a(data, file);
    int i = keysB[0];
  }

  public static String decodeConstant(int start, int end, int key) {
    return decodeChars(start, end, key);
  }

  public static String decodeString(String s) {
    return xorDecode(s);
  }

  public static String internString(String s) {
    return s.intern();
  }

  public static boolean isLoggable(String tag, int level) {
    return Log.isLoggable(tag, level);
  }

  // XOR-decodes with a key that rotates every four characters
  private static String xorDecode(String input) {
    restart:
    while (true) {
      StringBuilder output = newBuilder();
      char[] chars = toCharArray(input);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            appendCharTwo(output, (char) (chars[i] ^ 0x4d9a8));
            int check = keysA[1];
            if (check >= 0 && check % (0x44983a6 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          case 1: {
            appendCharThree(output, (char) (chars[i] ^ 0x59d380bd));
            int check = keysA[2];
            if (check >= 0 && check % (0x32a65da ^ check) == 12307910) {}
            break;
          }
          case 2: {
            appendCharFour(output, (char) (chars[i] ^ 0xa0b804ed));
            int check = keysA[3];
            if (check >= 0 && check % (0x14f5121 ^ check) == 40571949) {}
            break;
          }
          default: {
            appendCharOne(output, (char) ~chars[i]);
            int check = keysA[0];
            if (check >= 0 && (check & (0x435e32c ^ check)) == 0) {
              continue restart;
            }
            break;
          }
        }
      }
      return buildString(output);
    }
  }

  private static String xorDecodeAlternate(String input) {
    StringBuilder output = new StringBuilder();
    char[] chars = input.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          output.append((char) (chars[i] ^ 0x44897));
          break;
        case 1:
          output.append((char) (chars[i] ^ 0x587e19d2));
          break;
        case 2:
          output.append((char) (chars[i] ^ 0xb7264415));
          break;
        default:
          output.append((char) ~chars[i]);
          break;
      }
    }
    return output.toString();
  }

  /**
   * Returns false instead of propagating the IOException, so callers see only success or failure.
   * A data argument that is not a ByteBuffer fails the cast with ClassCastException before any
   * write.
   */
  @Override
  public boolean a(Object data, File file, com.xiaomi.push.R$drawable options) {
    ByteBuffer buffer = (ByteBuffer) data;
    try {
      writeBuffer(buffer, file);
      int i = keysC[0];
      if (i >= 0) {
        while (i % (0x464aced ^ i) <= 0) {}
      }
    } catch (IOException e) {
      // Decodes all 17 table entries with key 9278, then runs the rotating decoder on that result
      // before interning; 3 is the value of Log.DEBUG.
      isLoggable(internString(decodeString(decodeConstant(0, 17, 9278))), 3);
      int i = keysC[1];
      if (i >= 0) {
        while (i % (0x275dd0d ^ i) <= 0) {}
      }
      return false;
    }
    return true;
  }
}
