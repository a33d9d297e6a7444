package com.bilibili.live;

/**
 * Interface fields are implicitly public static final. The keys reference is fixed, but any code
 * can change its elements, and decodeMasked reads them on every character.
 */
public interface RingPainter {
   int[] keys = new int[]{91537610, 71710100, 19258253, 95055605};

   static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   static char[] toCharArray(String s) {
      return s.toCharArray();
   }

   static StringBuilder appendInverted(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static StringBuilder appendFirstMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static StringBuilder appendSecondMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static StringBuilder appendThirdMasked(StringBuilder sb, char c) {
      return sb.append(c);
   }

   static String buildString(StringBuilder sb) {
      return sb.toString();
   }

   // Unmasks each character with a key chosen by its position modulo 4.
   private static String decodeMasked(String p) {
      // A restart discards the builder and decodes the whole input again from position 0.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  // The char cast keeps only the low 16 bits of each key, so higher key bits never
                  // reach the output.
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x3B986));
                  int inner = keys[1];
                  if (inner >= 0 && (inner & (0x153A9E8 ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x58477681));
                  int inner = keys[2];
                  if (inner >= 0 && (inner & (0x36D395B ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 2: {
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0xE5243E0));
                  int inner = keys[3];
                  break;
               }
               default: {
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = keys[0];
                  if (inner >= 0) {
                     while (inner % (0x31364F9 ^ inner) <= 0) {
                     }
                  }
                  break;
               }
            }
         }
         return buildString(builder);
      }
   }

   /**
    * Length is preserved. Positions 0 to 2 are XORed with their key's low 16 bits and position 3
    * is inverted, so 'A' at position 3 becomes 0xFFBE.
    */
   private static String decodeSimple(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x51B3D)); break;
            case 1: builder.append((char) (chars[i] ^ 0x59EE4B00)); break;
            case 2: builder.append((char) (chars[i] ^ 0xE1D90267)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      return builder.toString();
   }
}
