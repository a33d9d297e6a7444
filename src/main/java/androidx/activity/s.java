/*
 * Produces a MessageDigest wrapped in a t through a(), which implements ag.b. The algorithm name
 * is rebuilt at call time in three steps: decodeSlice XORs a range of encodedChars with one key,
 * decodeXorSeries applies a per-position transform, and the result is interned before
 * MessageDigest.getInstance. The public static helpers are one-line wrappers over JDK calls. No
 * instance state is kept, so every call to a() repeats the whole chain.
 */
package androidx.activity;

import android.ag;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class s implements ag.b {
   /**
    * Read only as guard values inside decodeXorSeries; no entry feeds into any output char.
    */
   private static int[] xorKeys = new int[]{84352838, 85970605, 52128319, 36705021};
   /**
    * Source table for decodeSlice; a() reads entries 0 up to 7, which is all seven.
    */
   private static short[] encodedChars = new short[]{(short)-8645, (short)10306, (short)-30650, (short)-6915, (short)-8614, (short)10303, (short)-30671};

   // XORs the table entries from start (inclusive) to end (exclusive) with the key.
   private static String decodeSlice(int start, int end, int key) {
      // Length is end - start, so end below start throws NegativeArraySizeException, and end past
      // the table length throws ArrayIndexOutOfBoundsException in the loop.
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         // The short is sign-extended to int before the XOR, and the char cast keeps the low 16
         // bits; for example, an entry of -1 (0xFFFFFFFF) with key 1 gives 0xFFFFFFFE and then
         // char 0xFFFE.
         chars[i] = (char)(encodedChars[start + i] ^ key);
      }

      return newString(chars);
   }

   /**
    * The owner argument is discarded, so every instance behaves the same.
    */
   public s(u owner) {
   }

   public static String builderToString(StringBuilder builder) {
      return builder.toString();
   }

   public static String decodeString(int start, int end, int key) {
      return decodeSlice(start, end, key);
   }

   public static String unscrambleText(String text) {
      return decodeXorSeries(text);
   }

   public static String internString(String text) {
      return text.intern();
   }

   public static MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException {
      return MessageDigest.getInstance(algorithm);
   }

   public static RuntimeException wrapRuntime(Throwable cause) {
      return new RuntimeException(cause);
   }

   public static String newString(char[] chars) {
      return new String(chars);
   }

   public static StringBuilder newStringBuilder() {
      return new StringBuilder();
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   /**
    * Appends c unchanged; the bitwise NOT is applied by the caller before the call, and the other
    * three append helpers are equally plain appends.
    */
   public static StringBuilder appendInverted(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorLow(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorMid(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorHigh(StringBuilder builder, char c) {
      return builder.append(c);
   }

   // Decodes each char with a key chosen by its position; the guard loops never change the result.
   private static String decodeXorSeries(String text) {
      StringBuilder builder = newStringBuilder();
      char[] chars = toCharArray(text);

      // The index modulo 4 picks the transform, so indexes 0, 4, 8 share one key, and index 5
      // falls into case 1.
      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0: {
            // Only the low 16 bits of the key survive the char cast, so the effective key is
            // 0xC547; for example, 'A' (0x0041) becomes 0xC506.
            appendXorLow(builder, (char)(chars[i] ^ 0x4c547));
            int guard = xorKeys[1];
            if (guard >= 0) {
               while(guard % (0x2bd9fb1 ^ guard) <= 0) {
               }
            }
            break;
         }
         case 1: {
            // Effective key after the char cast is 0x3325.
            appendXorMid(builder, (char)(chars[i] ^ 0x59d13325));
            int guard = xorKeys[2];
            if (guard >= 0) {
               while(guard % (0x296feec ^ guard) <= 0) {
               }
            }
            break;
         }
         case 2: {
            // Effective key after the char cast is 0x9328.
            appendXorHigh(builder, (char)(chars[i] ^ 0x79be9328));
            int guard = xorKeys[3];
            if (guard >= 0) {
               int next;
               do {
                  next = guard % (0x1adebab ^ guard);
                  guard = 36705021;
               } while(next != 36705021);
            }
            break;
         }
         default: {
            // Positions 3, 7 and so on are complemented instead of XORed, so 0x0041 becomes
            // 0xFFBE.
            appendInverted(builder, (char)(~chars[i]));
            int guard = xorKeys[0];
            break;
         }
         }
      }

      return builderToString(builder);
   }

   /**
    * Uses the same four-position scheme with effective keys 0xAC30, 0x98A1 and 0x3BBA plus NOT;
    * both XOR and NOT undo themselves, so applying it twice returns the input.
    */
   private static String xorTransform(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0:
            builder.append((char)(chars[i] ^ 0x1ac30));
            break;
         case 1:
            builder.append((char)(chars[i] ^ 0x565c98a1));
            break;
         case 2:
            builder.append((char)(chars[i] ^ 0xf0123bba));
            break;
         default:
            builder.append((char)(~chars[i]));
         }
      }

      return builder.toString();
   }

   @Override
   public Object a() {
      try {
         // The slice covers the whole table with key 6959, and its output is the input to the
         // per-position transform; the interned name then selects the digest that t will hold.
         return new t(getMessageDigest(internString(unscrambleText(decodeString(0, 7, 6959)))));
      } catch (NoSuchAlgorithmException e) {
         // Turns the checked exception into an unchecked one, so a() needs no throws clause.
         throw wrapRuntime(e);
      }
   }
}
