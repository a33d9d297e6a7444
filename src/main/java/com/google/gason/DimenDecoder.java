/*
 * Implements Marker and holds a private four-phase character decoder with forwarding helpers.
 * decode cycles through positions 0 to 3 of the input, XORing the first three with fixed constants
 * and inverting the fourth, and builds the returned text through the StringBuilder helpers.
 * decodeXor repeats the pattern with its own constants. The static keys array feeds only the
 * checks inside decode.
 */
package com.google.gason;

import com.huawei.android.hms.agent.Marker;

public final class DimenDecoder implements Marker
{
    public static StringBuilder newBuilder28()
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
	 * When the checks in phases 0 and 1 pass, they restart the whole decode from an empty builder.
	 * The do-while blocks in phases 2 and 3 change only local variables, so none of these blocks
	 * alters which character is appended.
	 */
	private static String decode(String encoded)
	{
		restart:
		while(true) {
			StringBuilder target = newBuilder28();
			char[] chars = toChars(encoded);
			for (int i = 0; i < chars.length; i++)
			{
				int mode = i % 4;
				if (mode == 0)
				{
					int key = keys[1];
					if (key >= 0 && (key & (key ^ 0x037d0034)) == 0) {
						continue restart;
					}
					// The cast to char keeps the low 16 bits of the XOR, so only those bits of the
					// constant affect the output.
					appendPart0(target, (char) (chars[i] ^ 0x0003d9b0));
				}
				else if (mode == 1)
				{
					int key = keys[2];
					if (key >= 0 && key % (key ^ 0x01360933) == 0) {
						continue restart;
					}
					appendPart1(target, (char) (chars[i] ^ 0x5854ad27));
				}
				else if (mode == 2)
				{
					int key = keys[3];
					if (key >= 0) {
						int sign;
						do {
							sign = key % (key ^ 0x0018cf03);
							key = 536829;
						} while (sign != 536829);
					}
					appendPart2(target, (char) (chars[i] ^ 0x1d81c65a));
				}
				else
				{
					int key = keys[0];
					if (key >= 0) {
						int sign;
						do {
							sign = key & (key ^ 0x000a12a1);
							key = 77891854;
						} while (sign != 77891854);
					}
					appendInverted(target, (char) ~ (chars[i]));
				}
			}
			return toText(target);
		}
	}

    /**
     * Independent of keys and of decode: it uses the same position cycle with different constants,
     * so the two methods give different output for any non-empty input.
     */
    private static String decodeXor(String a)
    {
        StringBuilder sb = new StringBuilder();
        char[] carr = a.toCharArray();
        for (int i = 0; i < carr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (carr[i] ^ 0x35927));
                    break;
                case 1:
                    sb.append((char) (carr[i] ^ 0x581f8178));
                    break;
                case 2:
                    sb.append((char) (carr[i] ^ 0x1f7469a5));
                    break;
                default:
                    sb.append((char) (~carr[i]));
                    break;
            }
        }
        return sb.toString();
    }

	/**
	 * Index 1 feeds phase 0, index 2 phase 1, index 3 phase 2 and index 0 phase 3.
	 */
	static private int[] keys = new int[]
			{
					78547758,
					4044305,
					62731245,
					76783624
			};
}
