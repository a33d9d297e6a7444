package com.taobao.accs;

import com.tencent.collection.LinkedEntry;
import com.tencent.collection.LinkedNodeMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class R<T> implements Iterator<T> {

    public final LinkedNodeMap owner;
    public LinkedEntry next;
    public LinkedEntry lastReturned;
    public int expectedModCount;
    // Constants for the control-flow checks below
    private static int[] keyTableA = {50226095};
    private static int[] keyTableB = {49812222, 34345701};
    private static int[] keyTableC = {93409668, 93030899};
    private static int[] keyTableD = {97165075, 80163868, 45657603, 35168289};

    public R(LinkedNodeMap map) {
        owner = map;
        LinkedNodeMap mapRef = R.ownerOf(R.this);
        next = R.nextOf(R.headerOf(mapRef));
        lastReturned = null;
        expectedModCount = mapRef.modCount;
    }

    public static LinkedNodeMap ownerOf(R it) {
        return it.owner;
    }

    public static LinkedEntry headerOf(LinkedNodeMap map) {
        return map.header;
    }

    public static LinkedEntry nextOf(LinkedEntry entry) {
        return entry.next;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendFirst(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendThird(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static LinkedEntry getNext(R it) {
        return it.next;
    }

    public static LinkedNodeMap getOwner(R it) {
        return it.owner;
    }

    public static LinkedEntry getHeader(LinkedNodeMap map) {
        return map.header;
    }

    public static LinkedEntry getEntryNext(LinkedEntry entry) {
        return entry.next;
    }

    public static void setNext(LinkedEntry value, R it) {
        it.next = value;
    }

    public static void setLastReturned(LinkedEntry value, R it) {
        it.lastReturned = value;
    }

    public static ConcurrentModificationException newConcurrentModification() {
        return new ConcurrentModificationException();
    }

    public static NoSuchElementException newNoSuchElement() {
        return new NoSuchElementException();
    }

    public static LinkedEntry peekNext(R it) {
        return it.next;
    }

    public static LinkedNodeMap loadOwner(R it) {
        return it.owner;
    }

    public static LinkedEntry loadHeader(LinkedNodeMap map) {
        return map.header;
    }

    public static LinkedEntry getLastReturned(R it) {
        return it.lastReturned;
    }

    public static LinkedNodeMap fetchOwner(R it) {
        return it.owner;
    }

    public static void removeEntry(LinkedNodeMap map, LinkedEntry entry, boolean flag) {
        map.removeInternal(entry, flag);
        int i = keyTableA[0];
    }

    public static void resetLastReturned(LinkedEntry value, R it) {
        it.lastReturned = value;
    }

    public static LinkedNodeMap readOwner(R it) {
        return it.owner;
    }

    public static IllegalStateException newIllegalState() {
        return new IllegalStateException();
    }

    // Decodes a string by XOR-ing each character with a key chosen by its position
    private static String decodeWithTable(String encoded) {
        StringBuilder builder = newBuilder();
        char[] chars = toCharArray(encoded);
        for (int i = 0; i < chars.length; i++) {
            char decoded;
            int pos = i % 4;
            switch (pos) {
                case 0:
                    decoded = (char) (0x54D8C ^ chars[i]);
                    int key0 = keyTableD[1];
                    if (key0 >= 0) {
                        while ((key0 & (0x3DB39F8 ^ key0)) <= 0) { }
                    }
                    appendFirst(builder, decoded);
                    break;

                case 1:
                    decoded = (char) (0x59FDBB9E ^ chars[i]);
                    int key1 = keyTableD[2];
                    if (key1 >= 0) {
                        if ((key1 % (0x320020E ^ key1)) == 18874870) { }
                    }
                    appendSecond(builder, decoded);
                    break;

                case 2:
                    decoded = (char) (0x17FFB329 ^ chars[i]);
                    int key2 = keyTableD[3];
                    if (key2 >= 0) {
                        int mod;
                        do {
                            mod = key2 % (0x5CD2A19 ^ key2);
                            key2 = 35168289;
                        } while (mod != 35168289);
                    }
                    appendThird(builder, decoded);
                    break;

                default:
                    decoded = (char) (~chars[i]);
                    int key3 = keyTableD[0];
                    appendInverted(builder, decoded);
                    break;
            }
        }
        return buildString(builder);
    }

    private static String xorDecode(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyPart = i % 4;
            char decoded;
            int key;
            switch (keyPart) {
                case 0: {
                    key = 0x56487;
                    decoded = (char) (key ^ chars[i]);
                    builder.append(decoded);
                    continue;
                }
                case 1: {
                    key = 0x5A09FDA7;
                    decoded = (char) (key ^ chars[i]);
                    builder.append(decoded);
                    continue;
                }
                case 2: {
                    key = 0xA060D11A;
                    decoded = (char) (key ^ chars[i]);
                    builder.append(decoded);
                    continue;
                }
                default: {
                    key = chars[i];
                    // invert
                    decoded = (char) ~key;
                    builder.append(decoded);
                    continue;
                }
            }
        }
        return builder.toString();
    }

    public final LinkedEntry a() {
        LinkedEntry entry = R.getNext(R.this);
        LinkedNodeMap map = R.getOwner(R.this);
        if (entry == R.getHeader(map)) {
            throw R.newNoSuchElement();
        } else if (map.modCount != expectedModCount) {
            throw R.newConcurrentModification();
        } else {
            setNext(getEntryNext(entry), R.this);
            int k = keyTableC[0];
            if (k >= 0) {
            	if ((k % (0x4E8D393 ^ k)) == 19188543) { }
            }
            setLastReturned(entry, R.this);
            int k2 = keyTableC[1];
            if (k2 >= 0) {
            	int mod;
            	do {
            		mod = k2 % (0x5E7FC1C ^ k2);
            		k2 = 625872;
            	} while (mod != 625872);
            	return entry;
            }
            return entry;
        }
    }

    @Override
    public final boolean hasNext() {
        LinkedEntry nextEntry = R.peekNext(R.this);
        LinkedNodeMap owner = R.loadOwner(R.this);
        LinkedEntry header = R.loadHeader(owner);
        return nextEntry != header;
    }

    @Override
    public final void remove() {
        int check;
        do {
            LinkedEntry lastReturned = R.getLastReturned(R.this);

            if (lastReturned == null) {
                throw R.newIllegalState();
            }

            LinkedNodeMap owner = R.fetchOwner(R.this);
            R.removeEntry(owner, lastReturned, true);
            check = keyTableB[0];
        } while (check >= 0 && (check & (0x4A1C805 ^ check)) == 0);

        R.resetLastReturned(null, R.this);
        int key = keyTableB[1];

        if (key >= 0) {
            int mod = key % (key ^ 0x3760DCB);
            if (mod == 9565111) {

            }
        }

        LinkedNodeMap ownerAgain = R.readOwner(R.this);
        expectedModCount = ownerAgain.modCount;
    }
}
