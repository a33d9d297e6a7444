/*
 * Wraps an Animation.AnimationListener so that the end of an animation is first reported to that
 * listener and then followed by a Runnable posted to a ViewGroup. The listener is handed to the
 * z0.c superclass and read back through kpk. The ViewGroup comes from kpl and the posted Runnable
 * from kpm. An ItemGroup and an R$color are stored alongside for code that holds this object. The
 * two private string routines take no part in the animation path.
 */
package com.google.android.b;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.z0;

import com.google.common.base.R$color;
import com.kotlin.basiclib.utils.ItemGroup;
import com.taobao.accs.MapResolveFieldDeserializer;

public class a_2 extends z0.c {

   private static int[] lBA = new int[]{12015186};
   private static int[] lBz = new int[]{45381203, 50432282, 63612783, 83779631};
   public final ItemGroup d;
   public final ViewGroup b;
   public final R$color c;

   /**
    * The listener may be null, because onAnimationEnd checks for that before forwarding. The group
    * is dereferenced in onAnimationEnd, so it must be non-null by the time an animation ends.
    */
   public a_2(ItemGroup itemGroup, Animation.AnimationListener listener, ViewGroup group, R$color color) {
      super(listener);
      this.d = itemGroup;
      this.b = group;
      this.c = color;
   }

   public static StringBuilder kpd() {
      return new StringBuilder();
   }

   public static char[] kpe(String s) {
      return s.toCharArray();
   }

   public static StringBuilder kpf(StringBuilder builder, char ch) {
      return builder.append(ch);
   }

   public static StringBuilder kpg(StringBuilder builder, char ch) {
      return builder.append(ch);
   }

   public static StringBuilder kph(StringBuilder builder, char ch) {
      return builder.append(ch);
   }

   public static StringBuilder kpi(StringBuilder builder, char ch) {
      return builder.append(ch);
   }

   public static String kpj(StringBuilder builder) {
      return builder.toString();
   }

   /**
    * Casts field a of the z0.c part to an AnimationListener. A value of any other type fails here
    * with ClassCastException.
    */
   public static Animation.AnimationListener kpk(z0.c wrapper) {
      return (Animation.AnimationListener) wrapper.a;
   }

   public static ViewGroup kpl(a_2 wrapper) {
      return (ViewGroup) wrapper.b;
   }

   /**
    * Builds a new Runnable on each call, so every animation end posts its own instance, which
    * receives this wrapper.
    */
   public static MapResolveFieldDeserializer kpm(a_2 wrapper) {
      return new MapResolveFieldDeserializer(wrapper);
   }

   /**
    * View.post queues the Runnable on the view's message queue. It therefore runs later on the UI
    * thread, not inside onAnimationEnd.
    */
   public static boolean kpn(ViewGroup group, Runnable runnable) {
      return group.post(runnable);
   }

   // XOR-based string decoder
   private static String oj(String s) {
      // Uses the same position-by-position scheme as oo with its own keys. Indexes 0, 1 and 2
      // modulo 4 are XORed with a key cut to 16 bits, and index 3 is inverted. The reads of lBz
      // add nothing to the output.
      StringBuilder builder = kpd();
      char[] cs = kpe(s);
      for (int i = 0; i < cs.length; i++) {
         switch (i % 4) {
         case 0: {
            kpg(builder, (char) (cs[i] ^ 0x42782));
            int i1 = lBz[1];
            if (i1 >= 0) {
               while (i1 % (0x395f3c8 ^ i1) <= 0) {
               }
            }
            break;
         }
         case 1: {
            kph(builder, (char) (cs[i] ^ 0x5870d8a8));
            int i1 = lBz[2];
            break;
         }
         case 2: {
            kpi(builder, (char) (cs[i] ^ 0x84293689));
            int i1 = lBz[3];
            if (i1 >= 0 && i1 % (0x4db590b ^ i1) == 837991) {
            }
            break;
         }
         default: {
            kpf(builder, (char) ~cs[i]);
            int i1 = lBz[0];
            if (i1 >= 0) {
               int i2;
               do {
                  i2 = i1 % (0x17ca9e9 ^ i1);
                  i1 = 45381203;
               } while (i2 != 45381203);
            }
            break;
         }
         }
      }
      return kpj(builder);
   }

   // XOR-based string decoder
   private static String oo(String s) {
      // Example: 'A' at index 0 becomes 0x41 ^ 0x1359 = 0x1318, and applying oo again restores
      // 'A'.
      StringBuilder builder = new StringBuilder();
      char[] cs = s.toCharArray();
      for (int i = 0; i < cs.length; i++) {
         switch (i % 4) {
         case 0:
            builder.append((char) (cs[i] ^ 0x21359));
            break;
         case 1:
            builder.append((char) (cs[i] ^ 0x56856b9f));
            break;
         case 2:
            builder.append((char) (cs[i] ^ 0xdf433e86));
            break;
         default:
            builder.append((char) ~cs[i]);
            break;
         }
      }
      return builder.toString();
   }

   /**
    * Forwarding happens first, so the wrapped listener sees the end before the posted Runnable
    * runs; the post itself only queues work. The null check lets the wrapper exist without a
    * listener.
    */
   @Override
   public void onAnimationEnd(Animation animation) {
      Animation.AnimationListener listener = kpk(this);
      if (listener != null) {
         listener.onAnimationEnd(animation);
      }

      kpn(kpl(this), kpm(this));
      int i = lBA[0];
      if (i >= 0) {
         int i1;
         do {
            i1 = i & (0x1e52fad ^ i);
            i = 1200210;
         } while (i1 != 1200210);
         return;
      }
   }
}
