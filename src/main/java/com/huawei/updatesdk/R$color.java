/*
 * Decides whether an option may be used on this device by combining the device model, the API
 * level, two caller-supplied sizes and a throttled count of entries in one directory. A single
 * shared instance is created lazily through getInstance with double-checked locking; its
 * constructor fixes useSafeCache, maxSize and minSize from Build values, and shouldUseCache later
 * tests those together with checkExhausted. checkExhausted keeps checkCount and exhausted under
 * the instance lock and lists cacheDir only on every fiftieth call. Strings used here are rebuilt
 * at run time from encodedChars slices by the decodeChunk, decodeText and internText chain.
 */
package com.huawei.updatesdk;

import android.os.Build;
import android.util.Log;

import java.io.File;

public final class R$color {
    /**
     * Read by decodeString to decide, per character slot, whether it starts over.
     */
    private static int[] cipherKeys = {70602208, 13458133, 81197469, 36306347};
    /**
     * Call sites address slices of this table by start and end index, and decodeChars XORs each
     * slice with its own key; for example, the slice from 13 to 20 yields a seven-character
     * string, the same length as the model prefix it is compared with.
     */
    private static short[] encodedChars = {21817, 31291, -17896, -6721, 21877, 31332, -17895, -6731, 21882, 31277, -17851, -6730, 21874, 18052, 27079, -22138, -2465, 18158, 27065, -22114, 28127, 17052, -32035, -8960, 28091, 17123, -32064, 19049, 25898, -23189, -1349, 18947, 25937, -23181, 24025, 29338, -19749, -4853, 23987, 29409, -19770, 27758, 17197, -31892, -9028, 27652, 17235, -31884, 24185, 28986, -20101, -4437, 24083, 28996, -20122, 19843, 25280, -23935, -681, 19941, 25279, -23908, 22138, 30988, -18123, -6506, 22093, 30978, -18129, -6520, 22098, 30982, -18128};
    /**
     * Built once during class initialization from the slice 0 to 13; its entry count is what
     * checkExhausted compares against maxSize.
     */
    public static final File cacheDir = new File(internText7(decodeText8(decodeChunk8(0, 13, 6703))));
    /**
     * volatile is what lets the double-checked locking in getInstance hand a fully constructed
     * object to threads that read the field outside the lock.
     */
    public static volatile R$color instance;
    /**
     * True while the last listing of cacheDir had fewer than maxSize entries. It starts true, so
     * the first 49 calls to checkExhausted return true without listing anything.
     */
    public boolean exhausted = true;
    /**
     * Calls since the last listing; only changed inside synchronized(this).
     */
    public int checkCount;
    /**
     * Upper bound for the cacheDir entry count: 20000 from API 28, otherwise 700.
     */
    public final int maxSize;
    /**
     * Lower bound that both sizes passed to shouldUseCache must reach: 0 from API 28, otherwise
     * 128.
     */
    public final int minSize;
    /**
     * False only when the model prefix matches one of the seven listed strings and the API level
     * is exactly 26.
     */
    public final boolean useSafeCache;

    public R$color() {
        boolean enabled = true;
        String str = Build.MODEL;
        // A null model or one shorter than seven characters skips the lookup, because substring(0,
        // 7) would throw on it; enabled then stays true.
        if (str != null && length(str) >= 7) {
            String substring = substring(Build.MODEL, 0, 7);
            int modelIndex = -1;
            // The hash switch narrows the candidates and equals confirms the match, because
            // different strings can share a hash code. An unmatched prefix leaves modelIndex at
            // -1, which falls to the default branch.
            switch (hashCodeOf(substring)) {
                case -1398613787:
                    if (equalsValue7(substring, internText8(decodeText7(decodeChunk7(55, 62, 745))))) {
                        modelIndex = 6;
                    }
                    break;
                case -1398431166:
                    if (equalsValue6(substring, internText6(decodeText6(decodeChunk6(48, 55, 4371))))) {
                        modelIndex = 5;
                    }
                    break;
                case -1398431161:
                    if (equalsValue5(substring, internText5(decodeText5(decodeChunk5(41, 48, 8964))))) {
                        modelIndex = 4;
                    }
                    break;
                case -1398431073:
                    if (equalsValue4(substring, internText4(decodeText4(decodeChunk4(34, 41, 4787))))) {
                        modelIndex = 2;
                    }
                    break;
                case -1398431068:
                    if (equalsValue3(substring, internText3(decodeText3(decodeChunk3(27, 34, 1283))))) {
                        modelIndex = 3;
                    }
                    break;
                case -1398343746:
                    if (equalsValue2(substring, internText2(decodeText2(decodeChunk2(20, 27, 8885))))) {
                        modelIndex = 1;
                    }
                    break;
                case -1398222624:
                    if (equalsValue1(substring, internText1(decodeText1(decodeChunk1(13, 20, 2542))))) {
                        modelIndex = 0;
                    }
                    break;
                default:
                    break;
            }
            // All seven matched indices share one branch, so the only thing that matters about
            // modelIndex here is whether it is -1.
            switch (modelIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Listed models are only excluded on API level 26.
                    if (Build.VERSION.SDK_INT != 26) {
                        break;
                    }
                    enabled = false;
                    break;
                default:
                    break;
            }
        }
        this.useSafeCache = enabled;
        // Each path assigns both final sizes exactly once, and the early return keeps the API 28
        // path from reaching the second pair. Example: SDK_INT 30 gives 20000 and 0, and SDK_INT
        // 27 gives 700 and 128.
        if (Build.VERSION.SDK_INT >= 28) {
            this.maxSize = 20000;
            this.minSize = 0;
            return;
        }
        this.maxSize = 700;
        this.minSize = 128;
    }

    /**
     * The unlocked first check avoids taking the lock after initialization. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static R$color getInstance() {
        if (instance == null) {
            synchronized (R$color.class) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    /**
     * The output length is end minus start; each short is XORed with key and narrowed to a char. A
     * start larger than end makes the array size negative, which throws.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return newString(chars);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder appendChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Position modulo 4 picks the transform: XOR with a constant in slots 0 to 2 and bitwise
     * complement in slot 3. The char cast keeps only the low 16 bits of each result.
     */
    private static String decodeSimple(String source) {
        StringBuilder sb = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int slot = i % 4;
            if (slot == 0) {
                sb.append((char) (charArray[i] ^ 0x5880f));
            } else if (slot == 1) {
                sb.append((char) (charArray[i] ^ 0x5a17a486));
            } else if (slot == 2) {
                sb.append((char) (charArray[i] ^ 0xd25e1a47));
            } else {
                sb.append((char) ~charArray[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same four-slot scheme with different constants. Only the slot 1 test can drop the
     * builder and begin again from index 0; otherwise the text is returned after the last
     * character.
     */
    private static String decodeString(String source) {
        restart:
        while (true) {
            StringBuilder sb = newStringBuilder();
            char[] charArray = toCharArray(source);
            for (int i = 0; i < charArray.length; i++) {
                int slot = i % 4;
                if (slot == 0) {
                    appendCharB(sb, (char) (charArray[i] ^ 0x24f39));
                    int key = cipherKeys[1];
                } else if (slot == 1) {
                    appendCharC(sb, (char) (charArray[i] ^ 0x569f6064));
                    int key = cipherKeys[2];
                    if (key >= 0 && key % (0x527cfd6 ^ key) == 0) {
                        continue restart;
                    }
                } else if (slot == 2) {
                    appendCharD(sb, (char) (charArray[i] ^ 0x43f1a045));
                    int key = cipherKeys[3];
                    if (key >= 0) {
                        while (key % (0xa66f24 ^ key) <= 0) {
                        }
                    }
                } else {
                    appendChar(sb, (char) ~charArray[i]);
                    int key = cipherKeys[0];
                    if (key >= 0 && key % (0x3e0ba41 ^ key) == 70602208) {
                    }
                }
            }
            return builderToString(sb);
        }
    }

    /**
     * Each numbered group of decodeChunk, decodeText and internText is composed at one call site
     * as internText(decodeText(decodeChunk(...))). A string therefore gets the table XOR first,
     * then the positional transform, and is interned last.
     */
    public static String decodeChunk1(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText1(String str) {
        return decodeString(str);
    }

    public static String internText1(String str) {
        return str.intern();
    }

    /**
     * String.equals returns false for a null or non-String argument, so such a value never selects
     * a model index.
     */
    public static boolean equalsValue1(String str, Object obj) {
        return str.equals(obj);
    }

    public static String decodeChunk2(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText2(String str) {
        return decodeString(str);
    }

    public static String internText2(String str) {
        return str.intern();
    }

    public static boolean equalsValue2(String str, Object obj) {
        return str.equals(obj);
    }

    public static String decodeChunk3(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText3(String str) {
        return decodeString(str);
    }

    public static String internText3(String str) {
        return str.intern();
    }

    public static boolean equalsValue3(String str, Object obj) {
        return str.equals(obj);
    }

    public static String decodeChunk4(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText4(String str) {
        return decodeString(str);
    }

    public static String internText4(String str) {
        return str.intern();
    }

    public static boolean equalsValue4(String str, Object obj) {
        return str.equals(obj);
    }

    public static String decodeChunk5(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText5(String str) {
        return decodeString(str);
    }

    public static String internText5(String str) {
        return str.intern();
    }

    public static boolean equalsValue5(String str, Object obj) {
        return str.equals(obj);
    }

    public static String decodeChunk6(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText6(String str) {
        return decodeString(str);
    }

    public static String internText6(String str) {
        return str.intern();
    }

    public static boolean equalsValue6(String str, Object obj) {
        return str.equals(obj);
    }

    public static String decodeChunk7(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText7(String str) {
        return decodeString(str);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static String decodeChunk8(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText8(String str) {
        return decodeString(str);
    }

    public static String internText7(String str) {
        return str.intern();
    }

    public static int length(String str) {
        return str.length();
    }

    /**
     * Throws when str has fewer than end characters; the constructor's length check keeps that
     * from happening.
     */
    public static String substring(String str, int start, int end) {
        return str.substring(start, end);
    }

    /**
     * This value is the key of the constructor's switch, so a changed model string also needs its
     * hash changed in the matching case label.
     */
    public static int hashCodeOf(String str) {
        return str.hashCode();
    }

    public static String internText8(String str) {
        return str.intern();
    }

    public static boolean equalsValue7(String str, Object obj) {
        return str.equals(obj);
    }

    /**
     * Called only from inside the synchronized block of getInstance.
     */
    public static R$color createInstance() {
        return new R$color();
    }

    public static String decodeChunk9(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String decodeText9(String str) {
        return decodeString(str);
    }

    public static String internText9(String str) {
        return str.intern();
    }

    /**
     * Level 5 equals Log.WARN; the tag comes from the slice 62 to 73.
     */
    public static boolean logLoggable(String str, int level) {
        return Log.isLoggable(str, level);
    }

    public static boolean checkExhaustedOf(R$color color) {
        return color.checkExhausted();
    }

    /**
     * File.list returns null when the path is not a directory or cannot be read. checkExhausted
     * reads .length from the result directly, so it requires cacheDir to be a readable directory.
     */
    public static String[] listFiles(File file) {
        return file.list();
    }

    /**
     * Example: calls 1 to 49 only raise checkCount; call 50 resets it to 0 and lists cacheDir.
     * With maxSize 700, a count of 650 stores true, while a count of 700 stores false and reaches
     * the log check. The result is read under the same lock as the update, so concurrent callers
     * never see a half-finished change.
     */
    public final boolean checkExhausted() {
        boolean result;
        synchronized (this) {
            // The directory entry count is re-read only on every 50th call.
            if ((this.checkCount = this.checkCount + 1) >= 50) {
                this.checkCount = 0;
                int length = listFiles(cacheDir).length;
                boolean z = length < this.maxSize;
                this.exhausted = z;
                if (!z) {
                    logLoggable(internText9(decodeText9(decodeChunk9(62, 73, 6407))), 5);
                }
            }
            result = this.exhausted;
        }
        return result;
    }

    /**
     * Returns true only when every test passes: enabled, useSafeCache, API 26 or later, not
     * excluded, both sizes at least minSize, and checkExhausted true. The || chain short-circuits,
     * so checkCount advances only on calls that passed every earlier test. Example: on API 27 with
     * minSize 128, firstSize 100 returns false without touching the counter.
     */
    public boolean shouldUseCache(int firstSize, int secondSize, boolean enabled, boolean excluded) {
        if (!enabled || !this.useSafeCache || Build.VERSION.SDK_INT < 26 || excluded || firstSize < this.minSize || secondSize < this.minSize || !checkExhaustedOf(this)) {
            return false;
        }
        return true;
    }
}
