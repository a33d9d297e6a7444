/*
 * Runnable that holds an ItemGroup; when run, it asks the task whether it is ready and ignores the
 * answer. It reaches the task through getTask and checkReady rather than reading the field
 * directly. run also reads sentinelValues[0] into a local that is not used. The two private
 * decoders reverse the same four-position scheme with different keys. decodeText goes through the
 * append helpers and checks xorKeys, while decodeAltText appends directly with no checks.
 */
package com.kotlin.basiclib.utils;

public class DeferredTaskRunner implements Runnable {
    /**
     * Set once by the constructor; a null task makes run throw NullPointerException when isReady
     * is called on it.
     */
    public final ItemGroup task;
    private static int[] xorKeys = {5415693,27089140,44708984,19937949};
    private static int[] sentinelValues = {1895168};
    public DeferredTaskRunner(ItemGroup task) {
        this.task = task;
    }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String text) { return text.toCharArray(); }
    public static StringBuilder appendInverted(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyA(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyB(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static StringBuilder appendXorKeyC(StringBuilder stringBuilder, char c) { return stringBuilder.append(c); }
    public static String buildString(StringBuilder stringBuilder) { return stringBuilder.toString(); }
    public static ItemGroup getTask(DeferredTaskRunner runner) { return runner.task; }
    /**
     * Returns ItemGroup.isReady() unchanged; run discards this value, so running the task has only
     * whatever effect isReady itself has.
     */
    public static boolean checkReady(ItemGroup itemGroup) { return itemGroup.isReady(); }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeText(String encrypted) {
        // A new builder on each call, so separate calls never share output.
        StringBuilder decryptedText = newBuilder();
        char[] encryptedChars = toCharArray(encrypted);
        for (int i = 0; i < encryptedChars.length; i++) {
            // The index modulo 4 chooses the transform. For example, index 5 gives 5 % 4 = 1 and
            // uses the second key, and index 7 gives 3 and falls to the complement.
            switch (i % 4) {
                case 0:
                    // The cast to char keeps only the low 16 bits, so XOR with 0x1eb30 has the
                    // same effect as XOR with 0xeb30.
                    appendXorKeyA(decryptedText, (char) (encryptedChars[i] ^ 0x1eb30));
                    if (xorKeys[1] >= 0 && xorKeys[1] % (xorKeys[1] ^ 0x583951f) == 27089140) {}
                    break;
                case 1:
                    appendXorKeyB(decryptedText, (char) (encryptedChars[i] ^ 0x5676fa43));
                    if (xorKeys[2] >= 0) {while ((xorKeys[2] & (xorKeys[2] ^ 0x28441ca)) <= 0);
                    }
                    break;
                case 2:
                    appendXorKeyC(decryptedText, (char) (encryptedChars[i] ^ 0xabccd374));
                    if (xorKeys[3] >= 0) {int value = xorKeys[3]; int remainder; do { remainder = value % (value ^ 0x9f4bcd); value = 19937949; } while (remainder != 19937949);
                    }
                    break;
                default:
                    // ~ promotes the char to int and flips every bit, and the cast keeps 0xFFFF
                    // minus the char, so 'A' (0x41) becomes 0xFFBE.
                    appendInverted(decryptedText, (char) ~encryptedChars[i]);
                    if (xorKeys[0] >= 0) {while (xorKeys[0] % (xorKeys[0] ^ 0x54946c8) <= 0);
                    }
            }
        }
        return buildString(decryptedText);
    }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeAltText(String encrypted) {
        // Same layout as decodeText; after the char cast, the effective keys are 0x0119, 0x9bfc
        // and 0xb588, and position 3 is complemented.
        StringBuilder decryptedText = new StringBuilder();
        char[] encryptedChars = encrypted.toCharArray();
        for (int i = 0; i < encryptedChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decryptedText.append((char) (encryptedChars[i] ^ 0x50119));
                    break;
                case 1:
                    decryptedText.append((char) (encryptedChars[i] ^ 0x59e19bfc));
                    break;
                case 2:
                    decryptedText.append((char) (encryptedChars[i] ^ 0xb031b588));
                    break;
                default:
                    decryptedText.append((char) ~encryptedChars[i]);
            }
        }
        return decryptedText.toString();
    }
    @Override
    public void run() {
        // The view of work here is limited to this ready check; sentinelValues[0] on the next line
        // only fills a local.
        checkReady(getTask(this));
        int sentinel = sentinelValues[0];
    }
}
