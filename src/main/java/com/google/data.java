/*
 * Holds six values in public boxed fields: card, mac, type, usable, usrTime and value. Each getter
 * delegates to a static read helper and each setter to a static write helper. setCard and setMac
 * trim non-null input before storing it, and the other setters store their argument unchanged.
 * After each write, a setter reads its own one-element key array; some setters repeat the write in
 * a do-while, which stores the same value again. The private mask and unmask helpers apply a
 * four-position character transform and are not called by the accessors.
 */
package com.google;

public class data {
    /**
     * Read only by unmask: index 1 at position 0, index 2 at position 1, index 3 at position 2 and
     * index 0 at position 3.
     */
    private static int[] maskKeys = { 8428773, 39931651, 5665423, 97840651 };
    /**
     * The fields are public, so code that assigns them directly skips the trimming done by setCard
     * and setMac.
     */
    public String card;
    /**
     * Each per-field key array has one entry, read after the matching setter's write.
     */
    private static int[] cardKeys = { 98206449 };
    public String mac;
    private static int[] macKeys = { 73309526 };
    public Integer type;
    private static int[] typeKeys = { 36243209 };
    public Boolean usable;
    private static int[] usableKeys = { 29400762 };
    public String usrTime;
    private static int[] usrTimeKeys = { 21171479 };
    public Integer value;
    private static int[] valueKeys = { 50320652 };

    public data() {
        super();
    }

    /**
     * Getters return the stored boxed value as is, including null when it was never set.
     */
    public String getCard() {
        return data.readCard(this);
    }

    public String getMac() {
        return data.readMac(this);
    }

    public Integer getType() {
        return data.readType(this);
    }

    public Boolean getUsable() {
        return data.readUsable(this);
    }

    public String getUsrTime() {
        return data.readUsrTime(this);
    }

    public Integer getValue() {
        return data.readValue(this);
    }

    /**
     * Static readers take the instance as a parameter and throw NullPointerException if it is
     * null.
     */
    public static String readCard(data target) {
        return target.card;
    }

    public static String readMac(data target) {
        return target.mac;
    }

    public static Integer readType(data target) {
        return target.type;
    }

    public static Boolean readUsable(data target) {
        return target.usable;
    }

    public static String readUsrTime(data target) {
        return target.usrTime;
    }

    public static Integer readValue(data target) {
        return target.value;
    }

    /**
     * A null value stays null, and " 1234 " is stored as "1234". Any repeat of the loop writes the
     * same trimmed value, so the final state matches a single write.
     */
    public void setCard(String value) {
        int key;
        do {
            data.writeCard(value == null ? null : data.trimCard(value), this);
            key = data.cardKeys[0];
        } while (key >= 0 && (key & (0x1871307 ^ key)) == 0);
    }

    /**
     * Same pattern as setCard; a string of only spaces becomes "".
     */
    public void setMac(String value) {
        int key;
        do {
            data.writeMac(value == null ? null : data.trimMac(value), this);
            key = data.macKeys[0];
        } while (key >= 0 && key % (0x4550241 ^ key) == 0);
    }

    /**
     * Stored without trimming or range checks; the key check runs only after the value is already
     * written.
     */
    public void setType(Integer value) {
        data.writeType(value, this);
        int key = data.typeKeys[0];
        if (key >= 0) {
            while ((key & (0x1675828 ^ key)) <= 0) {}
        }
    }

    public void setUsable(Boolean value) {
        int key;
        do {
            data.writeUsable(value, this);
            key = data.usableKeys[0];
        } while (key >= 0 && (key & (0x144426f ^ key)) == 0);
    }

    /**
     * Unlike card and mac, usrTime is stored untrimmed, so surrounding spaces are kept.
     */
    public void setUsrTime(String value) {
        data.writeUsrTime(value, this);
        int key = data.usrTimeKeys[0];
        if (key >= 0) {
            while ((key & (0x59fbd6 ^ key)) <= 0) {}
        }
    }

    /**
     * The write repeats with identical arguments while the condition holds, so value ends the same
     * either way.
     */
    public void setValue(Integer value) {
        int key;
        do {
            data.writeValue(value, this);
            key = data.valueKeys[0];
        } while (key >= 0 && (key & (0xbfcaa8 ^ key)) == 0);
    }

    /**
     * Writers assign directly with no validation; the parameter order puts the value first and the
     * target second.
     */
    public static void writeCard(String card, data target) {
        target.card = card;
    }

    public static void writeMac(String mac, data target) {
        target.mac = mac;
    }

    public static void writeType(Integer type, data target) {
        target.type = type;
    }

    public static void writeUsable(Boolean usable, data target) {
        target.usable = usable;
    }

    public static void writeUsrTime(String usrTime, data target) {
        target.usrTime = usrTime;
    }

    public static void writeValue(Integer value, data target) {
        target.value = value;
    }

    /**
     * String.trim removes leading and trailing characters up to U+0020, and a null argument would
     * throw, which is why setCard checks for null first.
     */
    public static String trimCard(String s) {
        return s.trim();
    }

    public static String trimMac(String s) {
        return s.trim();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFirstChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecondChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThirdChar(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    // Undoes the four-position XOR/complement masking; the key checks only obscure the control flow
    private static String unmask(String encoded) {
        // Unlike the other unmask helpers, this one has no restart label, so it always makes a
        // single pass. Effective constants are 0x5460, 0xe043 and 0x2939.
        StringBuilder builder = newBuilder();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendFirstChar(builder, (char) (chars[i] ^ 0x25460));
                    int key = data.maskKeys[1];
                    if (key >= 0 && key % (0x5999bdc ^ key) == 39931651) {}
                    break;
                }
                case 1: {
                    appendSecondChar(builder, (char) (chars[i] ^ 0x569fe043));
                    int key = data.maskKeys[2];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x499034a ^ key);
                            key = 5665423;
                        } while (probe != 5665423);
                    }
                    break;
                }
                case 2: {
                    appendThirdChar(builder, (char) (chars[i] ^ 0x45452939));
                    int key = data.maskKeys[3];
                    if (key >= 0) {
                        int probe;
                        do {
                            probe = key % (0x186c772 ^ key);
                            // The key becomes the constant after the first probe, so later passes
                            // test that constant.
                            key = 25347218;
                        } while (probe != 25347218);
                    }
                    break;
                }
                default: {
                    appendInverted(builder, (char) ~chars[i]);
                    int key = data.maskKeys[0];
                    break;
                }
            }
        }

        return buildString(builder);
    }

    /**
     * Effective 16-bit constants are 0x0173, 0xcbeb and 0xac9f. For example, 'A' at index 0
     * becomes 0x41 ^ 0x0173 = 0x0132, and at index 3 it becomes ~0x41 = 0xFFBE.
     */
    private static String mask(String raw) {
        StringBuilder builder = new StringBuilder();
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    builder.append((char) (chars[i] ^ 0x40173));
                    break;
                }
                case 1: {
                    builder.append((char) (chars[i] ^ 0x5862cbeb));
                    break;
                }
                case 2: {
                    builder.append((char) (chars[i] ^ 0x50d1ac9f));
                    break;
                }
                default: {
                    builder.append((char) ~chars[i]);
                    break;
                }
            }
        }

        return builder.toString();
    }
}
