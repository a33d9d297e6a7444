/*
 * Runs a one-time shutdown step for a ChunkedTransport. drain reads the transport's playing state.
 * When that state is 5, drain calls writeTo with the drainer's worker, sets the state to 6, and
 * passes a close flag to the transport's array if there is one. The worker is built once in the
 * constructor from the transport's source, so that source must already be set when the drainer is
 * created. Most static members are one-line accessors or StringBuilder wrappers that drain and the
 * string routines go through.
 */
package com.taobao.agoo;

import com.tencent.connect.Array;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3;

public abstract class AbstractDrainer implements com.google.utils.k_2 {
  /**
   * drain reads and rewrites this transport's playing field directly, so the transport sees the
   * state change as soon as drain makes it.
   */
  public final ChunkedTransport owner;
  /**
   * Created once and never replaced; the same instance is passed to writeTo and returned by b().
   */
  public final DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 worker;
  public boolean closed;

  public AbstractDrainer(ChunkedTransport owner, XorStrings xorStrings) {
    this.owner = owner;
    // Reads owner through the static accessors, so the owner assignment on the line above must
    // come first; a null source on the owner throws NullPointerException here.
    this.worker = new DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3(getDelegate(getOwner(this)).b());
  }

  private static int[] keyWords = {77073024, 22415257, 89139325, 96335147};
  private static int[] trailerWords = {35567956};
  private static int[] exitWords = {2024695};
  private static int[] stateWords = {19632078, 37402021, 33975916};
  private static short[] encodedChars = {8796, -2045, 10073, -5707, 8778, -1971, 10008};

  /**
   * Copies encodedChars from start up to but not including end into a new string, XOR-ing each
   * short with key and keeping the low 16 bits per char. With start 0 and end 7 the result has 7
   * chars. end below start or past the table throws.
   */
  private static String decodeChars(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int k = 0; k < end - start; k++) {
      chars[k] = (char) (encodedChars[start + k] ^ key);
    }
    return newString(chars);
  }


  public static String decodeRange(int a, int b, int c) {
    return decodeChars(a, b, c);
  }

  public static String unscrambleFirst(String text) {
    return unscramble(text);
  }

  public static String intern(String s) {
    return s.intern();
  }

  public static String newString(char[] chars) {
    return new String(chars);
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

  public static ChunkedTransport getOwner(final AbstractDrainer instance) {
    return instance.owner;
  }

  public static com.google.utils.SessionSource getDelegate(final ChunkedTransport instance) {
    return instance.source;
  }

  public static ChunkedTransport getOwnerAlt(final AbstractDrainer r) {
    return r.owner;
  }

  public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 getWorker(final AbstractDrainer instance) {
    return instance.worker;
  }

  /**
   * Calls the transport's writeTo (its timeout detach) at least once before the exit guard is tested.
   */
  public static void delegateTo(final ChunkedTransport transport, final DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 timeout) {
    int check;
    do {
      transport.writeTo(timeout);
      check = exitWords[0];
    } while (check >= 0 && (check & (0x38f6832 ^ check)) == 0);
  }

  public static ChunkedTransport getOwnerAltSecond(final AbstractDrainer r) {
    return r.owner;
  }

  public static Array getArray(final ChunkedTransport instance) {
    return instance.array;
  }

  public static void sendTo(final Array instance, final boolean forClose, final androidx.activity.b delegate) {
    instance.a(forClose, delegate);
    int check = trailerWords[0];
    if (check >= 0 && check % (0x540836 ^ check) == 35567956) {
    }
  }

  // Reverses the per-position character scrambling; the guard checks only restart the same work.
  private static String unscramble(String text) {
    restart:
    while (true) {
      StringBuilder sb = newBuilder();
      char[] chars = toCharArray(text);
      // The position modulo 4 picks the transform. Positions 0 to 2 XOR with fixed keys, and only
      // the low 16 bits of each key survive the char cast. Position 3 takes the bitwise
      // complement. A 7-char input uses the keys at 0, 1 and 2, the complement at 3, then the keys
      // again at 4, 5 and 6.
      for (int i = 0; i < chars.length; i++) {
        switch (i % 4) {
          case 0: {
            appendXorChar(sb, (char) (chars[i] ^ 0x53411));
            int guard = keyWords[1];
            if (guard >= 0) {
              int check;
              do {
                check = guard % (0x571aaa ^ guard);
                guard = 5565030;
              } while (check != 5565030);
            }
            break;
          }
          case 1: {
            appendXorCharSecond(sb, (char) (chars[i] ^ 0x59faee49));
            int guard = keyWords[2];
            if (guard >= 0) {
              int check;
              do {
                check = guard % (0x3c28438 ^ guard);
                guard = 89139325;
              } while (check != 89139325);
            }
            break;
          }
          case 2: {
            appendXorCharThird(sb, (char) (chars[i] ^ 0x14a73106));
            int guard = keyWords[3];
            if (guard >= 0 && guard % (0xa018d3 ^ guard) == 0) {
              continue restart;
            }
            break;
          }
          case 3: {
            appendComplementChar(sb, (char) ~chars[i]);
            int guard = keyWords[0];
            if (guard >= 0 && guard % (0x50aeead ^ guard) == 24265254) {
            }
            break;
          }
        }
      }
      // Exactly one char is appended per input char, so an empty input returns an empty string.
      return build(sb);
    }
  }

  private static String xorDecode(String text) {
    StringBuilder sb = new StringBuilder();
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x27057));
          break;
        case 1:
          sb.append((char) (chars[i] ^ 0x56a315e1));
          break;
        case 2:
          sb.append((char) (chars[i] ^ 0x48bcfd9c));
          break;
        case 3:
          sb.append((char) ~chars[i]);
          break;
      }
    }
    return sb.toString();
  }

  /**
   * Returns the worker built by the constructor rather than a new one.
   */
  @Override
  public com.tencent.collection.l_2 b() {
    return getWorkerAlt(this);
  }

  public static StringBuilder toBuilder(String s) {
    return com.bilibili.api.R$idayout.a(s);
  }

  public static StringBuilder appendInt(StringBuilder builder, int value) {
    return builder.append(value);
  }

  public static String buildSecond(StringBuilder builder) {
    return builder.toString();
  }

  public static ChunkedTransport getOwnerAltThird(final AbstractDrainer r) {
    return r.owner;
  }

  public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$3 getWorkerAlt(final AbstractDrainer r) {
    return r.worker;
  }

  /**
   * mayDiscardPending is inverted before it reaches the array, so passing true sends false as
   * forClose.
   */
  public final void drain(boolean mayDiscardPending) {
    // Each pass rereads playing, so a pass that has already written 6 returns at the next check
    // instead of running the shutdown again.
    while (true) {
      ChunkedTransport delegator = getOwnerAlt(this);
      int state = delegator.playing;
      // 6 is the value this method writes further down, so a second drain call returns at once
      // with no effect.
      if (state == 6) {
        return;
      } else if (state != 5) {
        // Any state other than 5 or 6, for example 3, leaves the loop and reaches the exception at
        // the end.
        break;
      }
      // writeTo runs with the worker before the state is changed, so the transport is still in
      // state 5 during that call.
      delegateTo(delegator, getWorker(this));
      int firstCheck = stateWords[0];
      if (firstCheck >= 0 && (firstCheck & (0x39a55c6 ^ firstCheck)) == 0) {
        continue;
      }
      ChunkedTransport transport = getOwnerAltSecond(this);
      // The state is set before the array is checked, so a transport without an array still ends
      // in state 6.
      transport.playing = 6;
      Array array = getArray(transport);
      // With no array there is no one to pass the flag to, and the state change alone completes
      // the drain.
      if (array == null) {
        return;
      }
      sendTo(array, !mayDiscardPending, transport);
      int secondCheck = stateWords[1];
      if (secondCheck < 0 || (secondCheck & (0x30a5a8e ^ secondCheck)) != 0) {
        return;
      }
    }
    // The message is a fixed prefix from encodedChars followed by the current state number, so
    // state 3 appends the digit 3.
    StringBuilder message = toBuilder(intern(unscrambleFirst(decodeRange(0, 7, 5694))));
    appendInt(message, getOwnerAltThird(this).playing);
    int thirdCheck = stateWords[2];
    if (thirdCheck >= 0) {
      int check;
      do {
        check = thirdCheck & (0x3a63fc7 ^ thirdCheck);
        thirdCheck = 16424;
      } while (check != 16424);
    }
    String text = buildSecond(message);
    throw new IllegalStateException(text);
  }


}
