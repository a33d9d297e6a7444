/*
 * Adapts a delegate listener to the platform's View.OnApplyWindowInsetsListener. When the view
 * dispatches insets, the platform WindowInsets is converted with f_2.a(Object), then passed with
 * the view to the delegate's a method. The value the delegate returns is converted back with
 * f_2.a(f_2) and cast to WindowInsets. The delegate is fixed at construction. The other static
 * helpers wrap single StringBuilder or String calls that sO uses.
 */
package com.google.common.base;

import android.view.View;
import android.view.WindowInsets;

import com.google.android.f_2;

public final class R$idayout$1 implements View.OnApplyWindowInsetsListener {
    private static int[] oxO = {58216012, 93656650, 33349204, 11865276};
    /**
     * Set once by the constructor and read only through mSE.
     */
    public final com.huawei.updatesdk.sdk.R$id val$a;

    /**
     * The argument is not checked. A null delegate would make onApplyWindowInsets throw
     * NullPointerException on the first dispatch.
     */
    public R$idayout$1(com.huawei.updatesdk.sdk.R$id listener) {
        val$a = listener;
    }

    public static StringBuilder mSA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder mSB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String mSC(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * mSD and mSF call two different overloads of f_2.a. Java picks the overload from the
     * argument's static type, Object or f_2.
     */
    public static f_2 mSD(Object o) {
        return f_2.a(o);
    }

    /**
     * mSE returns the wrapper's delegate. The cast repeats the field's declared type.
     */
    public static com.huawei.updatesdk.sdk.R$id mSE(R$idayout$1 wrapper) {
        return (com.huawei.updatesdk.sdk.R$id) wrapper.val$a;
    }

    public static Object mSF(f_2 compat) {
        return f_2.a(compat);
    }

    public static StringBuilder mSw() {
        return new StringBuilder();
    }

    public static char[] mSx(String s) {
        return s.toCharArray();
    }

    public static StringBuilder mSy(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder mSz(StringBuilder builder, char c) {
        return builder.append(c);
    }

    // Undoes a per-position character mask that repeats every four characters.
    private static String sO(String s) {
        l1: while (true) {
            StringBuilder builder = mSw();
            char[] cs = mSx(s);
            // Position i uses the mask chosen by i % 4. Indices 0, 1 and 2 XOR with a constant
            // whose low 16 bits survive the char cast, and index 3 inverts all bits with ~.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            mSz(builder, (char) (cs[i] ^ 0x46231));
                            int i1 = oxO[1];
                            break;
                        }
                    case 1:
                        {
                            mSA(builder, (char) (cs[i] ^ 0x5881365a));
                            int i1 = oxO[2];
                            break;
                        }
                    case 2:
                        {
                            mSB(builder, (char) (cs[i] ^ 0xba9b4efa));
                            int i1 = oxO[3];
                            break;
                        }
                    default:
                        {
                            mSy(builder, (char) ~cs[i]);
                            int i1 = oxO[0];
                            if (i1 >= 0 && i1 % (0x115c7cf ^ i1) == 0) {
                                continue l1;
                            }
                            break;
                        }
                }
            }
            // The result always has the same length as the input.
            return mSC(builder);
        }
    }

    private static String sW(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x4d80b));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x59d37197));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xa0acaba7));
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

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        f_2 compatInsets = mSD(insets);
        // The delegate's result is converted back and cast. If the conversion returns something
        // other than a WindowInsets, the cast throws ClassCastException.
        return (WindowInsets) mSF(mSE(this).a(view, compatInsets));
    }
}
