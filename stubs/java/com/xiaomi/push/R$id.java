// Stand-in for the animated image's frame loader that the copied image internals name
// com.xiaomi.push.R$id; this stand-in holds the image's first frame, which is what it shows.
package com.xiaomi.push;

import android.graphics.Bitmap;

public class R$id {
    public Bitmap firstFrame;
}
