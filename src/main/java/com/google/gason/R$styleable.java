/*
 * Tracks a weakly held set of R$attr observers and drives them through three callbacks: start()
 * calls a() on each, stop() calls b(), and destroy() calls d(). The destroyed and started flags
 * record the latest transition. b(R$attr) uses them to send a newly registered observer the
 * callback that matches the current state, and a(R$attr) unregisters an observer. The set is
 * backed by a WeakHashMap, so an observer that nothing else references can drop out without a call
 * to a(R$attr). The static accessors only forward to the field and to library calls, and the two
 * unmasking helpers do not touch the observers.
 */
package com.google.gason;

import android.be;

import com.bilibili.api.R$attr;
import com.google.android.e$d;
import com.google.android.x$c;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class R$styleable implements e$d {
    /**
     * Read only by decryptA, where each entry feeds the check after one of the four character
     * cases and never the character value itself.
     */
    private static int[] keys = {13007421, 79628938, 16937464, 28288948};
    /**
     * Set by destroy() and never cleared in this class; b(R$attr) tests it before started, so a
     * destroyed instance sends d() to new observers even while started is still true.
     */
    public boolean destroyed;
    /**
     * Toggled by start() and stop(); destroy() leaves it unchanged.
     */
    public boolean started;
    /**
     * Set membership uses the observers' equals and hashCode, so adding a duplicate keeps one
     * entry; entries can vanish once an observer is otherwise unreachable, and the set is not
     * synchronized.
     */
    public final Set<be> observers = newWeakSet(newWeakMap());

    public void destroy() {
        // The flag is set before the loop, so any observer registered through b(R$attr) from now
        // on gets d() right away.
        this.destroyed = true;
        // Iterates the list that x$c.a returns for the set, not the set itself; the cast throws
        // ClassCastException if that list is not an ArrayList.
        Iterator iterator = iterator3((ArrayList) toList3(getObservers3(this)));
        while (iterator.hasNext()) {
            ((R$attr) iterator.next()).d();
        }
    }

    @Override // com.google.android.e$d
    public void a(R$attr attr) {
        // Removing an observer that is not registered leaves the set unchanged and sends no
        // callback.
        getObservers4(this).remove(attr);
    }

    public void start() {
        // Sets the flag before notifying; a destroyed instance can still be started, and its
        // observers then receive a().
        this.started = true;
        Iterator iterator = iterator1((ArrayList) toList1(getObservers5(this)));
        while (iterator.hasNext()) {
            ((R$attr) iterator.next()).a();
        }
    }

    @Override // com.google.android.e$d
    public void b(R$attr attr) {
        // Registers the observer, then replays the current state so it does not wait for the next
        // transition: destroyed gives d(), otherwise started gives a(), otherwise b(); after
        // start() then destroy(), a new observer gets only d().
        getObservers1(this).add(attr);
        if (this.destroyed) {
            attr.d();
        } else if (this.started) {
            attr.a();
        } else {
            attr.b();
        }
    }

    public void stop() {
        // Only clears started; destroyed keeps its value, so b(R$attr) still sends d() after
        // stop().
        this.started = false;
        Iterator iterator = iterator2((ArrayList) toList2(getObservers2(this)));
        while (iterator.hasNext()) {
            ((R$attr) iterator.next()).b();
        }
    }

    public static Set getObservers4(R$styleable styleable) {
        // getObservers1 to getObservers5 each return the same live set.
        return styleable.observers;
    }

    public static Set getObservers5(R$styleable styleable) {
        return styleable.observers;
    }

    // Unmasks each character with a key chosen by its position.
    private static String decryptA(String str) {
        // Appends one character for each input character, so the output length equals the input
        // length; an empty input yields an empty string.
        StringBuilder startBuilder = newStringBuilder();
        char[] charArray = toCharArray(str);
        for (int i = 0; i < charArray.length; i++) {
            // Cases 0 to 2 XOR the character with a constant and cast back to char, which keeps
            // only the low 16 bits of that constant; case 3 takes the bitwise complement, and the
            // pattern repeats every four characters.
            switch (i % 4) {
                case 0: {
                    appendChar1(startBuilder, (char) (charArray[i] ^ 0x51dcf));
                    // The check below reads keys but never touches startBuilder, so it does not
                    // change the produced text.
                    int key = keys[1];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key % (0x44d57f2 ^ key);
                            key = 210738;
                        } while (check != 210738);
                    }
                    break;
                }
                case 1: {
                    appendChar2(startBuilder, (char) (charArray[i] ^ 0x59eeb39e));
                    int key = keys[2];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key & (0x5c0840a ^ key);
                            key = 160240;
                        } while (check != 160240);
                    }
                    break;
                }
                case 2: {
                    appendChar3(startBuilder, (char) (charArray[i] ^ 0xe329d1a4));
                    int key = keys[3];
                    if (key >= 0) {
                        int check;
                        do {
                            check = key & (0x10ab992 ^ key);
                            key = 10815012;
                        } while (check != 10815012);
                    }
                    break;
                }
                default: {
                    appendChar4(startBuilder, (char) ~charArray[i]);
                    int key = keys[0];
                    if (key >= 0) {
                        while ((key & (0x47d6354 ^ key)) <= 0) {}
                    }
                    break;
                }
            }
        }
        return buildString(startBuilder);
    }

    // Unmasks each character with a key chosen by its position.
    private static String decryptB(String str) {
        // Uses the same position rule as decryptA with other constants and no key checks; each
        // masked value is also written back into the local charArray, which is then discarded.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x321e3));
                    sb.append(charArray[i]);
                    break;
                case 1:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0x580f9196));
                    sb.append(charArray[i]);
                    break;
                case 2:
                    charArray[i] = (char) ((char) (charArray[i] ^ 0xea53ef45));
                    sb.append(charArray[i]);
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    public static Set getObservers1(R$styleable styleable) {
        return styleable.observers;
    }

    public static List toList1(Collection collection) {
        // The result is cast to ArrayList by start(), stop() and destroy() before they iterate it.
        return x$c.a(collection);
    }

    public static Iterator iterator1(ArrayList arrayList) {
        return arrayList.iterator();
    }

    public static Set getObservers2(R$styleable styleable) {
        return styleable.observers;
    }

    public static List toList2(Collection collection) {
        return x$c.a(collection);
    }

    public static Iterator iterator2(ArrayList arrayList) {
        return arrayList.iterator();
    }

    public static List toList3(Collection collection) {
        return x$c.a(collection);
    }

    public static Iterator iterator3(ArrayList arrayList) {
        return arrayList.iterator();
    }

    public static WeakHashMap newWeakMap() {
        // Supplies the backing map for observers; WeakHashMap holds its keys weakly.
        return new WeakHashMap();
    }

    public static Set newWeakSet(Map map) {
        return Collections.newSetFromMap(map);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendChar1(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    public static Set getObservers3(R$styleable styleable) {
        return styleable.observers;
    }
}
