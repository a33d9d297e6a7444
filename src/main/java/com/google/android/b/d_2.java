/*
 * Click listener tied to one AlertDialog: on each click it hands that dialog and the clicked View
 * to UploadProgressBeanListener.onDialogDismiss. The dialog is fixed at construction and read back
 * through jCX, and jCY makes the static call. The two private string routines map characters by
 * position and take no part in the click path.
 */
package com.google.android.b;

import android.app.AlertDialog;
import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class d_2 implements View.OnClickListener {

   private static int[] kJs = new int[]{87626109};
   private static int[] kJq = new int[]{76135422};
   private static int[] kJr = new int[]{48727980, 29121829, 78240315, 62501789};
   /**
    * Set only in the constructor, so every click passes the same dialog.
    */
   private final AlertDialog a;

   /**
    * A null dialog is stored as it is and reaches onDialogDismiss unchanged.
    */
   public d_2(AlertDialog dialog) {
      this.a = dialog;
   }

   public static StringBuilder jCQ() {
      return new StringBuilder();
   }

   public static char[] jCR(String s) {
      return s.toCharArray();
   }

   public static StringBuilder jCS(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder jCT(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder jCU(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder jCV(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static String jCW(StringBuilder builder) {
      return builder.toString();
   }

   /**
    * Reads the stored dialog for onClick.
    */
   public static AlertDialog jCX(d_2 listener) {
      return (AlertDialog) listener.a;
   }

   /**
    * Makes the static call with the dialog and view exactly as received. The integer work after it
    * reads only kJq and locals and touches neither argument.
    */
   public static void jCY(AlertDialog dialog, View view) {
      UploadProgressBeanListener.onDialogDismiss(dialog, view);
      int i = kJq[0];
      if (i >= 0) {
         int i1;
         do {
            i1 = i % (0xbd2727 ^ i);
            i = 5578533;
         } while (i1 != 5578533);
         return;
      }
   }

   // XOR-based string decoder
   private static String mO(String s) {
      // Positions 0, 1 and 2 modulo 4 are XORed with the low 16 bits of a key, and position 3 is
      // inverted. The reads of kJr add nothing to the output.
      StringBuilder builder = jCQ();
      char[] cs = jCR(s);
      for (int i = 0; i < cs.length; i++) {
         switch (i % 4) {
         case 0: {
            jCT(builder, (char) (cs[i] ^ 0x5df83));
            int i1 = kJr[1];
            if (i1 >= 0) {
               while ((i1 & (0x5df27b2 ^ i1)) <= 0) {
               }
            }
            break;
         }
         case 1: {
            jCU(builder, (char) (cs[i] ^ 0x5a34c889));
            int i1 = kJr[2];
            if (i1 >= 0) {
               int i2;
               do {
                  i2 = i1 % (0x5cb53cd ^ i1);
                  i1 = 8535129;
               } while (i2 != 8535129);
            }
            break;
         }
         case 2: {
            jCV(builder, (char) (cs[i] ^ 0x3babb545));
            int i1 = kJr[3];
            break;
         }
         default: {
            jCS(builder, (char) ~cs[i]);
            int i1 = kJr[0];
            break;
         }
         }
      }
      return jCW(builder);
   }

   // XOR-based string decoder
   private static String mS(String s) {
      // Example: the key 0x350c9 keeps its low bits 0x50c9, so 'A' at index 0 becomes 0x41 ^
      // 0x50c9 = 0x5088. Running mS again restores 'A'.
      StringBuilder builder = new StringBuilder();
      char[] cs = s.toCharArray();
      for (int i = 0; i < cs.length; i++) {
         switch (i % 4) {
         case 0:
            builder.append((char) (cs[i] ^ 0x350c9));
            break;
         case 1:
            builder.append((char) (cs[i] ^ 0x581e91db));
            break;
         case 2:
            builder.append((char) (cs[i] ^ 0x1df76eeb));
            break;
         default:
            builder.append((char) ~cs[i]);
            break;
         }
      }
      return builder.toString();
   }

   /**
    * Android delivers clicks on the UI thread, so onDialogDismiss is called there with the clicked
    * view exactly as given.
    */
   @Override
   public final void onClick(View view) {
      jCY(jCX(this), view);
      int i = kJs[0];
      if (i >= 0) {
         int i1;
         do {
            i1 = i & (0x3929dd2 ^ i);
            i = 69795885;
         } while (i1 != 69795885);
         return;
      }
   }
}
