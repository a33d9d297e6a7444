/*
 * Implements the vd.a callback a(boolean). When the flag is true, it locks the codec object and
 * walks a snapshot of the registry's weak item set, clearing each item for which neither a() nor
 * b() returns true. Each cleared item then either has c() called, if the registry is disabled, or
 * is appended to the registry's items list. The static getters only read fields for the callback.
 * The two decode routines are separate pure string functions.
 */
package com.bilibili.live;

import android.vd;

import com.google.android.x$c;
import com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec;
import com.kotlin.basiclib.base.JsonStore;
import com.tencent.open.R$attr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RoundRectPainter implements vd.a {
   /**
    * Serves as the lock in a(), so other code synchronising on the same object cannot interleave
    * with the item walk.
    */
   public final SimplePropertyPreFiterStringCodec codec;
   /**
    * Supplies the weakItems set, the items list and the enabled flag that a() reads.
    */
   public final JsonStore registry;

   /**
    * Read only by decodeMasked, which uses one entry per index case.
    */
   private static int[] keys = new int[]{40325645, 57328739, 67324231, 4239990};

   public RoundRectPainter(SimplePropertyPreFiterStringCodec codec, JsonStore registry) {
      this.codec = codec;
      this.registry = registry;
   }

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

   public static SimplePropertyPreFiterStringCodec getCodec(RoundRectPainter painter) {
      return painter.codec;
   }

   public static JsonStore getRegistry(RoundRectPainter painter) {
      return painter.registry;
   }

   public static Set getWeakItems(JsonStore registry) {
      return registry.weakItems;
   }

   /**
    * Delegates the copy to x$c.a. a() casts the result to ArrayList, so any other List type would
    * throw ClassCastException there.
    */
   public static List copyToList(Collection collection) {
      return x$c.a(collection);
   }

   public static Iterator iteratorOf(ArrayList list) {
      return list.iterator();
   }

   public static List getItems(JsonStore registry) {
      return registry.items;
   }

   /**
    * A false argument returns at once without touching the registry.
    */
   public void a(boolean evictionPending) {
      if (evictionPending) {
         // Holding the codec lock for the whole walk keeps each enabled check and list add in one
         // step with respect to other holders of that lock.
         synchronized (getCodec(this)) {
            JsonStore registry = getRegistry(this);
            // Iterate over a copy so items can be handled while the set changes.
            Iterator iterator = iteratorOf((ArrayList) copyToList(getWeakItems(registry)));
            while (iterator.hasNext()) {
               R$attr item = (R$attr) iterator.next();
               // Items for which a() or b() returns true are left as they are and not cleared.
               if (!item.a() && !item.b()) {
                  item.clear();
                  // In a disabled registry, a cleared item gets c() and is not added to items.
                  if (!registry.enabled) {
                     item.c();
                     continue;
                  }
                  // In an enabled registry, cleared items are appended to items in snapshot order.
                  getItems(registry).add(item);
               }
            }
         }
      }
   }

   // Unmasks each character with a key chosen by its position modulo 4.
   private static String decodeMasked(String p) {
      // Only the check in case 0 can restart the decode, and each restart begins from an empty
      // builder.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  // After the char cast, chars at index 0, 4, 8, and so on are XORed with 0x650E.
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x5650E));
                  int inner = keys[1];
                  if (inner >= 0 && (inner & (0x97C398 ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x5A0A01DF));
                  int inner = keys[2];
                  if (inner >= 0) {
                     while (inner % (0x152BCC ^ inner) <= 0) {
                     }
                  }
                  break;
               }
               case 2: {
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0xA06148FC));
                  int inner = keys[3];
                  if (inner >= 0) {
                     int v;
                     do {
                        v = inner & (0x2F63D92 ^ inner);
                        inner = 33380;
                     } while (v != 33380);
                  }
                  break;
               }
               default: {
                  // Index 3, 7, and so on are inverted: 0x0041 becomes 0xFFBE.
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = keys[0];
                  if (inner >= 0) {
                     while ((inner & (0x27F3172 ^ inner)) <= 0) {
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
    * Uses the same position scheme with its own constants and no key reads, giving one char per
    * input char.
    */
   private static String decodeSimple(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x3EB11)); break;
            case 1: builder.append((char) (chars[i] ^ 0x58568E41)); break;
            case 2: builder.append((char) (chars[i] ^ 0x4329F740)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      String s = builder.toString();

      return s;
   }
}
