/*
 * A concrete $c that pairs a g_2 source with an l_2 resource, both fixed at construction.
 * getSize() measures the source through t.a on each call. getResource() returns the stored
 * resource, so the inherited close() acts on exactly the object given to the constructor.
 */
package android.support.v4.app;

import androidx.core.t;

import com.google.utils.l_2;
import com.tencent.collection.g_2;

public final class EnumSerializerExceptionSerializerFieldSrilizerFileCodec$d
    extends EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c {

  // Constants read by the guard checks placed between statements.
  private static int[] lookupCodes = {51353425, 30149412, 83102330, 24731361, };

  public final g_2 source;
  public final l_2 resource;

  /**
   * Neither argument is checked: a null source reaches t.a when getSize() is called, and a null
   * resource reaches the base close helper when close() is called.
   */
  public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$d(g_2 source, l_2 resource) {
    this.source = source;
    this.resource = resource;
  }

  /**
   * Per-position mask as in the base class: indices 0, 1 and 2 mod 4 are XORed with their own
   * constants and cut to 16 bits, and index 3 mod 4 is complemented. Output length equals input
   * length.
   */
  private static String decodeXorPrimary(String p) {
    StringBuilder builder = newBuilder();
    char[] chars = toCharArray(p);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          appendFirstChar(builder, (char) (chars[i] ^ 0x2aaaf));
          int guard0 = lookupCodes[1];
          if (guard0 >= 0) {
            while (guard0 % (0x26a31ff ^ guard0) <= 0) {
            }
          }
          break;
        case 1:
          appendSecondChar(builder, (char) (chars[i] ^ 0x56bcfbaa));
          int guard1 = lookupCodes[2];
          if (guard1 >= 0) {
            int masked;
            do {
              masked = guard1 & (0xf6863a ^ guard1);
              guard1 = 67110976;
            } while (masked != 67110976);
          }
          break;
        case 2:
          appendThirdChar(builder, (char) (chars[i] ^ 0xad6994fe));
          int guard2 = lookupCodes[3];
          if (guard2 >= 0) {
            while (guard2 % (0x54a013c ^ guard2) <= 0) {
            }
          }
          break;
        default:
          appendFourthChar(builder, (char) ~chars[i]);
          int guard3 = lookupCodes[0];
          if (guard3 >= 0) {
            if (guard3 % (0x44a13bf ^ guard3) == 51353425) {
            }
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
          builder.append((char) (chars[i] ^ 0x557b5));
          break;
        case 1:
          builder.append((char) (chars[i] ^ 0x5a089583));
          break;
        case 2:
          builder.append((char) (chars[i] ^ 0x9eb92260));
          break;
        default:
          builder.append((char) ~chars[i]);
      }
    }
    return builder.toString();
  }

  @Override
  public long getSize() {
    // Computed on every call rather than stored, so the result follows whatever t.a reports for
    // the source at that moment.
    return measureSource(getSource(this));
  }

  @Override
  public l_2 getResource() {
    // Returns the constructor's resource unchanged each time; the base close() relies on this to
    // find what to hand on.
    return getResourceOf(this);
  }

  private static g_2 getSource(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$d handle) {
    return handle.source;
  }

  private static long measureSource(g_2 handle) {
    return t.a(handle);
  }

  private static l_2 getResourceOf(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$d handle) {
    return handle.resource;
  }
}
