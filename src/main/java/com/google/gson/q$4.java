/*
 * Declares a single abstract operation, a(data, file, options), which writes a data object to a
 * File and reports success as a boolean. The interface also carries two static unmask routines
 * that share the four-slot character pattern. unmask goes through small static wrappers and can
 * restart from an empty builder, while unmaskDirect uses its own keys inline. unmaskChecks is
 * implicitly public static final, so every implementer shares the same array.
 */
package com.google.gson;

import java.io.File;

public interface q$4<T> {
    int[] unmaskChecks = {5336737, 67974579, 31594511, 6885498};

    static StringBuilder sb() {
        return new StringBuilder();
    }

    static char[] str(String s) {
        return s.toCharArray();
    }

    static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    static String sbstr(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the rotating per-character mask.
    static String unmask(String s) {
        restart: while (true) {
            StringBuilder builder = sb();
            char[] chars = str(s);
            // After the char cast the keys are 0x5701, 0xdfec and 0x84e2 for slots 0 to 2, and
            // slot 3 complements. A restart discards the partial builder because a new one is
            // created on each pass.
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendFirst(builder, (char) (chars[i] ^ 0x45701));
                            int check = unmaskChecks[1];
                            if (check >= 0) {
                                while (check % (0x38d5212 ^ check) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSecond(builder, (char) (chars[i] ^ 0x587fdfec));
                            int check = unmaskChecks[2];
                            break;
                        }
                    case 2:
                        {
                            appendThird(builder, (char) (chars[i] ^ 0xb8f584e2));
                            int check = unmaskChecks[3];
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~chars[i]);
                            int check = unmaskChecks[0];
                            if (check >= 0 && check % (0x26e0e53 ^ check) == 0) {
                                continue restart;
                            }
                            break;
                        }
                }
            }
            return sbstr(builder);
        }
    }

    // Same mask as unmask, without the integrity checks.
    static String unmaskDirect(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        // Here the keys reduce to 0x47a2, 0x4e86 and 0x5da2, so for the same input this differs
        // from unmask except in slot 3. For example, 'A' (0x41) in slot 0 yields 0x47e3.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x347a2));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x581d4e86));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x1d855da2));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * q$5 treats data as an InputStream. It returns true only after every byte is written and the
     * file is closed, and false when opening, copying or closing fails with an IOException.
     */
    public boolean a(Object data, File file, com.xiaomi.push.R$drawable options);
}
