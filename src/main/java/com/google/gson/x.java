/*
 * Wraps a ParcelFileDescriptor so that each read through a() hands it back rewound to offset 0.
 * The descriptor sits in a w holder made in the constructor, and a() calls a_6, which seeks with
 * Os.lseek and returns the same descriptor. Seek failures surface as IOException, thrown without a
 * checked declaration through rethrow$. b() does nothing, so closing the descriptor stays with
 * whoever opened it, and c() reports whether the platform level has the seek call.
 */
package com.google.gson;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.IOException;

public final class x implements com.google.android.x {
    /**
     * Created once from the constructor's descriptor, and both the seek and the return read
     * through it.
     */
    public final w a;

    @Override
    public Object a() {
        // Returns the rewound descriptor. Each call seeks again, so two readers of the same object
        // share one file position.
        return lTQ(this);
    }

    public static ParcelFileDescriptor lTQ(x self) {
        return self.a_6();
    }

    public static FileDescriptor lTN(ParcelFileDescriptor descriptor) {
        return descriptor.getFileDescriptor();
    }

    public static ParcelFileDescriptor lTO(w holder) {
        return holder.a;
    }

    /**
     * Wraps a system error so callers see an IOException with the original as its cause.
     */
    public static IOException lTP(Throwable t) {
        return new IOException(t);
    }

    public static w lTL(x self) {
        return self.a;
    }

    public static ParcelFileDescriptor lTM(w holder) {
        return holder.a;
    }

    public static w lTD(ParcelFileDescriptor descriptor) {
        return new w(descriptor);
    }

    public x(ParcelFileDescriptor descriptor) {
        a = lTD(descriptor);
    }

    // Seeks the descriptor back to its start and returns it.
    public ParcelFileDescriptor a_6() {
        // Every Throwable, including the IOException built from an ErrnoException, is caught and
        // rethrown unchanged through rethrow$, so callers get it even though a_6 declares no
        // checked exception.
        try {
            w holder = lTL(this);
            try {
                // SEEK_SET with offset 0 moves to the start of the file, so the next read begins
                // at byte 0 whatever was read before.
                Os.lseek(lTN(lTM(holder)), 0L, OsConstants.SEEK_SET);
                int key = nrU[0];
                if (key >= 0) {
                    while (key % (0x785288 ^ key) <= 0) {}
                }
            } catch (ErrnoException e) {
                throw lTP(e);
            }
            // Returns the same descriptor instance, not a copy.
            return lTO(holder);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * No cleanup is done: the descriptor is left open for its owner to close.
     */
    @Override
    public void b() {
    }

    public static boolean c() {
        // True on API 21, Lollipop, or later, the level where android.system.Os exists. a_6 does
        // not check this itself.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable leaves unchanged. The RuntimeException return type only lets the
        // caller write throw.
        throw (T) thrown;
    }

    public static char[] lTF(String s) {
        return s.toCharArray();
    }

    public static StringBuilder lTE() {
        return new StringBuilder();
    }

    public static StringBuilder lTJ(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lTI(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lTH(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static StringBuilder lTG(StringBuilder builder, char ch) {
        return builder.append(ch);
    }

    public static String lTK(StringBuilder builder) {
        return builder.toString();
    }

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String rf(String s) {
        // Same position rule as the other decoders: i % 4 picks among three XOR keys and a bitwise
        // complement, so for i = 3 the character is complemented.
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x2afe3));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x56bdca80));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xadb16705));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Values read by qZ's branches, with position class 0 reading entry 1 and class 3 reading
     * entry 0.
     */
    private static int[] nrT = {60583030, 67947719, 28201351, 44138022};

    // XOR-decodes an obfuscated string, the key chosen by character position.
    private static String qZ(String s) {
        // For i = 4, 4 % 4 = 0, so the key 0x495d9 applies, of which the char cast keeps 0x95d9.
        StringBuilder builder = lTE();
        char[] cs = lTF(s);
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        lTH(builder, (char) (cs[i] ^ 0x495d9));
                        int key = nrT[1];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key % (0xa41a5b ^ key);
                                key = 67947719;
                            } while (check != 67947719);
                        }
                        break;
                    }
                case 1:
                    {
                        lTI(builder, (char) (cs[i] ^ 0x59c22ea7));
                        int key = nrT[2];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x1f2c2ac ^ key);
                                key = 790787;
                            } while (check != 790787);
                        }
                        break;
                    }
                case 2:
                    {
                        lTJ(builder, (char) (cs[i] ^ 0x44e9223f));
                        int key = nrT[3];
                        if (key >= 0 && key % (0x2b9d764 ^ key) == 500784) {}
                        break;
                    }
                default:
                    {
                        lTG(builder, (char) ~cs[i]);
                        int key = nrT[0];
                        if (key >= 0) {
                            int check;
                            do {
                                check = key & (0x4570bf9 ^ key);
                                key = 59270150;
                            } while (check != 59270150);
                        }
                        break;
                    }
            }
        }
        return lTK(builder);
    }

    /**
     * Read after each successful seek in a_6.
     */
    private static int[] nrU = {74532290};
}
