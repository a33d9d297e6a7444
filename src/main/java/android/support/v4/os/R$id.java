package android.support.v4.os;

import android.os.Process;
import com.taobao.agoo.R$id$1;

public class R$id implements Runnable {
    /**
     * Set once in the constructor and final; a null value only fails later, when run calls it.
     */
    public final Runnable target;

    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    private static String decodeText(String str) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x43fd6));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x58739abf));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x8777229a));
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static char[] toCharArrayOf(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * Only the runnable is kept; the owner argument is not stored.
     */
    public R$id(R$id$1 owner, Runnable runnable) {
        this.target = runnable;
    }

    @Override
    public void run() {
        // Process.setThreadPriority takes a Linux nice value, where 10 matches
        // THREAD_PRIORITY_BACKGROUND, a lower priority than the default 0.
        applyPriority(10);
        int i = runKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i % (0x491785f ^ i);
                i = 4983103;
            } while (rem != 4983103);
        }
        // Runs the target on the same thread after the priority change, so the target inherits it;
        // any exception from the target propagates out of run.
        getTarget(this).run();
    }

    /**
     * Affects only the thread that calls it, because the single-argument Process.setThreadPriority
     * targets the calling thread.
     */
    public static void applyPriority(int i) {
        int i2;
        do {
            Process.setThreadPriority(i);
            i2 = priorityKeys[0];
        } while (i2 >= 0 && (i2 & (0x5f0264e ^ i2)) == 0);
    }

    public static Runnable getTarget(R$id id) {
        return id.target;
    }

    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    private static String decodeXorText(String str) {
        // When either guarded condition below holds, the labeled loop starts over with a new
        // builder, discarding the partial output and decoding from the first char again, so a
        // returned string always covers the whole input.
        restart:
        while (true) {
            StringBuilder newStringBuilder = newStringBuilder();
            char[] charArray = toCharArrayOf(str);
            for (int i = 0; i < charArray.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendXorChar1(newStringBuilder, (char) (charArray[i] ^ 0x4eab5));
                        int i2 = textKeys[1];
                        if (i2 >= 0) {
                            int rem;
                            do {
                                rem = i2 % (0x2bb138a ^ i2);
                                i2 = 8732275;
                            } while (rem != 8732275);
                        }
                        break;
                    case 1:
                        appendXorChar2(newStringBuilder, (char) (charArray[i] ^ 0x59df3b66));
                        int i3 = textKeys[2];
                        break;
                    case 2:
                        appendXorChar3(newStringBuilder, (char) (charArray[i] ^ 0xae33b4ae));
                        int i4 = textKeys[3];
                        if (i4 >= 0 && i4 % (0x196c1e0 ^ i4) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendInvertedChar(newStringBuilder, (char) (~charArray[i]));
                        int i5 = textKeys[0];
                        if (i5 >= 0 && i5 % (0x43677ca ^ i5) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return buildString(newStringBuilder);
        }
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /**
     * Read by decodeXorText at indexes 0 to 3; runKeys and priorityKeys below are single entries
     * read by run and applyPriority.
     */
    private static int textKeys[] = new int[]{90575111, 8732275, 6505836, 68636990};
    private static int runKeys[] = new int[]{87090967};
    private static int priorityKeys[] = new int[]{63554886};
}
