/*
 * Adapts raw bytes to an InputStream for the la.b contract: a() names InputStream as the type it
 * produces, and a(byte[]) wraps the given array in a ByteArrayInputStream. The constructor ignores
 * its argument, and the class keeps no per-instance state; the static keys array is read only by
 * its private unscrambling helper.
 */
package com.google.common.base;

import android.la;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class R$drawable implements la.b {
   /**
    * Read only by unscrambleBlocks, where position classes 0, 1, 2 and 3 read elements 1, 2, 3 and
    * 0 respectively.
    */
   private static int[] keys = new int[]{78454279, 53192236, 87877635, 34768266};

   /**
    * The source is not stored, so every instance behaves the same whatever was passed in.
    */
   public R$drawable(com.google.common.d source) {
   }

   public static ByteArrayInputStream wrapBytes(byte[] bytes) {
      return new ByteArrayInputStream(bytes);
   }

   private static String unscrambleSimple(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();
      int index = 0;
      int length = chars.length;

      while(index < length) {
         switch(index % 4) {
         case 0:
            // The char cast keeps only the low 16 bits, so 0x44456 acts as 0x4456; position 3
            // complements each char instead.
            builder.append((char)(chars[index] ^ 0x44456));
            break;
         case 1:
            builder.append((char)(chars[index] ^ 0x58741607));
            break;
         case 2:
            builder.append((char)(chars[index] ^ 0xac9fa626));
            break;
         default:
            builder.append((char)(~chars[index]));
         }

         ++index;
      }

      return builder.toString();
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   // XOR-decodes per position; the checks on keys are opaque and may restart decoding.
   private static String unscrambleBlocks(String text) {
      restart:
      while(true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(text);
         for(int index = 0; index < chars.length; ++index) {
            switch(index % 4) {
            case 0: {
               appendCharMod0(builder, (char)(chars[index] ^ 0x3debe));
               int probe = keys[1];
               if (probe >= 0) {
                  int masked;
                  do {
                     masked = probe & (0x4ebc6a3 ^ probe);
                     probe = 50339852;
                  } while(masked != 50339852);
               }
               break;
            }
            case 1: {
               appendCharMod1(builder, (char)(chars[index] ^ 0x58552cc3));
               int probe = keys[2];
               if (probe >= 0 && probe % (0x2ea040 ^ probe) == 2793408) {
               }
               break;
            }
            case 2: {
               appendCharMod2(builder, (char)(chars[index] ^ 0x1dad5e58));
               int probe = keys[3];
               if (probe >= 0 && probe % (0x5814b39 ^ probe) == 34768266) {
               }
               break;
            }
            default: {
               appendInverted(builder, (char)(~chars[index]));
               int probe = keys[0];
               // Within this method only this check can restart decoding; restarting discards the
               // partial builder and begins again from index 0.
               if (probe >= 0 && probe % (0x575d8bf ^ probe) == 0) {
                  continue restart;
               }
               break;
            }
            }
         }

         return toText(builder);
      }
   }

   public static StringBuilder appendInverted(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod0(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }

   @Override
   public Class<InputStream> a() {
      // The declared type matches what a(byte[]) returns, because ByteArrayInputStream is a
      // subclass of InputStream.
      return InputStream.class;
   }

   @Override
   public Object a(byte[] bytes) {
      // The stream reads the caller's array directly rather than a copy, so changes made to bytes
      // before they are read will show up in the stream.
      return wrapBytes(bytes);
   }

   public static StringBuilder appendCharMod1(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod2(StringBuilder builder, char c) {
      return builder.append(c);
   }
}
