// Stand-in for the image loader's option set that the copied internals call
// com.xiaomi.push.R$drawable; it hands on to Glide's Options.
package com.xiaomi.push;

import android.support.v4.os.R$idayout;
import com.bumptech.glide.load.Options;

public final class R$drawable {

    public final Options options = new Options();

    public <T> T a(R$idayout<T> key) {
        return options.get(key.option);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof R$drawable && options.equals(((R$drawable) o).options);
    }

    @Override
    public int hashCode() {
        return options.hashCode();
    }
}
