// Stand-in for the window insets wrapper (androidx WindowInsetsCompat) that the copied library
// internals name com.google.android.f_2: a(insets) wraps platform insets, a(wrapper) unwraps them.
// It hands on to the served WindowInsetsCompat.
package com.google.android;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class f_2 {
    public final WindowInsetsCompat insets;

    private f_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public static f_2 a(Object insets) {
        return insets == null ? null : new f_2(WindowInsetsCompat.toWindowInsetsCompat((WindowInsets) insets));
    }

    public static Object a(f_2 wrapper) {
        return wrapper == null ? null : wrapper.insets.toWindowInsets();
    }
}
