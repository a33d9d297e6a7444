/*
 * Reads the first line of a file whose path is built around the given id, takes tokens 11 and 12,
 * scales each by ClockTicks.Access.getMultiplier and returns their sum. Returns -1 when the file
 * yields no tokens.
 */
package apm.sdk.monitor.core.collect;

import sdk.core.internal.base.util.FileUtils;

public class CounterReader {
    private static short[] encodedChars = {710, 665, 667, 646, 650, 710, 666, 652, 645, 655, 710, 669, 648, 666, 642, 710, 963, 927, 920, 909, 920};

    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(CounterReader.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    public static long getTrafficBytes(int n) {
        String[] nArray = FileUtils.readFirstLineTokens(CounterReader.decode(0, 16, 745) + n + CounterReader.decode(16, 21, 1004));
        if (nArray == null) {
            return -1L;
        }
        // With tokens 5 and 3 and a multiplier of 10, the result is 50 + 30 = 80. A line with
        // fewer than 13 tokens, or a non-numeric token, throws.
        return Long.parseLong(nArray[11]) * ClockTicks.Access.getMultiplier() + Long.parseLong(nArray[12]) * ClockTicks.Access.getMultiplier();
    }
}
