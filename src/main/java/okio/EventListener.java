/*
 * Holds StringBuilder helper wrappers and two private routines that rebuild a string character by
 * character, transforming each character by its position modulo 4. decodeString goes through the
 * helpers and the keys array, while decodeSimple calls StringBuilder directly with a different set
 * of constants. The class keeps no instance state.
 */
package okio;

public class EventListener {
	private static int[] keys = new int[] {18386357, 25271722, 80133110, 80738273};

	public static StringBuilder newBuilder() {
		return new StringBuilder();
	}

	public static char[] toChars(String str) {
		return str.toCharArray();
	}

	public static StringBuilder appendCharA(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static StringBuilder appendCharB(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static StringBuilder appendCharC(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static StringBuilder appendCharD(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static String buildString(StringBuilder sb) {
		return sb.toString();
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	private static String decodeString(String str) {
		StringBuilder sb = newBuilder();
		char[] chars = toChars(str);
		// i % 4 picks the branch: for a 9-character input, positions 0, 4 and 8 take the first XOR
		// constant.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 4) {
				case 0:
					// The XOR result is cast to char, which keeps only its low 16 bits.
					appendCharB(sb, (char) (chars[i] ^ 0x3924f));
					key = keys[1];
					if (key >= 0) {
						int rest;
						do {
							rest = key % (0x3a0ae9b ^ key);
							key = 25271722;
						} while (rest != 25271722);
					}
					break;
				case 1:
					appendCharC(sb, (char) (chars[i] ^ 0x58395bfa));
					key = keys[2];
					if (key >= 0) {
						int rest;
						do {
							rest = key & (0x11dba9f ^ key);
							key = 79823200;
						} while (rest != 79823200);
					}
					break;
				case 2:
					appendCharD(sb, (char) (chars[i] ^ 0xdb02d582));
					key = keys[3];
					if (key >= 0) {
						int rest;
						do {
							rest = key % (0x5ae623 ^ key);
							key = 3859999;
						} while (rest != 3859999);
					}
					break;
				default:
					// Complementing flips all 16 bits, so applying ~ twice gives the original
					// character back.
					appendCharA(sb, (char) ~chars[i]);
					key = keys[0];
					if (key >= 0) {
						int rest;
						do {
							rest = key % (0x99e6fb ^ key);
							key = 18386357;
						} while (rest != 18386357);
					}
					break;
			}
		}
		return buildString(sb);
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	private static String decodeSimple(String str) {
		StringBuilder sb = new StringBuilder();
		// Uses the same per-position scheme as decodeString, with its own constants; an empty
		// input yields an empty string.
		for (int i = 0; i < str.toCharArray().length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (str.toCharArray()[i] ^ 0x3654c));
					break;
				case 1:
					sb.append((char) (str.toCharArray()[i] ^ 0x582a6e3f));
					break;
				case 2:
					sb.append((char) (str.toCharArray()[i] ^ 0x4f56784c));
					break;
				default:
					sb.append((char) ~str.toCharArray()[i]);
					break;
			}
		}
		return sb.toString();
	}
}
