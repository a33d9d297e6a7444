/*
 * Acts as a com.xiaomi.push.R factory: each call to a(attr) creates a new w bound to this
 * instance's single cache. That cache is created once per v with the argument 500L, so every w
 * produced by one v shares it and sees the same entries. The attr argument is not read. The
 * remaining static members are string helpers and a pair of per-position char transforms.
 */
package androidx.activity;

public class v implements com.xiaomi.push.R {
   /**
    * Read only as guard values inside decodeXorTable.
    */
   private static int[] xorTable = new int[]{38789401, 51407300, 2451839, 69610824};
   /**
    * There is one cache per v instance, and getCache hands that same object to every w created by
    * a().
    */
   public final com.bilibili.live.o cache = new com.bilibili.live.o<>(500L);

   public static StringBuilder newStringBuilder() {
      return new StringBuilder();
   }

   public static char[] toCharArray(String text) {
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

   public static String builderToString(StringBuilder builder) {
      return builder.toString();
   }

   public static com.bilibili.live.o getCache(v holder) {
      // This is a plain field read; the cast repeats the declared type.
      return (com.bilibili.live.o)holder.cache;
   }

   /**
    * Uses the effective keys 0x194B, 0x89EA and 0xE8D8 plus NOT; because XOR and NOT undo
    * themselves, a second pass restores the text.
    */
   private static String xorEncodeText(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         switch(i % 4) {
         case 0:
            builder.append((char)(chars[i] ^ 0x4194b));
            break;
         case 1:
            builder.append((char)(chars[i] ^ 0x586589ea));
            break;
         case 2:
            builder.append((char)(chars[i] ^ 0x77f4e8d8));
            break;
         default:
            builder.append((char)(~chars[i]));
         }
      }

      return builder.toString();
   }

   // Decodes each char with a key chosen by its position; the guards never change the result.
   private static String decodeXorTable(String text) {
      // A continue to this label drops the partial builder and starts again from index 0, so a
      // restart never leaves half-built output.
      restart:
      while(true) {
         StringBuilder builder = newStringBuilder();
         char[] chars = toCharArray(text);

         for(int i = 0; i < chars.length; ++i) {
            switch(i % 4) {
            case 0: {
               // Effective keys after the char cast are 0xF798, 0xA3C5 and 0xCA8C for positions 0,
               // 1 and 2 modulo 4.
               appendXorFirst(builder, (char)(chars[i] ^ 0x4f798));
               int guard = xorTable[1];
               if (guard >= 0 && guard % (0x2cfec1e ^ guard) == 0) {
                  continue restart;
               }
               break;
            }
            case 1: {
               appendXorSecond(builder, (char)(chars[i] ^ 0x59e0a3c5));
               int guard = xorTable[2];
               if (guard >= 0) {
                  while((guard & (0x146c3b6 ^ guard)) <= 0) {
                  }
               }
               break;
            }
            case 2: {
               appendXorThird(builder, (char)(chars[i] ^ 0xaeb3ca8c));
               int guard = xorTable[3];
               if (guard >= 0 && guard % (0xfdcdd1 ^ guard) == 69610824) {
               }
               break;
            }
            default: {
               // Position 3 modulo 4 is complemented; for example, 0x0041 becomes 0xFFBE.
               appendInvertedChar(builder, (char)(~chars[i]));
               int guard = xorTable[0];
               if (guard >= 0) {
                  while(guard % (0x2e1d78b ^ guard) <= 0) {
                  }
               }
               break;
            }
            }
         }

         return builderToString(builder);
      }
   }

   @Override
   public com.google.android.h_2 a(com.huawei.android.hms.pps.R$attr attr) {
      // A fresh w is created per call, but the cache is shared, so entries persist across
      // decoders.
      return new w(getCache(this));
   }
}
