/*
 * Declares the operations of an image source: decoding a Bitmap with caller-supplied
 * BitmapFactory.Options, reporting Glide's ImageType and the orientation (both may throw
 * IOException), and resetting. It also carries static per-position char transforms and the
 * guard-key constant they read. As interface static methods, these helpers are not inherited by
 * implementers and must be called through x.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface x {
   /**
    * Implicitly public, static and final as an interface field, so the reference cannot change;
    * decodeXorLoop reads it only for guard values.
    */
   int[] xorKeys = new int[]{11190002, 69059067, 38629289, 91698515};

   // Decodes each char with a key chosen by its position; the guards never change the result.
   static String decodeXorLoop(String text) {
      // A continue to this label drops the partial builder and restarts from index 0.
      restart:
      while(true) {
         StringBuilder builder = newStringBuilder();
         char[] chars = toCharArray(text);

         for(int i = 0; i < chars.length; ++i) {
            switch(i % 4) {
            case 0: {
               // Effective keys after the char cast are 0x3709, 0xA9E1 and 0x2F53 for positions 0,
               // 1 and 2 modulo 4; position 3 is complemented.
               appendXorFirst(builder, (char)(chars[i] ^ 0x43709));
               int guard = xorKeys[1];
               if (guard >= 0 && (guard & (0x9d0838 ^ guard)) == 0) {
                  continue restart;
               }
               break;
            }
            case 1: {
               appendXorSecond(builder, (char)(chars[i] ^ 0x5872a9e1));
               int guard = xorKeys[2];
               if (guard >= 0 && guard % (0x23ff36a ^ guard) == 0) {
                  continue restart;
               }
               break;
            }
            case 2: {
               appendXorThird(builder, (char)(chars[i] ^ 0x87182f53));
               int guard = xorKeys[3];
               if (guard >= 0) {
                  int next;
                  do {
                     next = guard % (0x1e17aa0 ^ guard);
                     guard = 14738784;
                  } while(next != 14738784);
               }
               break;
            }
            default: {
               appendInverted(builder, (char)(~chars[i]));
               int guard = xorKeys[0];
               if (guard >= 0 && (guard & (0x3c63065 ^ guard)) == 0) {
                  continue restart;
               }
               break;
            }
            }
         }

         return builderToString(builder);
      }
   }

   /**
    * Uses the effective keys 0x57B6, 0x72D2 and 0xF1A6 plus NOT; because XOR and NOT undo
    * themselves, a second pass returns the original text.
    */
   static String xorEncode(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0:
            builder.append((char)(chars[i] ^ 0x357b6));
            break;
         case 1:
            builder.append((char)(chars[i] ^ 0x581f72d2));
            break;
         case 2:
            builder.append((char)(chars[i] ^ 0x1f72f1a6));
            break;
         default:
            builder.append((char)(~chars[i]));
         }
      }

      return builder.toString();
   }

   /**
    * These wrappers are static interface methods, so implementing classes cannot call them
    * unqualified.
    */
   static StringBuilder newStringBuilder() {
      return new StringBuilder();
   }

   static char[] toCharArray(String text) {
      return text.toCharArray();
   }

   static StringBuilder appendInverted(StringBuilder builder, char c) {
      return builder.append(c);
   }

   static StringBuilder appendXorFirst(StringBuilder builder, char c) {
      return builder.append(c);
   }

   static StringBuilder appendXorSecond(StringBuilder builder, char c) {
      return builder.append(c);
   }

   static StringBuilder appendXorThird(StringBuilder builder, char c) {
      return builder.append(c);
   }

   static String builderToString(StringBuilder builder) {
      return builder.toString();
   }

   /**
    * The caller's BitmapFactory.Options are handed to the implementation as given.
    */
   Bitmap decodeBitmap(BitmapFactory.Options options);

   /**
    * May throw IOException, as may getOrientation, unlike decodeBitmap and reset.
    */
   ImageHeaderParser.ImageType getImageType() throws IOException;

   int getOrientation() throws IOException;

   void reset();
}
