/*
 * Supplies resolve() with a body for the wrapped R$color. The first time field T is found null, it
 * builds a MultipartBody around the color's U field and stores it in T, then returns T on this
 * call and on later ones. All reads and writes of the color go through small static accessors on
 * the same final instance. The class also holds private helpers that unscramble characters by
 * position, driven by the keys array.
 */
package com.google.common.base;

import com.tencent.collection.v;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6;

import okio.MultipartBody;

public class R$color$2 implements DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 {
   /**
    * Read only by resolve(), to decide whether the loop runs a second pass.
    */
   private static int[] singleKey = new int[]{93425506};
   /**
    * Read only by unscrambleBlocks, where position classes 0, 1, 2 and 3 read elements 1, 2, 3 and
    * 0 respectively.
    */
   private static int[] keys = new int[]{70464738, 75595334, 59953202, 98186773};
   public final R$color color;

   public R$color$2(R$color color) {
      this.color = color;
   }

   public static DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 getDelegate(R$color color) {
      // U is cast to the interface type and then becomes the constructor argument of each newly
      // created body.
      return (DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6)color.U;
   }

   private static String unscrambleSimple(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();
      int index = 0;
      int length = chars.length;

      while(index < length) {
         switch(index % 4) {
         case 0:
            // The char cast keeps only the low 16 bits, so 0x23aa5 acts as 0x3aa5 and 0x569383da
            // acts as 0x83da.
            builder.append((char)(chars[index] ^ 0x23aa5));
            break;
         case 1:
            builder.append((char)(chars[index] ^ 0x569383da));
            break;
         case 2:
            builder.append((char)(chars[index] ^ 0x13ba8414));
            break;
         default:
            builder.append((char)(~chars[index]));
         }

         ++index;
      }

      return builder.toString();
   }

   /**
    * getBody and getRequestBody read the same field T; resolve uses the first for its null check
    * and the second for the value it returns.
    */
   public static MultipartBody getBody(R$color color) {
      return (MultipartBody)color.T;
   }

   public static MultipartBody getRequestBody(R$color color) {
      return (MultipartBody)color.T;
   }

   /**
    * Overwrites T unconditionally. resolve() calls this only after finding T null.
    */
   public static void setBody(MultipartBody body, R$color color) {
      color.T = body;
   }

   // XOR-decodes per position; the checks on keys are opaque.
   private static String unscrambleBlocks(String text) {
      // The builder is filled in one pass with no restart, so each input char yields exactly one
      // output char in the same order.
      StringBuilder builder = newBuilder();
      char[] chars = toCharArray(text);
      for(int index = 0; index < chars.length; ++index) {
         switch(index % 4) {
         case 0: {
            appendCharMod0(builder, (char)(chars[index] ^ 0x46eeb));
            int probe = keys[1];
            if (probe >= 0) {
               int remainder;
               do {
                  remainder = probe % (0x938d1a ^ probe);
                  probe = 7244522;
               } while(remainder != 7244522);
            }
            break;
         }
         case 1: {
            appendCharMod1(builder, (char)(chars[index] ^ 0x588c29f2));
            int probe = keys[2];
            if (probe >= 0) {
               while(probe % (0x3e9e254 ^ probe) <= 0) {
               }
            }
            break;
         }
         case 2: {
            appendCharMod2(builder, (char)(chars[index] ^ 0xea7decc8));
            int probe = keys[3];
            if (probe >= 0) {
               while(probe % (0x299a14 ^ probe) <= 0) {
               }
            }
            break;
         }
         default: {
            appendCharMod3(builder, (char)(~chars[index]));
            int probe = keys[0];
            if (probe >= 0) {
               int masked;
               do {
                  masked = probe & (0x277bd8b ^ probe);
                  probe = 67108960;
               } while(masked != 67108960);
            }
            break;
         }
         }
      }

      return toText(builder);
   }

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static StringBuilder appendCharMod0(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod3(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod1(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod2(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static R$color colorOf(R$color$2 owner) {
      return (R$color)owner.color;
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }

   // Lazily creates the body on first access.
   @Override
   public v resolve() {
      while(true) {
         // The color is read again on every pass of the loop; getHostColor in the return reads the
         // same final field.
         R$color color = colorOf(this);
         if (getBody(color) == null) {
            // T is stored before returning, so later calls find it non-null and skip creation.
            setBody(new MultipartBody(getDelegate(color)), color);
            int probe = singleKey[0];
            // When this check passes the loop runs again, and that second pass finds T already set
            // and returns, so a call creates at most one body.
            if (probe >= 0 && (probe & (0x4b961fc ^ probe)) == 0) {
               continue;
            }
         }

         // Returns T, which is either the body just stored or one stored by an earlier call.
         return getRequestBody(getHostColor(this));
      }
   }

   public static R$color getHostColor(R$color$2 owner) {
      return (R$color)owner.color;
   }
}
