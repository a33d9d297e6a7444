/*
 * Keeps a weak set of jf<?> listeners and fans out the com.bilibili.api.R$attr calls a(), b() and
 * d() to them. The set is a WeakHashMap viewed through Collections.newSetFromMap, so an entry
 * drops out once nothing else strongly references it. Each fan-out method passes the set to x$c.a
 * and casts the result to ArrayList. It then calls the same-named method on every element cast to
 * com.bilibili.api.R. The per-method tracked, snapshot and iterator helpers are identical one-line
 * wrappers.
 */
package com.meizu.flyme.openidsdk;

import android.jf;

import com.google.android.x$c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class R$id implements com.bilibili.api.R$attr {
    /**
     * Weak keys: adding a listener here does not keep it alive, and the set may shrink between
     * calls as the garbage collector clears entries.
     */
    public final Set<jf<?>> listeners = newSetFromMap(newWeakMap());
    private static int[] guards = {48193352, 63341979, 53872966, 80979112};

    public static WeakHashMap newWeakMap() {
        return new WeakHashMap<>();
    }

    /**
     * Collections.newSetFromMap needs an empty map, which newWeakMap always supplies because it
     * builds a fresh one on each call.
     */
    public static Set newSetFromMap(Map map) {
        return Collections.newSetFromMap(map);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendSlot3(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSlot2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static Set trackedForA(R$id owner) {
        return owner.listeners;
    }

    /**
     * Hands the set to x$c.a; callers cast the returned List to ArrayList, so x$c.a must return an
     * ArrayList or a ClassCastException follows.
     */
    public static List snapshotForA(Collection collection) {
        return x$c.a(collection);
    }

    public static Iterator iteratorForA(ArrayList list) {
        return list.iterator();
    }

    public static Set trackedForB(R$id owner) {
        return owner.listeners;
    }

    public static List snapshotForB(Collection collection) {
        return x$c.a(collection);
    }

    public static Iterator iteratorForB(ArrayList list) {
        return list.iterator();
    }

    public static Set trackedForD(R$id owner) {
        return owner.listeners;
    }

    public static List snapshotForD(Collection collection) {
        return x$c.a(collection);
    }

    public static Iterator iteratorForD(ArrayList list) {
        return list.iterator();
    }

    // XOR-decodes a string with a key that cycles every four chars.
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x44c02));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x587e8a2d));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xb74fbf69));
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

    // Same scheme as xorDecode, interleaved with guard checks over the guards table.
    private static String guardedDecode(String s) {
        restart: while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            // The char cast keeps the low 16 bits: 0x3c756 acts as 0xc756, and
                            // 0x5848e6c6 in the next case acts as 0xe6c6.
                            appendSlot0(builder, (char) (chars[i] ^ 0x3c756));
                            int guard = guards[1];
                            if (guard >= 0) {
                                while ((guard & (0x1d8b4d3 ^ guard)) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendSlot1(builder, (char) (chars[i] ^ 0x5848e6c6));
                            int guard = guards[2];
                            // On a hit the labelled loop restarts with a new builder from index 0,
                            // so the output is never a mix of two passes.
                            if (guard >= 0 && (guard & (0x2785c87 ^ guard)) == 0) {
                                continue restart;
                            }
                            break;
                        }
                    case 2:
                        {
                            appendSlot2(builder, (char) (chars[i] ^ 0x10046aa7));
                            int guard = guards[3];
                            break;
                        }
                    default:
                        {
                            // Positions 3, 7, 11 and onward are bit-flipped, equal to XOR with
                            // 0xFFFF.
                            appendSlot3(builder, (char) ~chars[i]);
                            int guard = guards[0];
                            if (guard >= 0) {
                                while ((guard & (0x944135 ^ guard)) <= 0) {}
                            }
                            break;
                        }
                }
            }
            return builderToString(builder);
        }
    }

    @Override
    public void a() {
        // Iterates the list that x$c.a returned for the current listener set, not the set itself;
        // each element must also be a com.bilibili.api.R or the cast throws.
        Iterator iterator = iteratorForA((ArrayList) snapshotForA(trackedForA(this)));

        // Listeners are called in the list's iteration order; if one throws, the rest are not
        // called for this event.
        while (iterator.hasNext()) {
            ((com.bilibili.api.R) iterator.next()).a();
        }
    }

    @Override
    public void b() {
        // Same path as a(), dispatching b() to every listed element.
        Iterator iterator = iteratorForB((ArrayList) snapshotForB(trackedForB(this)));

        while (iterator.hasNext()) {
            ((com.bilibili.api.R) iterator.next()).b();
        }
    }

    @Override
    public void d() {
        // Same path as a(), dispatching d() to every listed element.
        Iterator iterator = iteratorForD((ArrayList) snapshotForD(trackedForD(this)));

        while (iterator.hasNext()) {
            ((com.bilibili.api.R) iterator.next()).d();
        }
    }
}
