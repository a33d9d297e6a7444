/*
 * Holds a private four-position XOR decoder of the same kind as those in LoadKey, plus a public
 * accessor that returns the empty string literal.
 */
package com.google.common;

public class XorStrings {
    
    private static String xorDecode(String encoded) {
        StringBuilder sb = new StringBuilder();
        char[] chars = encoded.toCharArray();
        
        for (int i = 0; i < chars.length; i++) {
            int keyPart;
            // Position i % 4 picks one of four constants, and only each constant's low 16 bits
            // affect the char after the cast.
            switch (i % 4) {
                case 0:
                    keyPart = 0x00042e53;
                    break;
                case 1:
                    keyPart = 0x5871b944;
                    break;
                case 2:
                    keyPart = 0x859b29d6;
                    break;
                default:
                    keyPart = ~0;
                    break;
            }
            sb.append((char)(chars[i] ^ keyPart));
        }
        
        return sb.toString();
    }
    
    /**
     * Returns the literal directly, so every call yields the same interned instance.
     */
    public static String empty() {
        return "";  // 空字符串
    }
}
