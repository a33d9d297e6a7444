/*
 * Groups StringBuilder helper wrappers and two string-rebuilding routines as static interface
 * methods. Callers invoke them as StringCodec.name rather than through an implementing class, and
 * both routines transform each character by its position modulo 4.
 */
package okio;

public interface StringCodec {
	/**
	 * As an interface field, keys is implicitly public, static and final; decodeString reads it.
	 */
	int[] keys = new int[] {70227228, 62330870, 24430651, 66173693};

	static StringBuilder newBuilder() {
		return new StringBuilder();
	}

	static char[] toChars(String str) {
		return str.toCharArray();
	}

	static StringBuilder appendCharA(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	static StringBuilder appendCharB(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	static StringBuilder appendCharC(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	static StringBuilder appendCharD(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	static String buildString(StringBuilder sb) {
		return sb.toString();
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	static String decodeSimple(String str) {
		StringBuilder sb = new StringBuilder();
		// Each step either XORs with one of three constants or complements, chosen by i % 4, and
		// the char cast keeps the low 16 bits.
		for (int i = 0; i < str.toCharArray().length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (str.toCharArray()[i] ^ 0x2baf5));
					break;
				case 1:
					sb.append((char) (str.toCharArray()[i] ^ 0x56bed447));
					break;
				case 2:
					sb.append((char) (str.toCharArray()[i] ^ 0xaf3b10c9));
					break;
				default:
					sb.append((char) ~str.toCharArray()[i]);
					break;
			}
		}
		return sb.toString();
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	static String decodeString(String str) {
		restart:
		while (true) {
			StringBuilder sb = newBuilder();
			char[] chars = toChars(str);
			// Position 0 is appended through appendCharD and position 3 through appendCharC; all
			// four helpers do the same append, so the choice does not change the result.
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 4) {
					case 0:
						appendCharD(sb, (char) (chars[i] ^ 0x43833));
						key = keys[1];
						if (key >= 0) {
							int rest;
							do {
								rest = key & (0x4d09267 ^ key);
								key = 52888976;
							} while (rest != 52888976);
						}
						break;
					case 1:
						appendCharA(sb, (char) (chars[i] ^ 0x5872b522));
						key = keys[2];
						// If this check holds, the partial output is discarded and decoding
						// restarts from an empty builder.
						if (key >= 0 && key % (0x4ca4b60 ^ key) == 0) {
							continue restart;
						}
						break;
					case 2:
						appendCharB(sb, (char) (chars[i] ^ 0x872311b2));
						key = keys[3];
						if (key >= 0) {
							while (key % (0x2705337 ^ key) <= 0) {
							}
						}
						break;
					default:
						appendCharC(sb, (char) ~chars[i]);
						key = keys[0];
						if (key >= 0) {
							while (key % (0x2c8bb72 ^ key) <= 0) {
							}
						}
						break;
				}
			}
			return buildString(sb);
		}
	}
}
