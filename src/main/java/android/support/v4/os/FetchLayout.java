/*
 * A LinearLayout whose load call starts a worker thread that fetches an image to use as the
 * layout's background. The constructors store the class's simple name in tag, which the worker
 * thread reads when a download fails. Strings are kept as a short table that is XORed with a
 * per-call key and then passed through a position-based decode before use, so each readable string
 * goes through decryptString, then decodeChars2, then intern. load gives the pin, this layout and
 * the context to a new ImageFetchThread and starts it; the background itself is set by that
 * thread's code, not here.
 */
package android.support.v4.os;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FetchLayout extends LinearLayout {

    private static int[] decodeKeys = new int[]{52516516, 46995327, 31341141, 32067351};
    private static int[] setupGuards = new int[]{85967754, 40702565};
    private static int[] startGuard = new int[]{90042414};

    // 共享字符串池
    private static short[] encodedChars = {-11545, -18176, 24043, -6734, -11605, -18102, 24057};

    /**
     * Set by all three constructors to the class's simple name; ImageFetchThread reads it in its
     * IOException handler.
     */
    public final String tag;

    /**
     * Returns endExclusive - beginInclusive chars, each the table entry XORed with key and cut to
     * its low 16 bits. The short is sign-extended first, so entry -1 (0xFFFF) with key 0x00FF
     * yields 0xFF00. A reversed range throws NegativeArraySizeException, and an index past the
     * table's seven entries throws ArrayIndexOutOfBoundsException.
     */
    private static String decryptString(int beginInclusive, int endExclusive, int key) {
        char[] resultChars = new char[endExclusive - beginInclusive];
        for (int i = 0; i < endExclusive - beginInclusive; i++) {
            resultChars[i] = (char) (encodedChars[beginInclusive + i] ^ key);
        }
        return newStringFromChars(resultChars);
    }

    public FetchLayout(Context context) {
        super(context);
        // Each constructor gets the name through a different helper, but all three helpers return
        // getSimpleName, so tag is the same whichever constructor runs.
        this.tag = simpleNameOf3(FetchLayout.class);
    }

    public FetchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = simpleNameOf(FetchLayout.class);
    }

    public FetchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tag = simpleNameOf2(FetchLayout.class);
    }

    // 格式化后启动线程加载背景图
    public void load(Context context, String pin) {
        // The pin is the only format argument here, and below it also becomes the address that the
        // worker thread downloads from.
        Object[] msgArgs = {pin};
        // Decrypts all seven table entries under key 6697, applies the positional decode and
        // intern, and uses the result as the format pattern.
        formatString(internString(decodeChars(decryptString2(0, 7, 6697))), msgArgs);
        int guard = setupGuards[0];
        // The loop body runs at least once and exits only when the remainder equals the constant
        // assigned inside it.
        if (guard >= 0) {
            int result;
            do {
                result = guard % (0x900a50 ^ guard);
                guard = 85967754;
            } while (result != 85967754);
        }
        // The thread is started, not run directly, so load returns at once and the network work
        // happens off the calling thread.
        startThread(newImageFetchThread(this, pin, context));
        int startedGuard = setupGuards[1];
        if (startedGuard >= 0) {
            int result;
            do {
                result = startedGuard % (0x4a80d8e ^ startedGuard);
                startedGuard = 40702565;
            } while (result != 40702565);
            return;
        }
    }

    public static String simpleNameOf3(Class cls) {
        return cls.getSimpleName();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendCharNeg(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static String decryptString2(int beginInclusive, int endExclusive, int key) {
        return decryptString(beginInclusive, endExclusive, key);
    }

    public static String decodeChars(String s) {
        return decodeChars2(s);
    }

    public static String internString(String s) {
        return s.intern();
    }

    public static String formatString(String format, Object[] args) {
        return String.format(format, args);
    }

    public static ImageFetchThread newImageFetchThread(FetchLayout layout, String pin, Context context) {
        return new ImageFetchThread(layout, pin, context);
    }

    /**
     * A Thread can be started only once, and a second start throws IllegalThreadStateException, so
     * load creates a new thread on every call.
     */
    public static void startThread(Thread thread) {
        thread.start();
        int guard = startGuard[0];
    }

    public static String newStringFromChars(char[] chars) {
        return new String(chars);
    }

    public static String simpleNameOf(Class cls) {
        return cls.getSimpleName();
    }

    public static String simpleNameOf2(Class cls) {
        return cls.getSimpleName();
    }

    // 按位置轮换异或/取反解码字符串
    private static String decodeChars2(String s) {
        // Cycles through four rules by position: index 0 XORs with 0xC8A2, index 1 with 0xA346 and
        // index 2 with 0x47A3 (the masks' low 16 bits), and index 3 takes the bitwise NOT; index 4
        // starts the cycle again. The output has the same length as the input, so an empty string
        // gives an empty string.
        StringBuilder result = newStringBuilder();
        char[] strChars = toCharArray(s);
        for (int charIdx = 0; charIdx < strChars.length; charIdx++) {
            switch (charIdx % 4) {
                case 0: {
                    // Only the low 16 bits of 0x4c8a2 survive the char cast, so a char 0x0000 at
                    // this position becomes 0xC8A2.
                    appendChar(result, (char) (strChars[charIdx] ^ 0x4c8a2));
                    int guard = decodeKeys[1];
                    if (guard >= 0) {
                        while ((guard & (0x5026158 ^ guard)) <= 0) {}
                    }
                    break;
                }
                case 1: {
                    appendChar2(result, (char) (strChars[charIdx] ^ 0x59d1a346));
                    int guard = decodeKeys[2];
                    if (guard >= 0 && guard % (0x1b433aa ^ guard) == 3543641) {}
                    break;
                }
                case 2: {
                    appendChar3(result, (char) (strChars[charIdx] ^ 0x7b1047a3));
                    int guard = decodeKeys[3];
                    if (guard >= 0) {
                        while (guard % (0x17aa642 ^ guard) <= 0) {}
                    }
                    break;
                }
                default: {
                    // The bitwise NOT produces an int whose low 16 bits are the complement of the
                    // char, so 0x0041 becomes 0xFFBE.
                    appendCharNeg(result, (char) ~strChars[charIdx]);
                    int guard = decodeKeys[0];
                    if (guard >= 0) {
                        while (guard % (0x5597d56 ^ guard) <= 0) {}
                    }
                    break;
                }
            }
        }
        return builderToString(result);
    }

    // 未使用的另一套解码
    private static String decodeCharsB(String s) {
        // Uses the same four-step cycle as decodeChars2, but with masks whose low 16 bits are
        // 0x22A4, 0xEABE and 0x2F5E.
        StringBuilder result = new StringBuilder();
        char[] strChars = s.toCharArray();
        for (int charIdx = 0; charIdx < strChars.length; charIdx++) {
            switch (charIdx % 4) {
                case 0: {
                    result.append((char) (strChars[charIdx] ^ 0x222a4));
                    break;
                }
                case 1: {
                    result.append((char) (strChars[charIdx] ^ 0x5686eabe));
                    break;
                }
                case 2: {
                    result.append((char) (strChars[charIdx] ^ 0xe0f72f5e));
                    break;
                }
                default: {
                    result.append((char) ~strChars[charIdx]);
                    break;
                }
            }
        }
        return result.toString();
    }
}
