/*
 * Holds one shared default provider and two static routines that unmask a string one char at a
 * time, choosing a transform by the char's index modulo 4. decodeMasked routes each append through
 * small pass-through helpers and reads the keys array between characters. decodeSimple applies the
 * same kinds of transform inline, with its own constants. Neither routine writes any shared state,
 * so they can be called in any order.
 */
package com.bilibili.live;

public interface DecoderProvider {
   /**
    * Built once, when the interface is initialised, through createDefault, so every reader sees
    * the same DefaultDecoderProvider instance.
    */
   DecoderProvider defaultProvider = createDefault();

   static DefaultDecoderProvider createDefault() { return new DefaultDecoderProvider(); }

   /**
    * Read only by decodeMasked, which uses one entry per index case; nothing in this interface
    * writes to it.
    */
   int[] keys = new int[]{15071418, 96380162, 76924836, 8261004};

   static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   static char[] toCharArray(String s) {
      return s.toCharArray();
   }

   /**
    * Each append helper only appends the char it is given; the caller masks the char before the
    * call.
    */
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
   static String decodeMasked(String p) {
      // The label lets a check in case 0 or case 2 start the whole decode again with a fresh
      // builder, so any partial output is dropped.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  // The cast to char keeps only the low 16 bits of the XOR, so the effective key
                  // is 0xE802: an input 'A' (0x41) becomes 0xE843.
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x4E802));
                  int inner = keys[1];
                  if (inner >= 0 && (inner & (0x1531E62 ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x59DED268));
                  int inner = keys[2];
                  if (inner >= 0) {
                     while (inner % (0x30D3611 ^ inner) <= 0) {
                     }
                  }
                  break;
               }
               case 2: {
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0xACE3309E));
                  int inner = keys[3];
                  if (inner >= 0 && (inner & (0x3FC07F6 ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               default: {
                  // Every fourth char (index 3, 7, 11, ...) is bitwise-inverted rather than XORed,
                  // so 0x0041 becomes 0xFFBE after the cast.
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = keys[0];
                  if (inner >= 0) {
                     int v;
                     do {
                        v = inner & (0x27B8C2B ^ inner);
                        inner = 8679568;
                     } while (v != 8679568);
                  }
                  break;
               }
            }
         }
         // An empty input skips the loop and returns an empty string.
         return buildString(builder);
      }
   }

   /**
    * Uses the same four-way position scheme as decodeMasked, but with different constants and no
    * key reads. Because index 0 uses low bits 0xB204 here instead of 0xE802, the two routines give
    * different output for any non-empty input.
    */
   static String decodeSimple(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x4B204)); break;
            case 1: builder.append((char) (chars[i] ^ 0x59C564E2)); break;
            case 2: builder.append((char) (chars[i] ^ 0x6D5EB045)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      return builder.toString();
   }
}
