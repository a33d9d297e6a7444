/*
 * Orders strings by String.compareTo, which compares UTF-16 code units and treats a proper prefix
 * as smaller. Both arguments are cast to String, so non-string input fails with
 * ClassCastException. Two private routines, which compare does not call, rebuild strings by XORing
 * each char with a key chosen by its position.
 */
package com.google.android.a;

import java.util.Comparator;

public final class f_2 implements Comparator {

    /**
     * Read only by cL, one entry per position class (index % 4).
     */
    private static int[] bLN = { 16743449, 16935940, 5913224, 82704775 };

    public static char[] bvA(String text)
    {
      return text.toCharArray();
    }

    public static StringBuilder bvB(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bvC(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bvD(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bvE(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static String bvF(StringBuilder builder)
    {
      return builder.toString();
    }

    public static int bvG(String first, String second)
    {
      return first.compareTo(second);
    }

    public static StringBuilder bvz()
    {
      return new StringBuilder();
    }

    /**
     * The key for each char is chosen by index % 4, and the char cast keeps only the low 16 bits,
     * so -1 flips every bit.
     */
    private static String cJ(String text)
    {
        StringBuilder builder;
        char[] chars;
        builder = new StringBuilder();
        chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            switch (index % 4)
            {
                case 0:
                    {
                        builder.append((char)(chars[index] ^ 0x655db));
                        break;
                    }
                case 1:
                    builder.append((char)(chars[index] ^ 0x5b8756b5));
                    break;
                case 2:
                    builder.append((char)(chars[index] ^ 0x776d3988));
                    break;
                default:
                    builder.append((char)(chars[index] ^ -1));
            }
        }

        return builder.toString();
    }

    /**
     * Same XOR scheme with other keys; the checks on bLN entries in the first two branches can
     * restart the rebuild with a fresh builder.
     */
    private static String cL(String text)
    {
      restart:
      while (true)
      {
        StringBuilder builder = bvz();
        char[] chars = bvA(text);
        for (int index = 0; index < chars.length; index++)
        {
          switch (index % 4)
          {
            case 0:
            {
              bvC(builder, (char)(chars[index] ^ 0x2b25c));
              int rounds = bLN[1];
              if (rounds >= 0 && rounds % (0x31aa294 ^ rounds) == 0)
                continue restart;
              break;
            }
            case 1:
            {
              bvD(builder, (char)(chars[index] ^ 0x56bde406));
              int rounds2 = bLN[2];
              if (rounds2 >= 0 && rounds2 % (0x57cfd1b ^ rounds2) == 0)
                continue restart;
              break;
            }
            case 2:
            {
              bvE(builder, (char)(chars[index] ^ 0xadbe0f05));
              int rounds3 = bLN[3];
              if (rounds3 >= 0)
              {
                int masked;
                do
                {
                  masked = rounds3 & (0x13537d8 ^ rounds3);
                  rounds3 = 80267271;
                }
                while (masked != 80267271);
              }
              break;
            }
            default:
            {
              bvB(builder, (char)(chars[index] ^ -1));
              int rounds4 = bLN[0];
              if (rounds4 >= 0 && rounds4 % (0x5040284 ^ rounds4) == 16743449) {}
              break;
            }
          }
        }
        return bvF(builder);
      }
    }

    @Override
    public int compare(Object first, Object second) {
        // Example: "B" against "a" is negative because 'B' (0x42) is below 'a' (0x61); "ab"
        // against "abc" is negative because it is a proper prefix.
        return bvG((String) first, (String) second);
    }
}
