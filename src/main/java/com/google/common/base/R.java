package com.google.common.base;

import android.graphics.Bitmap;

import com.google.gson.q$6;

public class R implements com.huawei.android.hms.agent.R {
   private static int[] keys = new int[]{68047042, 42879952, 25932161, 38981687};

   @Override
   public void a(q$6 value, Bitmap bitmap) {
   }

   public static StringBuilder appendCharMod0(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }

   public static StringBuilder appendCharMod2(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static StringBuilder appendCharMod1(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod3(StringBuilder builder, char c) {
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
               appendCharMod0(builder, (char)(chars[index] ^ 0x2d5be));
               int probe = keys[1];
               if (probe >= 0) {
                  int remainder;
                  do {
                     remainder = probe % (0xa2e9c2 ^ probe);
                     probe = 6400446;
                  } while(remainder != 6400446);
               }
               break;
            }
            case 1: {
               appendCharMod1(builder, (char)(chars[index] ^ 0x56cb87e0));
               int probe = keys[2];
               if (probe >= 0 && (probe & (0x5525603 ^ probe)) == 0) {
                  continue restart;
               }
               break;
            }
            case 2: {
               appendCharMod2(builder, (char)(chars[index] ^ 0xe0e32804));
               int probe = keys[3];
               if (probe >= 0 && probe % (0x3d1c930 ^ probe) == 0) {
                  continue restart;
               }
               break;
            }
            default: {
               appendCharMod3(builder, (char)(~chars[index]));
               int probe = keys[0];
               if (probe >= 0) {
                  while(probe % (0x42dae89 ^ probe) <= 0) {
                  }
               }
               break;
            }
            }
         }

         return toText(builder);
      }
   }

   private static String unscrambleSimple(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();
      int index = 0;
      int length = chars.length;

      while(index < length) {
         switch(index % 4) {
         case 0:
            builder.append((char)(chars[index] ^ 0x271f3));
            break;
         case 1:
            builder.append((char)(chars[index] ^ 0x56acffa6));
            break;
         case 2:
            builder.append((char)(chars[index] ^ 0x77164045));
            break;
         default:
            builder.append((char)(~chars[index]));
         }

         ++index;
      }

      return builder.toString();
   }

   @Override
   public void a() {
   }
}
