/*
 * A Runnable that hands its stored list, with the fixed value 4, to UniqueKeyTreeMap.a. run reads
 * the list through getItems and passes it to processItems, repeating that call while a test on
 * runSeed holds; processItems follows its call with a similar test on processSeed. The two private
 * transforms rewrite strings by character position modulo 4, XORing positions 0 to 2 with fixed
 * keys and inverting position 3. One does this directly, the other through the static builder
 * helpers with an itemSeeds check after each character.
 */
package com.kotlin.basiclib.base;

import com.xiaomi.mipush.sdk.UniqueKeyTreeMap;

import java.util.ArrayList;

public final class ItemListTask implements Runnable {
   /**
    * The constructor stores the caller's reference as given, so changes the caller makes to the
    * list later are seen by run.
    */
   public final ArrayList items;

   public ItemListTask(ArrayList items) {
      this.items = items;
   }

   @Override
   public void run() {
      int seed;
      do {
         // Each pass calls processItems again, so if the runSeed test holds, UniqueKeyTreeMap.a
         // receives the same list more than once.
         processItems(getItems(this), 4);
         seed = runSeed[0];
      } while (seed >= 0 && (seed & (0x1384faf ^ seed)) == 0);
   }

   public static ArrayList getItems(ItemListTask task) {
      return task.items;
   }

   public static void processItems(ArrayList list,int value) {
      UniqueKeyTreeMap.a(list,value);
      int seed = processSeed[0];
      if (seed >= 0) {
         // Nothing in the body changes seed, so the result of the first test decides the loop.
         while (seed % (0x4e297ac ^ seed) <= 0) {}
      }
   }

   private static String xorMask(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         // The cast to char drops all but the low 16 bits of each key, so only those bits change
         // the output; index 7 gives 7 % 4 = 3 and is inverted.
         switch (index % 4) {
            case 0:
               builder.append((char)(chars[index] ^ 0x4764f));
               break;
            case 1:
               builder.append((char)(chars[index] ^ 0x588d0ee7));
               break;
            case 2:
               builder.append((char)(chars[index] ^ 0xebf05857));
               break;
            default:
               builder.append((char)(~chars[index]));
         }
      }

      return builder.toString();
   }

   private static String xorDecodeLoop(String text) {
      StringBuilder builder = createBuilder();
      char[] chars = toChars(text);

      for(int index = 0; index < chars.length; ++index) {
         // There is no restart here, so each character is appended exactly once and in order. The
         // choice of append helper per case changes nothing, since all four append the same way.
         switch (index % 4) {
            case 0: {
               appendCharB(builder, (char)(chars[index] ^ 0x343d4));
               int seed = itemSeeds[1];
               if (seed >= 0 && seed % (0x595be47 ^ seed) == 453051) {}
               break;
            }
            case 1: {
               appendCharC(builder, (char)(chars[index] ^ 0x581cda80));
               int seed = itemSeeds[2];
               if (seed >= 0) {
                  while (seed % (0x3e7c08b ^ seed) <= 0) {}
               }
               break;
            }
            case 2: {
               appendCharD(builder, (char)(chars[index] ^ 0x1c3334cb));
               int seed = itemSeeds[3];
               if (seed >= 0) {
                  int check;
                  // The first pass tests the stored seed, and any later pass tests the constant
                  // 1622018 assigned inside; the loop ends once check equals 1622018.
                  do {
                     check = seed & (0x3633dfd ^ seed);
                     seed = 1622018;
                  } while (check != 1622018);
               }
               break;
            }
            default: {
               appendCharA(builder, (char)(~chars[index]));
               int seed = itemSeeds[0];
               if (seed >= 0) {
                  while (seed % (0x5dd6290 ^ seed) <= 0) {}
               }
            }
         }
      }

      return builderText(builder);
   }

   public static StringBuilder appendCharA(StringBuilder builder, char value) {builder.append(value);
   return builder;
   }
   public static StringBuilder appendCharB(StringBuilder builder, char value) {builder.append(value);
      return builder;
   }
   public static StringBuilder appendCharC(StringBuilder builder, char value) {builder.append(value);
      return builder;
   }
   public static StringBuilder appendCharD(StringBuilder builder, char value) {builder.append(value);
      return builder;
   }

   public static StringBuilder createBuilder() {return new StringBuilder();}

   public static char[] toChars(String text) {return text.toCharArray();}

   public static String builderText(StringBuilder builder) {return builder.toString();}

   /**
    * In xorDecodeLoop, index 1 is read after position-0 characters, 2 after position 1, 3 after
    * position 2 and 0 after position 3.
    */
   private static int[] itemSeeds = new int[]{32255129, 85252771, 68674285, 7926958};
   private static int[] processSeed = new int[]{51870745};
   private static int[] runSeed = new int[]{70861331};
}
