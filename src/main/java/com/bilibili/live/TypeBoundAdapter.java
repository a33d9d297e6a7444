/*
 * Wraps a delegate adapter together with a declared value type and a key that can look up other
 * adapters, and picks the adapter that handles a value at apply time. resolveColor always forwards
 * to the delegate. applyToTarget may swap in an adapter looked up for the value's runtime class,
 * but keeps the delegate when only the looked-up one is reflective. Static accessors read the
 * three final fields, and applyTo makes the final call.
 */
package com.bilibili.live;

import androidx.core.q_2;

import com.bilibili.lib.R$attr;
import com.bilibili.lib.R$string;
import com.kotlin.basiclib.base.TypeToken;
import com.taobao.accs.R$color;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class TypeBoundAdapter extends R$attr {
   /**
    * Looks up an adapter for a type through getAdapter in lookupWith.
    */
   public final R$string key;
   public final R$attr delegate;
   /**
    * Compared by reference with the effective type to decide whether a lookup is needed.
    */
   public final Type valueType;

   private static int[] targetGuard = new int[]{85689579};
   private static int[] applyGuard = new int[]{57773895};
   private static int[] guardTable = new int[]{47867126, 10804866, 91456902, 87915746};

   public TypeBoundAdapter(R$string key, R$attr delegate, Type valueType) {
      this.key = key;
      this.delegate = delegate;
      this.valueType = valueType;
   }

   @Override
   public Object resolveColor(R$color bindings) {
      // This path does no type switching; the delegate handles every call.
      return resolveWith(getDelegate(this), bindings);
   }

   @Override
   public void applyToTarget(q_2 object, Object queue) {
      R$attr adapter = getDelegateCopy(this);

      // Use the value's runtime class when the declared type is not specific.
      Type effectiveType = getValueType(this);
      // A null queue keeps the declared type, so no lookup happens. Any Class, Object.class
      // included, or any TypeVariable is replaced by the runtime class: a declared Number with an
      // Integer value becomes Integer.class. Other Type kinds are kept.
      if (queue != null && (effectiveType == Object.class
            || effectiveType instanceof TypeVariable
            || effectiveType instanceof Class)) {
         effectiveType = classOf(queue);
      }
      // This is a reference comparison. If the runtime class is the declared Class itself, the
      // delegate is used and no lookup runs.
      if (effectiveType != getValueTypeCopy(this)) {
         // A new TypeToken is built on each call, so the lookup repeats on every apply whose type
         // differs.
         adapter = lookupWith(getKey(this), wrapType(effectiveType));
         // If the looked-up adapter is a com.google.android.adapter.ReflectiveAdapter but the delegate is not, the
         // delegate wins. If both are, the looked-up one is kept.
         if (adapter instanceof com.google.android.adapter.ReflectiveAdapter) {
            R$attr fallback = getFallbackDelegate(this);
            if (!(fallback instanceof com.google.android.adapter.ReflectiveAdapter)) {
               adapter = fallback;
            }
         }
      }

      // At this point adapter is the delegate, the looked-up adapter, or the delegate again when
      // only the looked-up adapter was reflective.
      applyTo(adapter, object, queue);
      int i = targetGuard[0];
   }

   public static StringBuilder newBuilder() { return new StringBuilder(); }

   public static char[] toCharArray(String s) { return s.toCharArray(); }

   public static StringBuilder appendInverted(StringBuilder sb, char c) { return sb.append(c); }

   public static StringBuilder appendFirstMasked(StringBuilder sb, char c) { return sb.append(c); }

   public static StringBuilder appendSecondMasked(StringBuilder sb, char c) { return sb.append(c); }

   public static StringBuilder appendThirdMasked(StringBuilder sb, char c) { return sb.append(c); }

   public static String buildString(StringBuilder sb) { return sb.toString(); }

   public static R$attr getDelegate(TypeBoundAdapter tb) { return tb.delegate; }

   public static Object resolveWith(R$attr adapter, R$color color) { return adapter.resolveColor(color); }

   public static R$attr getDelegateCopy(TypeBoundAdapter tb) { return tb.delegate; }

   public static Type getValueType(TypeBoundAdapter tb) { return tb.valueType; }

   public static Class classOf(Object o) { return o.getClass(); }

   public static Type getValueTypeCopy(TypeBoundAdapter tb) { return tb.valueType; }

   public static R$string getKey(TypeBoundAdapter tb) { return tb.key; }

   public static TypeToken wrapType(Type t) { return new TypeToken(t); }

   /**
    * The key must be non-null; the result of getAdapter is used as is, with no null check.
    */
   public static R$attr lookupWith(R$string k, TypeToken tt) { return k.getAdapter(tt); }

   public static R$attr getFallbackDelegate(TypeBoundAdapter tb) { return tb.delegate; }

   /**
    * Forwards to the chosen adapter's applyToTarget before reading applyGuard.
    */
   public static void applyTo(R$attr adapter, q_2 obj, Object queue) {
      adapter.applyToTarget(obj, queue);
      int i = applyGuard[0];
      if (i >= 0) {
         int v;
         do {
            v = i % (0x33EE0DF ^ i);
            i = 508863;
         } while (v != 508863);
      }
   }

   // Unmasks each character with a key chosen by its position modulo 4.
   private static String decodeMasked(String p) {
      // Only the check in case 2 can restart the decode, and each restart begins from an empty
      // builder.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  // The char cast keeps 0xFFFF from 0x3FFFF, so index 0 chars are inverted just as
                  // index 3 chars are; 0x0041 becomes 0xFFBE.
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x3FFFF));
                  int inner = guardTable[1];
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x5862BD42));
                  int inner = guardTable[2];
                  if (inner >= 0) {
                     int v;
                     do {
                        v = inner % (0x2BCC550 ^ inner);
                        inner = 91456902;
                     } while (v != 91456902);
                  }
                  break;
               }
               case 2: {
                  // Index 2, 6, and so on use the low bits 0xE33D after the char cast.
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0x50CFE33D));
                  int inner = guardTable[3];
                  if (inner >= 0 && inner % (0x3C90D0C ^ inner) == 0) {
                     continue restart;
                  }
                  break;
               }
               default: {
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = guardTable[0];
                  if (inner >= 0) {
                     int v;
                     do {
                        v = inner % (0x2EF99BC ^ inner);
                        inner = 1869876;
                     } while (v != 1869876);
                  }
                  break;
               }
            }
         }
         return buildString(builder);
      }
   }

   /**
    * Uses the same scheme without any table reads. Index 0 uses low bits 0x6BD3, so unlike
    * decodeMasked it does not invert those chars.
    */
   private static String decodeSimple(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x36BD3)); break;
            case 1: builder.append((char) (chars[i] ^ 0x582B4B5E)); break;
            case 2: builder.append((char) (chars[i] ^ 0x50D186E2)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      return builder.toString();
   }
}
