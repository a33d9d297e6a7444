/*
 * Implements h_2 by resolving each input through a cache that may be shared, then wrapping it. In
 * a(input, ...), a request keyed by the input with 0, 0 is looked up in the cache. On a hit the
 * cached value replaces the input; on a miss the input is passed with a new request to the cache's
 * b method. Next, an Integer is read from the options using sharedKey, and an xa.a is returned
 * that pairs the value with a resource built from the value and that Integer. sharedKey is built
 * once in the static initializer from a decoded, interned name and the boxed 2500.
 */
package androidx.activity;

import android.support.v4.os.R$idayout;
import android.xa;

import okio.drawable;

public class w implements com.google.android.h_2 {
   /**
    * Read only as guard values in a(), after the lookup and in the miss branch.
    */
   private static int[] resultKeys = new int[]{48149112, 4064290};
   /**
    * Read only as guard values inside decodeXorLoop2.
    */
   private static int[] decodeKeys = new int[]{31866399, 4406627, 19267272, 31940131};
   /**
    * Read by runRequest after each call to request.a() to decide whether to repeat it.
    */
   private static int[] loopKeys = new int[]{34396928};
   /**
    * Holds 63 entries; the static initializer slices 0 to 63, so it reads every entry.
    */
   private static short[] encodedChars = new short[]{(short)32243, (short)-24818, (short)15325, (short)-3079, (short)32242, (short)-24812, (short)15325, (short)-3161, (short)32228, (short)-24828, (short)15315, (short)-3137, (short)32190, (short)-24826, (short)15324, (short)-3138, (short)32244, (short)-24828, (short)15262, (short)-3141, (short)32255, (short)-24832, (short)15316, (short)-3079, (short)32253, (short)-24818, (short)15316, (short)-3150, (short)32252, (short)-24753, (short)15299, (short)-3165, (short)32226, (short)-24828, (short)15313, (short)-3142, (short)32190, (short)-24791, (short)15300, (short)-3165, (short)32224, (short)-24794, (short)15324, (short)-3138, (short)32244, (short)-24828, (short)15333, (short)-3163, (short)32252, (short)-24787, (short)15327, (short)-3146, (short)32244, (short)-24828, (short)15298, (short)-3079, (short)32196, (short)-24824, (short)15325, (short)-3150, (short)32255, (short)-24812, (short)15300};
   /**
    * Built once per class load and shared by all instances; a() uses it to read the Integer from
    * the options.
    */
   public static final R$idayout sharedKey;
   /**
    * Supplied by the constructor and possibly null; a() skips all cache work when it is null.
    */
   public final com.bilibili.live.o cache;

   static {
      // Boxed through Integer.valueOf and passed to R$idayout.a as the second argument, alongside
      // the decoded name.
      Integer defaultValue = boxInt(2500);
      // The name is produced by decodeSlice with key 3112 over the whole table, then by the
      // per-position transform, then interned before R$idayout.a receives it.
      sharedKey = createHolder(internString(decodeXorLoop(decodeString(0, 63, 3112))), defaultValue);
   }

   // XORs the table entries from start (inclusive) to end (exclusive) with the key.
   private static String decodeSlice(int start, int end, int key) {
      // Has the same bounds rules as any slice: end below start or past 63 throws.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encodedChars[start + i] ^ key);
      }

      return newString(chars);
   }

   public w(com.bilibili.live.o cache) {
      this.cache = cache;
   }

   public static String newString(char[] chars) {
      return new String(chars);
   }

   public static Integer boxInt(int value) {
      return value;
   }

   public static String decodeString(int start, int end, int key) {
      return decodeSlice(start, end, key);
   }

   public static String decodeXorLoop(String text) {
      return decodeXorLoop2(text);
   }

   public static String internString(String text) {
      return text.intern();
   }

   public static R$idayout createHolder(String name, Object defaultValue) {
      return R$idayout.a(name, defaultValue);
   }

   public static StringBuilder newStringBuilder() {
      return new StringBuilder();
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   public static StringBuilder appendInverted(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorThird(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static String builderToString(StringBuilder builder) {
      return builder.toString();
   }

   public static com.bilibili.live.o getCache(w decoder) {
      return (com.bilibili.live.o)decoder.cache;
   }

   public static com.bilibili.live.n createRequest(Object source, int first, int second) {
      return com.bilibili.live.n.a(source, first, second);
   }

   public static drawable castDrawable(com.bilibili.live.o cache) {
      // Reads the cache's a field and casts it; a value that is not a drawable throws
      // ClassCastException.
      return (drawable)cache.a;
   }

   public static Object invokeDrawable(drawable target, Object argument) {
      return target.a(argument);
   }

   public static void runRequest(com.bilibili.live.n request) {
      // request.a() always runs at least once, and it runs again while the loopKeys[0] test holds.
      int guard;
      do {
         request.a();
         guard = loopKeys[0];
      } while(guard >= 0 && (guard & (0xcc4be9 ^ guard)) == 0);
   }

   public static com.bilibili.live.o getCacheField(w decoder) {
      return (com.bilibili.live.o)decoder.cache;
   }

   public static com.bilibili.live.n createRequestAlt(Object source, int first, int second) {
      return com.bilibili.live.n.a(source, first, second);
   }

   public static drawable castDrawableAlt(com.bilibili.live.o cache) {
      return (drawable)cache.a;
   }

   public static Object invokeDrawableTwo(drawable target, Object first, Object second) {
      return target.b(first, second);
   }

   public static Object invokeHolder(com.xiaomi.push.R$drawable options, R$idayout key) {
      return options.a(key);
   }

   public static int unboxInt(Integer value) {
      // Auto-unboxing a null Integer throws NullPointerException.
      return value;
   }

   public static com.kotlin.basiclib.utils.w createResource(com.taobao.accs.r source, int value) {
      return new com.kotlin.basiclib.utils.w(source, value);
   }

   // Decodes each char with a key chosen by its position; the guards never change the result.
   private static String decodeXorLoop2(String text) {
      restart:
      while(true) {
         StringBuilder builder = newStringBuilder();
         char[] chars = toCharArray(text);

         for(int i = 0; i < chars.length; ++i) {
            switch(i % 4) {
            case 0: {
               // Effective keys after the char cast are 0x71B8, 0x9349 and 0x3798 for positions 0,
               // 1 and 2 modulo 4; position 3 is complemented.
               appendXorFirst(builder, (char)(chars[i] ^ 0x471b8));
               int guard = decodeKeys[1];
               break;
            }
            case 1: {
               appendXorSecond(builder, (char)(chars[i] ^ 0x588c9349));
               int guard = decodeKeys[2];
               if (guard >= 0 && guard % (0x5f20062 ^ guard) == 0) {
                  // Restarts the whole string from index 0 with a new builder.
                  continue restart;
               }
               break;
            }
            case 2: {
               appendXorThird(builder, (char)(chars[i] ^ 0xebc53798));
               int guard = decodeKeys[3];
               if (guard >= 0 && guard % (0x3e2d74c ^ guard) == 31940131) {
               }
               break;
            }
            default: {
               appendInverted(builder, (char)(~chars[i]));
               int guard = decodeKeys[0];
               if (guard >= 0) {
                  int next;
                  do {
                     next = guard & (0x525ff4c ^ guard);
                     guard = 12714003;
                  } while(next != 12714003);
               }
               break;
            }
            }
         }

         return builderToString(builder);
      }
   }

   /**
    * Uses the effective keys 0xA96B, 0x74A1 and 0xAE6C plus NOT; each step undoes itself, so two
    * passes restore the text.
    */
   private static String xorEncode(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0:
            builder.append((char)(chars[i] ^ 0x4a96b));
            break;
         case 1:
            builder.append((char)(chars[i] ^ 0x59c474a1));
            break;
         case 2:
            builder.append((char)(chars[i] ^ 0x6be1ae6c));
            break;
         default:
            builder.append((char)(~chars[i]));
         }
      }

      return builder.toString();
   }

   @Override
   public xa.a a(Object input, int first, int second, com.xiaomi.push.R$drawable options) {
      com.taobao.accs.r value;
      // A guard-driven continue repeats the lookup with a fresh request; otherwise the loop ends
      // after one pass through the break.
      while(true) {
         value = (com.taobao.accs.r)input;
         com.bilibili.live.o cacheRef = getCache(this);
         // With no cache, the input is used as-is and the method goes straight to reading the
         // options.
         if (cacheRef == null) {
            break;
         }

         // Look the value up in the cache first.
         com.bilibili.live.n entry = createRequest(value, 0, 0);
         // The lookup runs first, and runRequest is called on the same request only after the
         // lookup has returned.
         Object cached = invokeDrawable(castDrawable(cacheRef), entry);
         runRequest(entry);
         int guard = resultKeys[0];
         if (guard >= 0 && guard % (0x5efaef1 ^ guard) == 0) {
            continue;
         }

         com.taobao.accs.r cachedValue = (com.taobao.accs.r)cached;
         if (cachedValue == null) {
            // Not cached yet: store the input under a new entry.
            com.bilibili.live.o storeRef = getCacheField(this);
            if (storeRef == null) {
               // throw null raises a NullPointerException.
               throw null;
            }

            // A second request is built from the same value with 0, 0, separate from the one used
            // for the lookup.
            com.bilibili.live.n storeEntry = createRequestAlt(value, 0, 0);
            // The new request and the value are passed together to the cache's b method.
            invokeDrawableTwo(castDrawableAlt(storeRef), storeEntry, value);
            int tail = resultKeys[1];
         } else {
            // From here on, the object returned by the lookup is used instead of the input.
            value = cachedValue;
         }
         break;
      }

      // The options result must be an Integer; any other type throws ClassCastException, and null
      // throws NullPointerException on unboxing.
      int optionValue = unboxInt((Integer)invokeHolder(options, sharedKey));
      // The same value is both the first element of the pair and the source of the resource; for
      // example, an option value of 2500 creates the resource with 2500.
      return new xa.a<>(value, createResource(value, optionValue));
   }

   @Override
   public boolean a(Object input) {
      // The cast throws ClassCastException if the input is not a com.taobao.accs.r; any other
      // input yields true.
      com.taobao.accs.r value = (com.taobao.accs.r)input;
      return true;
   }
}
