package com.tencent.collection;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * Live key view of a LinkedNodeMap with no storage of its own. Removals and clear write through to
 * the map. add is not overridden, so the inherited AbstractCollection.add throws
 * UnsupportedOperationException.
 */
public final class KeySet extends AbstractSet {
    private static int[] maskTableA = {9561257};
    private static int[] maskTableB = {89183079, 49293699, 69428491, 99706954};
    private static int[] maskTableC = {11420297};
    /**
     * The backing map. If it is null, every operation throws NullPointerException.
     */
    public final LinkedNodeMap map;

    public KeySet(LinkedNodeMap map) {
        super();
        this.map = map;
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendD(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static LinkedNodeMap getMap(KeySet instance) {
        return instance.map;
    }

    /**
     * The map is cleared before the guard read, and the guard has no effect on the map.
     */
    public static void clearMap(LinkedNodeMap map) {
        map.clear();
        int v2 = maskTableA[0];
        if (v2 >= 0) {
            while ((v2 & (0x55752e5 ^ v2)) <= 0) {
            }
        }
    }

    public static LinkedNodeMap getMapForContains(KeySet instance) {
        return instance.map;
    }

    public static boolean mapContainsKey(LinkedNodeMap map, Object key) {
        return map.containsKey(key);
    }

    public static EntryIterator newEntryIterator(KeySet instance) {
        return new EntryIterator(instance);
    }

    public static LinkedNodeMap getMapForRemove(KeySet instance) {
        return instance.map;
    }

    public static LinkedEntry removeByKey(LinkedNodeMap map, Object key) {
        return map.removeInternalByKey(key);
    }

    public static LinkedNodeMap getMapForSize(KeySet instance) {
        return instance.map;
    }

    /**
     * Effective masks are 0xf7e0, 0x22af and 0x89d4, with every fourth char complemented. The
     * checks never touch builder, and a restart rebuilds it from the start.
     */
    private static String unmaskText(String masked) {
        restart:
        while (true) {
            StringBuilder builder = newBuilder();
            char[] chars = toCharArray(masked);

            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0: {
                        appendB(builder, (char) (chars[index] ^ 0x2f7e0));
                        int v2 = maskTableB[1];
                        if (v2 >= 0) {
                            while ((v2 & (0x1903b35 ^ v2)) <= 0) {
                            }
                        }
                        break;
                    }
                    case 1: {
                        appendC(builder, (char) (chars[index] ^ 0x56d922af));
                        int v3 = maskTableB[2];
                        if (v3 >= 0 && (v3 & (0x56c0157 ^ v3)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    case 2: {
                        appendD(builder, (char) (chars[index] ^ 0x141089d4));
                        int v5 = maskTableB[3];
                        if (v5 >= 0) {
                            while ((v5 & (0x5b7435c ^ v5)) <= 0) {
                            }
                        }
                        break;
                    }
                    default: {
                        appendA(builder, (char) (~chars[index]));
                        int v1 = maskTableB[0];
                        if (v1 >= 0 && (v1 & (0x5c7911e ^ v1)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                }
            }

            return buildString(builder);
        }
    }

    /**
     * After the char cast the masks are 0x95d8, 0x7dc8 and 0x1b7f. Every fourth char is
     * complemented.
     */
    private static String xorDecodeText(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] source = encoded.toCharArray();

        for (int index = 0; index < source.length; ++index) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (source[index] ^ 0x395d8));
                    break;
                case 1:
                    builder.append((char) (source[index] ^ 0x58397dc8));
                    break;
                case 2:
                    builder.append((char) (source[index] ^ 0xdb101b7f));
                    break;
                default:
                    builder.append((char) (~source[index]));
                    break;
            }
        }

        return builder.toString();
    }

    @Override
    public void clear() {
        clearMap(getMap(this));
        int v2 = maskTableC[0];
        if (v2 >= 0) {
            while (v2 % (0x49e01af ^ v2) <= 0) {
            }
        }
    }

    @Override
    public boolean contains(Object key) {
        // Membership is the map's key lookup, so set equality follows the map's key rules.
        return mapContainsKey(getMapForContains(this), key);
    }

    @Override
    public Iterator iterator() {
        // Each call builds a new iterator bound to this set's map.
        return newEntryIterator(this);
    }

    @Override
    public boolean remove(Object key) {
        // True only when the map returned a removed entry. A key that is absent leaves the map
        // unchanged and gives false.
        return removeByKey(getMapForRemove(this), key) != null;
    }

    @Override
    public int size() {
        // Reads the map's size field directly, so it always matches the map.
        return getMapForSize(this).size;
    }
}
