/*
 * Declares a contract of three no-argument callbacks together with static string helpers shared as
 * interface members. decode and decodeXor map each character by its position modulo 4, XORing
 * three positions with constants and inverting the fourth. Both build their result through the
 * StringBuilder forwarders declared here. The keys field is read only by decode.
 */
package com.google.gason;

public interface Lifecycle {

	/**
	 * Implementers supply first, second and third; nothing in this interface calls them.
	 */
	public abstract void first();
	
    public abstract void second();
    
    public abstract void third();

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
     * Declared without an access modifier, which in an interface makes this static method public,
     * unlike the private copies in the other classes. It cycles XOR with three constants and a
     * complement by i mod 4.
     */
    static String decodeXor(String a)
    {
        StringBuilder sb = new StringBuilder();
        char[] carr = a.toCharArray();
        for (int i = 0; i < carr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (carr[i] ^ 0x43d2d));
                    break;
                case 1:
                    sb.append((char) (carr[i] ^ 0x5873346b));
                    break;
                case 2:
                    sb.append((char) (carr[i] ^ 0x874ea615));
                    break;
                default:
                    sb.append((char) (~carr[i]));
                    break;
            }
        }
        return sb.toString();
    }

	/**
	 * Phases 0, 2 and 3 loop on a check of a keys entry, and phase 1 may restart from an empty
	 * builder. None of these blocks writes to target, so each appended character depends only on
	 * the input character and its phase.
	 */
	static String decode(String encoded)
    {
        restart:
        while(true) {
            StringBuilder target = newBuilder();
            char[] chars = toChars(encoded);
            for (int i = 0; i < chars.length; i++)
            {
                int mode = i % 4;
                if (mode == 0)
                {
					int key = keys[1];
					while (key >= 0 && (key & (key ^ 0x0332fd12)) <= 0) {
					}

                    appendPart0(target, (char) (chars[i] ^ 0x00034933));
                }
                else if (mode == 1)
                {
					int key = keys[2];
					if (key >= 0 && key % (key ^ 0x051a384d) == 0) {
						continue restart;
					}
                    appendPart1(target, (char) (chars[i] ^ 0x581dac60));
                }
                else if (mode == 2)
                {
					int key = keys[3];
					while (key >= 0 && (key & (key ^ 0x01d86f21)) <= 0) {
					}

                    appendPart2(target, (char) (chars[i] ^ 0x1da35e79));
                }
                else
                {
					int key = keys[0];
					while (key >= 0 && key % (key ^ 0x018985ab) <= 0) {
					}

                    appendInverted(target, (char) ~ (chars[i]));
                }
            }
            return toText(target);
        }
    }

    /**
     * As an interface field, keys is implicitly public, static and final and can be read as
     * Lifecycle.keys; final fixes the reference, not the array contents.
     */
    int[] keys = new int[]
				{
					87942789,
					5895247,
					48803577,
					31385007
				};
}
