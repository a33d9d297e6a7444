/*
 * Implements an iterator over f_2.c references bounded by two cursors, with subclasses supplying
 * the step functions findRight and findLeft. next returns tail and steps it rightward until it has
 * returned head; after that tail becomes null and hasNext reports false. The Body callback a
 * receives a reference and moves any cursor that points at it, so iteration can continue past it.
 * All field access goes through static get/set wrappers, and the key arrays feed only guard
 * checks, never the cursor logic.
 */
package com.tencent.connect;

import android.f_2;

import java.util.Iterator;

public abstract class OnCheckedChanged<K, V> implements Iterator, Body {
    /**
     * Stopping bound: next ends after returning this reference, and a steps it with findLeft when
     * it matches the passed reference.
     */
    public f_2.c head;
    /**
     * Points at the value next returns; null ends iteration, because hasNext checks only this
     * field.
     */
    public f_2.c tail;
    private static int[] keysA = {26031546, 17659020, 12150009, 12626816};
    private static int[] keysB = {90160481, 73721003, 39656155, 21381082};
    private static int[] keysC = {64111899};

    /**
     * Subclasses define stepping: findLeft moves the head cursor and findRight moves the tail
     * cursor.
     */
    public abstract f_2.c findLeft(f_2.c entry);

    public abstract f_2.c findRight(f_2.c entry);

    /**
     * Parameter order is (end, start): the first argument becomes tail, the first value next
     * returns, and the second becomes head, the stopping bound.
     */
    public OnCheckedChanged(f_2.c end, f_2.c start) {
        this.head = start;
        this.tail = end;
    }

    @Override // com.tencent.connect.Body
    public void a(f_2.c current) {
        // When current is the only remaining value, both cursors are cleared, which also makes
        // hasNext false; the later checks then compare against null, so a non-null current changes
        // nothing more.
        if (getHeadB(this) == current && current == getTailC(this)) {
            setTailB(null, this);
            int key = keysA[0];
            if (key >= 0) {
                int rem;
                do {
                    rem = key % (0x42a44c1 ^ key);
                    key = 26031546;
                } while (rem != 26031546);
            }
            setHeadA(null, this);
            key = keysA[1];
        }
        f_2.c first = getHeadC(this);
        if (first == current) {
            // Head is moved before the tail check below, so that check compares tail with the
            // updated head.
            setHeadB(advanceLeft(this, first), this);
            int key = keysA[2];
        }
        f_2.c last = getTailD(this);
        if (last == current) {
            f_2.c limit = getHeadD(this);
            // Same stopping rule as next: if tail already equals head, or head is null, nothing
            // follows and tail becomes null; otherwise tail steps to findRight(tail).
            setTailC(last != limit && limit != null ? advanceRightB(this, last) : null, this);
            int key = keysA[3];
            if (key >= 0) {
                int rem;
                do {
                    rem = key % (0x8fd4b5 ^ key);
                    key = 2206998;
                } while (rem != 2206998);
                return;
            }
        }
    }

    @Override // java.util.Iterator
    public Object next() {
        f_2.c next = getTailB(this);
        f_2.c limit = getHeadA(this);
        // E.g. with tail X, head Y and findRight(X) = Y, the first call returns X and sets tail to
        // Y, and the second returns Y and sets tail to null, so each value from X through Y is
        // returned once.
        setTailA((next != limit && limit != null) ? advanceRight(this, next) : null, this);
        int key = keysC[0];
        if (key >= 0) {
            while ((key & (0x1afa2b3 ^ key)) <= 0) { }
        }
        return next;
    }

    @Override // java.util.Iterator
    public boolean hasNext() { return getTailA(this) != null; }

    // Decodes a string masked per character position; starts over when a guard value matches.
    private static String decodeLoop(String input) {
        // Restarted whenever the case 3 guard holds: the partial builder is dropped and decoding
        // starts again from index 0.
        restart:
        while (true) {
            StringBuilder sb = newBuilder();
            char[] arr = toChars(input);
            for (int i = 0; i < arr.length; i++) {
                char c;
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits of each mask matter, because the result is cast to
                        // char; an empty input returns an empty string.
                        c = (char) (arr[i] ^ 0x517d3);
                        appendXorA(sb, c);
                        int key = keysB[1];
                        if (key >= 0) {
                            int rem;
                            do {
                                rem = key % (0x4411d2a ^ key);
                                key = 1548558;
                            } while (rem != 1548558);
                        }
                        break;
                    }
                    case 1: {
                        c = (char) (arr[i] ^ 0x59eddaa6);
                        appendXorB(sb, c);
                        int key = keysB[2];
                        break;
                    }
                    case 2: {
                        c = (char) (arr[i] ^ 0xe1b9156a);
                        appendXorC(sb, c);
                        int key = keysB[3];
                        if (key >= 0 && key % (0x2a20a5 ^ key) == 21381082) { }
                        break;
                    }
                    default: {
                        c = (char) (~arr[i]);
                        appendInverted(sb, c);
                        int key = keysB[0];
                        if (key >= 0 && (key & (0x43b9155 ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }
            return toText(sb);
        }
    }

    // Decodes a string masked per character position.
    private static String decodeXor(String input) {
        StringBuilder sb = new StringBuilder();
        char[] arr = input.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    // Same index-modulo-4 scheme as decodeLoop with different masks; indexes 3, 7,
                    // 11 and so on are complemented instead of XORed.
                    sb.append((char) (arr[i] ^ 0x3761a));
                    break;
                case 1:
                    sb.append((char) (arr[i] ^ 0x582c4b00));
                    break;
                case 2:
                    sb.append((char) (arr[i] ^ 0x51286945));
                    break;
                default:
                    sb.append((char) (~arr[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static StringBuilder newBuilder() { return new StringBuilder(); }

    public static char[] toChars(String s) { return s.toCharArray(); }

    public static StringBuilder appendInverted(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorA(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorB(StringBuilder sb, char ch) { return sb.append(ch); }

    public static StringBuilder appendXorC(StringBuilder sb, char ch) { return sb.append(ch); }

    public static String toText(StringBuilder sb) { return sb.toString(); }

    /**
     * Each static get/set wrapper touches exactly one cursor; the letter suffixes only separate
     * call sites, and all variants of one kind behave the same.
     */
    public static f_2.c getTailA(OnCheckedChanged changed1) { return changed1.tail; }

    public static f_2.c getHeadA(OnCheckedChanged changed1) { return changed1.head; }

    public static f_2.c advanceRight(OnCheckedChanged changed1, f_2.c enabledVar) { return changed1.findRight(enabledVar); }

    public static void setTailA(f_2.c enabledVar, OnCheckedChanged changed1) { changed1.tail = enabledVar; }

    public static f_2.c getTailB(OnCheckedChanged changed1) { return changed1.tail; }

    public static f_2.c getHeadB(OnCheckedChanged changed1) { return changed1.head; }

    public static f_2.c getTailC(OnCheckedChanged changed1) { return changed1.tail; }

    public static f_2.c getHeadC(OnCheckedChanged changed1) { return changed1.head; }

    public static f_2.c advanceLeft(OnCheckedChanged changed1, f_2.c enabledVar) { return changed1.findLeft(enabledVar); }

    public static void setTailB(f_2.c enabledVar, OnCheckedChanged changed1) { changed1.tail = enabledVar; }

    public static void setHeadA(f_2.c enabledVar, OnCheckedChanged changed1) { changed1.head = enabledVar; }

    public static void setHeadB(f_2.c enabledVar, OnCheckedChanged changed1) { changed1.head = enabledVar; }

    public static f_2.c getTailD(OnCheckedChanged changed1) { return changed1.tail; }

    public static void setTailC(f_2.c enabledVar, OnCheckedChanged changed1) { changed1.tail = enabledVar; }

    public static f_2.c getHeadD(OnCheckedChanged changed1) { return changed1.head; }

    public static f_2.c advanceRightB(OnCheckedChanged changed1, f_2.c enabledVar) { return changed1.findRight(enabledVar); }
}
