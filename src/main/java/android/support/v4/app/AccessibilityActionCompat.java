/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction, held in a field typed as Object. The
 * int-and-label constructor builds that platform action only on API 21 and later, through
 * createAction, and stores null otherwise; it then passes the result to the Object constructor.
 * The static initializer fills the two focus constants and builds more m0.a values from successive
 * powers of two and from platform action constants gated by API level. The rest is a pair of
 * private per-position character-masking decoders and pass-through StringBuilder helpers.
 */
package android.support.v4.app;

import android.m0;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityActionCompat
{
    /**
     * Built in the static initializer with id 1 and a null second argument.
     */
    public final static m0.a ACTION_FOCUS;
    /**
     * Built with id 2; the other ids in the initializer double each time, up to 2097152.
     */
    public final static m0.a ACTION_CLEAR_FOCUS;
    /**
     * Holds a platform AccessibilityAction on API 21 and later when built by the int constructor,
     * and null below that. Whatever the Object constructor receives is stored as is, with no type
     * check.
     */
    public final Object action;
    // Constant values read by the control-flow checks below.
    private static int[] guardsG = { 49747038, 20209306, 21962480, 22814937 };
    
    public AccessibilityActionCompat(final int n, final CharSequence charSequence) {
        // The SDK check must stay in front of createAction, which calls the API 21
        // AccessibilityAction constructor with no guard of its own. Below 21 the wrapper holds
        // null.
        this(Build.VERSION.SDK_INT >= 21 ? createAction(n, charSequence) : null);
    }
    
    public AccessibilityActionCompat(final Object action) {
        this.action = action;
    }
    
    static {
        // Ids run 1, 2, 4 and on through 2097152, twenty-two powers of two, so each id is a single
        // bit. Only the first two results are kept in fields.
        ACTION_FOCUS = new m0.a(1, null);
        ACTION_CLEAR_FOCUS = new m0.a(2, null);
        new m0.a(4, null);
        new m0.a(8, null);
        new m0.a(16, null);
        new m0.a(32, null);
        new m0.a(64, null);
        new m0.a(128, null);
        new m0.a(256, null);
        new m0.a(512, null);
        new m0.a(1024, null);
        new m0.a(2048, null);
        new m0.a(4096, null);
        new m0.a(8192, null);
        new m0.a(16384, null);
        new m0.a(32768, null);
        new m0.a(65536, null);
        new m0.a(131072, null);
        new m0.a(262144, null);
        new m0.a(524288, null);
        new m0.a(1048576, null);
        new m0.a(2097152, null);
        // From here each argument is a platform action constant when SDK_INT reaches its level
        // (23, 24, 26 or 28) and null otherwise, so on older devices these are built from null.
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null);
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null);
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null);
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null);
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null);
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null);
        new m0.a((Build.VERSION.SDK_INT >= 23) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null);
        new m0.a((Build.VERSION.SDK_INT >= 24) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null);
        new m0.a((Build.VERSION.SDK_INT >= 26) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null);
        new m0.a((Build.VERSION.SDK_INT >= 28) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null);
        new m0.a((Build.VERSION.SDK_INT >= 28) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null);
    }
    
    /**
     * Builds a platform action from an id and a label with no API check. Callers must already be
     * on API 21 or later, as the int constructor makes sure.
     */
    public static AccessibilityNodeInfo.AccessibilityAction createAction(final int n, final CharSequence charSequence) {
        return new AccessibilityNodeInfo.AccessibilityAction(n, charSequence);
    }

    // Reverses the per-position character masking; some checks restart decoding from the start.
    private static String decodeObfuscatedString(final String s) {
        // Each pass of this outer loop starts a fresh StringBuilder, so a restart discards every
        // character decoded so far. The return below runs only after the inner loop reaches the
        // end of the input in one pass.
        restart:
        while (true) {
            final StringBuilder newBuilder = newBuilder();
            final char[] charArray = toCharArray(s);
            for (int length = charArray.length, i = 0; i < length; ++i) {
                // Position modulo 4 picks the step: indexes 0, 1 and 2 XOR with a constant, and
                // index 3 takes the bitwise complement. A five-char input therefore uses the
                // index-0 mask again on its last char. The char cast keeps only the low 16 bits,
                // so 0x58E7F acts as 0x8E7F.
                switch (i % 4) {
                    case 0: {
                        appendXorChar1(newBuilder, (char)(charArray[i] ^ 0x58E7F));
                        if (AccessibilityActionCompat.guardsG[1] >= 0) {
                            while ((AccessibilityActionCompat.guardsG[1] & (AccessibilityActionCompat.guardsG[1] ^ 0xC1DC0D)) <= 0) {
                            }
                        }
                        continue;
                    }
                    case 1: {
                        appendXorChar2(newBuilder, (char)(charArray[i] ^ 0x5A187EC4));
                        if (AccessibilityActionCompat.guardsG[2] >= 0 && AccessibilityActionCompat.guardsG[2] % (AccessibilityActionCompat.guardsG[2] ^ 0x17ED99F) == 0) {
                            continue restart;
                        }
                        continue;
                    }
                    case 2: {
                        appendXorChar3(newBuilder, (char)(charArray[i] ^ 0xD3D8BF48));
                        if (AccessibilityActionCompat.guardsG[3] >= 0) {
                            while (AccessibilityActionCompat.guardsG[3] % (AccessibilityActionCompat.guardsG[3] ^ 0x4DCB02A) <= 0) {
                            }
                        }
                        continue;
                    }
                    default: {
                        appendComplementChar(newBuilder, (char)(~charArray[i]));
                        int guard = AccessibilityActionCompat.guardsG[0];
                        if (guard >= 0) {
                            int remainder;
                            do {
                                remainder = guard % (guard ^ 0x1A75005);
                                guard = 49747038;
                            } while (remainder != 49747038);
                        }
                        continue;
                    }
                }
            }
            return builderToString(newBuilder);
        }
    }

    /**
     * Uses the same masking scheme with different constants and no checks. XOR and complement are
     * each their own inverse, so running a string through twice gives it back, and an empty input
     * gives an empty string.
     */
    private static String decodeSimpleString(final String s) {
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            switch (i % 4) {
                case 0: {
                    stringBuilder.append((char)(charArray[i] ^ 0x28105));
                    continue;
                }
                case 1: {
                    stringBuilder.append((char)(charArray[i] ^ 0x56AECCE3));
                    continue;
                }
                case 2: {
                    stringBuilder.append((char)(charArray[i] ^ 0x78E6601D));
                    continue;
                }
                default: {
                    stringBuilder.append((char)(~charArray[i]));
                    continue;
                }
            }
        }
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
    
    public static char[] toCharArray(final String s) {
        return s.toCharArray();
    }
    
    /**
     * Appends c unchanged; the caller has already taken the complement, and the four append
     * helpers differ only in name.
     */
    public static StringBuilder appendComplementChar(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar1(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar2(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar3(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static String builderToString(final StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }
}
