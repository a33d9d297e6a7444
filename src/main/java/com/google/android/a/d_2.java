/*
 * Orders strings by comparing chars from index 4 on and, when those agree, by length, so the first
 * four chars never affect the result. Both arguments are cast to String, so other types fail with
 * ClassCastException. The class also carries two private string routines that XOR chars by
 * position, one of them checking entries of cda between steps; compare does not call them.
 */
package com.google.android.a;

import java.util.Comparator;

public final class d_2 implements Comparator {

    /**
     * Read only by cY, one entry per position class (index % 4).
     */
    private static int[] cda = { 18180838, 80341070, 457868, 34625369 };

    // Compares from the fifth character on, then by length.
    @Override
    public int compare(Object first, Object second) {
        String left = (String) first;
        String right = (String) second;
        // The loop runs only to the shorter length; strings of length 4 or less skip it and
        // compare by length alone.
        int limit = bLB(bLz(left), bLA(right));
        for (int idx = 4; idx < limit; idx++) {
            char leftChar = bLC(left, idx);
            char rightChar = bLD(right, idx);
            if (leftChar != rightChar) {
                // Example: "abcdXY" and "zzzzXZ" agree at index 4 and differ at index 5, where 'Y'
                // < 'Z', so the result is -1.
                return leftChar < rightChar ? -1 : 1;
            }
        }

        // Reached when one string's tail is a prefix of the other's; "aaaa" and "bbbb" both have
        // length 4, so they compare as equal.
        int leftLength = bLE(left);
        int rightLength = bLF(right);
        if (leftLength == rightLength) {
            return 0;
        }

        return leftLength < rightLength ? -1 : 1;
    }

    public static int bLz(String text)
    {
      return text.length();
    }

    public static int bLA(String text)
    {
      return text.length();
    }

    public static int bLB(int first, int second)
    {
      return Math.min(first, second);
    }

    public static char bLC(String text, int index)
    {
      return text.charAt(index);
    }

    public static char bLD(String text, int index)
    {
      return text.charAt(index);
    }

    public static int bLE(String text)
    {
      return text.length();
    }

    public static int bLF(String text)
    {
      return text.length();
    }

    public static StringBuilder bLs()
    {
      return new StringBuilder();
    }

    public static char[] bLt(String text)
    {
      return text.toCharArray();
    }

    public static StringBuilder bLu(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bLv(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bLw(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static StringBuilder bLx(StringBuilder builder, char ch)
    {
      return builder.append(ch);
    }

    public static String bLy(StringBuilder builder)
    {
      return builder.toString();
    }

    /**
     * XORs each char with one of four keys by index % 4; the char cast keeps only the low 16 bits
     * of each key.
     */
    private static String cX(String text)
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
                        builder.append((char)(chars[index] ^ 0x149c3));
                        break;
                    }
                case 1:
                    builder.append((char)(chars[index] ^ 0x32d90e0));
                    break;
                case 2:
                    builder.append((char)(chars[index] ^ 0x654f98be));
                    break;
                default:
                    builder.append((char)(chars[index] ^ -1));
            }
        }

        return builder.toString();
    }

    /**
     * Same position-keyed XOR with other keys; after each char it checks an entry of cda, and the
     * check in the default branch can restart the rebuild with a fresh builder.
     */
    private static String cY(String text)
    {
      restart:
      while (true)
      {
        StringBuilder builder = bLs();
        char[] chars = bLt(text);
        for (int index = 0; index < chars.length; index++)
        {
          switch (index % 4)
          {
            case 0:
            {
              bLv(builder, (char)(chars[index] ^ 0x4d053));
              int rounds = cda[1];
              if (rounds >= 0)
              {
                int remainder;
                do
                {
                  remainder = rounds % (0x167ea60 ^ rounds);
                  rounds = 80341070;
                }
                while (remainder != 80341070);
              }
              break;
            }
            case 1:
            {
              bLw(builder, (char)(chars[index] ^ 0x59d2891b));
              int rounds2 = cda[2];
              if (rounds2 >= 0)
                while (rounds2 % (0x156c486 ^ rounds2) <= 0) {}
              break;
            }
            case 2:
            {
              bLx(builder, (char)(chars[index] ^ 0x7b5a7ea1));
              int rounds3 = cda[3];
              if (rounds3 >= 0)
                while ((rounds3 & (0x2822dc6 ^ rounds3)) <= 0) {}
              break;
            }
            default:
            {
              bLu(builder, (char)(chars[index] ^ -1));
              int rounds4 = cda[0];
              if (rounds4 >= 0 && (rounds4 & (0x2772000 ^ rounds4)) == 0)
                continue restart;
              break;
            }
          }
        }
        return bLy(builder);
      }
    }

}
