/*
 * Holds a serializable record of two ints and four object references, reached through plain
 * getters and setters. The getters read through the static *Of helpers and the setters write
 * through the static assign* helpers, so static and instance access touch the same public fields.
 * After assigning, some setters run a guard on a single-entry key array, and setSoftUpdate repeats
 * its assignment in a loop governed by its key. Private decoders map strings char by char,
 * choosing a transform by index modulo 4.
 */
package com.taobao.agoo;

import java.io.Serializable;

public class R$dimen implements Serializable {

    private static int[] customKeys = new int[]{56521374};
    /**
     * Each of these single-entry tables feeds the guard in one setter: updateKeys in
     * setSoftUpdate, noticeKeys in setRemoteNotice and verifyKeys in setSingleVerify.
     */
    private static int[] updateKeys = new int[]{56964587};
    private static int[] noticeKeys = new int[]{36352360};
    private static int[] verifyKeys = new int[]{49713911};
    /**
     * Read by decodeWithKeys. dimenKeys[1] guards the restart at position 0, dimenKeys[3] the loop
     * at position 2 and dimenKeys[0] the test at position 3.
     */
    private static int[] dimenKeys = new int[]{4939121, 85725293, 35295442, 86119876};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * The fields are public, mutable and unsynchronized, so any code holding an instance can
     * change them without going through the setters.
     */
    public int handle;
    public int version;
    /**
     * Each reference field holds an R$dimen type from a different package, so only the fully
     * qualified names tell them apart.
     */
    public com.google.gson.R$dimen softUpdate;
    public com.tencent.connect.R$dimen softCustom;
    public android.support.v4.os.R$dimen remoteNotice;
    public android.support.v4.app.R$dimen singleVerify;

    /**
     * A static getter over the public field. A null instance raises NullPointerException on the
     * field read.
     */
    public static android.support.v4.os.R$dimen remoteNoticeOf(R$dimen instance) {
        return instance.remoteNotice;
    }

    public static android.support.v4.app.R$dimen singleVerifyOf(R$dimen instance) {
        return instance.singleVerify;
    }

    public static com.tencent.connect.R$dimen softCustomOf(R$dimen instance) {
        return instance.softCustom;
    }

    public static com.google.gson.R$dimen softUpdateOf(R$dimen instance) {
        return instance.softUpdate;
    }

    /**
     * Takes the value before the target instance. The two parameter types differ, so the compiler
     * rejects swapped arguments.
     */
    public static void assignRemoteNotice(android.support.v4.os.R$dimen value, R$dimen instance) {
        instance.remoteNotice = value;
    }

    public static void assignSingleVerify(android.support.v4.app.R$dimen value, R$dimen instance) {
        instance.singleVerify = value;
    }

    public static void assignSoftCustom(com.tencent.connect.R$dimen value, R$dimen instance) {
        instance.softCustom = value;
    }

    public static void assignSoftUpdate(com.google.gson.R$dimen value, R$dimen instance) {
        instance.softUpdate = value;
    }

    // Position-keyed XOR decoding, interleaved with opaque checks on the key table that may restart decoding.
    private static String decodeWithKeys(String input) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(input);
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        appendFirstChar(builder, (char) (chars[index] ^ 0x34df4));
                        // If this test passes, the partial builder is abandoned and decoding
                        // starts again from index 0.
                        if (dimenKeys[1] >= 0 && (dimenKeys[1] & 0x8ea28b ^ dimenKeys[1]) == 0) {
                            continue restart;
                        }
                        break;
                    case 1:
                        appendSecondChar(builder, (char) (chars[index] ^ 0x581e287c));
                        // Position 1 has no key check; it only appends.
                        break;
                    case 2:
                        appendThirdChar(builder, (char) (chars[index] ^ 0x1dd811a8));
                        if (dimenKeys[3] >= 0) {
                            do {
                            } while (dimenKeys[3] % (0x507187d ^ dimenKeys[3]) <= 0);
                        }
                        break;
                    default:
                        appendComplement(builder, (char) ~chars[index]);
                        // The branch body is empty, so this test never changes the output.
                        if (dimenKeys[0] >= 0 && dimenKeys[0] % (0x6da63a ^ dimenKeys[0]) == 2384422) {
                        }
                        break;
                }
            }
            return builderToString(builder);
        }
    }

    // Decodes by XOR-ing each char with a key picked by its position modulo 4.
    private static String decodeXor(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        // The output is as long as the input. For example, 6 chars take positions 0, 1, 2, 3, 0,
        // 1.
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    // Only the low 16 bits of each key survive the char cast.
                    output.append((char) (chars[index] ^ 0x44166));
                    break;
                case 1:
                    output.append((char) (chars[index] ^ 0x5873a9c3));
                    break;
                case 2:
                    output.append((char) (chars[index] ^ 0x8778ef9f));
                    break;
                default:
                    output.append((char) ~chars[index]);
                    break;
            }
        }
        return output.toString();
    }

    public int getHandle() {
        return handle;
    }

    /**
     * Delegates to remoteNoticeOf, so a change to that static helper changes this getter as well.
     */
    public android.support.v4.os.R$dimen getRemoteNotice() {
        return remoteNoticeOf(this);
    }

    public android.support.v4.app.R$dimen getSingleVerify() {
        return singleVerifyOf(this);
    }

    public com.tencent.connect.R$dimen getSoftCustom() {
        return softCustomOf(this);
    }

    public com.google.gson.R$dimen getSoftUpdate() {
        return softUpdateOf(this);
    }

    public int getVersion() {
        return version;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    /**
     * The parameter name differs from the field it sets, but the value still lands in
     * remoteNotice.
     */
    public void setRemoteNotice(android.support.v4.os.R$dimen softNotice) {
        assignRemoteNotice(softNotice, this);
        // The field is already assigned before this guard reads noticeKeys[0].
        if (noticeKeys[0] >= 0) {
            do {
            } while ((noticeKeys[0] & 0x5ae8904 ^ noticeKeys[0]) <= 0);
        }
    }

    public void setSingleVerify(android.support.v4.app.R$dimen singleVerify) {
        assignSingleVerify(singleVerify, this);

        if (verifyKeys[0] >= 0) {
            do {
            } while ((verifyKeys[0] & 0x1bd32c2 ^ verifyKeys[0]) != 37912629);
        }
    }

    /**
     * Unlike the other reference setters, no key guard follows this assignment.
     */
    public void setSoftCustom(com.tencent.connect.R$dimen softCustom) {
        assignSoftCustom(softCustom, this);
    }

    /**
     * The do-while assigns at least once. It repeats while updateKeys[0] is non-negative and the
     * modulo test gives zero, writing the same value each time, so the end state matches a single
     * assignment.
     */
    public void setSoftUpdate(com.google.gson.R$dimen softUpdate) {
        int key;
        do {
            assignSoftUpdate(softUpdate, this);
            key = updateKeys[0];
        } while (key >= 0 && key % (0x1745a4f ^ key) == 0);
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
