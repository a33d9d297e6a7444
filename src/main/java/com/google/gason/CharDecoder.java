/*
 * Holds a private string decoder that maps each character by its position modulo 4, plus the
 * one-line StringBuilder helpers it calls. decode XORs positions 0 to 2 with fixed constants and
 * bit-inverts position 3, checking an entry of the static keys array before each append. decodeXor
 * applies the same pattern with different constants and no checks.
 */
package com.google.gason;

public class CharDecoder
{
    /**
     * The output has the same length as the input, and an empty string yields an empty result. For
     * a 5-character input, positions 0 to 3 use the four transforms in turn and position 4 wraps
     * back to the phase-0 XOR.
     */
    private static String decode(String encoded)
    {
        restart:
        while(true) {
            StringBuilder target = CharDecoder.newBuilder();
            char[] chars = CharDecoder.toChars(encoded);
            for (int i = 0; i < chars.length; i++)
            {
                int mode = i % 4;
                if (mode == 0)
                {
					int key = CharDecoder.keys[1];
					// A passing check discards the partial result and restarts the whole string;
					// it reads keys only, never the input.
					if (key >= 0 && (key & (key ^ 0x034f59fe)) == 0) {
						continue restart;
					}
                    CharDecoder.appendPart0(target, (char) (chars[i] ^ 0x0003cfc4));
                }
                else if (mode == 1)
                {
					// The phase-1 branch reads its keys entry but appends unconditionally.
					int key = CharDecoder.keys[2];
                    CharDecoder.appendPart1(target, (char) (chars[i] ^ 0x5849d3fd));
                }
                else if (mode == 2)
                {
					int key = CharDecoder.keys[3];
					if (key >= 0 && key % (key ^ 0x02cd678f) == 0) {
						continue restart;
					}
                    CharDecoder.appendPart2(target, (char) (chars[i] ^ 0x11815143));
                }
                else
                {
					int key = CharDecoder.keys[0];
					if (key >= 0 && key % (key ^ 0x037901b8) == 0) {
						continue restart;
					}
                    CharDecoder.appendInverted(target, (char) ~ (chars[i]));
                }
            }
            return CharDecoder.toText(target);
        }
    }

    /**
     * Each XOR result is truncated to 16 bits by the cast. Because XOR and complement are their
     * own inverses, applying this method twice returns the original string.
     */
    private static String decodeXor(String a)
    {
        StringBuilder sb = new StringBuilder();
        char[] carr = a.toCharArray();
        for (int i = 0; i < carr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (carr[i] ^ 0x2ceea));
                    break;
                case 1:
                    sb.append((char) (carr[i] ^ 0x56caf8a1));
                    break;
                case 2:
                    sb.append((char) (carr[i] ^ 0xe0b5be87));
                    break;
                default:
                    sb.append((char) (~carr[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder()
    {
        return new StringBuilder();
    }

    public static char[] toChars(String value)
    {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static StringBuilder appendPart0(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static StringBuilder appendPart1(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static StringBuilder appendPart2(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static String toText(StringBuilder target)
    {
        return target.toString();
    }

    /**
     * Read by decode: entry 1 guards phase 0, entry 3 guards phase 2, entry 0 guards phase 3, and
     * entry 2 is read without a check.
     */
    private static int[] keys = new int[]
				{
					1553470,
					74521442,
					68655944,
					46314200
				};

}
