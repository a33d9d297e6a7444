/*
 * Wraps a stored task object as a Runnable so it can be passed wherever a Runnable is expected.
 * run takes the task set in the constructor, casts it to ActivityTask and passes it to runTask,
 * which calls execute. The class also carries the shared string helpers and two private decoding
 * routines using the four-position XOR and complement scheme.
 */
package okio;

import androidx.activity.ActivityTask;

import com.xiaomi.push.R$styleabletyleable;

public final class InetAddressCodec implements Runnable {
	private static int[] decodeKeys = new int[] {69451732, 66677332, 24862539, 4034044};
	private static int[] runKeys = new int[] {13843049};
	private static int[] runTaskKeys = new int[] {99222630};

	/**
	 * Final and set only in the constructor; run relies on it being an ActivityTask at run time.
	 */
	private final R$styleabletyleable task;

	public InetAddressCodec(R$styleabletyleable taskObj) {
		task = taskObj;
	}

	public static R$styleabletyleable getTask(InetAddressCodec codec) {
		return codec.task;
	}

	/**
	 * The do-while calls execute at least once before its condition is tested, and that condition
	 * depends only on runTaskKeys.
	 */
	public static void runTask(ActivityTask task) {
		do {
			task.execute();
		} while (runTaskKeys[0] >= 0 && (runTaskKeys[0] % (runTaskKeys[0] ^ 0x3935f54)) == 0);
	}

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
	private static String decodeTask(String s) {
		restart:
		while (true) {
			StringBuilder sb = newBuilder();
			char[] chars = toChars(s);
			// Position i uses branch i % 4; for i = 3 that is the default branch, which
			// complements the character.
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 4) {
					case 0:
						appendCharB(sb, (char) (chars[i] ^ 0x3278d));
						key = decodeKeys[1];
						if (key >= 0 && key % (0x46d077e ^ key) == 66677332) {
						}
						break;
					case 1:
						appendCharC(sb, (char) (chars[i] ^ 0x5810181f));
						key = decodeKeys[2];
						if (key >= 0 && key % (0x426e442 ^ key) == 24862539) {
						}
						break;
					case 2:
						appendCharD(sb, (char) (chars[i] ^ 0xea8016c5));
						key = decodeKeys[3];
						// When this check holds, the partial result is dropped and decoding starts
						// again from an empty builder.
						if (key >= 0 && key % (0x3867321 ^ key) == 0) {
							continue restart;
						}
						break;
					default:
						appendCharA(sb, (char) ~chars[i]);
						key = decodeKeys[0];
						if (key >= 0 && key % (0x4158339 ^ key) == 0) {
							continue restart;
						}
						break;
				}
			}
			return buildString(sb);
		}
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	private static String decodeSimple(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.toCharArray().length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (str.toCharArray()[i] ^ 0x3d0a5));
					break;
				case 1:
					sb.append((char) (str.toCharArray()[i] ^ 0x5853b902));
					break;
				case 2:
					sb.append((char) (str.toCharArray()[i] ^ 0x1c040166));
					break;
				default:
					sb.append((char) ~str.toCharArray()[i]);
					break;
			}
		}
		return sb.toString();
	}

	@Override
	public final void run() {
		// The cast throws ClassCastException if the stored task is not an ActivityTask, and a null
		// task fails with NullPointerException at execute.
		runTask((ActivityTask) getTask(this));
		int key = runKeys[0];
		if (key >= 0) {
			int rest;
			do {
				rest = key & (0x2ed81e2 ^ key);
				key = 1194505;
			} while (rest != 1194505);
		}
	}
}
