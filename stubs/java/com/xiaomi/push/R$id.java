// Stand-in for the animated image's frame loader that the copied image internals name
// com.xiaomi.push.R$id; this stand-in holds the image's first frame, which is what it shows.
// a(transformation, firstFrame) sets the frame (later frames, which would take the
// transformation, are not decoded here); a_5 is the image's decoder, which holds its bytes.
package com.xiaomi.push;

import android.graphics.Bitmap;

import com.tencent.connect.TimeZoneCodecURICode;

public class R$id {
    public Bitmap firstFrame;

    public com.google.gson.e$1 a_5;

    public void a(TimeZoneCodecURICode transformation, Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }
}
