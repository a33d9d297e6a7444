/*
 * Keeps a `u` delegate and an `l_2` converter, and routes calls through them in `dispatch`.
 * `dispatch` resolves a `u` from the helper through `MultipartBody.b` and merges it with the
 * current delegate through `MultipartBody.a`. It stores the merged value, forwards the call to the
 * converter, then leaves only the resolved value stored. The static helpers read and write the two
 * fields for `dispatch`. Two private decoders map each character by its position modulo 4, using
 * XOR or bitwise NOT.
 */
package okio;

import com.google.gson.l_2;
import com.tencent.collection.t;
import com.tencent.collection.u;
import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6;

public class OnltemSelected {
   private static int[] keysA = {85025521, 55994481, 52773321, 67174866};
   private static int[] keysB = {46644771, 68492310};
   /**
    * Holds the merged value only while the converter call in dispatch runs; after a normal return
    * it holds just the value resolved from that call's helper.
    */
   public u delegate;
   /**
    * Must be set before dispatch is called, since dispatch calls a(value, helper) on it without a
    * null check.
    */
   public l_2 converter;

   // Decodes a string; the keysA checks are constant conditions that never change the result.
   private static String decode(String encoded) {
      // A continue outer restarts with a fresh builder and char array, so partial output from a
      // dropped pass is discarded rather than appended twice.
      outer:
      while (true) {
         StringBuilder b = newBuilder();
         char[] chars = toCharArray(encoded);

         for (int i = 0; i < chars.length; i++) {
            // The index modulo 4 picks the transform. For a five-character input, indexes 0 and 4
            // use the first XOR key, 1 the second, 2 the third and 3 the bitwise NOT. The char
            // cast keeps only the low 16 bits, so only those bits of each key reach the output.
            switch (i % 4) {
               case 0: {
                  appendFirstChar(b, (char) (chars[i] ^ 0x4189a));
                  int check = keysA[1];
                  if (check >= 0) {
                     while (check % (0x592e78e ^ check) <= 0) {
                     }
                  }
                  break;
               }
               case 1: {
                  appendSecondChar(b, (char) (chars[i] ^ 0x586582be));
                  int check = keysA[2];
                  if (check >= 0) {
                     int rest;
                     do {
                        rest = check % (0x53e3da7 ^ check);
                        check = 52773321;
                     } while (rest != 52773321);
                  }
                  break;
               }
               case 2: {
                  appendThirdChar(b, (char) (chars[i] ^ 0x77f40724));
                  int check = keysA[3];
                  if (check >= 0 && check % (0x3cc1670 ^ check) == 0) {
                     continue outer;
                  }
                  break;
               }
               default: {
                  appendFourthChar(b, (char) ~chars[i]);
                  int check = keysA[0];
                  if (check >= 0 && check % (0x35c3154 ^ check) == 0) {
                     continue outer;
                  }
                  break;
               }
            }
         }

         // The output is as long as the input, so an empty string gives an empty string; a null
         // input fails in toCharArray.
         return buildString(b);
      }
   }

   // Decodes a string with its own set of keys.
   private static String decodePlain(String encoded) {
      // Uses the same position-modulo-4 scheme as decode, with different keys and direct
      // StringBuilder calls.
      StringBuilder b = new StringBuilder();
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0:
               b.append((char) (chars[i] ^ 0x35a77));
               break;
            case 1:
               b.append((char) (chars[i] ^ 0x581f8d1e));
               break;
            case 2:
               b.append((char) (chars[i] ^ 0x1f7f5266));
               break;
            default:
               b.append((char) ~chars[i]);
               break;
         }
      }

      return b.toString();
   }

   /**
    * Each wrapper only forwards to StringBuilder or String, and each append helper returns the
    * builder it was given.
    */
   public static StringBuilder newBuilder() {
      return new StringBuilder();
   }

   public static StringBuilder appendFirstChar(StringBuilder b, char value) {
      return b.append(value);
   }

   public static StringBuilder appendSecondChar(StringBuilder b, char value) {
      return b.append(value);
   }

   public static StringBuilder appendThirdChar(StringBuilder b, char value) {
      return b.append(value);
   }

   public static StringBuilder appendFourthChar(StringBuilder b, char value) {
      return b.append(value);
   }

   public static char[] toCharArray(String encoded) {
      return encoded.toCharArray();
   }

   public static String buildString(StringBuilder b) {
      return b.toString();
   }

   // Combines the resolved state into the delegate, forwards the call, then stores the resolved state.
   public void dispatch(DateFormatDeserializerDefautFieldDeserializerEnumDeserializer$6 value, t helper) {
      int check;
      // As a do-while loop, this body runs at least once before keysB[1] is tested.
      do {
         // The value is resolved once so that the same object feeds both the merge and the later
         // replaceDelegate.
         u internal = resolve(helper);
         // The merged delegate must be stored before the converter call below, because that call
         // is the only step that runs while it is in place.
         setDelegate(combine(getDelegate(this), internal), this);
         int inner = keysB[0];
         if (inner >= 0) {
            int rest;
            do {
               rest = inner % (0x2bab743 ^ inner);
               inner = 5672771;
            } while (rest != 5672771);
         }

         toUpload(this).a(value, helper);
         // Overwrites the merged value with the resolved one, so the earlier delegate is not
         // carried into the next dispatch. If the converter call throws, this step is skipped and
         // the merged value stays stored.
         replaceDelegate(internal, this);
         check = keysB[1];
      } while (check >= 0 && (check & (0x27435d1 ^ check)) == 0);
   }

   public static u resolve(t helper) {
      return MultipartBody.b(helper);
   }

   public static u getDelegate(OnltemSelected selected) {
      return selected.delegate;
   }

   public static u combine(u first, u second) {
      return MultipartBody.a(first, second);
   }

   public static void setDelegate(u value, OnltemSelected selected) {
      selected.delegate = value;
   }

   public static l_2 toUpload(OnltemSelected selected) {
      return selected.converter;
   }

   /**
    * Performs the same field write as setDelegate; dispatch uses it for the second write.
    */
   public static void replaceDelegate(u value, OnltemSelected selected) {
      selected.delegate = value;
   }
}
