/*
 * Implements DecoderProvider and carries its own private copies of the two position-based
 * unmasking routines, plus the same public pass-through builder helpers. Interface static methods
 * are not inherited, so these private decodeMasked and decodeSimple are separate methods. They use
 * different constants, and decodeMasked reads guardTable between characters. The class has no
 * instance state; every member is static.
 */
package com.bilibili.live;

public final class DefaultDecoderProvider implements DecoderProvider {
   /**
    * Private and read only by decodeMasked, which uses one entry per index case.
    */
   private static final int[] guardTable = new int[]{29279574, 43583987, 18438939, 49297937};

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static char[] toCharArray(String s) {
      return s.toCharArray();
   }

   public static StringBuilder appendInverted(StringBuilder sb, char c) {
      return sb.append(c);
   }

   public static StringBuilder appendFirstMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   public static StringBuilder appendSecondMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   public static StringBuilder appendThirdMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   public static String buildString(StringBuilder sb) {
      return sb.toString();
   }

   // Unmasks each character with a key chosen by its position modulo 4.
   private static String decodeMasked(String p) {
      // Only the check in case 0 can send control back here, and each restart begins again from an
      // empty builder.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  // Only the low 16 bits of each key survive the char cast, so chars at index 0,
                  // 4, 8, and so on are XORed with 0x8E35.
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x38E35));
                  int inner = guardTable[1];
                  if (inner >= 0 && inner % (0x1D108A ^ inner) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x5838E700));
                  int inner = guardTable[2];
                  if (inner >= 0 && inner % (0x2BFC9BC ^ inner) == 18438939) {
                  }
                  break;
               }
               case 2: {
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0xDAD88FB3));
                  int inner = guardTable[3];
                  if (inner >= 0) {
                     int v;
                     do {
                        v = inner & (0x3FCCFFF ^ inner);
                        inner = 12288;
                     } while (v != 12288);
                  }
                  break;
               }
               default: {
                  // Index 3, 7, and so on are inverted: 0x0041 becomes 0xFFBE.
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = guardTable[0];
                  if (inner >= 0 && inner % (0x17F11F3 ^ inner) == 3873804) {
                  }
                  break;
               }
            }
         }
         // Output has exactly one char per input char; an empty input gives an empty string.
         return buildString(builder);
      }
   }

   /**
    * Uses the same scheme without any table reads, so its result depends only on the input. Index
    * 1 effectively uses 0xE0FF after the char cast.
    */
   private static String decodeSimple(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x4B6C6)); break;
            case 1: builder.append((char) (chars[i] ^ 0x59C5E0FF)); break;
            case 2: builder.append((char) (chars[i] ^ 0x6D936375)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      return builder.toString();
   }
}
