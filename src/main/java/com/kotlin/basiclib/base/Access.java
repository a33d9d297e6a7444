/*
 * Holds static string helpers: thin StringBuilder wrappers and two private routines that rebuild a
 * string one char at a time. For each char, the position (index mod 4) chooses either an XOR with
 * a fixed int constant or a bitwise complement, and the result is narrowed to a 16-bit char. keysC
 * is read only inside decodeLetters. The constructor keeps no state.
 */
package com.kotlin.basiclib.base;

import java.lang.reflect.Field;

public final class Access {
	/**
	 * Throws a NullPointerException for a null field, since throw null does so; any other field is
	 * accepted and not stored.
	 */
	public Access(Field field) {
		if (field == null) {
			throw null;
		}

	}

	private static int[] keysC = {
    71598653, 93475651, 34862699, 48360116
};

    public static StringBuilder newBuilder () {
        return new StringBuilder();
    }

    public static char[] toCharBuffer (String s) {
        return s.toCharArray();
    }

    /**
     * The four appendChar variants behave identically; decodeLetters calls a different one for
     * each position class.
     */
    public static StringBuilder appendCharA (StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendCharB (StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendCharC (StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static StringBuilder appendCharD (StringBuilder stringBuilder, char c) {
        return stringBuilder.append(c);
    }

    public static String finishText (StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

	/**
	 * decode Letters
	 */
	private static String decodeLetters(String encrypted) {
		StringBuilder stringBuilder = newBuilder();
		char [] newCharArray = toCharBuffer(encrypted);
		for (int i = 0; i < newCharArray.length; i++) {
			// Position mod 4 picks the transform: 0, 1 and 2 XOR with their own constants, and
			// default covers only 3, where the char is complemented. Each int result is cast to
			// char, keeping its low 16 bits; for example, ~'A' is 0xFFFFFFBE and becomes 0xFFBE.
			switch (i%4) {
			case 1: {
				appendCharC(stringBuilder,(char) (newCharArray[i] ^ 0x569ee8bf));
				int check = keysC[2];
				if (check >= 0) {
					int rest;
					do {
						rest = check & (0x5d2c8db ^ check);
						check = 33633824;
					} while (rest != 33633824);
				}
				break;
			}

			case 2: {
				appendCharD(stringBuilder,(char) (newCharArray[i] ^ 0x43c6f40b));
				int check = keysC[3];
				if (check >= 0) {
					while (check % (0x5e08a53 ^ check) <= 0) {}
				}

				break;
			}
			default: {
				appendCharA(stringBuilder,(char) (~(int) newCharArray[i]));
				int check = keysC[0];
				break;
			}
			case 0: {
				appendCharB(stringBuilder,(char) (newCharArray[i] ^ 0x24b14));
				int check = keysC[1];
				if (check >= 0) {
					while (check % (0x495aae4 ^ check) <= 0) {}
				}
				break;
			}
			}
		}

		String decrypted = finishText(stringBuilder);
		return decrypted;
	}

	private static String xorDecode (String encrypted)
    {

		StringBuilder stringBuilder = new StringBuilder();
        char[] ary = encrypted.toCharArray();
        for (int i = 0; i < ary.length; i++)
        {
            char currentChar;
            // Same per-position scheme with other constants; XOR with ~0x0 in default is a
            // complement, so index mod 4 == 3 is handled as in decodeLetters.
            switch (i % 4)
            {
	    	case 0:
	    		currentChar = (char)(ary[i] ^ 0x3d778);
	    		stringBuilder.append(currentChar);
	    		break;
	    	case 1:
	    		currentChar = (char)(ary[i] ^ 0x5854482b);
	    		stringBuilder.append(currentChar);
	    		break;
	    	case 2:
	    		currentChar = (char)(ary[i] ^ 0x1d595838);
	    		stringBuilder.append(currentChar);
	    		break;
	    	default:
	    		currentChar = (char)(ary[i] ^ ~0x0);
	    		stringBuilder.append(currentChar);
	    		break;
            }

        }

        return stringBuilder.toString();	}
}
