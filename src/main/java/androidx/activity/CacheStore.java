package androidx.activity;

public final class CacheStore {
    private static int[] xorKeys = new int[]{7945078, 39140172, 8041430, 41026904};
    public int mask;
    /**
     * Always ten entries. Bit i of mask is set once slots[i] has been written through putSlot.
     */
    public final int[] slots;

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] stringChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendChar0(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendChar1(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static int[] getSlots(CacheStore instance) {
        return instance.slots;
    }

    public static int[] getSlotsChecked(CacheStore instance) {
        return instance.slots;
    }

    /**
     * Decodes each character with a key chosen by its position modulo 4,
     * starting over whenever a key check matches.
     */
    private static String decodeKeyed(String string) {
        outer:
        while (true) {
            StringBuilder sb = CacheStore.newBuilder();
            char[] chars = CacheStore.stringChars(string);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        CacheStore.appendChar0(sb, (char) (chars[i] ^ 0x3dbb8));
                        // Positions 0, 1 and 2 can each restart decoding here. Position 1 tests
                        // for a bitwise AND of zero rather than a remainder.
                        int k = xorKeys[1];
                        if (k >= 0 && k % (k ^ 0x33f04f) == 0) {
                            continue outer;
                        } else {
                            break;
                        }
                    case 1:
                        CacheStore.appendChar1(sb, (char) (chars[i] ^ 0x5854c02a));
                        int k2 = xorKeys[2];
                        if (k2 >= 0 && (k2 & (k2 ^ 0x47887a0)) == 0) {
                            continue outer;
                        } else {
                            break;
                        }
                    case 2:
                        CacheStore.appendChar2(sb, (char) (chars[i] ^ 0x1d840814));
                        int k3 = xorKeys[3];
                        if (k3 >= 0 && k3 % (k3 ^ 0x5ef5b91) == 0) {
                            continue outer;
                        } else {
                            break;
                        }
                    default:
                        CacheStore.appendInverted(sb, (char) (~chars[i]));
                        int k4 = xorKeys[0];
                        if (k4 >= 0) {
                            int next;
                            do {
                                next = k4 % (k4 ^ 0x4d954d3);
                                k4 = 7945078;
                            } while (next != 7945078);
                            break;
                        } else {
                            break;
                        }
                }
            }
            return CacheStore.builderToString(sb);
        }
    }

    /**
     * XOR-decodes each character with a key chosen by its position modulo 4;
     * every fourth character is complemented instead.
     */
    private static String xorDecodeAlt(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char decoded;
            int mod = i % 4;
            if (mod == 0) {
                decoded = (char) (chars[i] ^ 0x50d69);
            } else if (mod == 1) {
                decoded = (char) (chars[i] ^ 0x59ecdaa2);
            } else if (mod == 2) {
                // This literal is a negative int, but the char cast keeps only its low 16 bits,
                // 0x6488, so the sign has no effect.
                decoded = (char) (chars[i] ^ 0xe0306488);
            } else {
                decoded = (char) (~chars[i]);
            }
            out.append(decoded);
        }
        return out.toString();
    }

    public CacheStore() {
        this.slots = new int[10];
    }

    public int getFlaggedValue() {
        // Bit 128 is 1 << 7, and only putSlot(7, ...) sets it. Until then this returns 65535
        // instead of slot 7.
        return (this.mask & 128) != 0 ? getSlots(this)[7] : 65535;
    }

    public CacheStore putSlot(int index, int value) {
        int[] slots = getSlotsChecked(this);
        // An index of 10 or above is ignored with no error and leaves the mask unchanged. The
        // store is still returned, so calls can be chained.
        if (index >= slots.length) {
            return this;
        }
        // OR keeps the bits from earlier writes. Writing the same index again leaves its bit set,
        // and the new value replaces the old one.
        this.mask = (1 << index) | this.mask;
        slots[index] = value;
        return this;
    }
}
