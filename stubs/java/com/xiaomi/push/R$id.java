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

    // The frame loader's state the gif resource reads when it recycles (GifFrameLoader.clear): the
    // frame callbacks (c_4), bitmap pool (e, its own pool), request manager (d), current, next and pending frame
    // targets (j, l, n), first frame size in bytes (o), running (f) and cleared (k).
    public final java.util.List c_4 = new java.util.ArrayList();
    public com.google.gson.q$6 e = new com.google.gson.BitmapPoolImpl();
    public com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec d;
    public android.id.a j;
    public android.id.a l;
    public android.id.a n;
    public int o;
    public boolean f;
    public boolean k;
}
