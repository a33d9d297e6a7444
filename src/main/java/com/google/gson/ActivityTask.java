/*
 * Runs one queued job as a task. The constructor names the task with a string decoded from a table
 * of shorts and passes the holder's key as its argument. The holder is stored as hk.a's c and the
 * callback as b, and the static accessors cast them back, so both must be set before a() runs. a()
 * asks the callback to handle the holder and its session. An IOException raised once dispatch is
 * under way is logged with the holder's name, while one raised earlier posts a task for the
 * callback to the main thread. Normal and failing exits both report the task finished to the
 * dispatcher reached through the holder. FragmentHolder wraps a fragment and gives it a decoded
 * toString.
 */
package com.google.gson;

import android.hk;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import com.kotlin.basiclib.widget.Dispatcher;
import com.xiaomi.push.R$styleabletyleable;

import java.io.IOException;
import java.util.Deque;

import okio.FontCodec$1;
import okio.InetAddressCodec;

/**
 * Final, so a() and the accessors below cannot be overridden. Its instances are handed to
 * Dispatcher.finished as the task object.
 */
public final class ActivityTask extends hk.a {
    private static int[] keysA = new int[]{29804107};
    private static int[] keysB = new int[]{79466216};
    private static int[] keysC = new int[]{28826601, 12023313, 19808931, 48211322};
    private static int[] keysD = new int[]{53321357};
    private static int[] keysE = new int[]{97993991};
    private static int[] keysF = new int[]{88696123, 88063631, 52869098, 50105646, 54720478, 73019609, 9398496, 28029984};
    /**
     * The table decodeChars reads from. It has 30 entries: 0 to 8 feed the constructor's name and
     * 9 to 29 feed the log label, so both ranges together cover the whole table.
     */
    private static short[] encoded = new short[]{-8907, 22173, -8727, -8179, -8946, 22150, -8831, -8100, -8951, -6168, 27718, -6372, -9532, -6199, 27718, -6381, -9533, -6261, 27713, -6383, -9535, -6201, 27730, -6398, -9523, -6261, 27713, -6369, -9510, -6261};
    /**
     * Same object as hk.a's c. a() reads it only through the c-based accessors, so changing one
     * without the other splits them.
     */
    public final androidx.activity.a_2 source;
    /**
     * Same object as hk.a's b. It is the callback that a() dispatches to, and it supplies the task
     * posted when dispatch never started.
     */
    public final androidx.activity.l_2 cipher;

    // XORs the encoded chars in [start, end) with the given key.
    private static String decodeChars(int start, int end, int xorKey) {
        // The length is end - start, so the constructor's range 0 to 9 gives 9 chars. Equal bounds
        // give an empty string, and an end below start throws NegativeArraySizeException.
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The short is sign-extended to int for the XOR, and the cast back to char keeps only
            // the low 16 bits. Applying the same key to the result returns the stored value.
            buffer[i] = (char) (encoded[start + i] ^ xorKey);
        }
        return charsToString(buffer);
    }

    public ActivityTask(androidx.activity.a_2 source, androidx.activity.l_2 cipher) {
        // super must run before any field is set, so the key is read straight from the parameter
        // through getKey. A null source throws NullPointerException here.
        super(internString(unmaskString(decodeText(0, 9, 8070))), new Object[]{getKey(source)});
        this.source = source;
        this.cipher = cipher;
        // The dispatcher and the accessors below read the call and its callback as hk.a's c and b.
        this.c = source;
        this.b = cipher;
    }

    /**
     * The first of three steps whose results nest: table decode, then the position-keyed pass in
     * decodeXor, then intern.
     */
    public static String decodeText(int start, int end, int xorKey) {
        return decodeChars(start, end, xorKey);
    }

    public static String unmaskString(String masked) {
        return decodeXor(masked);
    }

    /**
     * Returns the canonical instance, so equal decoded names share one String.
     */
    public static String internString(String text) {
        return text.intern();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorA(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Casts hk.a's c. This throws ClassCastException if c holds anything other than an a_2, which
     * this class's constructor never stores.
     */
    public static androidx.activity.a_2 readHolder(hk.a task) {
        return (androidx.activity.a_2) task.c;
    }

    /**
     * Calls holder.b(). The result is read before the config check and is passed to dispatch as
     * the session.
     */
    public static EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b sessionOf(androidx.activity.a_2 holder) {
        return holder.b();
    }

    public static androidx.activity.a_2 getHolder(hk.a task) {
        return (androidx.activity.a_2) task.c;
    }

    /**
     * Reads the holder's field b. a() only checks it for null and throws NullPointerException when
     * it is missing.
     */
    public static com.google.gason.R$dimen configOf(androidx.activity.a_2 holder) {
        return (com.google.gason.R$dimen) holder.b;
    }

    /**
     * Reads hk.a's b. a() casts the result to m_2 before dispatching, so the callback must also be
     * an m_2.
     */
    public static androidx.activity.l_2 cipherOf(hk.a task) {
        return (androidx.activity.l_2) task.b;
    }

    public static androidx.activity.a_2 holderRef(hk.a task) {
        return (androidx.activity.a_2) task.c;
    }

    /**
     * Forwards the holder and session to the callback's a. An IOException from this call is logged
     * by a(), because dispatchStarted is already true when it runs.
     */
    public static void dispatch(androidx.activity.m_2 activity, com.bilibili.lib.R$color color, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b clientSession) {
        activity.a(color, clientSession);
        int key = keysD[0];
        if (key >= 0) {
            while ((key & (0x2bde015 ^ key)) <= 0) {
            }
        }
    }

    public static androidx.activity.a_2 holderOf(hk.a task) {
        return (androidx.activity.a_2) task.c;
    }

    /**
     * Reads the holder's field a. dispatcherFrom then takes a_5 from it to reach the Dispatcher.
     */
    public static FontCodec$1 dispatcherOf(androidx.activity.a_2 holder) {
        return (FontCodec$1) holder.a;
    }

    public static StringBuilder newBuilderText() {
        return new StringBuilder();
    }

    public static String decodeLabel(int start, int end, int xorKey) {
        return decodeChars(start, end, xorKey);
    }

    public static String unmaskLabel(String masked) {
        return decodeXor(masked);
    }

    public static String internLabel(String text) {
        return text.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static androidx.activity.a_2 holderRefOf(hk.a task) {
        return (androidx.activity.a_2) task.c;
    }

    /**
     * Calls holder.d(). a() appends the result after the decoded label in the log message.
     */
    public static String getName(androidx.activity.a_2 holder) {
        return holder.d();
    }

    public static String charsToString(char[] buffer) {
        return new String(buffer);
    }

    /**
     * Calls holder.c(). The result is the single element of the constructor's argument array.
     */
    public static String getKey(androidx.activity.a_2 holder) {
        return holder.c();
    }

    public static StringBuilder appendText(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static String builderText(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Passes the priority, message and throwable to the logger unchanged.
     */
    public static void logError(androidx.core.x logger, int priority, String message, Throwable throwable) {
        logger.a(priority, message, throwable);
        int key = keysA[0];
        if (key >= 0) {
            int masked;
            do {
                masked = key & (0x27f138d ^ key);
                key = 25216066;
            } while (masked != 25216066);
            return;
        }
    }

    public static androidx.activity.l_2 cipherRef(hk.a task) {
        return (androidx.activity.l_2) task.b;
    }

    /**
     * A Handler built on this looper runs the tasks posted to it on the main thread.
     */
    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }

    /**
     * Reads the activity's field a, which is the task that is wrapped and posted when dispatch
     * never started.
     */
    public static R$styleabletyleable taskOf(androidx.activity.m_2 activity) {
        return (R$styleabletyleable) activity.a;
    }

    public static Class classOf(Object value) {
        return value.getClass();
    }

    /**
     * Wraps the task in a Runnable that postTask queues on the Handler.
     */
    public static InetAddressCodec newTaskCodec(R$styleabletyleable task) {
        return new InetAddressCodec(task);
    }

    /**
     * Handler.post returns false when the message could not be queued. a() discards that result.
     */
    public static boolean postTask(Handler handler, Runnable task) {
        return handler.post(task);
    }

    public static Dispatcher dispatcherFrom(FontCodec$1 codec) {
        return (Dispatcher) codec.a_5;
    }

    /**
     * Reads the dispatcher's readyAsyncCalls deque, which is the queue handed to finished.
     */
    public static Deque readyQueue(Dispatcher dispatcher) {
        return (Deque) dispatcher.readyAsyncCalls;
    }

    /**
     * Reports the task finished on the normal exit from a(), with the ready queue and a removeTask
     * flag of true.
     */
    public static void finishCall(Dispatcher dispatcher, Deque queue, Object task, boolean removeTask) {
        dispatcher.finished(queue, task, removeTask);
        int key = keysE[0];
        if (key >= 0) {
            while ((key & (0x57a8833 ^ key)) <= 0) {
            }
        }
    }

    public static androidx.activity.a_2 holderFromColor(hk.a task) {
        return (androidx.activity.a_2) task.c;
    }

    public static FontCodec$1 dispatcherOfHolder(androidx.activity.a_2 holder) {
        return (FontCodec$1) holder.a;
    }

    public static Dispatcher dispatcherRef(FontCodec$1 secret) {
        return (Dispatcher) secret.a_5;
    }

    public static Deque readyQueueRef(Dispatcher dispatcher) {
        return (Deque) dispatcher.readyAsyncCalls;
    }

    /**
     * The same finished call as finishCall, used on the path where a() exits with a throwable.
     */
    public static void finishCallPlain(Dispatcher dispatcher, Deque queue, Object task, boolean removeTask) {
        dispatcher.finished(queue, task, removeTask);
        int key = keysB[0];
    }

    // Decodes text by XOR-ing each char with a key chosen by its position modulo 4.
    private static String decodeXor(String masked) {
        StringBuilder builder = newBuilder();
        char[] chars = toChars(masked);
        // The key cycles every four chars. Position 0 XORs with 0x2c2fc, 1 with 0x56c94970, 2 with
        // 0xdef2c227, and 3 takes the complement, so index 6 (6 % 4 = 2) uses 0xdef2c227. Only the
        // low 16 bits of each key survive the char cast. Each step is its own inverse, and empty
        // input returns an empty string.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendXorA(builder, (char) (chars[i] ^ 0x2c2fc));
                    int key = keysC[1];
                    if (key >= 0) {
                        while (key % (0x21d4bfb ^ key) <= 0) {
                        }
                    }
                    break;
                }
                case 1: {
                    appendXorB(builder, (char) (chars[i] ^ 0x56c94970));
                    int key = keysC[2];
                    if (key >= 0) {
                        int remainder;
                        do {
                            remainder = key % (0x2c4351f ^ key);
                            key = 19808931;
                        } while (remainder != 19808931);
                    }
                    break;
                }
                case 2: {
                    appendXorC(builder, (char) (chars[i] ^ 0xdef2c227));
                    int key = keysC[3];
                    if (key >= 0) {
                        while ((key & (0x3bacde9 ^ key)) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    appendComplement(builder, (char) ~chars[i]);
                    int key = keysC[0];
                    if (key >= 0 && key % (0xd0efc2 ^ key) == 5285822) {
                    }
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    // An I/O failure after dispatch has started is logged; an earlier one posts a task to the main thread.
    // The dispatcher is told the task finished on every path except a restart of the loop.
    @Override
    public void a() {
        // The outer catch passes any throwable through rethrow, so checked exceptions leave a()
        // without a throws clause.
        try {
            while (true) {
                try {
                    // Set just before dispatch. An IOException raised before this point takes the
                    // posting branch, while one raised by dispatch is logged.
                    boolean dispatchStarted = false;
                    IOException failure = null;
                    try {
                        EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b session = sessionOf(readHolder(this));
                        // A null config throws NullPointerException. The inner handler rethrows it
                        // because it is not an IOException, and the next handler out reports the
                        // task finished before passing it on.
                        if (configOf(getHolder(this)) == null) {
                            throw new NullPointerException();
                        }
                        dispatchStarted = true;
                        androidx.activity.l_2 callback = cipherOf(this);
                        androidx.activity.a_2 holder = holderRef(this);
                        dispatch((androidx.activity.m_2) callback, holder, session);
                        int key = keysF[0];
                        if (key >= 0) {
                            int masked;
                            do {
                                masked = key & (0x3423946 ^ key);
                                key = 67716153;
                            } while (masked != 67716153);
                        }
                    } catch (Throwable thrown) {
                        // Only an IOException is kept for handling below. Any other throwable
                        // leaves this block, and the enclosing catch still reports the task
                        // finished.
                        if (!(thrown instanceof IOException)) {
                            throw thrown;
                        }
                        failure = (IOException) thrown;
                    }
                    if (failure != null) {
                        if (dispatchStarted) {
                            androidx.core.x logger = androidx.core.x.a;
                            StringBuilder builder = newBuilderText();
                            // The message is the decoded label followed by the holder's name.
                            appendString(builder, internLabel(unmaskLabel(decodeLabel(9, 30, 9559))));
                            int key = keysF[1];
                            if (key >= 0) {
                                int masked;
                                do {
                                    masked = key & (0x5491ba7 ^ key);
                                    key = 3580936;
                                } while (masked != 3580936);
                            }
                            appendText(builder, getName(holderRefOf(this)));
                            int check = keysF[2];
                            if (check >= 0 && (check & (0x243ac10 ^ check)) == 0) {
                                continue;
                            }
                            // The logger receives priority 4, the message and the original
                            // IOException.
                            logError(logger, 4, builderText(builder), failure);
                            int trailing = keysF[3];
                        } else {
                            // This path runs when dispatch never started. The callback must be
                            // non-null, or NullPointerException goes to the enclosing catch.
                            androidx.activity.m_2 target = (androidx.activity.m_2) cipherRef(this);
                            if (target == null) {
                                throw new NullPointerException();
                            }
                            Handler handler = new Handler(mainLooper());
                            R$styleabletyleable task = taskOf(target);
                            // The result is unused. getClass on a null task throws
                            // NullPointerException before anything is posted.
                            classOf(task);
                            int key = keysF[4];
                            if (key >= 0) {
                                while (key % (0xab3602 ^ key) <= 0) {
                                }
                            }
                            // Posting queues the wrapped task for the main thread. a() does not
                            // wait for it and goes on to report the task finished.
                            postTask(handler, newTaskCodec(task));
                            int trailing = keysF[5];
                        }
                    }
                } catch (Throwable thrown) {
                    // On the exceptional exit, the task is reported finished with removeTask true
                    // before the throwable is passed on, so a failure does not leave it
                    // unreported.
                    Dispatcher dispatcher = dispatcherRef(dispatcherOfHolder(holderFromColor(this)));
                    finishCallPlain(dispatcher, readyQueueRef(dispatcher), this, true);
                    int key = keysF[7];
                    if (key >= 0) {
                        while ((key & (0x34300b2 ^ key)) <= 0) {
                        }
                    }
                    throw thrown;
                }
                // Reached after a success or a handled IOException. It makes the same finished
                // call as the failure path, then leaves a().
                Dispatcher dispatcher = dispatcherFrom(dispatcherOf(holderOf(this)));
                finishCall(dispatcher, readyQueue(dispatcher), this, true);
                int key = keysF[6];
                if (key < 0 || (key & (0x1eff9b2 ^ key)) != 0) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * toString places the wrapped fragment between two decoded strings.
     */
    public static class FragmentHolder implements XorStringHelper {
      public final RequestManagerFragment fragment;
      private static int[] toStringKeys = new int[]{23615515, 41350633, 52776517, 86171599};
      private static int[] decodeKeys = new int[]{44466936, 97263534, 31013008, 71736009};
      /**
       * Has 11 entries: 0 to 9 feed the header and 10 feeds the footer.
       */
      private static short[] encodedChars = new short[] {-14044, 12760, 3058, -23264, -14024, 12755, 3045,
              -23249, -14037, 12675, -13408};

      private static String decodeRange(int startInclusive, int endExclusive, int mask) {
        char[] result = new char[endExclusive - startInclusive];
        for (int i = 0; i < endExclusive - startInclusive; i++) {
          // The short is sign-extended, XORed with the mask, and cut back to its low 16 bits by
          // the char cast.
          result[i] = (char) ((int) encodedChars[i + startInclusive] ^ mask);
        }
        return newStringFromChars(result);
      }

      public FragmentHolder(RequestManagerFragment fragment) {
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

      public static RequestManagerFragment getFragmentOf(FragmentHolder holder) {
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
       * Same scheme as decodeXor but with other keys: position 0 uses 0x393e1, 1 uses 0x58396b00,
       * 2 uses 0xdb04513e, and 3 takes the complement.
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

      @Override
      public String toString() {
        int[] array = toStringKeys;
        int key;
        StringBuilder builder;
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
}
