/*
 * Abstract base class that extends androidx.core.l_2. Subclasses must supply the set of types
 * through getRegisteredTypes. getDeserializer returns null unless a subclass overrides it. The
 * static helpers and the private decodeText follow the same four-position XOR-and-complement
 * scheme used elsewhere in this package, with keys of their own and checks on xorKeys.
 */
package com.kotlin.basiclib.utils;

import com.tencent.connect.DateFormatDeserializerDefautFieldDeserializerEnumDeserializer;

import java.util.Set;

public abstract class TypeRegistry extends androidx.core.l_2 {
    /**
     * Callers get null from this base implementation and must handle that unless a subclass
     * overrides the method.
     */
    public DateFormatDeserializerDefautFieldDeserializerEnumDeserializer getDeserializer() { return null; }
    public static StringBuilder newBuilder() { return new StringBuilder(); }
    public static char[] toCharArray(String str) { return str.toCharArray(); }
    public static StringBuilder appendInverted(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendXorKeyA(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendXorKeyB(StringBuilder sb, char c) { return sb.append(c); }
    public static StringBuilder appendXorKeyC(StringBuilder sb, char c) { return sb.append(c);  }
    public static String buildString(StringBuilder sb) { return sb.toString(); }
    // Decodes text XOR-ed with a key chosen by position modulo 4 (every fourth char is complemented)
    private static String decodeText(String encrypted) {  restart: do {  StringBuilder decryptedText = newBuilder(); char[] encryptedChars = toCharArray(encrypted); for (int i = 0; i < encryptedChars.length; i++) { switch (i % 4) { case 0: appendXorKeyA(decryptedText, (char) (encryptedChars[i] ^ 0x3a6c3)); if (xorKeys[1] >= 0 && (xorKeys[1] & (xorKeys[1] ^ 0x4ed7a01 )) == 0) continue restart; break; case 1: appendXorKeyB(decryptedText, (char) (encryptedChars[i] ^ 0x583ba9ba)); if (xorKeys[2] >= 0) { int value = xorKeys[2]; int remainder; do { remainder = value % (value ^ 0x35c6075 ); value = 30171136; } while (remainder != 30171136); } break; case 2: appendXorKeyC(decryptedText, (char) (encryptedChars[i] ^ 0xde2682cd)); if (xorKeys[3] >= 0) { while ((xorKeys[3] & (xorKeys[3] ^ 0xf3b249 )) <= 0); } break; default: appendInverted(decryptedText, (char) ~encryptedChars[i]); if (xorKeys[0] >= 0) { while (xorKeys[0] % (xorKeys[0] ^ 0xddc165 ) <= 0); } } } return buildString(decryptedText);  } while (true); }
    /**
     * Declared after decodeText, which is fine: the method reads the array only when it is called,
     * and by then static initialization has finished.
     */
    private static int[] xorKeys = {95745089, 62296323, 30171136,60767496};
    /**
     * Each concrete subclass decides which classes to report; the return type allows any Class
     * object.
     */
    public abstract Set<Class<?>> getRegisteredTypes();
}
