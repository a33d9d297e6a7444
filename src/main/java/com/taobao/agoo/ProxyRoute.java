/*
 * Holds a fixed triple of target, proxy and socket address, and the constructor rejects a null for
 * any of them with NullPointerException. equals and hashCode use all three fields through static
 * accessors, so two routes are equal only when each field is equal, and equal routes get equal
 * hashes. toString builds its text from a prefix, the socket address and a suffix. Every message
 * text takes the same path: decodeChars reads a slice of encodedChars with a key, unscramble
 * applies the per-position transform, and the result is interned.
 */
package com.taobao.agoo;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxyRoute {
  /**
   * All three fields are final and checked against null in the constructor, so equals, hashCode
   * and toString call their methods without null checks.
   */
  public final com.bilibili.lib.R$drawable target;
  public final Proxy proxy;
  public final InetSocketAddress socketAddress;

  public ProxyRoute(com.bilibili.lib.R$drawable target, Proxy proxy, InetSocketAddress socketAddress) {
    // The checks run in the order target, proxy, socket address, and only the first null found is
    // reported. Each message uses its own slice of encodedChars: 38 to 53, 25 to 38 and 0 to 25.
    if (target == null) {
      throw new NullPointerException(internFirst(unscrambleFirst(decodeRange(38, 53, 7644))));
    } else if (proxy == null) {
      throw new NullPointerException(internSecond(unscrambleSecond(decodeRangeSecond(25, 38, 1700))));
    } else if (socketAddress == null) {
      throw new NullPointerException(internThird(unscrambleThird(decodeRangeThird(0, 25, 2486))));
    } else {
      this.target = target;
      this.proxy = proxy;
      this.socketAddress = socketAddress;
    }
  }

  private static int[] controlWords = {32185440, 24888094, 46385937, 11461239};
  private static int[] checkWords = {46179134, 99507076};
  /**
   * One table holds the text for every message, and each caller reads its own start/end range with
   * its own key. Changing the table without adjusting the ranges shifts every message that
   * follows.
   */
  private static short[] encodedChars = {-22722, -3622, -767, -2499, -22780, -3621, -761, -2526, -22734, -3648, -731, -2515, -22733, -3642, -767, -2502, -22748, -3692, -679, -2444, -22665, -3622, -751, -2523, -22725, -22475, -300, -3559, -1757, -22468, -378, -3509, -1690, -22427, -312, -3581, -1737, -22487, -19620, -6726, -5782, -7599, -19624, -6739, -5763, -7677, -19712, -6685, -5842, -7603, -19640, -6734, -5790, -5404, -17350, -20240, -17444, -5421, -17362, -9995};

  /**
   * Returns end minus start chars, each one a short XOR-ed with key. The range 59 to 60 gives a
   * one-char string. A start greater than end throws NegativeArraySizeException.
   */
  private static String decodeChars(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int k = 0; k < end - start; k++) {
      chars[k] = (char) (encodedChars[start + k] ^ key);
    }
    return newString(chars);
  }


  public static String decodeRangeFourth(int a, int b, int c) {
    return decodeChars(a, b, c);
  }

  public static String unscrambleFourth(String text) {
    return unscramble(text);
  }

  public static String internFourth(String s) {
    return s.intern();
  }

  public static String decodeRangeThird(int a, int b, int c) {
    return decodeChars(a, b, c);
  }

  public static String unscrambleThird(String text) {
    return unscramble(text);
  }

  public static String internThird(String s) {
    return s.intern();
  }

  public static String decodeRangeSecond(int a, int b, int c) {
    return decodeChars(a, b, c);
  }

  public static String unscrambleSecond(String text) {
    return unscramble(text);
  }

  public static String internSecond(String s) {
    return s.intern();
  }

  public static String newString(char[] chars) {
    return new String(chars);
  }

  public static String decodeRange(int a, int b, int c) {
    return decodeChars(a, b, c);
  }

  public static String unscrambleFirst(String text) {
    return unscramble(text);
  }

  public static String internFirst(String s) {
    return s.intern();
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendComplementChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendXorChar(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendXorCharSecond(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static StringBuilder appendXorCharThird(StringBuilder builder, char ch) {
    return builder.append(ch);
  }

  public static String build(StringBuilder builder) {
    return builder.toString();
  }

  // Reverses the per-position character scrambling; the guard checks only restart the same work.
  private static String unscramble(String text) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(text);
      // Uses the same modulo-4 scheme as the sibling classes, with this class's own three XOR
      // keys, and complements every fourth char. The output length matches the input length.
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            appendXorChar(sb, (char) (chars[i] ^ 0x4aee1));
            int guard = controlWords[1];
            if (guard >= 0) {
              int check;
              do {
                check = guard & (0x50a8c94 ^ guard);
                guard = 7422730;
              } while (check != 7422730);
            }
            break;
          }
          case 1: {
            appendXorCharSecond(sb, (char) (chars[i] ^ 0x59c4f802));
            int guard = controlWords[2];
            if (guard >= 0) {
              int check;
              do {
                check = guard & (0x23f7ef4 ^ guard);
                guard = 12615937;
              } while (check != 12615937);
            }
            break;
          }
          case 2: {
            appendXorCharThird(sb, (char) (chars[i] ^ 0x6c16f4d2));
            int guard = controlWords[3];
            if (guard >= 0 && (guard & (0x34b56c0 ^ guard)) == 0) {
              continue restart;
            }
            break;
          }
          case 3: {
            appendComplementChar(sb, (char) ~chars[i]);
            int guard = controlWords[0];
            if (guard >= 0 && guard % (0x13627cf ^ guard) == 0) {
              continue restart;
            }
            break;
          }
        }
      }
      return build(sb);
    }
  }

  private static String xorDecode(String text) {
    StringBuilder sb = new StringBuilder();
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x354a7));
          break;
        case 1:
          sb.append((char) (chars[i] ^ 0x581f061b));
          break;
        case 2:
          sb.append((char) (chars[i] ^ 0x1f49987a));
          break;
        case 3:
          sb.append((char) ~chars[i]);
          break;
      }
    }
    return sb.toString();
  }

  public static com.bilibili.lib.R$drawable getTarget(final ProxyRoute instance) {
    return instance.target;
  }

  public static com.bilibili.lib.R$drawable getTargetAlt(final ProxyRoute r) {
    return r.target;
  }

  public static boolean targetEquals(final com.bilibili.lib.R$drawable a, final Object b) {
    return a.equals(b);
  }

  public static Proxy getProxy(final ProxyRoute instance) {
    return instance.proxy;
  }

  public static Proxy getProxyAlt(final ProxyRoute r) {
    return r.proxy;
  }

  public static boolean proxyEquals(final Proxy a, final Object b) {
    return a.equals(b);
  }

  public static InetSocketAddress getSocketAddress(final ProxyRoute instance) {
    return instance.socketAddress;
  }

  public static InetSocketAddress getSocketAddressAlt(final ProxyRoute r) {
    return r.socketAddress;
  }

  public static boolean socketAddressEquals(final InetSocketAddress a, final Object b) {
    return a.equals(b);
  }

  /**
   * A null argument or any other type fails the instanceof test and yields false. Fields are
   * compared with their own equals methods.
   */
  @Override
  public boolean equals(Object other) {
    boolean result = false;
    if (other instanceof ProxyRoute) {
      ProxyRoute that = (ProxyRoute) other;
      // The comparison short-circuits: the proxies and addresses are compared only when the
      // targets already match.
      if (targetEquals(getTarget(this), getTargetAlt(that)) && proxyEquals(getProxy(this), getProxyAlt(that)) && socketAddressEquals(getSocketAddress(this), getSocketAddressAlt(that))) {
        result = true;
      }
    }
    return result;
  }

  public static com.bilibili.lib.R$drawable getTargetAltSecond(final ProxyRoute r) {
    return r.target;
  }

  public static int targetHashCode(final com.bilibili.lib.R$drawable a) {
    return a.hashCode();
  }

  public static Proxy getProxyAltSecond(final ProxyRoute r) {
    return r.proxy;
  }

  public static int proxyHashCode(final Proxy a) {
    return a.hashCode();
  }

  public static InetSocketAddress getSocketAddressAltSecond(final ProxyRoute r) {
    return r.socketAddress;
  }

  public static int socketAddressHashCode(final InetSocketAddress a) {
    return a.hashCode();
  }

  /**
   * Combines the three field hashes with the 17/31 scheme, in the same field order equals checks.
   * Field hashes 1, 2 and 3 give ((17*31+1)*31+2)*31+3 = 507473. Larger values wrap on int
   * overflow without error.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + targetHashCode(getTargetAltSecond(this));
    result = 31 * result + proxyHashCode(getProxyAltSecond(this));
    result = 31 * result + socketAddressHashCode(getSocketAddressAltSecond(this));
    return result;
  }

  public static StringBuilder toBuilder(String s) {
    return com.bilibili.api.R$idayout.a(s);
  }

  public static StringBuilder appendObject(StringBuilder builder, Object obj) {
    return builder.append(obj);
  }

  public static StringBuilder appendString(StringBuilder builder, String s) {
    return builder.append(s);
  }

  public static String buildSecond(StringBuilder builder) {
    return builder.toString();
  }

  public static InetSocketAddress getSocketAddressAltThird(final ProxyRoute r) {
    return r.socketAddress;
  }

  public static String decodeRangeFifth(int a, int b, int c) {
    return decodeChars(a, b, c);
  }

  public static String unscrambleFifth(String text) {
    return unscramble(text);
  }

  public static String internFifth(String s) {
    return s.intern();
  }

  /**
   * The text is a 6-char prefix from range 53 to 59, then the socket address through its own
   * toString, then a one-char suffix from range 59 to 60. Target and proxy do not appear in it.
   */
  @Override
  public String toString() {
    StringBuilder builder = toBuilder(internFourth(unscrambleFourth(decodeRangeFourth(53, 59, 17495))));
    appendObject(builder, getSocketAddressAltThird(this));
    int firstCheck = checkWords[0];
    appendString(builder, internFifth(unscrambleFifth(decodeRangeFifth(59, 60, 30313))));
    int secondCheck = checkWords[1];
    if (secondCheck >= 0) {
      while ((secondCheck & (0x3144329 ^ secondCheck)) <= 0) {
      }
    }
    return buildSecond(builder);
  }


}
