/*
 * Holds a MessageDigest supplied by s.a() together with a helper object built from dg.b when the
 * instance is created. a() implements ag.d by returning that helper through getHelper. The class
 * also carries a per-position char transform pair with its own keys; both are private and a() does
 * not call them.
 */
package androidx.activity;

import android.ag;
import android.dg;

import com.tencent.a.e$1;

import java.security.MessageDigest;

public final class t implements ag.d {
   /**
    * Read only as guard values inside decodeXorChain.
    */
   private static int[] xorKeys = new int[]{6660150, 13123613, 48474032, 41157877};
   /**
    * The field initializer runs before the constructor body, once per instance; because the field
    * is final, a() returns the same helper on every call.
    */
   public final e$1 helper = newHelper();
   /**
    * Set only in the constructor, from the digest that s.a() created.
    */
   public final MessageDigest digest;

   public t(MessageDigest digest) {
      this.digest = digest;
   }

   /**
    * The result is stored in an e$1 field, so dg.b must be assignable to e$1 for this to compile.
    */
   public static dg.b newHelper() {
      return new dg.b();
   }

   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static char[] toChars(String text) {
      return text.toCharArray();
   }

   public static StringBuilder appendInvertedChar(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder appendXorThird(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static String builderToText(StringBuilder builder) {
      return builder.toString();
   }

   public static e$1 getHelper(t holder) {
      // The cast is to the field's own declared type, so it cannot fail.
      return (e$1)holder.helper;
   }

   // Decodes each char with a key chosen by its position; the guard loops never change the result.
   private static String decodeXorChain(String text) {
      StringBuilder builder = newBuilder();
      char[] chars = toChars(text);

      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0: {
            // Effective keys after the char cast are 0x91A7, 0x3D80 and 0x4E21 for positions 0, 1
            // and 2 modulo 4; position 3 is complemented.
            appendXorFirst(builder, (char)(chars[i] ^ 0x491a7));
            int guard = xorKeys[1];
            if (guard >= 0) {
               while((guard & (0x3ae53a1 ^ guard)) <= 0) {
               }
            }
            break;
         }
         case 1: {
            appendXorSecond(builder, (char)(chars[i] ^ 0x58903d80));
            int guard = xorKeys[2];
            if (guard >= 0) {
               while(guard % (0x1f7fa0a ^ guard) <= 0) {
               }
            }
            break;
         }
         case 2: {
            appendXorThird(builder, (char)(chars[i] ^ 0xef674e21));
            int guard = xorKeys[3];
            if (guard >= 0 && guard % (0x3cb4bc4 ^ guard) == 11843012) {
            }
            break;
         }
         default: {
            appendInvertedChar(builder, (char)(~chars[i]));
            int guard = xorKeys[0];
            if (guard >= 0) {
               int next;
               do {
                  next = guard & (0x3ac883c ^ guard);
                  guard = 4268034;
               } while(next != 4268034);
            }
            break;
         }
         }
      }

      return builderToText(builder);
   }

   /**
    * Uses the effective keys 0x44A2, 0x829F and 0xEA81 plus NOT; each step undoes itself, so two
    * passes restore the input.
    */
   private static String xorEncode(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0:
            builder.append((char)(chars[i] ^ 0x244a2));
            break;
         case 1:
            builder.append((char)(chars[i] ^ 0x5694829f));
            break;
         case 2:
            builder.append((char)(chars[i] ^ 0x141aea81));
            break;
         default:
            builder.append((char)(~chars[i]));
         }
      }

      return builder.toString();
   }

   @Override
   public e$1 a() {
      // Returns the same helper object for every call on this instance.
      return getHelper(this);
   }
}
