/*
 * A Runnable that acts on objects reached through one stored a_2 reference. run() reads that
 * reference's c field as an R$color. Only when colorRef.e() returns a non-null View does it call
 * colorRef.a(null) and then pass colorRef, together with its n() value, to the ItemGroup held in
 * the d field. Each static one-line helper performs one field read, cast or call on that path, so
 * run() is a chain of them. pC and pH are private per-position string transforms.
 */
package com.taobao.accs;

import android.view.View;

import com.google.android.b.a_2;
import com.kotlin.basiclib.utils.ItemGroup;

public class MapResolveFieldDeserializer implements Runnable {
    private static int[] mzG = {39733640};
    /**
     * pC reads mzF[1] for slot 0, mzF[2] for slot 1, mzF[3] for slot 2 and mzF[0] for slot 3; mzG
     * feeds the loop in run() and mzA the loop in lin().
     */
    private static int[] mzF = {11672023, 33512553, 55629009, 25520029};
    private static int[] mzA = {30760015};
    /**
     * Set once in the constructor; every accessor below reads this same reference, so a null
     * dispatcher makes run() fail at its first field read.
     */
    public final a_2 a;

    public MapResolveFieldDeserializer( a_2 dispatcher) {
        this.a = dispatcher;
    }

    
    public static StringBuilder lib() {
        return new StringBuilder();
    }

    
    public static char[] lic( String value) {
        return value.toCharArray();
    }

    
    public static StringBuilder lid( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static StringBuilder lie( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static StringBuilder lif( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static StringBuilder lig( StringBuilder sb,  char ch) {
        return sb.append(ch);
    }

    
    public static String lih( StringBuilder sb) {
        return sb.toString();
    }

    /**
     * lii, lil and lio are identical getters; run() calls them at different steps, but they return
     * the same object.
     */
    public static a_2 lii( MapResolveFieldDeserializer target) {
        return target.a;
    }

    /**
     * The cast throws ClassCastException if the c field holds another type; lim and liq repeat
     * this same read.
     */
    public static com.google.common.base.R$color lij( a_2 dispatcher) {
        return (com.google.common.base.R$color) dispatcher.c;
    }

    public static View lik( com.google.common.base.R$color colorRef) {
        return colorRef.e();
    }

    public static a_2 lil( MapResolveFieldDeserializer target) {
        return target.a;
    }

    public static com.google.common.base.R$color lim( a_2 dispatcher) {
        return (com.google.common.base.R$color) dispatcher.c;
    }

    /**
     * The view argument is passed straight through; run() calls this with null after the non-null
     * check on e().
     */
    public static void lin( com.google.common.base.R$color colorRef,  View view) {
        colorRef.a(view);
        int key = mzA[0];
        if (key >= 0) {
            // opaque loop, leaves after one pass
            int calc;
            do {
                calc = key % (key ^ 0x041bc822);
                key = 30760015;
            } while (calc != 30760015);
        }
    }

    public static a_2 lio( MapResolveFieldDeserializer target) {
        return target.a;
    }

    /**
     * If the d field holds a different runtime type, this cast makes run() throw before update is
     * reached.
     */
    public static ItemGroup lip( a_2 dispatcher) {
        return (ItemGroup) dispatcher.d;
    }

    public static com.google.common.base.R$color liq( a_2 dispatcher) {
        return (com.google.common.base.R$color) dispatcher.c;
    }

    public static int lir( com.google.common.base.R$color colorRef) {
        return colorRef.n();
    }

    // XOR-decodes a string with a key chosen by position modulo 4
    private static String pC( String value) {
        // Slots 0 to 2 XOR the character with their constant and slot 3 complements it; the (char)
        // cast keeps only the low 16 bits of each result. Empty input gives an empty string, and a
        // null string fails at toCharArray.
        restart:
        while (true) {
            // Returning to restart starts over with a new builder and the input from its first
            // character.
            StringBuilder sb = lib();
            char[] chars = lic(value);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        char decoded = (char) (chars[i] ^ 0x35c96);
                        lie(sb, decoded);
                        int key = mzF[1];
                        if (key >= 0) {
                            while (true) {
                                int calc = key & (key ^ 0x035cfe78);
                                key = 10682369;
                                if (calc == 10682369) {
                                    break;
                                }
                            }
                        }
                        break;
                    case 1:
                        char decoded2 = (char) (chars[i] ^ 0x58297da2);
                        lif(sb, decoded2);
                        int key2 = mzF[2];
                        if (key2 >= 0) {
                            while (true) {
                                int calc2 = key2 & (key2 ^ 0x029c5eb5);
                                key2 = 21004352;
                                if (calc2 == 21004352) {
                                    break;
                                }
                            }
                        }
                        break;
                    case 2:
                        char decoded3 = (char) (chars[i] ^ 0x4f016064);
                        lig(sb, decoded3);
                        int key3 = mzF[3];
                        if (key3 >= 0) {
                            while (true) {
                                int calc3 = key3 & (key3 ^ 0x03bc33a0);
                                key3 = 82973;
                                if (calc3 == 82973) {
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        char decoded4 = (char) ~chars[i];
                        lid(sb, decoded4);
                        int key4 = mzF[0];
                        if (key4 >= 0 && key4 % (key4 ^ 0x00a91081) == 0) {
                            continue restart;
                        }
                        break;
                }
            }
            return lih(sb);
        }
    }

    /**
     * Uses the same slot scheme as pC with its own constants and without helper indirection. Every
     * slot is self-inverse, so applying it twice returns the input.
     */
    private static String pH( String value) {
        StringBuilder sb = new StringBuilder();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (chars[i] ^ 0x4c5c3));
                    break;
                case 1:
                    sb.append((char) (chars[i] ^ 0x59d1373d));
                    break;
                case 2:
                    sb.append((char) (chars[i] ^ 0x79bf080b));
                    break;
                default:
                    sb.append((char) (~chars[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * The c field is read three separate times, through lij, lim and liq. All the steps see the
     * same colorRef only if nothing reassigns that field between the reads.
     */
    @Override 
    public void run() {
        if (lik(lij(lii(this))) != null) {
            // This is reached only when e() gave a view, and a(null) runs before the group update.
            lin(lim(lil(this)), null);
            int key = mzG[0];
            if (key >= 0) {
                while (key % (key ^ 0x012bed7e) <= 0) {
                }
            }
            a_2 dispatcher = lio(this);
            ItemGroup group = lip(dispatcher);
            // This is read again after the call above, so update gets whatever c holds at this
            // point.
            com.google.common.base.R$color colorRef = liq(dispatcher);
            // The last three arguments are fixed at 0, 0 and false; the second is whatever
            // colorRef.n() returns at this moment.
            group.update(colorRef, lir(colorRef), 0, 0, false);
        }
    }
}
