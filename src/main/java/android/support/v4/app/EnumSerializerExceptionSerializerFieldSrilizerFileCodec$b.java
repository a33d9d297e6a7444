/*
 * Holds values copied once from an lk.a builder as final fields: identity, config, an int code, a
 * label, a converter, a wrapped source, a $c stream, three further instances of this same class
 * and two long bounds. close() forwards to the stream's own close. obtainClient() lazily builds an
 * e_2 from the wrapped source and caches it in the one mutable field. toString() joins decoded
 * text pieces with config, code, label and the handler inside identity, ending with a brace; each
 * piece is unmasked in two passes from the shared short table.
 */
package android.support.v4.app;

import android.lk;

import com.bilibili.api.StringBuilders;
import com.google.gson.b;
import com.huawei.android.hms.pps.R$id;
import com.kotlin.basiclib.base.Tier;
import com.taobao.agoo.e_2;
import com.tencent.collection.f_2;
import com.tencent.collection.g_2;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

import java.io.Closeable;

public final class EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b implements Closeable {
  public final R$id identity;
  public final Tier config;
  public final int code;
  public final String label;
  public final b converter;
  public final g_2 source;
  public final EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c stream;
  /**
   * Links to other instances of this class, taken as-is from the builder with no null check;
   * nothing else in this class reads them.
   */
  public final EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b primary;
  public final EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b secondary;
  public final EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b tertiary;
  /**
   * Two long values copied unchanged from builder fields k and l; no ordering between them is
   * checked here.
   */
  public final long lowerBound;
  public final long upperBound;

  /**
   * The only mutable field. It stays null until obtainClient() first stores an e_2 built from
   * source; volatile makes that stored reference visible to other threads that read it.
   */
  public volatile e_2 cachedClient;

  /**
   * Packed text for toString(): each piece occupies a half-open index range and is unmasked with
   * its own key, e.g. the range 0 to 18 yields an 18-char string before the second pass.
   */
  private static short[] encodedStrings = {-13038, 21769, 17503, -29758, -13009, 21762, 17503, -29737, -12997, 21788, 17502, -29731, -13004, 21763, 17487, -29731, -13012, 21841, -7374, 31506, 27153, -23165, -7302, 31575, 27215, -2651, 28037, 31880, -19682, -2566, 28118, 31876, -19684, -2580, 28056, -2007, 24585, 28956, -16763, -1943, 24596, };

  // Unmasks the table entries from index a up to b with the key c.
  private static String decodeShortTable(int a, int b, int c) {
    // Each short is XORed with c and truncated to a char, so the result is exactly b - a chars
    // long; b smaller than a makes the array size negative and throws NegativeArraySizeException,
    // and a range past the table end throws ArrayIndexOutOfBoundsException.
    char[] arr = new char[b-a];for (int i = 0; i < b-a; i++) {arr[i] = (char) ((int) encodedStrings[a+i] ^ c);}return fromChars(arr);}

  // Constants read by the guard checks placed between statements.
  private static int[] guardTable = {48076, };

  private static int[] toStringGuards = {22472372, 12030067, 25536016, 49078332, 99330732, 38600923, 17472792, 92968124, };

  private static int[] closeGuards = {44792702, };

  private static int[] decodeGuards = {25852044, 39629396, 18056728, 90534583, };

  private static int[] obtainGuards = {74020017, };

  /**
   * Fields are filled in declaration order. The source is checked before the stream and the linked
   * instances are read, so a builder whose f field is null makes construction throw a
   * NullPointerException and no instance is returned.
   */
  public EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b(lk.a builder) {
    this.identity = extractIdentity(builder);
    this.config = extractConfig(builder);
    this.code = getCode(builder);
    this.label = extractLabel(builder);
    this.converter = extractConverter(builder);
    this.source = wrapSource(require(extractSource(builder)));
    this.stream = extractStream(builder);
    this.primary = extractPrimary(builder);
    this.secondary = extractSecondary(builder);
    this.tertiary = extractTertiary(builder);
    this.lowerBound = getLowerBound(builder);
    this.upperBound = getUpperBound(builder);
  }

  private static int getCode(lk.a builder) {
    return builder.c;
  }

  private static long getUpperBound(lk.a builder) {
    return builder.l;
  }

  private static long getLowerBound(lk.a builder) {
    return builder.k;
  }

  private static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b extractTertiary(lk.a builder) {
    return builder.j;
  }

  private static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b extractSecondary(lk.a builder) {
    return builder.i;
  }

  private static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b extractPrimary(lk.a builder) {
    return builder.h;
  }

  private static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c extractStream(lk.a builder) {
    return builder.g;
  }

  /**
   * A new g_2 is created around the raw f_2 for every construction, so two instances never share a
   * wrapper object even when their builders hold the same raw source.
   */
  private static g_2 wrapSource(f_2 rawSource) {
    return new g_2(rawSource);
  }

  private static f_2 require(f_2 rawSource) {
    // throw null raises a NullPointerException, which makes a non-null builder source a
    // precondition of the constructor.
    if (rawSource == null){ throw null; }
    return rawSource;
  }

  private static f_2 extractSource(lk.a builder) {
    return builder.f;
  }

  private static b extractConverter(lk.a builder) {
    return builder.e;
  }

  private static String extractLabel(lk.a builder) {
    return builder.d;
  }

  private static Tier extractConfig(lk.a builder) {
    return builder.b;
  }

  private static R$id extractIdentity(lk.a builder) {
    return builder.a;
  }

  @Override
  public void close() {
    // One pass closes the stream; if the guard test then holds, the loop closes it again,
    // otherwise it breaks after a single close. A null stream makes handle.close() throw a
    // NullPointerException.
    while (true) {
    closeStream(getStream(this));
      int guard = closeGuards[0];
      if (guard >= 0) {
        if (guard % (0x1653504 ^ guard) == 0) {
          continue;
        }
      }
      break;
    }
  }

  private static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c getStream(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b client) {
    return client.stream;
  }

  private static void closeStream(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$c handle) {
    handle.close();
    int guard = guardTable[0];
    if (guard >= 0) {
      while (guard % (0x3a4ab6a ^ guard) <= 0) {
      }
    }
  }

  /**
   * Lazy getter: returns the cached e_2 if there is one, otherwise builds one with e_2.a from the
   * wrapped source and stores it before returning. No lock is taken, so two threads calling at
   * once may each build one; later calls see whichever volatile write landed last.
   */
  public e_2 obtainClient() {
    while (true) {
      e_2 client = pickClient(this);
      if (client != null) {
        return client;
      }
      // The store happens before the guard test. If the test sends the loop round again, the next
      // pickClient finds this client, provided e_2.a returned non-null, and returns it instead of
      // building a second one.
      client = latch(e_2.a(getSource(this)), this);
      int guard = obtainGuards[0];
      if (guard >= 0) {
        if (guard % (0x4affaa9 ^ guard) == 0) {
          continue;
        }
      }
      return client;
    }
  }

  private static e_2 pickClient(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b Client) {
    return Client.cachedClient;
  }

  private static e_2 latch(e_2 client, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b Client) {
    Client.cachedClient = client;
    return client;
  }

  private static g_2 getSource(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b Client) {
    return Client.source;
  }

  @Override
  public String toString() {
    StringBuilder builder;
    while (true) {
      // Each pass starts a fresh builder from the decoded first piece, so a guard-driven continue
      // discards the partial text instead of duplicating it.
      builder = startBuilder(decodeHead(0, 18, 29773));
      appendValue(builder, getConfig(this));
      int guard0 = toStringGuards[0];
      if (guard0 >= 0) {
        if (guard0 % (0x22e80b2 ^ guard0) == 0) {
          continue;
        }
      }
      // Pieces alternate between decoded text and field values in a fixed order: first piece,
      // config, second piece, code, third piece, label, fourth piece, then the identity handler
      // and a closing brace. Reordering these calls changes the output layout.
      appendText(builder, decodeTail(18, 25, 23059));
      int guard1 = toStringGuards[1];
      if (guard1 >= 0) {
        int masked1;
        do {
          masked1 = guard1 & (0x2f5ec5b ^ guard1);
          guard1 = 135200;
        } while (masked1 != 135200);
      }
      appendNumber(builder, code);
      int guard2 = toStringGuards[2];
      if (guard2 >= 0) {
        int masked2;
        do {
          masked2 = guard2 & (0x37ab9ed ^ guard2);
          guard2 = 8717840;
        } while (masked2 != 8717840);
      }
      appendSegment(builder, decodeSpan(25, 35, 19588));
      int guard3 = toStringGuards[3];
      if (guard3 >= 0) {
        while (guard3 % (0x5eec6bb ^ guard3) <= 0) {
        }
      }
      appendField(builder, getLabel(this));
      int guard4 = toStringGuards[4];
      if (guard4 >= 0) {
        if (guard4 % (0x4ae65fb ^ guard4) == 13921616) {
        }
      }
      // The loop is left only through this break; if the guard test passes instead, control
      // returns to the top and the whole prefix is rebuilt.
      appendTail(builder, decodeMiddle(35, 41, 16648));
      int guard5 = toStringGuards[5];
      if (guard5 < 0 || (guard5 & (0x418f56c ^ guard5)) != 0) {
        break;
      }
    }
    // Appended after the loop, so it is added once per call; reading identity.a throws a
    // NullPointerException if identity is null.
    appendObject(builder, extractHandler(getIdentity(this)));
    int guard6 = toStringGuards[6];
    if (guard6 >= 0) {
      if (guard6 % (0x27ed466 ^ guard6) == 17472792) {
      }
    }
    appendChar(builder, '}');
    int guard7 = toStringGuards[7];
    if (guard7 >= 0) {
      if (guard7 % (0x535afbc ^ guard7) == 5240764) {
      }
    }
    return finishText(builder);
  }

  /**
   * Decoding takes two passes: decodeShortTable removes the per-range key and decodeXorString
   * removes the per-position mask. The result is interned, so repeated toString() calls reuse one
   * String instance per piece.
   */
  private static String decodeHead(int a, int b, int c){
    return revealHead(decodeShortTable(a, b, c));
  }

  private static String revealHead(String p) {
    return internHead(decodeXorString(p));
  }

  private static String internHead(String p) {
    return p.intern();
  }

  private static StringBuilder startBuilder(String p) {
    return newBuilder(p);
  }

  private static Tier getConfig(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b Client) {
    return Client.config;
  }

  private static StringBuilder appendValue(StringBuilder builder, Tier config) {
    return builder.append(config);
  }

  private static String decodeTail(int a, int b, int c){
    return revealTail(decodeShortTable(a, b, c));
  }

  private static String revealTail(String p) {
    return internTail(decodeXorString(p));
  }

  private static String internTail(String p) {
    return p.intern();
  }

  private static StringBuilder appendText(StringBuilder builder, String p) {
    return builder.append(p);
  }

  private static StringBuilder appendNumber(StringBuilder builder, int p) {
    return builder.append(p);
  }

  /**
   * Same three-step pipeline as decodeHead; the four decode variants differ only in name.
   */
  private static String decodeSpan(int a, int b, int c){
    return revealSpan(decodeShortTable(a, b, c));
  }

  private static String revealSpan(String p) {
    return internSpan(decodeXorString(p));
  }

  private static String internSpan(String p) {
    return p.intern();
  }

  private static StringBuilder appendSegment(StringBuilder builder, String p) {
    return builder.append(p);
  }

  private static StringBuilder appendField(StringBuilder builder, String p) {
    return builder.append(p);
  }

  private static String getLabel(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b Client) {
    return Client.label;
  }

  private static String decodeMiddle(int a, int b, int c){
    return revealMiddle(decodeShortTable(a, b, c));
  }

  private static String revealMiddle(String p) {
    return internMiddle(decodeXorString(p));
  }

  private static String internMiddle(String p) {
    return p.intern();
  }

  private static StringBuilder appendTail(StringBuilder builder, String p) {
    return builder.append(p);
  }

  private static StringBuilder appendObject(StringBuilder builder, CCurrencyCodecDateFormatSerilzerDateSerilizer$8 handler) {
    return builder.append(handler);
  }

  private static CCurrencyCodecDateFormatSerilzerDateSerilizer$8 extractHandler(R$id identity) {
    return identity.a;
  }

  private static R$id getIdentity(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b Client) {
    return Client.identity;
  }

  private static StringBuilder appendChar(StringBuilder builder, char p) {
    return builder.append(p);
  }

  private static String finishText(StringBuilder builder) {
    return builder.toString();
  }

  /**
   * Delegates to StringBuilders.startWith, whose result seeds every toString() pass with the
   * decoded first piece.
   */
  private static StringBuilder newBuilder(String request) {
    return StringBuilders.startWith(request);
  }

  // Reverses the per-position character mask of a table entry.
  private static String decodeXorString(String p) {
    // Each char at index 0, 1 or 2 mod 4 is XORed with that position's constant and truncated to
    // 16 bits, and each char at index 3 mod 4 is bitwise complemented. For example, indices 0, 4
    // and 8 share the first mask, while 3, 7 and 11 are complemented. An empty input yields an
    // empty string.
    restart:
    while (true) {
      StringBuilder builder = newBuilder();
      char[] chars = toCharArray(p);
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0:
            appendFirstChar(builder, (char) (chars[i] ^ 0x3b90d));
            int guard0 = decodeGuards[1];
            if (guard0 >= 0) {
              while ((guard0 & (0x40b4cd9 ^ guard0)) <= 0) {
              }
            }
            break;
          case 1:
            appendSecondChar(builder, (char) (chars[i] ^ 0x58472121));
            int guard1 = decodeGuards[2];
            if (guard1 >= 0) {
              if (guard1 % (0x59385f2 ^ guard1) == 0) {
                // Jumps back to restart with a new builder and the original input, so characters
                // already appended in this pass are dropped rather than doubled.
                continue restart;
              }
            }
            break;
          case 2:
            appendThirdChar(builder, (char) (chars[i] ^ 0xe353061));
            int guard2 = decodeGuards[3];
            if (guard2 >= 0) {
              while ((guard2 & (0x5680381 ^ guard2)) <= 0) {
              }
            }
            break;
          default:
            appendFourthChar(builder, (char) ~chars[i]);
            int guard3 = decodeGuards[0];
            if (guard3 >= 0) {
              int remainder;
              do {
                remainder = guard3 % (0x4dbaa9f ^ guard3);
                guard3 = 25852044;
              } while (remainder != 25852044);
            }
            break;
        }
      }
      return buildText(builder);
    }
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
   * Uses the same index-mod-4 scheme as decodeXorString, but with its own XOR constants and no
   * guard reads.
   */
  private static String xorTransform(String p) {
    StringBuilder builder = new StringBuilder();
    char[] chars = p.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          builder.append((char) (chars[i] ^ 0x3bef9));
          break;
        case 1:
          builder.append((char) (chars[i] ^ 0x5847f73f));
          break;
        case 2:
          builder.append((char) (chars[i] ^ 0xfaf5dc2));
          break;
        default:
          builder.append((char) ~chars[i]);
      }
    }
    return builder.toString();
  }

  private static String fromChars(char[] chars) {
    return new String(chars);
  }
}
