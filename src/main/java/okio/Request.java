/*
 * Acts as the Parcelable creator for `OnEditorAction`. `createFromParcel` hands the `Parcel` to
 * `newEditorAction`, which calls the `OnEditorAction` Parcel constructor, and that constructor
 * sets the read order. `newArray` returns a typed, empty array. Two private decoders map each
 * character by its position modulo 4, with XOR against per-position keys or bitwise NOT.
 */
package okio;

import android.os.Parcel;
import android.os.Parcelable;

public final class Request implements Parcelable.Creator {
   private static int[] keys = {79852790, 89878245, 8684758, 18515677};

   @Override
   public Object createFromParcel(Parcel source) {
      return newEditorAction(source);
   }

   @Override
   public Object[] newArray(int size) {
      // Every slot starts null, and the array's runtime type is OnEditorAction[], so callers can
      // cast it to that type.
      return new OnEditorAction[size];
   }

   /**
    * This is the only construction point for parcel input; changes to the fields written must
    * match the OnEditorAction Parcel constructor.
    */
   public static OnEditorAction newEditorAction(Parcel source) {
      return new OnEditorAction(source);
   }

   // Decodes a string; the keys checks are constant conditions that never change the result.
   private static String decode(String encoded) {
      StringBuilder b = newBuilder();
      char[] chars = toCharArray(encoded);

      for (int i = 0; i < chars.length; i++) {
         // The index modulo 4 picks the transform: index 6 gives 2 and uses the third XOR key, and
         // index 7 gives 3 and is bitwise-inverted. The char cast drops all but the low 16 bits of
         // each XOR result.
         switch (i % 4) {
            case 0: {
               appendFirstChar(b, (char) (chars[i] ^ 0x3986a));
               int check = keys[1];
               if (check >= 0) {
                  while ((check & (0x1b3d40c ^ check)) <= 0) {
                  }
               }
               break;
            }
            case 1: {
               appendSecondChar(b, (char) (chars[i] ^ 0x5839e666));
               int check = keys[2];
               if (check >= 0 && check % (0x4356326 ^ check) == 8684758) {
               }
               break;
            }
            case 2: {
               appendThirdChar(b, (char) (chars[i] ^ 0xdb2f715c));
               int check = keys[3];
               if (check >= 0 && check % (0x4ec9241 ^ check) == 18515677) {
               }
               break;
            }
            default: {
               appendFourthChar(b, (char) ~chars[i]);
               int check = keys[0];
               break;
            }
         }
      }

      // The result is as long as the input, and an empty input yields an empty string.
      return buildString(b);
   }

   // Decodes a string with its own set of keys.
   private static String decodePlain(String encoded) {
      // Uses the same scheme as decode with its own keys, calling StringBuilder directly.
      StringBuilder b = new StringBuilder();
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         switch (i % 4) {
            case 0:
               b.append((char) (chars[i] ^ 0x475e6));
               break;
            case 1:
               b.append((char) (chars[i] ^ 0x588d0b0c));
               break;
            case 2:
               b.append((char) (chars[i] ^ 0xebefe6ba));
               break;
            default:
               b.append((char) ~chars[i]);
               break;
         }
      }

      return b.toString();
   }

   /**
    * These wrappers only forward to StringBuilder or String, and the append helpers return the
    * builder passed in.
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
}
