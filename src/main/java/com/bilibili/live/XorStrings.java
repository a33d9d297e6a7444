/*
 * Groups the masking routines as static interface methods alongside a shared key array, with no
 * instance behaviour. decodeKeyed and decodeXor each walk the input once and choose, by position
 * modulo four, an XOR mask or a complement for each character. Static interface methods are not
 * inherited by implementing classes, so calls to them, including those between these methods, are
 * qualified with XorStrings.
 */
package com.bilibili.live;

public interface XorStrings {
    /**
     * Interface fields are implicitly public, static and final: the array reference is fixed, but
     * any code can still overwrite its elements.
     */
    int[] keys = {3159920 - 0, 96127543 - 0, 87652599 - 0, 64012379 - 0};

    // Unmasks each character according to its position modulo four.
    static String decodeKeyed(String encodedConfig) {
        // Single pass with no restart; empty input returns an empty string, and null fails at
        // toCharArray.
        StringBuilder decodedConfig = XorStrings.newBuilder();
        char[] configChars = XorStrings.toCharArray(encodedConfig);
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // Only the low 16 bits survive the char cast, giving an effective mask of
                    // 0x0f6f.
                    XorStrings.appendMasked1(decodedConfig, (char) (configChars[i] ^ 0x40f6f));
                    int guard = keys[1];
                    if (guard >= 0 && guard % (0x35def5d ^ guard) == 96127543) {
                    }
                    break;
                }
                case 1: {
                    XorStrings.appendMasked2(decodedConfig, (char) (configChars[i] ^ 0x58648b9a));
                    int guard = keys[2];
                    if (guard >= 0 && guard % (0x6b6999 ^ guard) == 87652599) {
                    }
                    break;
                }
                case 2: {
                    XorStrings.appendMasked3(decodedConfig, (char) (configChars[i] ^ 0x52a05f7d));
                    int guard = keys[3];
                    if (guard >= 0 && guard % (0x198a43d ^ guard) == 25713653) {
                    }
                    break;
                }
                default: {
                    XorStrings.appendMasked0(decodedConfig, (char) (~configChars[i]));
                    // The guard is local and is never appended, so it has no effect on the decoded
                    // text.
                    int guard = keys[0];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard % (0x5f49680 ^ guard);
                            guard = 3159920;
                        } while (probe != 3159920);
                    }
                    break;
                }
            }
        }
        return XorStrings.buildString(decodedConfig);
    }

    /**
     * Same rule with different masks and no guards; position 0's mask reduces to 0xb801 after the
     * cast.
     */
    static String decodeXor(String encodedConfig) {
        StringBuilder decodedConfig = new StringBuilder();
        char[] configChars = encodedConfig.toCharArray();
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0:
                    decodedConfig.append((char) (configChars[i] ^ 0x1b801));
                    break;
                case 1:
                    decodedConfig.append((char) (configChars[i] ^ 0x566781e1));
                    break;
                case 2:
                    decodedConfig.append((char) (configChars[i] ^ 0x1ff42880));
                    break;
                default:
                    decodedConfig.append((char) (~configChars[i]));
                    break;
            }
        }
        return decodedConfig.toString();
    }

    /**
     * Static interface members are implicitly public, so any caller can reach these wrappers
     * through XorStrings.
     */
    static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    static StringBuilder appendMasked0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendMasked1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendMasked2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static StringBuilder appendMasked3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    static String buildString(StringBuilder builder) {
        return builder.toString();
    }
}
