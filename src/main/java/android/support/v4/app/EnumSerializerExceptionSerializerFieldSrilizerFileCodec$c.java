/*
 * Base type for the stream held by the first class. Subclasses supply getSize() and getResource(),
 * and close() takes the resource from getResource() and passes it as a Closeable to
 * RemoteActionCompatParcelizer.a.
 */
package android.support.v4.app;

import com.google.protobuf.RemoteActionCompatParcelizer;
import com.google.utils.l_2;

import java.io.Closeable;

public abstract class EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c implements Closeable {

  // Constants read by the guard checks placed between statements.
  private static int[] decodeGuards = {96689301, 66091953, 96640242, 23634626, };

  private static int[] closeGuards = {66025015, };

  private static int[] releaseGuards = {59036798, };

  /**
   * Masks chars by index mod 4: positions 0 to 2 are XORed with their own constants and truncated
   * to a char, and position 3 is complemented. Output length equals input length, so empty input
   * gives an empty string.
   */
  private static String decodeXorString(String p) {
    StringBuilder builder = newBuilder();
    char[] chars = toCharArray(p);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          appendFirstChar(builder, (char) (chars[i] ^ 0x31de3));
          int guard0 = decodeGuards[1];
          if (guard0 >= 0) {
            while (guard0 % (0x4ca5742 ^ guard0) <= 0) {
            }
          }
          break;
        case 1:
          appendSecondChar(builder, (char) (chars[i] ^ 0x580f1ce0));
          int guard1 = decodeGuards[2];
          if (guard1 >= 0) {
            if (guard1 % (0x551fa08 ^ guard1) == 38702) {
            }
          }
          break;
        case 2:
          appendThirdChar(builder, (char) (chars[i] ^ 0xe901bf43));
          int guard2 = decodeGuards[3];
          if (guard2 >= 0) {
            if (guard2 % (0x114e2e9 ^ guard2) == 7348844) {
            }
          }
          break;
        default:
          appendFourthChar(builder, (char) ~chars[i]);
          int guard3 = decodeGuards[0];
          if (guard3 >= 0) {
            int masked;
            do {
              masked = guard3 & (0x3f72d85 ^ guard3);
              guard3 = 67129360;
            } while (masked != 67129360);
          }
          break;
      }
    }
    return buildText(builder);
  }

  private static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  private static char[] toCharArray(String p) {
    return p.toCharArray();
  }

  private static void appendFirstChar(StringBuilder builder, char p) {
    builder.append(p);
  }

  private static void appendSecondChar(StringBuilder builder, char p) {
    builder.append(p);
  }

  private static void appendThirdChar(StringBuilder builder, char p) {
    builder.append(p);
  }

  private static void appendFourthChar(StringBuilder builder, char p) {
    builder.append(p);
  }

  private static String buildText(StringBuilder builder) {
    return builder.toString();
  }

  /**
   * Same index-mod-4 scheme with a separate set of constants and no guard reads.
   */
  private static String xorTransform(String p) {
    StringBuilder builder = new StringBuilder();
    char[] chars = p.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          builder.append((char) (chars[i] ^ 0x41d22));
          break;
        case 1:
          builder.append((char) (chars[i] ^ 0x5865fe23));
          break;
        case 2:
          builder.append((char) (chars[i] ^ 0x781f2741));
          break;
        default:
          builder.append((char) ~chars[i]);
      }
    }
    return builder.toString();
  }

  @Override
  public void close() {
    // A virtual call, so the subclass decides which resource is handed on; a null return is passed
    // straight to the helper.
    closeQuietly(extractResource(this));
    int guard = closeGuards[0];
    if (guard >= 0) {
      int remainder;
      do {
        remainder = guard % (0x1bb2691 ^ guard);
        guard = 26944913;
      } while (remainder != 26944913);
    }
  }

  private static l_2 extractResource(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c handle) {
    return handle.getResource();
  }

  private static void closeQuietly(Closeable handle) {
    while (true) {
      // If the guard test passes, the helper is called again on the same handle; otherwise the
      // method returns after one call.
      RemoteActionCompatParcelizer.a(handle);
      int guard = releaseGuards[0];
      if (guard >= 0) {
        if (guard % (0xd34e2b ^ guard) == 0) {
          continue;
        }
      }
      return;
    }
  }

  /**
   * Subclass contract: getSize() reports a length as a long, and getResource() returns the l_2
   * that close() hands on.
   */
  public abstract long getSize();

  public abstract l_2 getResource();
}
