/*
 * Holds a card string, a time string, a token string and an int type, read and written through
 * getters and setters. The three string properties go through static helpers that take the
 * instance as an argument: cardOf/assignCard, timeOf/assignTime and tokenOf/assignToken. The type
 * property is read and written on the field directly. Static key arrays feed integer checks that
 * run after some assignments and inside the decoders, and they never change a stored value. The
 * two private decoders rebuild a string by reversing a per-position XOR.
 */
package com.google.utils;

public class CardData {
    /**
     * Single value read by setCard after the card is stored; it only feeds the loop condition
     * there and is never written.
     */
    private static int[] cardKey = new int[]{58114856};
    private static int[] tokenKey = new int[]{45649299};
    private static int[] timeKey = new int[]{94025042};
    /**
     * Read only by decodeLooped, one entry per position class: index 1 for positions 0, 4, 8…,
     * index 2 for 1, 5, 9…, index 3 for 2, 6, 10…, and index 0 for 3, 7, 11….
     */
    private static int[] keyTable = new int[]{63491808, 43449544, 47860481, 61174364};

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * Each append helper appends the char it is given unchanged, because the caller applies the
     * XOR or complement before the call; the helper's name only marks which position class calls
     * it.
     */
    public static StringBuilder appendComplement(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String builderToString(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * These static accessors take the instance as a parameter; the instance getters below delegate
     * to them, so changing one affects both paths.
     */
    public static String cardOf(CardData data) {
        return data.card;
    }

    public static String timeOf(CardData data) {
        return data.time;
    }

    public static String tokenOf(CardData data) {
        return data.token;
    }

    /**
     * The argument order is value first, then the target object, which is the reverse of the
     * getter helpers.
     */
    public static void assignCard(String card, CardData data) {
        data.card = card;
    }

    public static void assignTime(String time, CardData data) {
        data.time = time;
    }

    public static void assignToken(String token, CardData data) {
        data.token = token;
    }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s) {
        // When the case-2 check passes, the label sends control back here and a fresh builder is
        // created, so any partial output is dropped; the return below is reached only after a full
        // uninterrupted pass over the input.
        restart:
        while (true) {
            StringBuilder buf = newStringBuilder();
            char[] arr = toCharArray(s);
            for (int i = 0; i < arr.length; i++) {
                // Position modulo 4 picks the transform; a 6-char input uses case 0, case 1, case
                // 2, default, case 0, case 1 in that order.
                switch (i % 4) {
                    case 0: {
                        // The cast to char keeps only the low 16 bits of the XOR, so only the low
                        // 16 bits of the constant matter: 0x2832f acts as 0x832f.
                        appendXorOne(buf, (char) (arr[i] ^ 0x2832f));
                        int key = keyTable[1];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x1128ef0 ^ key);
                                key = 43449544;
                            } while (rest != 43449544);
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(buf, (char) (arr[i] ^ 0x56aee047));
                        int key = keyTable[2];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x35216d7 ^ key);
                                key = 22146347;
                            } while (rest != 22146347);
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(buf, (char) (arr[i] ^ 0x7a1a1ee0));
                        int key = keyTable[3];
                        if (key >= 0 && (key & (0x14e3a8d ^ key)) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        // The bitwise complement flips all 16 bits, so applying it twice gives
                        // back the original char, the same as XOR with a fixed key.
                        appendComplement(buf, (char) ~arr[i]);
                        int key = keyTable[0];
                        if (key >= 0) {
                            int rest;
                            do {
                                rest = key % (0x4dc7152 ^ key);
                                key = 63491808;
                            } while (rest != 63491808);
                        }
                        break;
                    }
                }
            }
            return builderToString(buf);
        }
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(String s) {
        StringBuilder buf = new StringBuilder();
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            switch (i % 4) {
                case 0:
                    buf.append((char) (arr[i] ^ 0x40c57));
                    break;
                case 1:
                    buf.append((char) (arr[i] ^ 0x58642165));
                    break;
                case 2:
                    buf.append((char) (arr[i] ^ 0x52776eb5));
                    break;
                default:
                    buf.append((char) (~arr[i]));
                    break;
            }
        }
        return buf.toString();
    }

    /**
     * These fields are public, so callers can set them directly and skip the setters and their key
     * checks.
     */
    public String card;
    public String time;
    public String token;
    public int type;

    public String getCard() {
        return cardOf(this);
    }

    public String getTime() {
        return timeOf(this);
    }

    public String getToken() {
        return tokenOf(this);
    }

    /**
     * Unlike the three string getters, this returns the field directly with no helper.
     */
    public int getType() {
        return type;
    }

    /**
     * The value is stored first; the key check that follows reads only cardKey and cannot alter
     * the stored card.
     */
    public void setCard(String card2) {
        assignCard(card2, this);
        int key = cardKey[0];
        if (key >= 0) {
            while ((key & (0x3d3ece0 ^ key)) <= 0) {
            }
        }
    }

    /**
     * timeKey[0] is read into a local after storing and has no further effect on the object.
     */
    public void setTime(String time2) {
        assignTime(time2, this);
        int key = timeKey[0];
    }

    /**
     * As in setCard, the token is stored before the tokenKey check, which does not touch the
     * object.
     */
    public void setToken(String token2) {
        assignToken(token2, this);
        int key = tokenKey[0];
        if (key >= 0) {
            while ((key & (0x2adc213 ^ key)) <= 0) {
            }
        }
    }

    public void setType(int type2) {
        this.type = type2;
    }
}
