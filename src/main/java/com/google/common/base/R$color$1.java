package com.google.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bilibili.live.z;

public class R$color$1 extends com.bilibili.lib.R$styleable {
   /**
    * Read only by unscrambleBlocks, where position classes 0, 1, 2 and 3 read elements 1, 2, 3 and
    * 0 respectively.
    */
   private static int[] keys = new int[]{33577250, 85039124, 74751353, 11624592};
   public final R$color color;
   /**
    * Holds 29 values, and all of them are consumed by the single decodeString(0, 29, 9664) call in
    * a(int); each value becomes one char after the XOR.
    */
   private static short[] encodedShorts = new short[]{10879, -8501, 21031, -9640, 10836, -8484, 21032, -9653, 10777, -8483, 21033, -9638, 10826, -8551, 21032, -9648, 10829, -8551, 21038, -9634, 10831, -8484, 21094, -9634, 10777, -8497, 21039, -9638, 10830};

   /**
    * getOwnerColor, getColor and getHostColor all return the same final field, so they can be used
    * interchangeably.
    */
   public static R$color getOwnerColor(R$color$1 owner) {
      return (R$color)owner.color;
   }

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static R$color getColor(R$color$1 owner) {
      return (R$color)owner.color;
   }

   public static StringBuilder appendCharMod0(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static String decodeString(int start, int end, int key) {
      return standardDecode(start, end, key);
   }

   public static String fromChars(char[] chars) {
      return new String(chars);
   }

   public static StringBuilder appendCharMod3(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendCharMod1(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static View findChildView(View view, int id) {
      return view.findViewById(id);
   }

   public static String toText(StringBuilder builder) {
      return builder.toString();
   }

   public static StringBuilder appendCharMod2(StringBuilder builder, char c) {
      return builder.append(c);
   }

   @Override
   public boolean a() {
      return getContentView(getHostColor(this)) != null;
   }

   public static View getView(R$color color) {
      return color.I;
   }

   private static String unscrambleSimple(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();
      int index = 0;
      int length = chars.length;

      while(index < length) {
         switch(index % 4) {
         case 0:
            // The char cast keeps only the low 16 bits, so 0x2bd79 acts as 0xbd79; position 3 uses
            // bitwise NOT instead, so a char c becomes 0xFFFF minus c, for example 0x0041 becomes
            // 0xFFBE.
            builder.append((char)(chars[index] ^ 0x2bd79));
            break;
         case 1:
            builder.append((char)(chars[index] ^ 0x56bf3a22));
            break;
         case 2:
            builder.append((char)(chars[index] ^ 0xaf63894e));
            break;
         default:
            builder.append((char)(~chars[index]));
         }

         ++index;
      }

      return builder.toString();
   }

   public static z getHelper(R$color color) {
      return color.s;
   }

   @Override
   public R$color a(Context context, String name, Bundle extras) {
      // throw null raises a NullPointerException, so a null s stops creation before the factory
      // runs; otherwise the factory receives the arguments unchanged.
      if (getHelper(getOwnerColor(this)) == null) {
         throw null;
      }
      return instantiateColor(context, name, extras);
   }

   public static R$color getHostColor(R$color$1 owner) {
      return (R$color)owner.color;
   }

   @Override
   public View a(int id) {
      View view = getView(getColor(this));
      if (view == null) {
         // The message is built only on this failure path: standardDecode turns the 29 shorts into
         // 29 chars, unscrambleBlocks maps each char by its position, and intern returns the
         // pooled instance.
         throw new IllegalStateException(internString(unscrambleText(decodeString(0, 29, 9664))));
      }
      // Android's findViewById searches this view and its descendants and returns null when no
      // view has the id, so callers still need to handle null.
      return findChildView(view, id);
   }

   public static String internString(String text) {
      return text.intern();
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
               appendCharMod0(builder, (char)(chars[index] ^ 0x20ff9));
               int probe = keys[1];
               if (probe >= 0) {
                  while((probe & (0x13e699d ^ probe)) <= 0) {
                  }
               }
               break;
            }
            case 1: {
               appendCharMod1(builder, (char)(chars[index] ^ 0x5684fb79));
               int probe = keys[2];
               if (probe >= 0 && (probe & (0x45d143 ^ probe)) == 0) {
                  // Jumping to restart throws away the partial builder and decodes again from
                  // index 0 with a fresh one, so the returned text never mixes output from two
                  // passes.
                  continue restart;
               }
               break;
            }
            case 2: {
               appendCharMod2(builder, (char)(chars[index] ^ 0xdf197786));
               int probe = keys[3];
               if (probe >= 0) {
                  while((probe & (0x4b5ea77 ^ probe)) <= 0) {
                  }
               }
               break;
            }
            default: {
               appendCharMod3(builder, (char)(~chars[index]));
               int probe = keys[0];
               if (probe >= 0 && (probe & (0x1a8e922 ^ probe)) == 0) {
                  continue restart;
               }
               break;
            }
            }
         }

         return toText(builder);
      }
   }

   /**
    * The host is not checked, so a null host shows up later as a NullPointerException in the
    * static accessors.
    */
   public R$color$1(R$color color) {
      this.color = color;
   }

   public static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   public static String unscrambleText(String text) {
      return unscrambleBlocks(text);
   }

   public static View getContentView(R$color color) {
      return color.I;
   }

   public static R$color instantiateColor(Context context, String name, Bundle extras) {
      return R$color.a(context, name, extras);
   }

   /**
    * end must be at least start and at most encodedShorts.length; otherwise the array allocation
    * or the indexing throws.
    */
   private static String standardDecode(int start, int end, int key) {
      char[] chars = new char[end - start];
      int i = 0;

      while(i < end - start) {
         // Each short is sign-extended to int before the XOR, but the char cast keeps only the low
         // 16 bits, so the result equals the XOR of the 16-bit patterns.
         chars[i] = (char)(encodedShorts[start + i] ^ key);
         ++i;
      }

      return fromChars(chars);
   }
}
