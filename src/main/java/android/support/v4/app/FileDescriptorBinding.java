/*
 * A TypedContextBinding subclass that fixes the type token to ParcelFileDescriptor, so its only
 * constructor needs just a Context. The class also carries two private string decoders, plus
 * pass-through StringBuilder helpers that the longer decoder calls. The decoders step through the
 * input and, by index modulo 4, either XOR each char with a constant or take its complement.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.ParcelFileDescriptor;

public final class FileDescriptorBinding extends TypedContextBinding
{
    // Constant values read by the control-flow checks below.
    private static int[] guardsI = { 62027977, 63465167, 12698942, 83984790 };
    
    /**
     * Passes the context on together with ParcelFileDescriptor.class; what is done with either is
     * decided in TypedContextBinding.
     */
    public FileDescriptorBinding(final Context context) {
        super(context, ParcelFileDescriptor.class);
    }

    // Reverses the per-position character masking; some checks restart decoding from the start.
    private static String decodeObfuscatedString(final String s) {
        // Each restart begins a new builder at index 0, so the returned string is always built by
        // one uninterrupted pass over the input.
        restart:
        while (true) {
            final StringBuilder newBuilder = newBuilder();
            final char[] charArray = toCharArray(s);
            for (int length = charArray.length, i = 0; i < length; ++i) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps the low 16 bits, so this mask acts as 0xE588;
                        // indexes 4, 8 and so on reuse it.
                        appendXorChar1(newBuilder, (char)(charArray[i] ^ 0x3E588));
                        if (FileDescriptorBinding.guardsI[1] >= 0 && FileDescriptorBinding.guardsI[1] % (FileDescriptorBinding.guardsI[1] ^ 0x40AB113) == 0) {
                            continue restart;
                        }
                        continue;
                    }
                    case 1: {
                        appendXorChar2(newBuilder, (char)(charArray[i] ^ 0x58560AA3));
                        if (FileDescriptorBinding.guardsI[2] >= 0) {
                            while ((FileDescriptorBinding.guardsI[2] & (FileDescriptorBinding.guardsI[2] ^ 0x20C0583)) <= 0) {
                            }
                        }
                        continue;
                    }
                    case 2: {
                        appendXorChar3(newBuilder, (char)(charArray[i] ^ 0x42FDEA8A));
                        int guard = FileDescriptorBinding.guardsI[3];
                        if (guard >= 0) {
                            int masked;
                            do {
                                masked = guard & (guard ^ 0x50C9FFA);
                                guard = 0x10004;
                            } while (masked != 0x10004);
                        }
                        continue;
                    }
                    default: {
                        // Index 3 of every group of four is restored by bitwise complement instead
                        // of XOR.
                        appendComplementChar(newBuilder, (char)(~charArray[i]));
                        continue;
                    }
                }
            }
            return builderToString(newBuilder);
        }
    }

    /**
     * Runs with no checks. An empty input yields an empty string, and since each step undoes
     * itself, applying this twice returns the original.
     */
    private static String decodeSimpleString(final String s) {
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            switch (i % 4) {
                case 0: {
                    stringBuilder.append((char)(charArray[i] ^ 0x407A4));
                    continue;
                }
                case 1: {
                    stringBuilder.append((char)(charArray[i] ^ 0x5863A581));
                    continue;
                }
                case 2: {
                    stringBuilder.append((char)(charArray[i] ^ 0x524C4A92));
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
     * Appends c untouched; all masking happens at the call site, and the three XOR helpers are
     * identical apart from their names.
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
