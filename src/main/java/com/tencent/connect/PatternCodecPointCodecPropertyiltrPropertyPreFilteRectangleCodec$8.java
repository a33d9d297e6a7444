/*
 * Replaces the linked-chain map's linear key search with a HashMap from key to node kept beside
 * the chain. findEntry is overridden to read that map, and the inherited remove finds its node
 * through findEntryOf, which calls findEntry, so removal uses the hash lookup too. remove deletes
 * the key from hashIndex only after the chain is rewired; dropping the key first would make the
 * inherited remove find nothing. contains answers from hashIndex alone.
 */
package com.tencent.connect;

import android.f_2;

import java.util.HashMap;

public class PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$8
        extends PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$7 {
    private static int[] decodeGuards = new int[]{99706240, 54220314, 92884952, 69976243};
    private static int[] removeGuard = new int[]{60705461};

    /**
     * Maps each key to its f_2.c node. findEntry and contains consult only this map, so a node
     * that is in the chain but missing here is invisible to them.
     */
    public HashMap hashIndex = newHashMap();

    public static boolean mapContains(HashMap map, Object object) {
        return map.containsKey(object);
    }

    public static HashMap getHashIndex(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$8 object) {
        return (HashMap) object.hashIndex;
    }

    public static Object mapRemove(HashMap map, Object object) {
        return map.remove(object);
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String value) {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendFirstLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendSecondLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendThirdLane(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static HashMap getHashIndexForLookup(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$8 object) {
        return (HashMap) object.hashIndex;
    }

    public static Object mapGet(HashMap map, Object object) {
        return map.get(object);
    }

    public static HashMap getHashIndexForContains(PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$8 object) {
        return (HashMap) object.hashIndex;
    }

    // Reverses a per-position character mask.
    private static String decodeGuarded(String value) {
        // A single pass with no restart; index % 4 picks XOR with a fixed int for 0 to 2 and
        // complement for 3, and output length equals input length.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(value);
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0: {
                    appendFirstLane(builder, (char) (chars[index] ^ 0x41fec));
                    int key = decodeGuards[1];
                    if (key >= 0 && key % (0x450c829 ^ key) == 54220314) {
                    }
                    break;
                }
                case 1: {
                    appendSecondLane(builder, (char) (chars[index] ^ 0x586ff32d));
                    int key = decodeGuards[2];
                    break;
                }
                case 2: {
                    appendThirdLane(builder, (char) (chars[index] ^ 0x83d52602));
                    int key = decodeGuards[3];
                    if (key >= 0) {
                        while ((key & (0x2f7584a ^ key)) <= 0) {

                        }
                    }
                    break;
                }
                default: {
                    appendInverted(builder, (char) ~chars[index]);
                    int key = decodeGuards[0];
                    break;
                }
            }
        }
        return builderToString(builder);
    }

    /**
     * Same position layout as decodeGuarded, but with different XOR constants and no guard checks.
     */
    private static String decodePlain(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x3eded));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x5856fa47));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x435346a0));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * A constant-time HashMap lookup in place of the parent's linear scan. It returns null when
     * the key is absent and uses HashMap's key equality, that is, hashCode together with equals.
     */
    @Override
    public f_2.c findEntry(Object findByKey) {
        return (f_2.c) mapGet(getHashIndexForLookup(this), findByKey);
    }

    /**
     * Reflects exactly the keys mapped in hashIndex, whatever the chain holds.
     */
    public boolean contains(Object object) {
        return mapContains(getHashIndexForContains(this), object);
    }

    /**
     * Returns the inherited result: the removed value, or null when no node was found. mapRemove
     * runs in both cases, and for an absent key HashMap.remove just returns null.
     */
    @Override
    public Object remove(Object object) {
        Object result;
        int key;
        do {
            result = super.remove(object);
            mapRemove(getHashIndex(this), object);
            key = removeGuard[0];
        } while (key >= 0 && (key & (0x1082a9f ^ key)) == 0);
        return result;
    }
}
