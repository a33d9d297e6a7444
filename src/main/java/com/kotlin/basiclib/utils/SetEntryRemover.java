/*
 * A task that, when executed, removes an integer key from a pending set held by its owner object.
 * It takes the owner's lock while doing so. It also carries two private per-position string
 * unmasking routines with the same four-way layout as the other decoders in this package.
 */
package com.kotlin.basiclib.utils;

import android.support.v4.app.R$styleabletyle;

import com.google.utils.AbstractTask;
import com.huawei.hianalytics.R$integer;
import com.kotlin.basiclib.base.TextDecoder;
import com.kotlin.basiclib.base.XorTextDecoder;

import java.util.Set;

public class SetEntryRemover extends AbstractTask {

    private static int[] checkValues = {
            63142984,
            79145992,
            40949764,
            62615083
    };
    /**
     * owner supplies both the handler that is checked and the pending set that is edited; key is
     * the entry removed from that set.
     */
    public final R$styleabletyle owner;
    public final int key;
    public final R$integer value;

    /**
     * name and args go to AbstractTask; the other three values are stored as given, with no null
     * checks.
     */
    public SetEntryRemover(R$styleabletyle owner, String name, Object[] args, int key, R$integer value) {
        super(name, args);
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] stringChars(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded0(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendDecoded2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static R$styleabletyle getOwner(SetEntryRemover task) {
        return task.owner;
    }

    /**
     * The handler is cast to TextDecoder here and again to XorTextDecoder in execute, so a handler
     * of another type throws ClassCastException.
     */
    public static TextDecoder getOwnerHandler(R$styleabletyle style) {
        return (TextDecoder) style.handler;
    }

    public static R$styleabletyle getOwnerAlt(SetEntryRemover task) {
        return task.owner;
    }

    /**
     * The pending field is cast to a raw Set; the removal below depends on it holding Integer
     * elements.
     */
    public static Set getPendingSet(R$styleabletyle style) {
        return (Set) style.pending;
    }

    /**
     * Boxing to Integer makes Set.remove match an element through Integer.equals.
     */
    public static Integer boxKey(int key) {
        return key;
    }

    /**
     * Positions 0, 1 and 2 (mod 4) are XORed with a key and position 3 is bitwise NOT. A restart
     * from the index 3 branch starts again with a new builder, so the result is the same as
     * decoding in one pass.
     */
    private static String decodeLooping(String input) {
        restart: while (true) {
            StringBuilder output = newStringBuilder();
            char[] chars = stringChars(input);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        appendDecoded0(output, (char) (chars[i] ^ 0x2ccfd));
                        int guard = checkValues[1];
                        if (guard >= 0) {
                            while ((guard & (0x2b58e86 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    case 1: {
                        appendDecoded1(output, (char) (chars[i] ^ 0x56ca970e));
                        int guard = checkValues[2];
                        break;
                    }
                    case 2: {
                        appendDecoded2(output, (char) (chars[i] ^ 0xe08dc0a9));
                        int guard = checkValues[3];
                        if (guard >= 0) {
                            while ((guard & (0x532cf93 ^ guard)) <= 0) {}
                        }
                        break;
                    }
                    default: {
                        appendInverted(output, (char) ~chars[i]);
                        int guard = checkValues[0];
                        if (guard >= 0 && (guard & (0xfdf21 ^ guard)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return buildString(output);
        }
    }

    /**
     * Same layout as decodeLooping with different keys and no guards; the cast to char keeps only
     * the low 16 bits of each key, for example 0x9d77 from 0x29d77.
     */
    private static String decodeSimple(String input) {
        StringBuilder output = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    output.append((char) (chars[i] ^ 0x29d77));
                    break;
                case 1:
                    output.append((char) (chars[i] ^ 0x56bb8fc3));
                    break;
                case 2:
                    output.append((char) (chars[i] ^ 0xabc17249));
                    break;
                default:
                    output.append((char) ~chars[i]);
                    break;
            }
        }
        return output.toString();
    }

    /**
     * Requires the owner's handler to be non-null; a null handler throws NullPointerException
     * before the set is touched.
     */
    @Override
    public void execute() {
        R$styleabletyle style = getOwner(this);
        if ((XorTextDecoder) getOwnerHandler(style) == null) throw null;
        // Holding the owner's monitor makes this removal run in turn with any other code that
        // locks the same owner. Removing an absent key does nothing, and its boolean result is
        // ignored.
        synchronized (style) {
            getPendingSet(getOwnerAlt(this)).remove(boxKey(key));
        }
    }
}
