/*
 * Immutable holder for a success flag, a numeric code, a message and a retry flag. toString lists
 * all four values between decoded labels, wraps the message in single quotes and ends with a
 * brace.
 */
package app.ads.report;

public class ReportOptions {

    public final boolean success;
    public final int code;
    public final String message;
    public final boolean retryable;

    public ReportOptions(boolean success, int code, String message, boolean retryable) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.retryable = retryable;
    }

    @Override
    public String toString() {
        return decode(0, 29, 20087) + success + decode(29, 43, 30551) + code + decode(43, 51, 17998) + message + '\'' + decode(51, 66, 18842) + retryable + '}';
    }

    /**
     * Same XOR scheme as the table below: each element from start inclusive to end exclusive, XOR
     * mask, becomes one char.
     */
    private static String decode(int start, int end, int mask) {
        StringBuilder sb = new StringBuilder();

        for (int i = start; i < end; i++) {
            char decoded = (char) (encoded[i] ^ mask);
            sb.append(decoded);
        }

        return sb.toString();
    }

    private static short[] encoded = {20022, 19987, 20018, 19969, 19986, 19993, 19971, 20002, 19975, 19995, 19992, 19990, 19987, 20005, 19986, 19972, 19970, 19995, 19971, 19980, 19994, 20004, 19970, 19988, 19988, 19986, 19972, 19972, 20042, 30587, 30583, 30522, 30468, 30499, 30518, 30499, 30498, 30500, 30484, 30520, 30515, 30514, 30570, 18018, 18030, 17955, 17923, 17981, 17961, 18035, 18025, 18870, 18874, 18935, 18899, 18921, 18910, 18939, 18926, 18939, 18911, 18920, 18920, 18933, 18920, 18855};

}
