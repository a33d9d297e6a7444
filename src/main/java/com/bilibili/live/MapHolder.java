/*
 * Wraps a single map of type d_2 and defines value equality on it. Two holders are equal exactly
 * when their maps are equal, and the hash code comes from the same map, so equal holders hash
 * alike. The map is created per instance in an initializer and never reassigned, and three static
 * accessors all return it. The private decodeXor and decodeKeyed unmask text by position modulo
 * four, using an XOR mask or a complement.
 */
package com.bilibili.live;

import com.taobao.accs.z;
import com.tencent.collection.d_2;

import java.util.AbstractMap;

public final class MapHolder extends z {
    private static int[] keys = new int[]{82029652 - 5, 19967943 - 0, 70762668 - 1, 57808797 - 3};

    /**
     * Each holder gets its own map from newMap, so no two holders share one at construction.
     */
    public final d_2 map;

    {
        // The instance initializer runs before any constructor body of this class, so map is
        // already non-null there.
        map = MapHolder.newMap();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-cut: a holder equals itself without comparing map contents.
        if (obj == this) {
            return true;
        } else {
            // A null or non-MapHolder argument fails instanceof and returns false without touching
            // either map; otherwise the comparison rests entirely on the map's own equals.
            return obj instanceof MapHolder && MapHolder.mapEquals(MapHolder.getMap((MapHolder) obj), MapHolder.getMapCopy(this));
        }
    }

    @Override
    public int hashCode() {
        // Holders whose maps are equal get equal hashes while the map keeps the Map equals and
        // hashCode contract; since the map stays mutable, the hash shifts with its contents, so a
        // holder stored as a hash key must not have its map changed meanwhile.
        return MapHolder.mapHash(MapHolder.getMapOther(this));
    }

    private static String decodeXor(String encodedConfig) {
        StringBuilder decodedConfig = new StringBuilder();
        char[] configChars = encodedConfig.toCharArray();
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0:
                    // Only the low 16 bits of each mask survive the char cast, so position 0 uses
                    // 0xba9.
                    decodedConfig.append((char) (configChars[i] ^ 0x3cba9));
                    break;
                case 1:
                    decodedConfig.append((char) (configChars[i] ^ 0x58495f02));
                    break;
                case 2:
                    decodedConfig.append((char) (configChars[i] ^ 0x11570b5e));
                    break;
                default:
                    decodedConfig.append((char) (~configChars[i]));
                    break;
            }
        }
        return decodedConfig.toString();
    }

    // Unmasks each character according to its position modulo four.
    private static String decodeKeyed(String encodedConfig) {
        // Unlike the restart-based variants, this builds in a single pass; guard work in the
        // branches never writes to the builder.
        StringBuilder decodedConfig = com.bilibili.live.MapHolder.newBuilder();
        char[] configChars = com.bilibili.live.MapHolder.toCharArray(encodedConfig);
        for (int i = 0; i < configChars.length; i++) {
            switch (i % 4) {
                case 0: {
                    // The effective mask after the char cast is 0x9269.
                    com.bilibili.live.MapHolder.appendMasked1(decodedConfig, (char) (configChars[i] ^ 0x29269));
                    int guard = keys[1];
                    break;
                }
                case 1: {
                    com.bilibili.live.MapHolder.appendMasked2(decodedConfig, (char) (configChars[i] ^ 0x56b0ae00));
                    int guard = keys[2];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard % (0x4798307 ^ guard);
                            guard = 4083951;
                        } while (probe != 4083951);
                    }
                    break;
                }
                case 2: {
                    com.bilibili.live.MapHolder.appendMasked3(decodedConfig, (char) (configChars[i] ^ 0x7be0b97b));
                    int guard = keys[3];
                    if (guard >= 0) {
                        while (guard % (0x4ef6298 ^ guard) <= 0) {
                        }
                    }
                    break;
                }
                default: {
                    com.bilibili.live.MapHolder.appendMasked0(decodedConfig, (char) (~configChars[i]));
                    int guard = keys[0];
                    if (guard >= 0) {
                        int probe;
                        do {
                            probe = guard % (0xa3ee62 ^ guard);
                            guard = 10709538;
                        } while (probe != 10709538);
                    }
                    break;
                }
            }
        }
        return com.bilibili.live.MapHolder.buildString(decodedConfig);
    }

    /**
     * Each call returns a new, separate raw-typed instance.
     */
    public static d_2 newMap() {
        return new d_2<>();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String source) {
        return source.toCharArray();
    }

    public static StringBuilder appendMasked0(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked1(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked2(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder appendMasked3(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    public static d_2 getMap(MapHolder instance) {
        return instance.map;
    }

    public static d_2 getMapCopy(MapHolder instance) {
        return instance.map;
    }

    /**
     * Passing a d_2 here compiles only because d_2 is an AbstractMap subtype; the result is
     * whatever that map's equals returns.
     */
    public static boolean mapEquals(AbstractMap map, Object other) {
        return map.equals(other);
    }

    public static d_2 getMapOther(MapHolder instance) {
        return instance.map;
    }

    public static int mapHash(AbstractMap map) {
        return map.hashCode();
    }
}
