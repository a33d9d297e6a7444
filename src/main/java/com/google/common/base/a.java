/*
 * Computes a factor from the source and target sizes by delegating to typeCAttr and capping the
 * result at 1. It then picks bc.e.QUALITY when the capped factor is exactly 1, and otherwise falls
 * back to typeCAttr's own choice. The two overrides work as a pair: a() calls b() on this
 * instance, so an override of b() changes both results. The class also holds private helpers that
 * unscramble characters by position, driven by the keys array.
 */
package com.google.common.base;

import android.bc;

public class a extends com.huawei.android.hms.agent.R$attr {
   /**
    * Read only by unscrambleBlocks, where position classes 0, 1, 2 and 3 read elements 1, 2, 3 and
    * 0 respectively.
    */
   private static int[] keys = new int[]{11546310, 37612535, 25056524, 62848225};

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static StringBuilder appendCharMod2(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod1(StringBuilder builder, char c) {
      return builder.append(c);
   }

   /**
    * Math.min returns NaN if either argument is NaN, so a NaN from typeCAttr.b is passed through
    * by b() rather than capped.
    */
   public static float minFloat(float first, float second) {
      return Math.min(first, second);
   }

   private static String unscrambleSimple(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();
      int index = 0;
      int length = chars.length;

      while(index < length) {
         switch(index % 4) {
         case 0:
            // The char cast keeps only the low 16 bits, so 0x355d4 acts as 0x55d4 and 0x581f1174
            // acts as 0x1174.
            builder.append((char)(chars[index] ^ 0x355d4));
            break;
         case 1:
            builder.append((char)(chars[index] ^ 0x581f1174));
            break;
         case 2:
            builder.append((char)(chars[index] ^ 0x1f547dbb));
            break;
         default:
            builder.append((char)(~chars[index]));
         }

         ++index;
      }

      return builder.toString();
   }

   @Override
   public bc.e a(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // This is an exact float comparison: if typeCAttr.b gives 2.5, b() returns 1.0 and QUALITY
      // is chosen; if it gives 0.5, or NaN (which never equals anything), the choice is left to
      // typeCAttr.a.
      return this.b(sourceWidth, sourceHeight, targetWidth, targetHeight) == 1.0F ? bc.e.QUALITY : com.huawei.android.hms.agent.R$attr.typeCAttr.a(sourceWidth, sourceHeight, targetWidth, targetHeight);
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   public static StringBuilder appendCharMod0(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendInverted(StringBuilder builder, char c) {
      return builder.append(c);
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
               appendCharMod0(builder, (char)(chars[index] ^ 0x4802b));
               int probe = keys[1];
               // Restarting discards the partial builder and decodes again from index 0; the check
               // at position 2 can do the same.
               if (probe >= 0 && probe % (0x3f08b4b ^ probe) == 0) {
                  continue restart;
               }
               break;
            }
            case 1: {
               appendCharMod1(builder, (char)(chars[index] ^ 0x588e0aac));
               int probe = keys[2];
               if (probe >= 0) {
                  int masked;
                  do {
                     masked = probe & (0x3d30a8c ^ probe);
                     probe = 2905344;
                  } while(masked != 2905344);
               }
               break;
            }
            case 2: {
               appendCharMod2(builder, (char)(chars[index] ^ 0xed78427b));
               int probe = keys[3];
               if (probe >= 0 && probe % (0x5d58ebf ^ probe) == 0) {
                  continue restart;
               }
               break;
            }
            default: {
               appendInverted(builder, (char)(~chars[index]));
               int probe = keys[0];
               if (probe >= 0) {
                  int masked;
                  do {
                     masked = probe & (0x533c6c3 ^ probe);
                     probe = 8398852;
                  } while(masked != 8398852);
               }
               break;
            }
            }
         }

         return toText(builder);
      }
   }

   @Override
   public float b(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
      // The cap keeps the factor at or below 1: a delegate value of 2.5 becomes 1.0, while 0.5
      // passes through unchanged.
      return minFloat(1.0F, com.huawei.android.hms.agent.R$attr.typeCAttr.b(sourceWidth, sourceHeight, targetWidth, targetHeight));
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }
}
