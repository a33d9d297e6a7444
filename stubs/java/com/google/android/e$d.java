// Stand-in for the image loader's lifecycle (Glide's Lifecycle), called com.google.android.e$d by
// the copied internals: b(listener) adds a listener, a(listener) removes it.
package com.google.android;

import com.bilibili.api.R$attr;

public interface e$d {
    void a(R$attr listener);

    void b(R$attr listener);
}
