/*
 * Decides whether a response and request pair should be followed as a redirect. It switches on the
 * response code, then reads flags from client-info objects obtained through small static getters.
 * Two groups of codes go straight to a flag test, while 302 and 307 first ask the response's rule
 * object for a value keyed by a decoded string and can return false early. The constructor only
 * stores the pair, and the static shouldRedirect does not read those fields.
 */
package com.bilibili.live;

import android.support.v4.app.EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b;

import com.huawei.android.hms.pps.R$id;
import com.taobao.agoo.e_2;
import com.tencent.collection.g_2;

public final class RedirectPolicy {
   /**
    * Set by the constructor; no method in this class reads request or response.
    */
   public final R$id request;
   public final EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response;
   private static int[] keys = new int[]{2856655, 65937476, 13354339, 19878050};
   /**
    * Source for decodeRange; it holds seven entries, so valid ranges lie within 0..7.
    */
   private static short[] encodedChars = new short[]{
       -20549, 8166, 24661, -6584, -20596, 8187, 24662
   };

   /**
    * Produces end - start chars taken from encodedChars[start, end). An end below start throws
    * NegativeArraySizeException, and an end past 7 throws ArrayIndexOutOfBoundsException.
    */
   private static String decodeRange(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         // Each short is widened to int and XORed with key, then cut back to 16 bits by the char
         // cast.
         chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return newString(chars);
   }

   public RedirectPolicy(R$id req, EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b resp) {
      this.request = req;
      this.response = resp;
   }

   public static boolean shouldRedirect(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response, R$id request) {
      // Codes not listed fall to default and return false. A null response throws before any case
      // is reached.
      switch (response.code) {
         case 200:
         case 203:
         case 204:
         case 410:
         case 414:
         case 501:
            // Returns true only when the body flag b and the request's flag b are both false. The
            // && stops early, so getIdInfo is not called when the body flag is already true.
            return !getBodyInfo(response).b && !getIdInfo(request).b;
         case 300:
         case 301:
         case 308:
         case 404:
         case 405:
            // Applies exactly the same test as the first group.
            return !getBodyInfo(response).b && !getIdInfo(request).b;
         case 302:
         case 307: {
            // Decodes encodedChars[0, 7) with key 6622, runs the result through decodeMasked and
            // intern, and passes it to the response's rule object. loc is that rule's result.
            String loc = applyRule(getRedirectRule(response), internText(decodeText(decodeSlice(0, 7, 6622))));
            // The early false needs all four conditions: no location, error field c equal to -1,
            // and retry flag f and cache flag e both false. Any other combination falls through to
            // the same flag test as the other groups.
            if (loc == null && getErrorInfo(response).c == -1 && !getRetryInfo(response).f && !getCacheInfo(response).e) {
               return false;
            }
            return !getBodyInfo(response).b && !getIdInfo(request).b;
         }
         default:
            return false;
      }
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

   public static String newString(char[] chars) { return new String(chars); }

   /**
    * Casts response.source to g_2; a source of another type throws ClassCastException.
    */
   public static g_2 getRedirectRule(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) { return (g_2) response.source; }

   public static String decodeSlice(int i, int j, int k) { return decodeRange(i, j, k); }

   public static String decodeText(String s) {
      return decodeMasked(s);
   }

   /**
    * Interning makes equal decoded strings share one instance before they reach the rule.
    */
   public static String internText(String s) { return s.intern(); }

   public static String applyRule(g_2 rule, String input) { return rule.a(input); }

   /**
    * These four getters all call response.obtainClient() anew, so each condition above triggers a separate
    * obtainClient() call.
    */
   public static e_2 getErrorInfo(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) { return response.obtainClient(); }

   public static e_2 getRetryInfo(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) { return response.obtainClient(); }

   public static e_2 getCacheInfo(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) { return response.obtainClient(); }

   public static e_2 getBodyInfo(EnumSerializerExceptionSerializerFieldSrilizerFileCodec$b response) { return response.obtainClient(); }

   /**
    * Unlike the four response getters, this one asks the request, through request.a().
    */
   public static e_2 getIdInfo(R$id request) { return request.a(); }

   // Unmasks each character with a key chosen by its position modulo 4.
   private static String decodeMasked(String p) {
      // The checks in case 1 and case 2 can restart the decode with a fresh builder. A run that
      // completes still yields one char per input char.
      restart:
      while (true) {
         StringBuilder builder = newBuilder();
         char[] chars = toCharArray(p);
         for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
               case 0: {
                  // After the char cast, index 0, 4, 8, and so on use 0xB620.
                  builder = appendFirstMasked(builder, (char) (chars[i] ^ 0x3B620));
                  int inner = keys[1];
                  if (inner >= 0) {
                     int v;
                     do {
                        v = inner & (0x34DD1F1 ^ inner);
                        inner = 10625028;
                     } while (v != 10625028);
                  }
                  break;
               }
               case 1: {
                  builder = appendSecondMasked(builder, (char) (chars[i] ^ 0x58470640));
                  int inner = keys[2];
                  if (inner >= 0 && inner % (0x305D720 ^ inner) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 2: {
                  builder = appendThirdMasked(builder, (char) (chars[i] ^ 0xE2879FB));
                  int inner = keys[3];
                  if (inner >= 0 && (inner & (0x3AEBA28 ^ inner)) == 0) {
                     continue restart;
                  }
                  break;
               }
               default: {
                  // Index 3, 7, and so on are inverted instead of XORed.
                  builder = appendInverted(builder, (char) ~chars[i]);
                  int inner = keys[0];
                  if (inner >= 0 && inner % (0x1D434EB ^ inner) == 2856655) {
                  }
                  break;
               }
            }
         }
         return buildString(builder);
      }
   }

   /**
    * Uses the same four-way scheme as decodeMasked, but with different constants and no key reads.
    * decodeText goes through decodeMasked, not this method.
    */
   private static String decodeTextAlt(String p) {
      StringBuilder builder = new StringBuilder();
      char[] chars = p.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0: builder.append((char) (chars[i] ^ 0x4A61C)); break;
            case 1: builder.append((char) (chars[i] ^ 0x59C404A1)); break;
            case 2: builder.append((char) (chars[i] ^ 0x6BB7E7E6)); break;
            default: builder.append((char) ~chars[i]); break;
         }
      }
      return builder.toString();
   }
}
