/*
 * A TypedContextBinding subclass bound to the java.io.InputStream type, so callers supply only a
 * Context. Alongside it sit two private decoders that rebuild a string char by char: they XOR
 * indexes 0 to 2 of each group of four with fixed masks and complement index 3. One of them routes
 * every step through single-statement StringBuilder and char-array helpers.
 */
package android.support.v4.app;

import android.content.Context;

import java.io.InputStream;

public final class InputStreamBinding extends TypedContextBinding
{
    // Constant values read by the control-flow checks below.
    private static int[] guardsH = { 86690122, 24502567, 98599377, 71655951 };
    
    /**
     * Hands the context and InputStream.class to the TypedContextBinding constructor; nothing else
     * is stored here.
     */
    public InputStreamBinding(final Context context) {
        super(context, InputStream.class);
    }

    // Reverses the per-position character masking; some checks restart decoding from the start.
    private static String decodeObfuscatedString(final String s) {
        // Two of the four positions here can restart; a restart drops the partial builder and
        // begins again at index 0.
        restart:
        while (true) {
            final StringBuilder newBuilder = newBuilder();
            final char[] charArray = toCharArray(s);
            for (int length = charArray.length, i = 0; i < length; ++i) {
                switch (i % 4) {
                    case 0: {
                        // Only the low 16 bits survive the char cast, so 0x4C774 behaves as
                        // 0xC774, and 0x59D19801 below behaves as 0x9801.
                        appendXorChar1(newBuilder, (char)(charArray[i] ^ 0x4C774));
                        if (InputStreamBinding.guardsH[1] >= 0) {
                            while ((InputStreamBinding.guardsH[1] & (InputStreamBinding.guardsH[1] ^ 0x45970A7)) <= 0) {
                            }
                        }
                        continue;
                    }
                    case 1: {
                        appendXorChar2(newBuilder, (char)(charArray[i] ^ 0x59D19801));
                        if (InputStreamBinding.guardsH[2] >= 0) {
                            while ((InputStreamBinding.guardsH[2] & (InputStreamBinding.guardsH[2] ^ 0x4F41243)) <= 0) {
                            }
                        }
                        continue;
                    }
                    case 2: {
                        appendXorChar3(newBuilder, (char)(charArray[i] ^ 0x7B0562B5));
                        if (InputStreamBinding.guardsH[3] >= 0 && (InputStreamBinding.guardsH[3] & (InputStreamBinding.guardsH[3] ^ 0x5C9E06C)) == 0) {
                            continue restart;
                        }
                        continue;
                    }
                    default: {
                        appendComplementChar(newBuilder, (char)(~charArray[i]));
                        if (InputStreamBinding.guardsH[0] >= 0 && (InputStreamBinding.guardsH[0] & (InputStreamBinding.guardsH[0] ^ 0x5D18E06)) == 0) {
                            continue restart;
                        }
                        continue;
                    }
                }
            }
            return builderToString(newBuilder);
        }
    }

    /**
     * A plain variant with no checks. It maps the empty string to itself and is its own inverse,
     * because XOR with a fixed mask and bitwise complement each cancel when applied twice.
     */
    private static String decodeSimpleString(final String s) {
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            switch (i % 4) {
                case 0: {
                    stringBuilder.append((char)(charArray[i] ^ 0x44C54));
                    continue;
                }
                case 1: {
                    stringBuilder.append((char)(charArray[i] ^ 0x587E8B27));
                    continue;
                }
                case 2: {
                    // 0xB750165B reduces to 0x165B after the char cast.
                    stringBuilder.append((char)(charArray[i] ^ 0xB750165B));
                    continue;
                }
                default: {
                    stringBuilder.append((char)(~charArray[i]));
                    continue;
                }
            }
        }
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
    
    public static char[] toCharArray(final String s) {
        return s.toCharArray();
    }
    
    /**
     * Appends the char unchanged; the caller took the complement.
     */
    public static StringBuilder appendComplementChar(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar1(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar2(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar3(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static String builderToString(final StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }
}
