/*
 * Provides a private position-based string decoder and the forwarding StringBuilder helpers it
 * uses. decode makes a single pass over the input with no restart. In each group of four
 * characters it XORs positions 0 to 2 with fixed constants and inverts position 3. decodeXor does
 * the same with other constants, and the static keys array is read only into locals inside decode.
 */
package com.google.gason;

public class StringDecoder
{
    /**
     * Result length equals input length, and empty input gives an empty string. For a 6-character
     * input, positions 0 to 3 use the four transforms and positions 4 and 5 reuse those of 0 and
     * 1.
     */
    private static String decode(String encoded)
    {
        StringBuilder target = StringDecoder.newBuilder();
        char[] chars = StringDecoder.toChars(encoded);
        for (int i = 0; i < chars.length; i++)
        {
            int mode = i % 4;
            if (mode == 0)
            {
				int key = StringDecoder.keys[1];
				// The if block is empty, so its outcome has no effect.
				if (key >= 0 && key % (key ^ 0x02058871) == 18241317) {
				}

                // The leading zeros do not change the constant's value; after the cast only the
                // low 16 bits of the XOR reach the output.
                StringDecoder.appendPart0(target, (char) (chars[i] ^ 0x000033e26));
            }
            else if (mode == 1)
            {
				int key = StringDecoder.keys[2];
				while (key >= 0 && key % (key ^ 0x024513ed) <= 0) {
				}

                StringDecoder.appendPart1(target, (char) (chars[i] ^ 0x581c5669));
            }
            else if (mode == 2)
            {
				// The phase-2 keys entry is read into a local and not used afterwards.
				int key = StringDecoder.keys[3];

                StringDecoder.appendPart2(target, (char) (chars[i] ^ 0x1c0772ea));
            }
            else
            {
				int key = StringDecoder.keys[0];
				while (key >= 0 && (key & (key ^ 0x72bf87)) <= 0) {
				}

                StringDecoder.appendInverted(target, (char) ~ (chars[i]));
            }
        }
        return StringDecoder.toText(target);
    }

    /**
     * Because XOR and complement are self-inverse, applying this method to its own output returns
     * the original string.
     */
    private static String decodeXor(String a)
    {
        StringBuilder sb = new StringBuilder();
        char[] carr = a.toCharArray();
        for (int i = 0; i < carr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (carr[i] ^ 0x6400b));
                    break;
                case 1:
                    sb.append((char) (carr[i] ^ 0x5b7b2279));
                    break;
                case 2:
                    sb.append((char) (carr[i] ^ 0x45f0b6ee));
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
     * Index 1 is read in phase 0, index 2 in phase 1, index 3 in phase 2 and index 0 in phase 3.
     */
    private static int[] keys = new int[]
				{
					39994437,
					18241317,
					80716075,
					68081468
				};

}
